/*
 * Fills FinishedFragment's three view fields by id from the given root view and clears them again.
 * The constructor fails if a view is missing or has the wrong type. unbind sets the fields and the
 * stored target to null, so a second call throws IllegalStateException.
 */
package com.norlerix.smurfsclient.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class FinishedFragment_ViewBinding implements Unbinder {
  private FinishedFragment target;

  @UiThread
  public FinishedFragment_ViewBinding(FinishedFragment target, View source) {
    this.target = target;

    target.order_nodata = Utils.findRequiredViewAsType(source, R.id.order_nodata, "field 'order_nodata'", ImageView.class);
    target.unfinishedRecyclerview = Utils.findRequiredViewAsType(source, R.id.unfinished_recyclerview, "field 'unfinishedRecyclerview'", RecyclerView.class);
    target.unfinishedSwiperefresh = Utils.findRequiredViewAsType(source, R.id.unfinished_swiperefresh, "field 'unfinishedSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, and the null check above turns any repeat
    // call into an error.
    this.target = null;

    target.order_nodata = null;
    target.unfinishedRecyclerview = null;
    target.unfinishedSwiperefresh = null;
  }
}
