/*
 * Binds the views of a RepairYesAddBackupActivity layout to that activity's fields and sends
 * clicks on the back button, the two time fields and the submit button to its onViewClicked
 * method. The constructor looks up each view by resource id inside a root view, casts it to the
 * field's widget type and stores it on the target. For each clickable view it also keeps the View
 * itself so that unbind can detach the listener later. unbind may run only once, and afterwards
 * the activity's bound fields are null again.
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

public class RepairYesAddBackupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null here means the bindings were
   * already released.
   */
  private RepairYesAddBackupActivity target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the target.
   */
  private View buttonBackView;

  private View repairEquipPaulTimeView;

  private View repairEquipOrderedTimeView;

  private View repairSubmitView;

  @UiThread
  public RepairYesAddBackupActivity_ViewBinding(RepairYesAddBackupActivity target) {
    // Binds against the activity's whole window decor view, so the activity's content must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairYesAddBackupActivity_ViewBinding(final RepairYesAddBackupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when source has no
    // view with this id, so a mismatched layout fails here and not later with a null field.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that get no click
    // handler.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repair_equip_paul_time, "field 'repairEquipPaulTime' and method 'onViewClicked'");
    target.repairEquipPaulTime = Utils.castView(view, R.id.repair_equip_paul_time, "field 'repairEquipPaulTime'", TextView.class);
    repairEquipPaulTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repeirAddress = Utils.findRequiredViewAsType(source, R.id.repeir_address, "field 'repeirAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repair_equip_ordered_time, "field 'repairEquipOrderedTime' and method 'onViewClicked'");
    target.repairEquipOrderedTime = Utils.castView(view, R.id.repair_equip_ordered_time, "field 'repairEquipOrderedTime'", TextView.class);
    repairEquipOrderedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repairContactName = Utils.findRequiredViewAsType(source, R.id.repair_contact_name, "field 'repairContactName'", EditText.class);
    target.repairContact = Utils.findRequiredViewAsType(source, R.id.repair_contact, "field 'repairContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repair_submit, "field 'repairSubmit' and method 'onViewClicked'");
    target.repairSubmit = Utils.castView(view, R.id.repair_submit, "field 'repairSubmit'", TextView.class);
    repairSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairYesAddBackupActivity target = this.target;
    // A second call finds target already null and throws, so each binding object must be unbound
    // exactly once.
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

    // Each listener captured the activity, so it is removed before the saved view reference is
    // dropped, so that the view no longer keeps the activity reachable.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    repairEquipPaulTimeView.setOnClickListener(null);
    repairEquipPaulTimeView = null;
    repairEquipOrderedTimeView.setOnClickListener(null);
    repairEquipOrderedTimeView = null;
    repairSubmitView.setOnClickListener(null);
    repairSubmitView = null;
  }
}
