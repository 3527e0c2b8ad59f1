/*
 * Populates the widget fields of a RepairYesPutActivity from its layout and sends clicks on its
 * back, scan, time and submit views to the activity's onViewClicked. A binding is built once with
 * a root view: each id is resolved under that root, cast to the field's widget type and assigned,
 * and each clickable view also receives a debounced listener and is saved in a field of this
 * class. unbind is the matching teardown: it detaches the activity, nulls every field the
 * constructor set on it and removes the saved listeners.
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

public class RepairYesPutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; the captured final parameter in the listeners
   * is a separate reference that only removing the listeners releases.
   */
  private RepairYesPutActivity target;

  /**
   * Saved view references exist only for the clickable views, whose listeners must be removed in
   * unbind.
   */
  private View buttonBackView;

  private View editRepairScanView;

  private View editRepairScan1View;

  private View editRepairEquipPaulTimeView;

  private View editRepairEquipOrderedTimeView;

  private View editRepairSubmitView;

  @UiThread
  public RepairYesPutActivity_ViewBinding(RepairYesPutActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairYesPutActivity_ViewBinding(final RepairYesPutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with IllegalStateException when source contains no button_back, so
    // missing ids surface immediately at bind time.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // Clicks are debounced: a second click that arrives before the main thread has re-enabled
    // clicking is dropped, so one tap cannot trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.editBrand = Utils.findRequiredViewAsType(source, R.id.edit_brand, "field 'editBrand'", EditText.class);
    target.editRepairDesc = Utils.findRequiredViewAsType(source, R.id.edit_repair_desc, "field 'editRepairDesc'", EditText.class);
    // The edit_repair_mygridview view is expected to be a MyGridView; any other type makes the
    // cast throw here.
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
    // edit_repair_scan1 is bound like edit_repair_scan, with its own listener and saved view, and
    // the activity tells the two apart by the View it receives.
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
    // editRepairLayout is looked up without a click handler and is the last field set, so every
    // required view has been checked by the time the constructor returns.
    target.editRepairLayout = Utils.findRequiredViewAsType(source, R.id.edit_repair_layout, "field 'editRepairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairYesPutActivity target = this.target;
    // Because target is set to null just below, calling unbind a second time ends at this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null is the reverse of the assignments in the constructor,
    // field for field.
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

    // Listener removal uses the saved view references, since the matching activity fields were
    // just set to null; each reference is dropped right after its listener is removed.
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
