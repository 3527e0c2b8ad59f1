/*
 * Binds the views of a deposit payment screen to fields of PayDepositActivity and sends clicks on
 * seven of them to the activity's handler methods. The constructor finds each view by resource id
 * under a source view and stores it on the target. For each clickable view it also keeps a private
 * reference, so unbind can remove the listener. unbind nulls every field and listener and can run
 * only once.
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

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  /**
   * Each ClickView field holds the view that got a listener, so unbind can detach it after the
   * matching field on the target has been nulled.
   */
  private View buttonBackClickView;

  private View rlWeixinClickView;

  private View rlZhifubaoClickView;

  private View rlYinhangkaClickView;

  private View rlYueClickView;

  private View rlQuanClickView;

  private View tvSubmitClickView;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only goes into the error raised when the id is absent or the view has
    // another type.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // Fetching the untyped view first, then casting it, lets one lookup serve both the typed field
    // and the listener registration.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackClickView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the main thread, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    // The same steps repeat for each payment row: find the row, cast it to RelativeLayout, keep it
    // for unbind, and route its click to its own handler.
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onRlWeixinClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    rlWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWeixinClicked();
      }
    });
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onRlZhifubaoClicked'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    rlZhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlZhifubaoClicked();
      }
    });
    target.ivYinghangka = Utils.findRequiredViewAsType(source, R.id.iv_yinghangka, "field 'ivYinghangka'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yinhangka, "field 'rlYinhangka' and method 'onRlYinhangkaClicked'");
    target.rlYinhangka = Utils.castView(view, R.id.rl_yinhangka, "field 'rlYinhangka'", RelativeLayout.class);
    rlYinhangkaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlYinhangkaClicked();
      }
    });
    target.ivYue = Utils.findRequiredViewAsType(source, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yue, "field 'rlYue' and method 'onRlYueClicked'");
    target.rlYue = Utils.castView(view, R.id.rl_yue, "field 'rlYue'", RelativeLayout.class);
    rlYueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlYueClicked();
      }
    });
    // Unlike the four rows above, rlQuan binds no icon field, only the row and its click handler.
    view = Utils.findRequiredView(source, R.id.rl_quan, "field 'rlQuan' and method 'onViewQuanCicked'");
    target.rlQuan = Utils.castView(view, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
    rlQuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewQuanCicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    // These two text views get no listener, so unbind only nulls their fields and has no click
    // view to clear for them.
    target.tv_keyongye = Utils.findRequiredViewAsType(source, R.id.tv_keyongye, "field 'tv_keyongye'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this one, or the fields and listeners below stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayDepositActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field drops the binding's hold on the activity, and the local copy serves the
    // rest of the method.
    this.target = null;

    // Nulling every bound field stops the activity from keeping its views reachable once they are
    // gone.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvMoney = null;
    target.ivWeixin = null;
    target.rlWeixin = null;
    target.ivZhifubao = null;
    target.rlZhifubao = null;
    target.ivYinghangka = null;
    target.rlYinhangka = null;
    target.ivYue = null;
    target.rlYue = null;
    target.rlQuan = null;
    target.tvSubmit = null;
    target.tv_keyongye = null;
    target.tvQuan = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable through them.
    buttonBackClickView.setOnClickListener(null);
    buttonBackClickView = null;
    rlWeixinClickView.setOnClickListener(null);
    rlWeixinClickView = null;
    rlZhifubaoClickView.setOnClickListener(null);
    rlZhifubaoClickView = null;
    rlYinhangkaClickView.setOnClickListener(null);
    rlYinhangkaClickView = null;
    rlYueClickView.setOnClickListener(null);
    rlYueClickView = null;
    rlQuanClickView.setOnClickListener(null);
    rlQuanClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
