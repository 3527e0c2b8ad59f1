/*
 * Connects MessageActivity's annotated fields to views in its layout, and routes clicks on the
 * back image and both tab buttons to onViewClicked. Every lookup is required and fails if its id
 * is missing, so binding must happen after the layout is set. unbind reverses all of it and may
 * run only once.
 */
package com.norlerix.smurfsclient.activity.message;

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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View messageBacView;
  private View messageButtonView;
  private View noticeButtonView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is used as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", FrameLayout.class);
    // One lookup serves both the field and the click method; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.message_bac, "field 'messageBac' and method 'onViewClicked'");
    target.messageBac = Utils.castView(view, R.id.message_bac, "field 'messageBac'", ImageView.class);
    // The clickable views are kept here so unbind can still detach their listeners after the
    // target's fields are nulled.
    messageBacView = view;
    // DebouncingOnClickListener collapses repeated taps arriving together into one onViewClicked
    // call, so a double tap on a tab loads it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_button, "field 'messageButton' and method 'onViewClicked'");
    target.messageButton = Utils.castView(view, R.id.message_button, "field 'messageButton'", TextView.class);
    messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_button, "field 'noticeButton' and method 'onViewClicked'");
    target.noticeButton = Utils.castView(view, R.id.notice_button, "field 'noticeButton'", TextView.class);
    noticeButtonView = view;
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
    MessageActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so none of them keeps pointing at views of the unbound
    // layout.
    target.messageLayout = null;
    target.messageBac = null;
    target.messageButton = null;
    target.noticeButton = null;
    target.statusBarLayout = null;

    // Removing the listeners drops the anonymous callbacks, which hold the final target reference.
    messageBacView.setOnClickListener(null);
    messageBacView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    noticeButtonView.setOnClickListener(null);
    noticeButtonView = null;
  }
}
