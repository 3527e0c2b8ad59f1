/*
 * Connects LoginActivity's fields to the views in its layout and routes clicks on nine of those
 * views to the activity's single onViewClicked method, under ButterKnife's Unbinder contract. The
 * constructor finds each view by resource id, casts it to the field's declared type and assigns it
 * into the target. For each clickable view it also keeps a private reference. unbind reverses
 * this: it clears the target's fields, detaches every click listener and drops the saved
 * references. It may run only once per instance.
 */
package com.norlerix.smurfsclient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norlerix.smurfsclient.R;

/**
 * Binding for one LoginActivity instance; each click listener it installs captures that activity
 * until unbind detaches it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its guard against a second call.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here as plain View because unbind nulls the target's fields before it
   * detaches listeners, so it needs its own references to reach them.
   */
  private View loginClearView;
  private View loginShowPwdView;
  private View loginSubmitView;
  private View selectVipView;
  private View btGetSecurityCodeView;
  private View tvLoginTypeView;
  private View forgetView;
  private View quickView;
  /**
   * Unlike the other clickable views, this one has no field in the target; only its click is
   * bound.
   */
  private View loginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of the wrong type raises an exception whose message
    // includes the quoted field description.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", EditText.class);
    // Found as a plain View first and cast afterwards, so the same reference can receive the
    // listener and be saved for unbind.
    view = Utils.findRequiredView(source, R.id.login_clear, "field 'loginClear' and method 'onViewClicked'");
    target.loginClear = Utils.castView(view, R.id.login_clear, "field 'loginClear'", ImageView.class);
    loginClearView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and then passes the clicked view on;
    // every bound view shares onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_show_pwd, "field 'loginShowPwd' and method 'onViewClicked'");
    target.loginShowPwd = Utils.castView(view, R.id.login_show_pwd, "field 'loginShowPwd'", ImageView.class);
    loginShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onViewClicked'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", TextView.class);
    loginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_vip, "field 'select_vip' and method 'onViewClicked'");
    target.select_vip = Utils.castView(view, R.id.select_vip, "field 'select_vip'", LinearLayout.class);
    selectVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreeVip = Utils.findRequiredViewAsType(source, R.id.agree_vip, "field 'agreeVip'", ImageView.class);
    target.rl_guanggao = Utils.findRequiredViewAsType(source, R.id.rl_guanggao, "field 'rl_guanggao'", ImageView.class);
    target.ll_login_type_pwd = Utils.findRequiredViewAsType(source, R.id.ll_login_type_pwd, "field 'll_login_type_pwd'", LinearLayout.class);
    target.ll_login_type_security = Utils.findRequiredViewAsType(source, R.id.ll_login_type_security, "field 'll_login_type_security'", LinearLayout.class);
    target.login_username_security = Utils.findRequiredViewAsType(source, R.id.login_username_security, "field 'login_username_security'", EditText.class);
    target.login_password_security = Utils.findRequiredViewAsType(source, R.id.login_password_security, "field 'login_password_security'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_security_code, "field 'bt_get_security_code' and method 'onViewClicked'");
    target.bt_get_security_code = Utils.castView(view, R.id.bt_get_security_code, "field 'bt_get_security_code'", Button.class);
    btGetSecurityCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tv_login_type' and method 'onViewClicked'");
    target.tv_login_type = Utils.castView(view, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick, "field 'quick' and method 'onViewClicked'");
    target.quick = Utils.castView(view, R.id.quick, "field 'quick'", TextView.class);
    quickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because nothing is assigned to the target for this
    // view.
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared first; the saved View references below are still needed to remove
    // the listeners.
    target.banner = null;
    target.loginUsername = null;
    target.loginClear = null;
    target.loginPassword = null;
    target.loginShowPwd = null;
    target.loginSubmit = null;
    target.select_vip = null;
    target.agreeVip = null;
    target.rl_guanggao = null;
    target.ll_login_type_pwd = null;
    target.ll_login_type_security = null;
    target.login_username_security = null;
    target.login_password_security = null;
    target.bt_get_security_code = null;
    target.tv_login_type = null;
    target.forget = null;
    target.quick = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    loginClearView.setOnClickListener(null);
    loginClearView = null;
    loginShowPwdView.setOnClickListener(null);
    loginShowPwdView = null;
    loginSubmitView.setOnClickListener(null);
    loginSubmitView = null;
    selectVipView.setOnClickListener(null);
    selectVipView = null;
    btGetSecurityCodeView.setOnClickListener(null);
    btGetSecurityCodeView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    quickView.setOnClickListener(null);
    quickView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
  }
}
