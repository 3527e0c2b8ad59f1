/*
 * Connects RepairNoAdd1Activity's @BindView fields and @OnClick methods to the views in its
 * layout. The constructor looks up each id in the source view, casts it to the field's type and
 * stores it in the activity. For the back button, the fault-type label and the next button it also
 * keeps the view and installs a click listener that calls the matching activity method. unbind
 * reverses this by nulling every field and removing the three listeners, and it can run only once.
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

public class RepairNoAdd1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RepairNoAdd1Activity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View backView;
  private View tvXiangmuView;
  private View tvNextView;

  @UiThread
  public RepairNoAdd1Activity_ViewBinding(RepairNoAdd1Activity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNoAdd1Activity_ViewBinding(final RepairNoAdd1Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception; the text argument
    // names the field in that error.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.etFenlei = Utils.findRequiredViewAsType(source, R.id.et_fenlei, "field 'etFenlei'", EditText.class);
    target.etPinpai = Utils.findRequiredViewAsType(source, R.id.et_pinpai, "field 'etPinpai'", EditText.class);
    target.etXinghao = Utils.findRequiredViewAsType(source, R.id.et_xinghao, "field 'etXinghao'", EditText.class);
    target.et_device_sn = Utils.findRequiredViewAsType(source, R.id.et_device_sn, "field 'et_device_sn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xiangmu, "field 'tvXiangmu' and method 'onTvXiangmuClicked'");
    target.tvXiangmu = Utils.castView(view, R.id.tv_xiangmu, "field 'tvXiangmu'", TextView.class);
    tvXiangmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvXiangmuClicked();
      }
    });
    target.ll_xiangmu_input = Utils.findRequiredViewAsType(source, R.id.ll_xiangmu_input, "field 'll_xiangmu_input'", LinearLayout.class);
    target.etXiangmu = Utils.findRequiredViewAsType(source, R.id.et_xiangmu, "field 'etXiangmu'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", EditText.class);
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onTvNextClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairNoAdd1Activity target = this.target;
    // A second unbind call fails here rather than nulling fields of a target that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvHangye = null;
    target.etFenlei = null;
    target.etPinpai = null;
    target.etXinghao = null;
    target.et_device_sn = null;
    target.tvXiangmu = null;
    target.ll_xiangmu_input = null;
    target.etXiangmu = null;
    target.etMiaoshu = null;
    target.repairMygridview = null;
    target.tv_next = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
    tvXiangmuView.setOnClickListener(null);
    tvXiangmuView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
