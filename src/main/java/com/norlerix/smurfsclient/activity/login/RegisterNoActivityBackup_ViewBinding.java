/*
 * Connects a RegisterNoActivityBackup instance to the views of its window. The constructor looks
 * up each required view by id and stores it in the matching field of the activity. For seven of
 * those views it also installs a debounced click listener that forwards to the activity's handler
 * method. Those seven views are kept in this object's own fields so that unbind can later detach
 * their listeners. The expected order is to construct once after the layout is set, then call
 * unbind exactly once; a second unbind throws.
 */
package com.norlerix.smurfsclient.activity.login;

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

import com.baidu.mapapi.map.MapView;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyGridView;

public class RegisterNoActivityBackup_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is also how a repeated unbind is
   * detected.
   */
  private RegisterNoActivityBackup target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other View fields
   * below.
   */
  private View buttonBackView;

  private View tvSendCodeView;

  private View tvShengView;

  private View tvShiView;

  private View tvQuView;

  private View tvCancelView;

  private View tvSubmitView;

  @UiThread
  public RegisterNoActivityBackup_ViewBinding(RegisterNoActivityBackup target) {
    // Binds against the whole decor view, so the activity's content must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNoActivityBackup_ViewBinding(final RegisterNoActivityBackup target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at once with an exception naming the quoted field if the id is
    // absent from source or the view has another type, so a layout missing any of these ids cannot
    // be bound at all.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // A view that has both a field and a handler is fetched once untyped, then cast for the field,
    // and the untyped reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has moved past the first one, so a fast double tap runs onButtonBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onTvSendCodeClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendCodeClicked();
      }
    });
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
    target.etOnePwd = Utils.findRequiredViewAsType(source, R.id.et_one_pwd, "field 'etOnePwd'", EditText.class);
    target.etTwoPwd = Utils.findRequiredViewAsType(source, R.id.et_two_pwd, "field 'etTwoPwd'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.tvShopService = Utils.findRequiredViewAsType(source, R.id.tv_shop_service, "field 'tvShopService'", TextView.class);
    target.etShoper = Utils.findRequiredViewAsType(source, R.id.et_shoper, "field 'etShoper'", EditText.class);
    target.etNameRepair = Utils.findRequiredViewAsType(source, R.id.et_name_repair, "field 'etNameRepair'", EditText.class);
    target.etPhoneRepair = Utils.findRequiredViewAsType(source, R.id.et_phone_repair, "field 'etPhoneRepair'", EditText.class);
    // tvSheng, tvShi and tvQu are wired the same way, each to its own no-argument handler on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onTvShengClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    tvShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShengClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onTvShiClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    tvShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onTvQuClicked'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    tvQuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvQuClicked();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
    // bmapView is only bound here; this class makes none of the map view's lifecycle calls.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, then nulls the field, so a later unbind sees null and
    // throws instead of clearing twice.
    RegisterNoActivityBackup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity raises a NullPointerException instead of
    // touching views from the old layout.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvNickName = null;
    target.etNickName = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.tvSendCode = null;
    target.etCodePhone = null;
    target.etOnePwd = null;
    target.etTwoPwd = null;
    target.etShopName = null;
    target.tvShopService = null;
    target.etShoper = null;
    target.etNameRepair = null;
    target.etPhoneRepair = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.etAddress = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.repairMygridview = null;
    target.bmapView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the final target. These fields are non-null here because the constructor either set all of
    // them or threw.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvShengView.setOnClickListener(null);
    tvShengView = null;
    tvShiView.setOnClickListener(null);
    tvShiView = null;
    tvQuView.setOnClickListener(null);
    tvQuView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
