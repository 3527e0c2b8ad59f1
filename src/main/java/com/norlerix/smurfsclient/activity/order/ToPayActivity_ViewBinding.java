/*
 * Binds the views of a payment screen to the fields of a ToPayActivity through ButterKnife. The
 * constructor looks up each required view under the given source view, casts it to the field's
 * type and stores it on the target. It wires six clickable views (back, four payment rows and
 * submit) to target.onViewClicked through debouncing listeners. The six view fields keep those
 * views so that unbind can detach their listeners. unbind may run once after binding: it nulls the
 * activity's fields and listeners, and a second call throws IllegalStateException.
 */
package com.norlerix.smurfsclient.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

/**
 * 支付界面
 */

public class ToPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ToPayActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131230810;

  /**
   * Keeps the Alipay row view for the same reason.
   */
  private View view2131231312;

  /**
   * Keeps the WeChat pay row view.
   */
  private View view2131231328;

  /**
   * Keeps the payMoney row view.
   */
  private View view2131231319;

  /**
   * Keeps the bank card row view.
   */
  private View view2131231314;

  /**
   * Keeps the submit view.
   */
  private View view2131231326;

  @UiThread
  public ToPayActivity_ViewBinding(ToPayActivity target) {
    // Searches from the window's decor view, so any view in the whole activity layout can be
    // found; the content view must already be set, or findRequiredView throws for the first
    // missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPayActivity_ViewBinding(final ToPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message when the id is absent; the view
    // is both cast into the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked; the activity tells them apart by the
        // clicked view v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; it is used for views without click
    // handlers, which need no stored reference.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.payCountMoney = Utils.findRequiredViewAsType(source, R.id.pay_count_money, "field 'payCountMoney'", TextView.class);
    target.paySpaceMoney = Utils.findRequiredViewAsType(source, R.id.pay_space_money, "field 'paySpaceMoney'", TextView.class);
    target.payServiceMoney = Utils.findRequiredViewAsType(source, R.id.pay_service_money, "field 'payServiceMoney'", TextView.class);
    target.payAlipayImage = Utils.findRequiredViewAsType(source, R.id.pay_alipay_image, "field 'payAlipayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_alipay, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = Utils.castView(view, R.id.pay_alipay, "field 'payAlipay'", RelativeLayout.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payWxpayImage = Utils.findRequiredViewAsType(source, R.id.pay_wxpay_image, "field 'payWxpayImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_wxpay, "field 'payWxpay' and method 'onViewClicked'");
    target.payWxpay = Utils.castView(view, R.id.pay_wxpay, "field 'payWxpay'", RelativeLayout.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payMoneyImage = Utils.findRequiredViewAsType(source, R.id.pay_money_image, "field 'payMoneyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_money, "field 'payMoney' and method 'onViewClicked'");
    target.payMoney = Utils.castView(view, R.id.pay_money, "field 'payMoney'", RelativeLayout.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payBankCardImage = Utils.findRequiredViewAsType(source, R.id.pay_bank_card_image, "field 'payBankCardImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_bank_card, "field 'payBankCard' and method 'onViewClicked'");
    target.payBankCard = Utils.castView(view, R.id.pay_bank_card, "field 'payBankCard'", RelativeLayout.class);
    view2131231314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view is bound last among the clickable views and is cast to TextView rather than
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.pay_submit, "field 'paySubmit' and method 'onViewClicked'");
    target.paySubmit = Utils.castView(view, R.id.pay_submit, "field 'paySubmit'", TextView.class);
    view2131231326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the work below, so any later call fails at the check above.
    this.target = null;

    // Nulling every bound field drops the activity's references to views of the released layout.
    target.buttonBack = null;
    target.titleText = null;
    target.payCountMoney = null;
    target.paySpaceMoney = null;
    target.payServiceMoney = null;
    target.payAlipayImage = null;
    target.payAlipay = null;
    target.payWxpayImage = null;
    target.payWxpay = null;
    target.payMoneyImage = null;
    target.payMoney = null;
    target.payBankCardImage = null;
    target.payBankCard = null;
    target.paySubmit = null;
    target.statusBarLayout = null;

    // Each listener captures the activity, so it is removed from its view before the view
    // reference is dropped.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131231314.setOnClickListener(null);
    view2131231314 = null;
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
  }
}
