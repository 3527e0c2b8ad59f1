/*
 * Attaches a HistoryMessageFragment to its inflated layout. The constructor looks up the no-data
 * image, the list and the swipe-refresh container by id in the source view and stores them in the
 * fragment's fields. unbind sets those fields back to null, and it can run only once per binding.
 */
package com.norlerix.smurfsclient.fragment.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyListView;

public class HistoryMessageFragment_ViewBinding implements Unbinder {
  private HistoryMessageFragment target;

  @UiThread
  public HistoryMessageFragment_ViewBinding(HistoryMessageFragment target, View source) {
    this.target = target;

    target.customerNodata = Utils.findRequiredViewAsType(source, R.id.customer_nodata, "field 'customerNodata'", ImageView.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customer_listview, "field 'customerListview'", MyListView.class);
    target.customerSwipe = Utils.findRequiredViewAsType(source, R.id.customer_swipe, "field 'customerSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageFragment target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNodata = null;
    target.customerListview = null;
    target.customerSwipe = null;
  }
}
