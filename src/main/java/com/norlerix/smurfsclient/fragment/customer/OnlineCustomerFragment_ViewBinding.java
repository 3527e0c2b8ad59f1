/*
 * Attaches an OnlineCustomerFragment to its inflated layout. The constructor looks up the no-data
 * image, the list and the swipe-refresh container by id in the source view and assigns them to the
 * fragment's fields. unbind nulls those fields, which is what makes the fragment's handler ignore
 * replies that arrive after its views are gone.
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

public class OnlineCustomerFragment_ViewBinding implements Unbinder {
  private OnlineCustomerFragment target;

  @UiThread
  public OnlineCustomerFragment_ViewBinding(OnlineCustomerFragment target, View source) {
    this.target = target;

    target.customerNodata = Utils.findRequiredViewAsType(source, R.id.customer_nodata, "field 'customerNodata'", ImageView.class);
    target.customerListview = Utils.findRequiredViewAsType(source, R.id.customer_listview, "field 'customerListview'", MyListView.class);
    target.customerSwipe = Utils.findRequiredViewAsType(source, R.id.customer_swipe, "field 'customerSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineCustomerFragment target = this.target;
    // unbind can run only once per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNodata = null;
    target.customerListview = null;
    target.customerSwipe = null;
  }
}
