/*
 * Connects an OldPhoneActivity to its layout. The constructor finds each required view by id,
 * assigns the activity's fields, and routes back, next and send-code clicks to the activity's
 * handlers through debouncing listeners. It must run after the activity's content view is set,
 * because the one-argument form searches the window's decor view. unbind nulls the fields and
 * detaches the three listeners; calling it twice throws.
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

public class OldPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private OldPhoneActivity target;

  /**
   * Each clickable view is kept separately, because unbind clears the activity's matching fields
   * first.
   */
  private View buttonBackView;
  private View tvSendCodeView;
  private View tvNextView;

  @UiThread
  public OldPhoneActivity_ViewBinding(OldPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPhoneActivity_ViewBinding(final OldPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // Clicks pass through a shared debounce, so a tap that arrives before the previous click's
    // reset has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onTvNextClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    // During its countdown the activity also calls setClickable(false) on this view, which blocks
    // taps in addition to this listener.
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
    OldPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call hits the check above.
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvNext = null;
    target.etPhoneNumber = null;
    target.tvSendCode = null;
    target.etCodePhone = null;

    // The listeners are removed so the views no longer hold references into the activity through
    // the handler objects.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
