/*
 * Connects RegisterNo2Activity's layout to its fields in the same way: each required view is found
 * by id from the given root, cast to the field type and stored. Seven views also get debounced
 * click listeners. Unlike the first step's binding, each listener calls its own no-argument method
 * on the activity: onButtonBackClicked, onTvShengClicked, onTvShiClicked, onTvQuClicked,
 * onTvCancelClicked, onTvSubmitClicked or gotoProtocol. Those seven views are kept in separate
 * fields so unbind can detach them after nulling the activity's fields. unbind can run only once.
 */
package com.norlerix.smurfsclient.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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

public class RegisterNo2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterNo2Activity target;

  private View buttonBackView;
  private View tvShengView;
  private View tvShiView;
  private View tvQuView;
  private View tvCancelView;
  private View tvSubmitView;
  private View tvProtocolView;

  @UiThread
  public RegisterNo2Activity_ViewBinding(RegisterNo2Activity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNo2Activity_ViewBinding(final RegisterNo2Activity target, View source) {
    this.target = target;

    View view;
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // The quoted text names both the field and its click method, and appears in the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onButtonBackClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    // The handler takes no argument, so the clicked view is not passed on. Each clickable id
    // therefore needs its own listener and its own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBackClicked();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    // These fields only receive a reference; no listener is attached to them here.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.tvShopService = Utils.findRequiredViewAsType(source, R.id.tv_shop_service, "field 'tvShopService'", TextView.class);
    target.etShoper = Utils.findRequiredViewAsType(source, R.id.et_shoper, "field 'etShoper'", EditText.class);
    target.etNameRepair = Utils.findRequiredViewAsType(source, R.id.et_name_repair, "field 'etNameRepair'", EditText.class);
    target.etPhoneRepair = Utils.findRequiredViewAsType(source, R.id.et_phone_repair, "field 'etPhoneRepair'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onTvShengClicked'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    tvShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShengClicked();
      }
    });
    // Same pattern as the tv_sheng view: find, cast, remember for unbind, and forward debounced
    // clicks to onTvShiClicked.
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onTvShiClicked'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    tvShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShiClicked();
      }
    });
    // Forwards debounced clicks to onTvQuClicked; tvQuView keeps the view so unbind can detach the
    // listener.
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
    // Cancel and submit forward to separate methods. Debouncing keeps a rapid double tap on submit
    // from calling onTvSubmitClicked twice in quick succession.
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
    // The grid, map and checkbox are typed as MyGridView, MapView and CheckBox. A layout view of
    // another class makes the cast fail at bind time rather than later.
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    // The checkbox gets no listener here; of the protocol views, only tv_protocol forwards clicks,
    // to gotoProtocol.
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'gotoProtocol'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoProtocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first means a second call throws at once instead of repeating
    // the work.
    RegisterNo2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled so the activity keeps no references to the views after
    // unbinding.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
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
    target.cb_protocol = null;
    target.tv_protocol = null;

    // The seven saved views are needed here because the activity fields that pointed to them were
    // just cleared.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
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
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
