/*
 * Binds RegisterSelectActivity's fields to the views of its window and attaches debounced click
 * listeners that call onViewClicked, onIvVipClicked and onIvFitClicked. The three clickable views
 * are kept here so that unbind can detach their listeners. unbind may run only once, and it clears
 * every bound field on the activity.
 */
package com.norlerix.smurfsclient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class RegisterSelectActivity_ViewBinding implements Unbinder {
  private RegisterSelectActivity target;

  private View buttonBackView;

  private View ivVipView;

  private View ivFitView;

  @UiThread
  public RegisterSelectActivity_ViewBinding(RegisterSelectActivity target) {
    // Looks up views in the decor view, so setContentView must already have run;
    // RegisterSelectActivity calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSelectActivity_ViewBinding(final RegisterSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing, naming both
    // the field and the handler method.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap on back calls finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onIvVipClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvVipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fit, "field 'ivFit' and method 'onIvFitClicked'");
    target.ivFit = Utils.castView(view, R.id.iv_fit, "field 'ivFit'", ImageView.class);
    ivFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvFitClicked();
      }
    });
    // ivCenter is bound but gets no listener, so it is not among the views that unbind detaches.
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSelectActivity target = this.target;
    // Guards against a second call, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.ivVip = null;
    target.ivFit = null;
    target.ivCenter = null;
    target.statusBarLayout = null;
    target.tvPhone = null;

    // The listeners capture the final target, so clearing them drops each view's path back to the
    // activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivFitView.setOnClickListener(null);
    ivFitView = null;
  }
}
