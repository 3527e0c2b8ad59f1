/*
 * Finds each view UnFinishedActivity needs by id under a root view and assigns it to the matching
 * field. Taps on the back button are sent to onViewClicked, and unbind clears every field and the
 * listener again.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class UnFinishedActivity_ViewBinding implements Unbinder {
  private UnFinishedActivity target;

  /**
   * The back button is kept here so that unbind can detach its click listener.
   */
  private View view7f08005a;

  @UiThread
  public UnFinishedActivity_ViewBinding(UnFinishedActivity target) {
    // This form searches the window's decor view, so it must run after setContentView has put the
    // layout in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnFinishedActivity_ViewBinding(final UnFinishedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message names the field
    // and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view7f08005a = view;
    // The debouncing listener ignores a further click that comes before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.order_nodata = Utils.findRequiredViewAsType(source, R.id.order_nodata, "field 'order_nodata'", ImageView.class);
    target.unfinishedRecyclerview = Utils.findRequiredViewAsType(source, R.id.unfinished_recyclerview, "field 'unfinishedRecyclerview'", RecyclerView.class);
    target.unfinishedSwiperefresh = Utils.findRequiredViewAsType(source, R.id.unfinished_swiperefresh, "field 'unfinishedSwiperefresh'", SwipeRefreshLayout.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFinishedActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.order_nodata = null;
    target.unfinishedRecyclerview = null;
    target.unfinishedSwiperefresh = null;
    target.statusBarLayout = null;

    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
  }
}
