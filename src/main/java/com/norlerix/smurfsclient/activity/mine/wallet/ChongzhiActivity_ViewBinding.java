/*
 * Connects ChongzhiActivity's annotated fields to the views in its layout and wires five clickable
 * views to its handler methods. The constructor looks up each view by id, casts it to the field's
 * type and stores it in the activity. Clickable views are also kept in this object so that unbind
 * can detach their listeners. unbind clears every field the constructor set and may run only once
 * per binding.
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

public class ChongzhiActivity_ViewBinding implements Unbinder {
  private ChongzhiActivity target;

  private View buttonBackView;
  private View rlWeixinView;
  private View rlZhifubaoView;
  private View rlYinhangkaView;
  private View tvOkView;

  @UiThread
  public ChongzhiActivity_ViewBinding(ChongzhiActivity target) {
    // With no source view given, views are looked up from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity_ViewBinding(final ChongzhiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // text names the field in that error.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // Each clickable view is found once, cast into its activity field, kept in a field of this
    // object and then given a listener.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.etJine = Utils.findRequiredViewAsType(source, R.id.et_jine, "field 'etJine'", EditText.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onTvOkClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // tvOk forwards to onTvOkClicked, which starts the payment request. The debouncing listener
    // drops a repeat tap that follows too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local first lets the null check reject a second unbind call.
    ChongzhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.etJine = null;
    target.ivWeixin = null;
    target.rlWeixin = null;
    target.ivZhifubao = null;
    target.rlZhifubao = null;
    target.ivYinghangka = null;
    target.rlYinhangka = null;
    target.tvOk = null;

    // Listeners are removed before the views are released so that the views no longer hold
    // callbacks into the activity.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlZhifubaoView.setOnClickListener(null);
    rlZhifubaoView = null;
    rlYinhangkaView.setOnClickListener(null);
    rlYinhangkaView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
