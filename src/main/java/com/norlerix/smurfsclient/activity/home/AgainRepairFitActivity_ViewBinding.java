/*
 * Connects AgainRepairFitActivity's annotated fields and click handlers to the views in its
 * layout. The constructor finds each required view under a root view, casts it to the field's type
 * and stores it in the activity. For the six clickable views, it also keeps the view in a field of
 * its own and sets a listener that forwards each click to the matching handler method. unbind
 * reverses this by clearing the activity's fields and removing those listeners, and it may run
 * only once.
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

public class AgainRepairFitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private AgainRepairFitActivity target;

  /**
   * Each of these six fields holds one clickable view found in the constructor, so unbind can
   * remove its listener without looking the view up again.
   */
  private View view2131230810;

  private View view2131231618;

  private View view2131231600;

  private View view2131231545;

  private View view2131231533;

  private View view2131231604;

  @UiThread
  public AgainRepairFitActivity_ViewBinding(AgainRepairFitActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content; onCreate calls ButterKnife.bind after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgainRepairFitActivity_ViewBinding(final AgainRepairFitActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, then calls doClick, which forwards to the activity's method.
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
    view2131231618 = view;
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
    view2131231600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvStarTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onTvEndTimeClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvEndTimeClicked();
      }
    });
    target.etJiaji = Utils.findRequiredViewAsType(source, R.id.et_jiaji, "field 'etJiaji'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231604 = view;
    // Debouncing matters most here, because onTvSubmitClicked posts a request each time validation
    // passes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    // R.id.repair_layout is the same view the activity's time pop-ups are anchored to.
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainRepairFitActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to the views after unbinding.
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

    // Each listener captures target, so it is removed from its saved view so that the views no
    // longer reach the activity.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231618.setOnClickListener(null);
    view2131231618 = null;
    view2131231600.setOnClickListener(null);
    view2131231600 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
  }
}
