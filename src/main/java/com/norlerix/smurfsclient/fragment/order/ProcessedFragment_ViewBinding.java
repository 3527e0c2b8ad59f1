/*
 * Wires ProcessedFragment to the layout it inflates: the constructor finds the empty-state image,
 * the order list and the refresh container by id and writes them into the fragment, and unbind
 * clears the same three fields. ProcessedFragment keeps the returned Unbinder and calls unbind
 * from onDestroyView.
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

public class ProcessedFragment_ViewBinding implements Unbinder {
  private ProcessedFragment target;

  @UiThread
  public ProcessedFragment_ViewBinding(ProcessedFragment target, View source) {
    this.target = target;

    target.order_nodata = Utils.findRequiredViewAsType(source, R.id.order_nodata, "field 'order_nodata'", ImageView.class);
    target.unfinishedRecyclerview = Utils.findRequiredViewAsType(source, R.id.unfinished_recyclerview, "field 'unfinishedRecyclerview'", RecyclerView.class);
    target.unfinishedSwiperefresh = Utils.findRequiredViewAsType(source, R.id.unfinished_swiperefresh, "field 'unfinishedSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above, so each
    // binding is released once.
    this.target = null;

    target.order_nodata = null;
    target.unfinishedRecyclerview = null;
    target.unfinishedSwiperefresh = null;
  }
}
