/*
 * Connects a NewPhoneActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches click listeners for back, submit and send-code that call
 * the matching activity methods. The single-argument constructor searches from the window's decor
 * view, so the activity's content view must already be set. unbind reverses the work: it clears
 * the activity's view fields and detaches the three listeners, and it may be called only once.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class NewPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private NewPhoneActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View buttonBackView;
  private View tvSubmitView;
  private View tvSendCodeView;

  @UiThread
  public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // A required lookup throws an exception naming the field and method if the layout lacks this
    // id, instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onTvSendCodeClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendCodeClicked();
      }
    });
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhoneActivity target = this.target;
    // A second call throws instead of running again, because the listener fields would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvSubmit = null;
    target.etPhoneNumber = null;
    target.tvSendCode = null;
    target.etCodePhone = null;

    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
