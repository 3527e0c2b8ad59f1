/*
 * Attaches UseExplainActivity2's back button, title, status bar area, list view and refresh layout
 * to its fields by id. Clicks on the back button go to onViewClicked, and unbind releases all of
 * these again.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyListView;

public class UseExplainActivity2_ViewBinding implements Unbinder {
  private UseExplainActivity2 target;

  /**
   * The back button reference is held only so that unbind can remove its listener.
   */
  private View view7f08005a;

  @UiThread
  public UseExplainActivity2_ViewBinding(UseExplainActivity2 target) {
    // Views are searched under the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseExplainActivity2_ViewBinding(final UseExplainActivity2 target, View source) {
    this.target = target;

    View view;
    // Both the field and the click method depend on this id, and a missing view throws with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view7f08005a = view;
    // Clicks are debounced, so a quick second tap on back does not reach onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customer_listview, "field 'customerListview'", MyListView.class);
    target.customerSwipe = Utils.findRequiredViewAsType(source, R.id.customer_swipe, "field 'customerSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseExplainActivity2 target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.statusBarLayout = null;
    target.customerListview = null;
    target.customerSwipe = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the activity.
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
  }
}
