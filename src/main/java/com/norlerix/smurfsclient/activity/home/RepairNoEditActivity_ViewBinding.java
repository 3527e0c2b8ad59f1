/*
 * Connects RepairNoEditActivity's annotated fields and click methods to the views in its layout.
 * The constructor finds each view by id and assigns it to the activity field. For the six
 * clickable views it also installs a DebouncingOnClickListener that calls the matching handler,
 * and keeps the view so unbind can detach the listener later. unbind clears every field and
 * listener reference and may run only once; a second call throws IllegalStateException.
 */
package com.norlerix.smurfsclient.activity.home;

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
import com.norlerix.smurfsclient.view.MyGridView;

public class RepairNoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the binding has already been
   * released.
   */
  private RepairNoEditActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View buttonBackClickView;
  private View tvXiangmuClickView;
  private View tvStarTimeClickView;
  private View tvEndTimeClickView;
  private View tvCancelClickView;
  private View tvSubmitClickView;

  /**
   * Searches the window's decor view, so every id must appear somewhere in the activity's content.
   */
  @UiThread
  public RepairNoEditActivity_ViewBinding(RepairNoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNoEditActivity_ViewBinding(final RepairNoEditActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // For clickable views the lookup and the cast are separate steps, so the same View can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackClickView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.etFenlei = Utils.findRequiredViewAsType(source, R.id.et_fenlei, "field 'etFenlei'", EditText.class);
    target.etPinpai = Utils.findRequiredViewAsType(source, R.id.et_pinpai, "field 'etPinpai'", EditText.class);
    target.etXinghao = Utils.findRequiredViewAsType(source, R.id.et_xinghao, "field 'etXinghao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xiangmu, "field 'tvXiangmu' and method 'onTvXiangmuClicked'");
    target.tvXiangmu = Utils.castView(view, R.id.tv_xiangmu, "field 'tvXiangmu'", TextView.class);
    tvXiangmuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvXiangmuClicked();
      }
    });
    target.etXiangmu = Utils.findRequiredViewAsType(source, R.id.et_xiangmu, "field 'etXiangmu'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_star_time, "field 'tvStarTime' and method 'onTvStarTimeClicked'");
    target.tvStarTime = Utils.castView(view, R.id.tv_star_time, "field 'tvStarTime'", TextView.class);
    tvStarTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvStarTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onTvEndTimeClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvEndTimeClicked();
      }
    });
    target.etJiaji = Utils.findRequiredViewAsType(source, R.id.et_jiaji, "field 'etJiaji'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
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
    // The same view the activity later finds by id to anchor the time pop-ups.
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second call fails at once instead of touching fields
    // that are already null.
    RepairNoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use any bound view, because every field is null.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvHangye = null;
    target.etFenlei = null;
    target.etPinpai = null;
    target.etXinghao = null;
    target.tvXiangmu = null;
    target.etXiangmu = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.repairMygridview = null;
    target.etMiaoshu = null;
    target.tvStarTime = null;
    target.tvEndTime = null;
    target.etJiaji = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.repairLayout = null;

    // Each listener holds the activity, so removing it lets the views stop keeping the activity
    // reachable.
    buttonBackClickView.setOnClickListener(null);
    buttonBackClickView = null;
    tvXiangmuClickView.setOnClickListener(null);
    tvXiangmuClickView = null;
    tvStarTimeClickView.setOnClickListener(null);
    tvStarTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
