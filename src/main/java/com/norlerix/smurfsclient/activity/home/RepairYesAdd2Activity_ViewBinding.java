/*
 * Binds the views of a repair form layout to fields on RepairYesAdd2Activity and sends clicks from
 * the back button, both time fields and the submit button to the activity's single onViewClicked
 * handler. The constructor looks up every view under a root view and stores it in the activity.
 * unbind later reverses this by clearing those fields and detaching the four click listeners, and
 * it may run only once per binding.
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

public class RepairYesAdd2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value afterwards is what marks the bindings as
   * cleared.
   */
  private RepairYesAdd2Activity target;

  /**
   * Each clickable view is also kept here, because unbind clears the activity's own fields before
   * it removes the listeners.
   */
  private View view2131230810;

  private View view2131231389;

  private View view2131231374;

  private View view2131231375;

  @UiThread
  public RepairYesAdd2Activity_ViewBinding(RepairYesAdd2Activity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window; the
    // activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairYesAdd2Activity_ViewBinding(final RepairYesAdd2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree, so a layout without button_back
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // The listener hands over the clicked view, which is how the one onViewClicked method serves
    // four different controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click binding are looked up and cast in one step, and no reference is kept
    // for unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repair_equip_paul_time, "field 'repairEquipPaulTime' and method 'onViewClicked'");
    target.repairEquipPaulTime = Utils.castView(view, R.id.repair_equip_paul_time, "field 'repairEquipPaulTime'", TextView.class);
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.repeirAddress = Utils.findRequiredViewAsType(source, R.id.repeir_address, "field 'repeirAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repair_equip_ordered_time, "field 'repairEquipOrderedTime' and method 'onViewClicked'");
    target.repairEquipOrderedTime = Utils.castView(view, R.id.repair_equip_ordered_time, "field 'repairEquipOrderedTime'", TextView.class);
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.repairContactName = Utils.findRequiredViewAsType(source, R.id.repair_contact_name, "field 'repairContactName'", EditText.class);
    target.repairContact = Utils.findRequiredViewAsType(source, R.id.repair_contact, "field 'repairContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repair_submit, "field 'repairSubmit' and method 'onViewClicked'");
    target.repairSubmit = Utils.castView(view, R.id.repair_submit, "field 'repairSubmit'", TextView.class);
    view2131231389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairYesAdd2Activity target = this.target;
    // A second call throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.repairEquipPaulTime = null;
    target.repeirAddress = null;
    target.repairEquipOrderedTime = null;
    target.repairContactName = null;
    target.repairContact = null;
    target.repairSubmit = null;
    target.statusBarLayout = null;
    target.repairLayout = null;

    // Removing the listeners drops the anonymous classes, and with them the views' reference to
    // the captured activity.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231389.setOnClickListener(null);
    view2131231389 = null;
  }
}
