/*
 * Connects CustomerActivity's five annotated view fields and its shared click handler, and
 * disconnects them. The constructor finds each view by id under the given root and stores it
 * type-checked in the activity; the back, left and right buttons each get their own debounced
 * listener that passes the clicked view to onViewClicked, which tells them apart by id. unbind may
 * run once: it nulls the five fields, removes all three listeners and drops the activity
 * reference. A missing view makes the constructor fail, naming the field from its description
 * string.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  /**
   * One reference per clickable view, each kept only so unbind can remove its listener.
   */
  private View customerBackView;

  private View customerLeftButtonView;

  private View customerRightButtonView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // The plain lookup comes first because this view feeds both a field and the click method;
    // castView then enforces ImageView.
    view = Utils.findRequiredView(source, R.id.customer_back, "field 'customerBack' and method 'onViewClicked'");
    target.customerBack = Utils.castView(view, R.id.customer_back, "field 'customerBack'", ImageView.class);
    customerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three buttons, so the view must be passed through for its id
        // switch.
        target.onViewClicked(p0);
      }
    });
    // Reuses the local variable; the previous view is already saved in customerBackView.
    view = Utils.findRequiredView(source, R.id.customer_left_button, "field 'customerLeftButton' and method 'onViewClicked'");
    target.customerLeftButton = Utils.castView(view, R.id.customer_left_button, "field 'customerLeftButton'", TextView.class);
    customerLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_right_button, "field 'customerRightButton' and method 'onViewClicked'");
    target.customerRightButton = Utils.castView(view, R.id.customer_right_button, "field 'customerRightButton'", TextView.class);
    customerRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only fill fields and get no listener.
    target.customerLayout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customerLayout'", FrameLayout.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // Guards against unbinding twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerBack = null;
    target.customerLeftButton = null;
    target.customerRightButton = null;
    target.customerLayout = null;
    target.statusBarLayout = null;

    // Each listener is removed from its stored view before the reference is dropped.
    customerBackView.setOnClickListener(null);
    customerBackView = null;
    customerLeftButtonView.setOnClickListener(null);
    customerLeftButtonView = null;
    customerRightButtonView.setOnClickListener(null);
    customerRightButtonView = null;
  }
}
