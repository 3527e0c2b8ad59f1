/*
 * Wires FaPiaoAddActivity's annotated fields to views found under a source view, attaches its four
 * click handlers, and undoes all of it in unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Every lookup is required: a missing or wrongly typed view
 * fails at bind time, and the error carries the field description passed in the call. The four
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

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

public class FaPiaoAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FaPiaoAddActivity target;

  /**
   * Holds the back button so its listener can be removed in unbind; the next three fields do the
   * same for the type picker, the licence image and the submit button.
   */
  private View view2131230810;

  private View view2131231548;

  private View view2131231118;

  private View view2131231604;

  @UiThread
  public FaPiaoAddActivity_ViewBinding(FaPiaoAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaPiaoAddActivity_ViewBinding(final FaPiaoAddActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fapiaopeixing, "field 'tvFapiaopeixing' and method 'onTvFapiaopeixingClicked'");
    target.tvFapiaopeixing = Utils.castView(view, R.id.tv_fapiaopeixing, "field 'tvFapiaopeixing'", TextView.class);
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFapiaopeixingClicked();
      }
    });
    target.etTaitouleixing = Utils.findRequiredViewAsType(source, R.id.et_taitouleixing, "field 'etTaitouleixing'", EditText.class);
    target.etTaitou = Utils.findRequiredViewAsType(source, R.id.et_taitou, "field 'etTaitou'", EditText.class);
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.etYinhang = Utils.findRequiredViewAsType(source, R.id.et_yinhang, "field 'etYinhang'", EditText.class);
    target.etYinhangka = Utils.findRequiredViewAsType(source, R.id.et_yinhangka, "field 'etYinhangka'", EditText.class);
    target.etKaihuhang = Utils.findRequiredViewAsType(source, R.id.et_kaihuhang, "field 'etKaihuhang'", EditText.class);
    target.etZhucedizhi = Utils.findRequiredViewAsType(source, R.id.et_zhucedizhi, "field 'etZhucedizhi'", EditText.class);
    target.etZhucedianhua = Utils.findRequiredViewAsType(source, R.id.et_zhucedianhua, "field 'etZhucedianhua'", EditText.class);
    target.llZhuanpiao = Utils.findRequiredViewAsType(source, R.id.ll_zhuanpiao, "field 'llZhuanpiao'", LinearLayout.class);
    target.etXingyong = Utils.findRequiredViewAsType(source, R.id.et_xingyong, "field 'etXingyong'", EditText.class);
    // The licence image is both a bound field and a click target that opens the image picker.
    view = Utils.findRequiredView(source, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao' and method 'onIvYingyezhizhaoClicked'");
    target.ivYingyezhizhao = Utils.castView(view, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao'", ImageView.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvYingyezhizhaoClicked();
      }
    });
    target.etShouhuo = Utils.findRequiredViewAsType(source, R.id.et_shouhuo, "field 'etShouhuo'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231604 = view;
    // Debouncing matters most here, because each call to onTvSubmitClicked sends a new request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  /**
   * Clears the target first, then every bound field, then detaches and drops the four listeners;
   * calling it again throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FaPiaoAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvFapiaopeixing = null;
    target.etTaitouleixing = null;
    target.etTaitou = null;
    target.etBeizhu = null;
    target.etYinhang = null;
    target.etYinhangka = null;
    target.etKaihuhang = null;
    target.etZhucedizhi = null;
    target.etZhucedianhua = null;
    target.llZhuanpiao = null;
    target.etXingyong = null;
    target.ivYingyezhizhao = null;
    target.etShouhuo = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etEmail = null;
    target.tvSubmit = null;

    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
  }
}
