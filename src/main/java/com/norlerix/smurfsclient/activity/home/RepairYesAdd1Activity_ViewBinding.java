/*
 * Binds views from the activity's layout to fields of RepairYesAdd1Activity through ButterKnife's
 * Utils, and sends clicks on five of them to the activity's single onViewClicked method. The
 * constructor finds each view by id under a root view, casts it and stores it on the target. It
 * also keeps the five clickable views in its own fields. unbind works only once: it nulls the
 * target's view fields, detaches the click listeners and drops every stored reference.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyGridView;

public class RepairYesAdd1Activity_ViewBinding implements Unbinder {
  private RepairYesAdd1Activity target;

  /**
   * The views that get listeners are kept here so unbind can detach those listeners without
   * looking them up again.
   */
  private View viewButtonBack;

  private View viewEditRepairScan1;

  private View viewEditRepairScanMachineSn;

  private View viewRepairScan;

  private View viewRepairNext;

  @UiThread
  public RepairYesAdd1Activity_ViewBinding(RepairYesAdd1Activity target) {
    // The window's decor view serves as the root, so every id below is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairYesAdd1Activity_ViewBinding(final RepairYesAdd1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    viewButtonBack = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // need no listener.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editBrand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'editBrand'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_repair_scan1, "field 'editRepairScan1' and method 'onViewClicked'");
    target.editRepairScan1 = Utils.castView(view, R.id.edit_repair_scan1, "field 'editRepairScan1'", TextView.class);
    viewEditRepairScan1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All five listeners call the same onViewClicked, so the activity must tell them apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.edit_repair_scan_machine_sn, "field 'edit_repair_scan_machine_sn' and method 'onViewClicked'");
    target.edit_repair_scan_machine_sn = Utils.castView(view, R.id.edit_repair_scan_machine_sn, "field 'edit_repair_scan_machine_sn'", TextView.class);
    viewEditRepairScanMachineSn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit_machine_sn = Utils.findRequiredViewAsType(source, R.id.edit_machine_sn, "field 'edit_machine_sn'", EditText.class);
    target.repairSn = Utils.findRequiredViewAsType(source, R.id.repair_sn, "field 'repairSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repair_scan, "field 'repairScan' and method 'onViewClicked'");
    target.repairScan = Utils.castView(view, R.id.repair_scan, "field 'repairScan'", TextView.class);
    viewRepairScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.repairDesc = Utils.findRequiredViewAsType(source, R.id.repair_desc, "field 'repairDesc'", EditText.class);
    // A view that is not of the stated class makes the cast fail with an error naming this field.
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.repair_next, "field 'repair_next' and method 'onViewClicked'");
    target.repair_next = Utils.castView(view, R.id.repair_next, "field 'repair_next'", TextView.class);
    viewRepairNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairYesAdd1Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing state
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after teardown.
    target.buttonBack = null;
    target.titleText = null;
    target.editBrand = null;
    target.editRepairScan1 = null;
    target.edit_repair_scan_machine_sn = null;
    target.edit_machine_sn = null;
    target.repairSn = null;
    target.repairScan = null;
    target.repairDesc = null;
    target.repairMygridview = null;
    target.repair_next = null;
    target.statusBarLayout = null;
    target.repairLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture
    // target, so target is not kept alive.
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
    viewEditRepairScan1.setOnClickListener(null);
    viewEditRepairScan1 = null;
    viewEditRepairScanMachineSn.setOnClickListener(null);
    viewEditRepairScanMachineSn = null;
    viewRepairScan.setOnClickListener(null);
    viewRepairScan = null;
    viewRepairNext.setOnClickListener(null);
    viewRepairNext = null;
  }
}
