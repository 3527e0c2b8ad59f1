/*
 * Connects PayActivity's layout to the activity. The constructor looks up each view by id under a
 * root view, checks its type, stores it in the activity's field, and gives seven views click
 * listeners that call the activity's handler methods. unbind reverses all of that. The activity's
 * content view must already be set before construction, and unbind may be called only once.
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

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * This reference is set in the constructor and cleared first in unbind, so it doubles as the
   * flag that detects a second unbind.
   */
  private PayActivity target;

  /**
   * Views that carry click listeners are also kept here, so unbind can still detach their
   * listeners after the matching activity fields have been nulled.
   */
  private View buttonBackView;
  private View rlWeixinView;
  private View rlZhifubaoView;
  private View rlYinhangkaView;
  private View rlYueView;
  private View tvSubmitView;
  private View rlQuanView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so the activity's layout must be inflated before this
    // constructor runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a LinearLayout; the
    // quoted text names the field in that error message.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // For a clickable view, the raw view is fetched once, cast for the field, saved for unbind,
    // and then given a listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    // Same fetch, cast, save and listen sequence as buttonBack, forwarding to onRlWeixinClicked.
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onRlWeixinClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    rlWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWeixinClicked();
      }
    });
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onRlZhifubaoClicked'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    rlZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlZhifubaoClicked();
      }
    });
    target.ivYinghangka = Utils.findRequiredViewAsType(source, R.id.iv_yinghangka, "field 'ivYinghangka'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yinhangka, "field 'rlYinhangka' and method 'onRlYinhangkaClicked'");
    target.rlYinhangka = Utils.castView(view, R.id.rl_yinhangka, "field 'rlYinhangka'", RelativeLayout.class);
    rlYinhangkaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlYinhangkaClicked();
      }
    });
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yue, "field 'rlYue' and method 'onRlYueClicked'");
    target.rlYue = Utils.castView(view, R.id.rl_yue, "field 'rlYue'", RelativeLayout.class);
    rlYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlYueClicked();
      }
    });
    // tvSubmit is a TextView, but it is wired for clicks like the layout rows.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    target.tv_keyongye = Utils.findRequiredViewAsType(source, R.id.tv_keyongye, "field 'tv_keyongye'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.iv_quan = Utils.findRequiredViewAsType(source, R.id.iv_quan, "field 'iv_quan'", ImageView.class);
    // The listener calls onViewQuanCicked, so the activity method must keep exactly that spelling.
    view = Utils.findRequiredView(source, R.id.rl_quan, "field 'rlQuan' and method 'onViewQuanCicked'");
    target.rlQuan = Utils.castView(view, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
    rlQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewQuanCicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled, so the activity holds no view references once
    // bindings are cleared.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.ivWeixin = null;
    target.rlWeixin = null;
    target.ivZhifubao = null;
    target.rlZhifubao = null;
    target.ivYinghangka = null;
    target.rlYinhangka = null;
    target.ivYue = null;
    target.rlYue = null;
    target.tvSubmit = null;
    target.tv_keyongye = null;
    target.tvQuan = null;
    target.iv_quan = null;
    target.rlQuan = null;

    // Removing each listener breaks the view to listener to activity link; the saved views are
    // non-null here because the constructor assigns all seven before it returns.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlZhifubaoView.setOnClickListener(null);
    rlZhifubaoView = null;
    rlYinhangkaView.setOnClickListener(null);
    rlYinhangkaView = null;
    rlYueView.setOnClickListener(null);
    rlYueView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlQuanView.setOnClickListener(null);
    rlQuanView = null;
  }
}
