/*
 * Connects TuiKuanDetailActivity's view fields and click handlers to the views of a layout tree.
 * The constructor finds each view by id in the source view, casts it to the field's type, and
 * stores it in the activity. For the clickable views, it also installs a listener that forwards
 * the click to the matching activity method and keeps the view in one of this class's fields.
 * unbind reverses all of this: it clears the activity's fields, removes those listeners and drops
 * the stored views. The target is cleared first, so a second unbind throws.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

public class TuiKuanDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is set by the constructor and set to null by unbind, which uses it to detect that
   * bindings were already cleared.
   */
  private TuiKuanDetailActivity target;

  /**
   * Together with the three fields that follow, this holds the five views that received click
   * listeners, so unbind can detach them later.
   */
  private View view2131230810;

  private View view2131231413;

  private View view2131231416;

  private View view2131231414;

  private View view2131231604;

  @UiThread
  public TuiKuanDetailActivity_ViewBinding(TuiKuanDetailActivity target) {
    // Searches the activity's whole window by passing its decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiKuanDetailActivity_ViewBinding(final TuiKuanDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and appears in the failure message if the id is missing from
    // the source or has an unexpected type.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The lookup and the cast are separate here because the plain View is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // ButterKnife's debouncing listener drops further clicks until its pending one has been
    // released on the main thread. This keeps a quick double tap from calling a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onRlWeixinClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWeixinClicked();
      }
    });
    target.ivZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'ivZhifubao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onRlZhifubaoClicked'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlZhifubaoClicked();
      }
    });
    target.ivYinghangka = Utils.findRequiredViewAsType(source, R.id.iv_yinghangka, "field 'ivYinghangka'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yinhangka, "field 'rlYinhangka' and method 'onRlYinhangkaClicked'");
    target.rlYinhangka = Utils.castView(view, R.id.rl_yinhangka, "field 'rlYinhangka'", RelativeLayout.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlYinhangkaClicked();
      }
    });
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    target.llZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    target.llYinhang = Utils.findRequiredViewAsType(source, R.id.ll_yinhang, "field 'llYinhang'", LinearLayout.class);
    // The submit button is bound the same way as the channel rows, and its clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The input fields get no listeners. Their text is only read when submit is clicked.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.et_weixin, "field 'etWeixin'", EditText.class);
    target.etZhifubao = Utils.findRequiredViewAsType(source, R.id.et_zhifubao, "field 'etZhifubao'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCade = Utils.findRequiredViewAsType(source, R.id.et_cade, "field 'etCade'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiKuanDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any handler that still ran would
    // fail on them.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.ivWeixin = null;
    target.rlWeixin = null;
    target.ivZhifubao = null;
    target.rlZhifubao = null;
    target.ivYinghangka = null;
    target.rlYinhangka = null;
    target.llWeixin = null;
    target.llZhifubao = null;
    target.llYinhang = null;
    target.tvSubmit = null;
    target.etMoney = null;
    target.etWeixin = null;
    target.etZhifubao = null;
    target.etName = null;
    target.etCade = null;
    target.etBank = null;
    target.tvJine = null;

    // Removing the listeners stops these views from calling into the activity once it is unbound.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
  }
}
