/*
 * Connects a RepairYesEditActivity to the views of its layout, filling its widget fields and
 * sending clicks on six of those views to the activity's single onViewClicked handler. The
 * constructor walks the layout in a fixed order: it finds each view by id under the given root and
 * casts it to the field's type, and for clickable views it also attaches a debounced listener and
 * keeps the view. unbind later reverses this by clearing every field it set on the activity and
 * every listener it attached. The activity decides what each click does by inspecting the View
 * passed to onViewClicked.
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

public class RepairYesEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it both to reach the activity's fields
   * and to detect a repeated call.
   */
  private RepairYesEditActivity target;

  /**
   * Only the clickable views are remembered here, because unbind needs them to detach listeners
   * after the activity's fields are already null.
   */
  private View buttonBackView;

  private View editRepairScanView;

  private View editRepairScan1View;

  private View editRepairEquipPaulTimeView;

  private View editRepairEquipOrderedTimeView;

  private View editRepairSubmitView;

  @UiThread
  public RepairYesEditActivity_ViewBinding(RepairYesEditActivity target) {
    // The one-argument form searches the activity's entire window, so it can only run once the
    // layout has been inflated into that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairYesEditActivity_ViewBinding(final RepairYesEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type, so a failed lookup names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // Every clickable view here forwards to the same onViewClicked, so the activity must
    // distinguish them by the View argument, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editBrand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'editBrand'", EditText.class);
    target.editRepairDesc = Utils.findRequiredViewAsType(source, R.id.edit_repair_desc, "field 'editRepairDesc'", EditText.class);
    // The view found under edit_repair_mygridview must be a MyGridView or the cast throws at bind
    // time.
    target.editRepairMygridview = Utils.findRequiredViewAsType(source, R.id.edit_repair_mygridview, "field 'editRepairMygridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.edit_repair_scan, "field 'editRepairScan' and method 'onViewClicked'");
    target.editRepairScan = Utils.castView(view, R.id.edit_repair_scan, "field 'editRepairScan'", TextView.class);
    editRepairScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit_repair_scan and edit_repair_scan1 are separate views with separate listeners and saved
    // references, even though both forward to the same handler.
    view = Utils.findRequiredView(source, R.id.edit_repair_scan1, "field 'editRepairScan1' and method 'onViewClicked'");
    target.editRepairScan1 = Utils.castView(view, R.id.edit_repair_scan1, "field 'editRepairScan1'", TextView.class);
    editRepairScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRepairSn = Utils.findRequiredViewAsType(source, R.id.edit_repair_sn, "field 'editRepairSn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_repair_equip_paul_time, "field 'editRepairEquipPaulTime' and method 'onViewClicked'");
    target.editRepairEquipPaulTime = Utils.castView(view, R.id.edit_repair_equip_paul_time, "field 'editRepairEquipPaulTime'", TextView.class);
    editRepairEquipPaulTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRepeirAddress = Utils.findRequiredViewAsType(source, R.id.edit_repeir_address, "field 'editRepeirAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_repair_equip_ordered_time, "field 'editRepairEquipOrderedTime' and method 'onViewClicked'");
    target.editRepairEquipOrderedTime = Utils.castView(view, R.id.edit_repair_equip_ordered_time, "field 'editRepairEquipOrderedTime'", TextView.class);
    editRepairEquipOrderedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRepairContactName = Utils.findRequiredViewAsType(source, R.id.edit_repair_contact_name, "field 'editRepairContactName'", EditText.class);
    target.editRepairContact = Utils.findRequiredViewAsType(source, R.id.edit_repair_contact, "field 'editRepairContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_repair_submit, "field 'editRepairSubmit' and method 'onViewClicked'");
    target.editRepairSubmit = Utils.castView(view, R.id.edit_repair_submit, "field 'editRepairSubmit'", TextView.class);
    editRepairSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups have no click handler, so they are neither remembered nor touched in
    // the listener cleanup of unbind.
    target.editRepairLayout = Utils.findRequiredViewAsType(source, R.id.edit_repair_layout, "field 'editRepairLayout'", LinearLayout.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairYesEditActivity target = this.target;
    // Guards against a double unbind: the field is cleared just below, so the second call always
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means any later access through them gets null instead of a
    // view from a layout that is no longer in use.
    target.buttonBack = null;
    target.titleText = null;
    target.editBrand = null;
    target.editRepairDesc = null;
    target.editRepairMygridview = null;
    target.editRepairScan = null;
    target.editRepairScan1 = null;
    target.editRepairSn = null;
    target.editRepairEquipPaulTime = null;
    target.editRepeirAddress = null;
    target.editRepairEquipOrderedTime = null;
    target.editRepairContactName = null;
    target.editRepairContact = null;
    target.editRepairSubmit = null;
    target.editRepairLayout = null;
    target.statusBarLayout = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // anonymous listener holds through the captured target.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    editRepairScanView.setOnClickListener(null);
    editRepairScanView = null;
    editRepairScan1View.setOnClickListener(null);
    editRepairScan1View = null;
    editRepairEquipPaulTimeView.setOnClickListener(null);
    editRepairEquipPaulTimeView = null;
    editRepairEquipOrderedTimeView.setOnClickListener(null);
    editRepairEquipOrderedTimeView = null;
    editRepairSubmitView.setOnClickListener(null);
    editRepairSubmitView = null;
  }
}
