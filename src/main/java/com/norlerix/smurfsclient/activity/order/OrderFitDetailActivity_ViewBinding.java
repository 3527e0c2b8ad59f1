/*
 * Binds views from a layout onto the fields of an OrderFitDetailActivity and routes clicks on nine
 * of them to the activity's handler methods. Both constructors do the whole job at once. Each
 * lookup goes by resource id under one root view and casts the result to the field's type. The
 * nine clickable views are also kept in this object so that unbind, which must run only once, can
 * clear both the activity's fields and the listeners.
 */
package com.norlerix.smurfsclient.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.view.MyGridView;
import com.norlerix.smurfsclient.view.MyListView;

public class OrderFitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, and a null value is how a
   * second unbind call is detected.
   */
  private OrderFitDetailActivity target;

  /**
   * These fields keep the clickable views apart from the activity's fields. unbind nulls the
   * activity's fields first and then still needs these references to remove each listener.
   */
  private View orderStatusLayoutView;
  private View buttonBackView;
  private View ivLocationView;
  private View tvAgrenBaoxiuView;
  private View tvCancelOrderView;
  private View tvSubmitView;
  private View tvShangmenView;
  private View tvRejectView;
  private View tvConfirmView;

  @UiThread
  public OrderFitDetailActivity_ViewBinding(OrderFitDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    // The layout must already be set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFitDetailActivity_ViewBinding(final OrderFitDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // text names the field in the error raised when the id is missing or has another type.
    target.linEngineerName = Utils.findRequiredViewAsType(source, R.id.lay_engineer_name, "field 'linEngineerName'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.linEngineerLine = Utils.findRequiredView(source, R.id.lay_engineer_line, "field 'linEngineerLine'");
    target.linEngineerPhone = Utils.findRequiredViewAsType(source, R.id.lay_engineer_phone, "field 'linEngineerPhone'", LinearLayout.class);
    // Scratch reference, reused for each view that gets both a field and a click listener.
    View view;
    // Lookup and cast are split into two steps. The uncast View can then be stored in
    // orderStatusLayoutView and given a listener.
    view = Utils.findRequiredView(source, R.id.lin_order_status, "field 'orderStatusLayout' and method 'onViewClicked'");
    target.orderStatusLayout = Utils.castView(view, R.id.lin_order_status, "field 'orderStatusLayout'", LinearLayout.class);
    orderStatusLayoutView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs, so a quick
    // double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // orderStatusLayout, buttonBack and iv_location all call this same onViewClicked with the
        // clicked view. The activity has to tell them apart from the argument.
        target.onViewClicked(p0);
      }
    });
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    buttonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", ImageView.class);
    target.unreadMessage = Utils.findRequiredViewAsType(source, R.id.unread_message, "field 'unreadMessage'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.tvFenlei = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'tvFenlei'", TextView.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tv_pinpai, "field 'tvPinpai'", TextView.class);
    target.tvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tvXinghao'", TextView.class);
    target.tvXiangmu = Utils.findRequiredViewAsType(source, R.id.tv_xiangmu, "field 'tvXiangmu'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onViewClicked'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Cast to TextView, so any TextView subclass in the layout, an EditText included, fits this
    // field.
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDingdanzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_dingdanzhuangtai, "field 'tvDingdanzhuangtai'", TextView.class);
    target.tv_zongjiatl = Utils.findRequiredViewAsType(source, R.id.tv_zongjiatl, "field 'tv_zongjiatl'", TextView.class);
    target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
    target.tvZhifuzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhifuzhuangtai, "field 'tvZhifuzhuangtai'", TextView.class);
    target.tvZhifufangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifufangshi, "field 'tvZhifufangshi'", TextView.class);
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.tvWeixiushi = Utils.findRequiredViewAsType(source, R.id.tv_weixiushi, "field 'tvWeixiushi'", TextView.class);
    target.tvLanxidianhua = Utils.findRequiredViewAsType(source, R.id.tv_lanxidianhua, "field 'tvLanxidianhua'", TextView.class);
    target.recyclerStar = Utils.findRequiredViewAsType(source, R.id.recycler_star, "field 'recyclerStar'", RecyclerView.class);
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'llPinglun'", LinearLayout.class);
    target.tvBaoziuqixian = Utils.findRequiredViewAsType(source, R.id.tv_baoziuqixian, "field 'tvBaoziuqixian'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // From here each clickable view has its own handler, which is called with no argument.
    view = Utils.findRequiredView(source, R.id.tv_agren_baoxiu, "field 'tvAgrenBaoxiu' and method 'onTvAgrenBaoxiuClicked'");
    target.tvAgrenBaoxiu = Utils.castView(view, R.id.tv_agren_baoxiu, "field 'tvAgrenBaoxiu'", TextView.class);
    tvAgrenBaoxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the final target captured in the constructor. Until unbind clears the
        // listener, the view keeps the activity reachable.
        target.onTvAgrenBaoxiuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onTvCancelOrderClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelOrderClicked();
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
    target.tvShangmenfei = Utils.findRequiredViewAsType(source, R.id.tv_shangmenfei, "field 'tvShangmenfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shangmen, "field 'tvShangmen' and method 'onTvShangmenClicked'");
    target.tvShangmen = Utils.castView(view, R.id.tv_shangmen, "field 'tvShangmen'", TextView.class);
    tvShangmenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvShangmenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onTvRejectClicked'");
    target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRejectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onTvConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClicked();
      }
    });
    // Cast to the app's own MyGridView, so the layout must use that class or a subclass for this
    // id.
    target.repairMygridview = Utils.findRequiredViewAsType(source, R.id.repair_mygridview, "field 'repairMygridview'", MyGridView.class);
    target.rlQuxiaodigndan = Utils.findRequiredViewAsType(source, R.id.rl_quxiaodigndan, "field 'rlQuxiaodigndan'", RelativeLayout.class);
    target.llFuwufei = Utils.findRequiredViewAsType(source, R.id.ll_fuwufei, "field 'llFuwufei'", LinearLayout.class);
    target.llBohui = Utils.findRequiredViewAsType(source, R.id.ll_bohui, "field 'llBohui'", LinearLayout.class);
    target.LLZaicibaoxiu = Utils.findRequiredViewAsType(source, R.id.LL_zaicibaoxiu, "field 'LLZaicibaoxiu'", LinearLayout.class);
    // Last binding. Every field set here has a matching null assignment in unbind, and new
    // bindings need one too.
    target.lvPinglun = Utils.findRequiredViewAsType(source, R.id.lv_pinglun, "field 'lvPinglun'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared. The rest of the method can then still
    // reach the activity after this.target becomes null.
    OrderFitDetailActivity target = this.target;
    // Calling unbind twice fails here with "Bindings already cleared." instead of breaking on the
    // listener references below, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity holds no view references
    // after unbind.
    target.linEngineerName = null;
    target.linEngineerLine = null;
    target.linEngineerPhone = null;
    target.orderStatusLayout = null;
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.unreadMessage = null;
    target.tvHangye = null;
    target.tvFenlei = null;
    target.tvPinpai = null;
    target.tvXinghao = null;
    target.tvXiangmu = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tv_status = null;
    target.iv_location = null;
    target.tvAddress = null;
    target.etMiaoshu = null;
    target.tvTime = null;
    target.tvDingdanzhuangtai = null;
    target.tv_zongjiatl = null;
    target.tvZongjia = null;
    target.tvZhifuzhuangtai = null;
    target.tvZhifufangshi = null;
    target.tvYouhuiquan = null;
    target.tvWeixiushi = null;
    target.tvLanxidianhua = null;
    target.recyclerStar = null;
    target.llPinglun = null;
    target.tvBaoziuqixian = null;
    target.tvBeizhu = null;
    target.tvAgrenBaoxiu = null;
    target.tvCancelOrder = null;
    target.tvSubmit = null;
    target.tvShangmenfei = null;
    target.tvShangmen = null;
    target.tvReject = null;
    target.tvConfirm = null;
    target.repairMygridview = null;
    target.rlQuxiaodigndan = null;
    target.llFuwufei = null;
    target.llBohui = null;
    target.LLZaicibaoxiu = null;
    target.lvPinglun = null;

    // Removing each listener drops the anonymous class that captured target. Only after that is
    // the kept view reference cleared.
    orderStatusLayoutView.setOnClickListener(null);
    orderStatusLayoutView = null;
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    tvAgrenBaoxiuView.setOnClickListener(null);
    tvAgrenBaoxiuView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvShangmenView.setOnClickListener(null);
    tvShangmenView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
