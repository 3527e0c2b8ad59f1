/*
 * Connects NoPayFragment to its layout: the constructor looks up three required views by id in the
 * source view and stores them in the fragment's fields, and unbind later sets those fields back to
 * null. The fields are only usable after construction, and unbind may run only once.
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

public class NoPayFragment_ViewBinding implements Unbinder {
  private NoPayFragment target;

  @UiThread
  public NoPayFragment_ViewBinding(NoPayFragment target, View source) {
    this.target = target;

    target.order_nodata = Utils.findRequiredViewAsType(source, R.id.order_nodata, "field 'order_nodata'", ImageView.class);
    target.unfinishedRecyclerview = Utils.findRequiredViewAsType(source, R.id.unfinished_recyclerview, "field 'unfinishedRecyclerview'", RecyclerView.class);
    target.unfinishedSwiperefresh = Utils.findRequiredViewAsType(source, R.id.unfinished_swiperefresh, "field 'unfinishedSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPayFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_nodata = null;
    target.unfinishedRecyclerview = null;
    target.unfinishedSwiperefresh = null;
  }
}
