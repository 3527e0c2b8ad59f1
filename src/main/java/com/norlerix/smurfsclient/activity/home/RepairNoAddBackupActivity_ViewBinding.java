/*
 * Fills RepairNoAddBackupActivity's view fields from a source view tree and attaches debounced
 * click listeners that call the activity's handler methods, using ButterKnife's Utils lookups. The
 * constructor that takes only the activity searches its window's decor view, so the activity's
 * content view must already be set. Each clickable view is kept in its own field so that unbind
 * can detach its listener later. unbind clears every bound field and listener and can run once; a
 * second call throws.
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

public class RepairNoAddBackupActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private RepairNoAddBackupActivity target;

  /**
   * These fields hold only the views that got click listeners, so unbind can remove those
   * listeners; the other bound views are kept only on the activity.
   */
  private View view2131230810;

  private View view2131231618;

  private View view2131231533;

  private View view2131231604;

  private View view2131231600;

  private View view2131231545;

  @UiThread
  public RepairNoAddBackupActivity_ViewBinding(RepairNoAddBackupActivity target) {
    // Every lookup then searches the whole window content, so a required id missing from the set
    // layout fails here rather than later.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairNoAddBackupActivity_ViewBinding(final RepairNoAddBackupActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source or the view has the wrong
    // class; the quoted text names the field in that error.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // For clickable fields the raw view is fetched first and then cast, so the same View instance
    // is both assigned to the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    view2131230810 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a rapid double tap calls the handler once.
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
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", EditText.class);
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    target.etJiaji = Utils.findRequiredViewAsType(source, R.id.et_jiaji, "field 'etJiaji'", EditText.class);
    // The view under this id must be a MyGridView; a plain GridView would fail the type check and
    // throw.
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairNoAddBackupActivity target = this.target;
    // Fails fast on a second unbind instead of silently working on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call even if nulling below
    // is interrupted.
    this.target = null;

    // Nulling each field releases the activity's references to the views of its layout.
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
    target.etMiaoshu = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.etJiaji = null;
    target.repairMygridview = null;
    target.tvStarTime = null;
    target.tvEndTime = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;

    // Listeners are removed from the stored views because each anonymous listener captures target;
    // nulling the field alone would leave the view still pointing at the activity.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231618.setOnClickListener(null);
    view2131231618 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231604.setOnClickListener(null);
    view2131231604 = null;
    view2131231600.setOnClickListener(null);
    view2131231600 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
  }
}
