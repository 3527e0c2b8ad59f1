/*
 * Binds UseExplainActivity's views and routes clicks on the back button and the two help entries
 * to onViewClicked. Every lookup is required, so a layout missing one of these ids fails at bind
 * time. unbind clears the fields and listeners and throws if called twice.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class UseExplainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private UseExplainActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View buttonBackView;
  private View homeToRepairView;
  private View newStartView;

  @UiThread
  public UseExplainActivity_ViewBinding(UseExplainActivity target) {
    // Looks up views in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseExplainActivity_ViewBinding(final UseExplainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the thrown exception reports when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView, naming the field in the message.
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // A debouncing listener collapses rapid repeated clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same method, so onViewClicked tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_to_repair, "field 'homeToRepair' and method 'onViewClicked'");
    target.homeToRepair = Utils.castView(view, R.id.home_to_repair, "field 'homeToRepair'", TextView.class);
    homeToRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_start, "field 'newStart' and method 'onViewClicked'");
    target.newStart = Utils.castView(view, R.id.new_start, "field 'newStart'", TextView.class);
    newStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the check above.
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.homeToRepair = null;
    target.newStart = null;
    target.statusBarLayout = null;

    // The listeners capture target, so removing them keeps these views from holding the activity
    // after unbind.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    homeToRepairView.setOnClickListener(null);
    homeToRepairView = null;
    newStartView.setOnClickListener(null);
    newStartView = null;
  }
}
