/*
 * Connects MessageFragment's three bound view fields to views found by id in the inflated layout
 * and sets them back to null on unbind. Each lookup is required, so a layout lacking one of these
 * ids fails when binding rather than later.
 */
package com.norlerix.smurfsclient.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // another type.
    target.messageNodata = Utils.findRequiredViewAsType(source, R.id.message_nodata, "field 'messageNodata'", ImageView.class);
    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    target.messageSwiperefresh = Utils.findRequiredViewAsType(source, R.id.message_swiperefresh, "field 'messageSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageNodata = null;
    target.messageRecyclerview = null;
    target.messageSwiperefresh = null;
  }
}
