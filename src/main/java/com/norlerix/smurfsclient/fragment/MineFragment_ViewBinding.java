/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view in
 * source and stores it in the matching fragment field. It also attaches a
 * DebouncingOnClickListener to the nine clickable rows, which forwards every click to
 * onViewClicked. Those row views are also kept in private fields here so that unbind can detach
 * their listeners. unbind may run only once: it clears the fragment's fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.norlerix.smurfsclient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. Setting it to null in unbind marks this binding as
   * cleared.
   */
  private MineFragment target;

  /**
   * This field and the eight below hold the clickable rows, so unbind can remove their listeners
   * without looking them up again.
   */
  private View view2131231226;

  private View view2131231229;

  private View view2131231227;

  private View view2131231235;

  private View view2131231231;

  private View view2131231233;

  private View view2131231224;

  private View view2131231228;

  private View view2131231237;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.minePhoto = Utils.findRequiredViewAsType(source, R.id.mine_photo, "field 'minePhoto'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineVip = Utils.findRequiredViewAsType(source, R.id.mine_vip, "field 'mineVip'", TextView.class);
    target.mineAccount = Utils.findRequiredViewAsType(source, R.id.mine_account, "field 'mineAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_account_button, "field 'mineAccountButton' and method 'onViewClicked'");
    target.mineAccountButton = Utils.castView(view, R.id.mine_account_button, "field 'mineAccountButton'", RelativeLayout.class);
    view2131231226 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread. A fast double tap therefore starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback_button, "field 'mineFeedbackButton' and method 'onViewClicked'");
    target.mineFeedbackButton = Utils.castView(view, R.id.mine_feedback_button, "field 'mineFeedbackButton'", RelativeLayout.class);
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_customer_button, "field 'mineCustomerButton' and method 'onViewClicked'");
    target.mineCustomerButton = Utils.castView(view, R.id.mine_customer_button, "field 'mineCustomerButton'", RelativeLayout.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unread badge is bound as a field only and gets no click listener.
    target.mineUnreadNum = Utils.findRequiredViewAsType(source, R.id.mine_unread_num, "field 'mineUnreadNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_useexplain_button, "field 'mineUseexplainButton' and method 'onViewClicked'");
    target.mineUseexplainButton = Utils.castView(view, R.id.mine_useexplain_button, "field 'mineUseexplainButton'", RelativeLayout.class);
    view2131231235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_pay_money_button, "field 'minePayMoneyButton' and method 'onViewClicked'");
    target.minePayMoneyButton = Utils.castView(view, R.id.mine_pay_money_button, "field 'minePayMoneyButton'", RelativeLayout.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_shop_button, "field 'mineShopButton' and method 'onViewClicked'");
    target.mineShopButton = Utils.castView(view, R.id.mine_shop_button, "field 'mineShopButton'", RelativeLayout.class);
    view2131231233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_button, "field 'mineAboutButton' and method 'onViewClicked'");
    target.mineAboutButton = Utils.castView(view, R.id.mine_about_button, "field 'mineAboutButton'", RelativeLayout.class);
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_exitlogin_button, "field 'mineExitloginButton' and method 'onViewClicked'");
    target.mineExitloginButton = Utils.castView(view, R.id.mine_exitlogin_button, "field 'mineExitloginButton'", RelativeLayout.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wallet row has no fragment field, so this private field is the only reference to it that
    // unbind can use.
    view = Utils.findRequiredView(source, R.id.mine_wallet_button, "method 'onViewClicked'");
    view2131231237 = view;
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
    // Copied to a local before this.target is cleared, so the fragment's fields can still be set
    // to null below.
    MineFragment target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields that the constructor filled, including mineUnreadNum. The wallet
    // row is absent because it has no field.
    target.minePhoto = null;
    target.mineName = null;
    target.mineVip = null;
    target.mineAccount = null;
    target.mineAccountButton = null;
    target.mineFeedbackButton = null;
    target.mineCustomerButton = null;
    target.mineUnreadNum = null;
    target.mineUseexplainButton = null;
    target.minePayMoneyButton = null;
    target.mineShopButton = null;
    target.mineAboutButton = null;
    target.mineExitloginButton = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds a
    // reference to the fragment through target.
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231235.setOnClickListener(null);
    view2131231235 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231233.setOnClickListener(null);
    view2131231233 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
    // The wallet listener is detached too, even though that row was never stored on the fragment.
    view2131231237.setOnClickListener(null);
    view2131231237 = null;
  }
}
