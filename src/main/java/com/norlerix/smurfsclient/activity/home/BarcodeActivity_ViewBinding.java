/*
 * Binds BarcodeActivity's status bar layout, back button and title text to views found under a
 * root view, and clears them on unbind. It only stores the views and attaches no click listeners.
 * With the one-argument constructor, the window's decor view is the root.
 */
package com.norlerix.smurfsclient.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class BarcodeActivity_ViewBinding implements Unbinder {
  private BarcodeActivity target;

  @UiThread
  public BarcodeActivity_ViewBinding(BarcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeActivity_ViewBinding(BarcodeActivity target, View source) {
    this.target = target;

    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
  }
}
