/*
 * Connects OrderDetailActivity to its layout. It looks up each view the activity uses by id and
 * stores it in the matching activity field. On fourteen of them it puts a debouncing click
 * listener that calls onViewClicked with the tapped view, so the activity tells the buttons apart
 * by id. Each clickable view is also kept in a field of this class, because unbind() needs it to
 * remove the listener. Binding happens in the constructor and must come after the layout is set;
 * unbind() is the teardown and may run once.
 */
package com.norlerix.smurfsclient.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlerix.smurfsclient.R;

/**
 * Binds OrderDetailActivity's fields and sends the clicks of its @OnClick ids to onViewClicked.
 * The two raw ids of that list are button_right (2131230816) and order_detail_pay (2131231266),
 * pinned to those values in res/values/public.xml.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(), which uses it to detect a second call.
   */
  private OrderDetailActivity target;
  /**
   * This field and the thirteen below hold the clickable views only for unbind(); the activity
   * reaches the same views through its own fields.
   */
  private View viewButtonBack;
  private View viewButtonRight;
  private View viewOrderDetailCuAddress;
  private View viewOrderDetailCuCall;
  private View viewImgEngineerCall;
  private View viewOrderDetailPay;
  private View viewOrderEdit;
  private View viewOrderPut;
  private View viewOrderCannel;
  private View viewOrderToPay;
  private View viewOrderOrderError;
  private View viewOrderEngineerAddress;
  private View viewIvLocation;
  private View viewOrderDetailPhoto;

  /**
   * Searches the window's decor view, which holds the content only after setContentView, so bind
   * after the layout is set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the layout's ids; every lookup searches under it.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity field, saved for unbind(),
    // then given its listener.
    View view;
    // findRequiredViewAsType fails, quoting the field name, when the id is absent from the layout
    // or the view is not of the given class.
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.status_bar_layout, "field 'statusBarLayout'", LinearLayout.class);
    // Plain lookup first, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onViewClicked'");
    target.buttonBack = Utils.castView(view, R.id.button_back, "field 'buttonBack'", ImageView.class);
    viewButtonBack = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a double tap does
    // not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // Same four steps as the back button.
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'onViewClicked'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", ImageView.class);
    viewButtonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields from here to orderDetailStatus: bound, but given no listener.
    target.orderDetailStore = Utils.findRequiredViewAsType(source, R.id.order_detail_store, "field 'orderDetailStore'", TextView.class);
    target.orderDetailName = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'orderDetailName'", TextView.class);
    target.orderDetailPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_phone, "field 'orderDetailPhone'", TextView.class);
    target.orderDetailAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'orderDetailAddress'", TextView.class);
    target.orderDetailBranchStore = Utils.findRequiredViewAsType(source, R.id.order_detail_branch_store, "field 'orderDetailBranchStore'", TextView.class);
    target.orderDetailStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'orderDetailStatus'", TextView.class);
    // An ImageView that also takes taps.
    view = Utils.findRequiredView(source, R.id.order_detail_cu_address, "field 'orderDetailCuAddress' and method 'onViewClicked'");
    target.orderDetailCuAddress = Utils.castView(view, R.id.order_detail_cu_address, "field 'orderDetailCuAddress'", ImageView.class);
    viewOrderDetailCuAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_cu_call, "field 'orderDetailCuCall' and method 'onViewClicked'");
    target.orderDetailCuCall = Utils.castView(view, R.id.order_detail_cu_call, "field 'orderDetailCuCall'", ImageView.class);
    viewOrderDetailCuCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDetailEnginner = Utils.findRequiredViewAsType(source, R.id.order_detail_enginner, "field 'orderDetailEnginner'", TextView.class);
    // The id engineer_call feeds the field imgEngineerCall; the names differ, so search by the id
    // when changing the layout.
    view = Utils.findRequiredView(source, R.id.engineer_call, "field 'imgEngineerCall' and method 'onViewClicked'");
    target.imgEngineerCall = Utils.castView(view, R.id.engineer_call, "field 'imgEngineerCall'", ImageView.class);
    viewImgEngineerCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderDetailEngineerAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_engineer_address, "field 'orderDetailEngineerAddress'", TextView.class);
    target.orderDetailProcessed = Utils.findRequiredViewAsType(source, R.id.order_detail_processed, "field 'orderDetailProcessed'", LinearLayout.class);
    // The type is checked at bind time, so a layout with another widget under this id fails here
    // rather than when the field is used.
    target.orderDetailImage = Utils.findRequiredViewAsType(source, R.id.order_detail_image, "field 'orderDetailImage'", RecyclerView.class);
    target.orderDetailDesc = Utils.findRequiredViewAsType(source, R.id.order_detail_desc, "field 'orderDetailDesc'", TextView.class);
    target.orderDetailInfo = Utils.findRequiredViewAsType(source, R.id.order_detail_info, "field 'orderDetailInfo'", TextView.class);
    // The id order_detail_swiperefresh is bound to orderDetailSwipeRefreshLayout.
    target.orderDetailSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_swiperefresh, "field 'orderDetailSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.orderDetailProblem = Utils.findRequiredViewAsType(source, R.id.order_detail_problem, "field 'orderDetailProblem'", TextView.class);
    target.orderDetailSpare = Utils.findRequiredViewAsType(source, R.id.order_detail_spare, "field 'orderDetailSpare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_pay, "field 'orderDetailPay' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so the layout may use any widget type for
    // order_detail_pay.
    target.orderDetailPay = view;
    viewOrderDetailPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_edit, "field 'orderEdit' and method 'onViewClicked'");
    target.orderEdit = Utils.castView(view, R.id.order_edit, "field 'orderEdit'", TextView.class);
    viewOrderEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_put, "field 'orderPut' and method 'onViewClicked'");
    target.orderPut = Utils.castView(view, R.id.order_put, "field 'orderPut'", TextView.class);
    viewOrderPut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cannel, "field 'orderCannel' and method 'onViewClicked'");
    target.orderCannel = Utils.castView(view, R.id.order_cannel, "field 'orderCannel'", TextView.class);
    viewOrderCannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // orderBottomButton is also a plain View and gets no listener here.
    target.orderBottomButton = Utils.findRequiredView(source, R.id.order_bottom_button, "field 'orderBottomButton'");
    target.orderCountMoney = Utils.findRequiredViewAsType(source, R.id.order_count_money, "field 'orderCountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_to_pay, "field 'orderToPay' and method 'onViewClicked'");
    target.orderToPay = Utils.castView(view, R.id.order_to_pay, "field 'orderToPay'", TextView.class);
    viewOrderToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_order_error, "field 'orderOrderError' and method 'onViewClicked'");
    target.orderOrderError = Utils.castView(view, R.id.order_order_error, "field 'orderOrderError'", TextView.class);
    viewOrderOrderError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_engineer_address, "field 'orderEngineerAddress' and method 'onViewClicked'");
    // Clickable, yet stored without a cast, like orderDetailPay.
    target.orderEngineerAddress = view;
    viewOrderEngineerAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_location and tv_status keep the underscore names of the activity's fields.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onViewClicked'");
    target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view and the fourteenth listener.
    view = Utils.findRequiredView(source, R.id.order_detail_photo, "field 'orderDetailPhoto' and method 'onViewClicked'");
    target.orderDetailPhoto = Utils.castView(view, R.id.order_detail_photo, "field 'orderDetailPhoto'", ImageView.class);
    viewOrderDetailPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.orderPayStaus = Utils.findRequiredViewAsType(source, R.id.order_pay_staus, "field 'orderPayStaus'", TextView.class);
    target.orderAssessStaus = Utils.findRequiredViewAsType(source, R.id.order_assess_staus, "field 'orderAssessStaus'", TextView.class);
    target.orderPayCount = Utils.findRequiredViewAsType(source, R.id.order_pay_count, "field 'orderPayCount'", TextView.class);
    target.orderPayWay = Utils.findRequiredViewAsType(source, R.id.order_pay_way, "field 'orderPayWay'", TextView.class);
  }

  /**
   * After this the activity's view fields are null, so the activity must not use them later.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // here.
    target.statusBarLayout = null;
    target.buttonBack = null;
    target.titleText = null;
    target.buttonRight = null;
    target.orderDetailStore = null;
    target.orderDetailName = null;
    target.orderDetailPhone = null;
    target.orderDetailAddress = null;
    target.orderDetailBranchStore = null;
    target.orderDetailStatus = null;
    target.orderDetailCuAddress = null;
    target.orderDetailCuCall = null;
    target.orderDetailEnginner = null;
    target.imgEngineerCall = null;
    target.orderDetailEngineerAddress = null;
    target.orderDetailProcessed = null;
    target.orderDetailImage = null;
    target.orderDetailDesc = null;
    target.orderDetailInfo = null;
    target.orderDetailSwipeRefreshLayout = null;
    target.orderDetailProblem = null;
    target.orderDetailSpare = null;
    target.orderDetailPay = null;
    target.orderEdit = null;
    target.orderPut = null;
    target.orderCannel = null;
    target.orderBottomButton = null;
    target.orderCountMoney = null;
    target.orderToPay = null;
    target.orderOrderError = null;
    target.orderEngineerAddress = null;
    target.iv_location = null;
    target.orderDetailPhoto = null;
    target.tv_status = null;
    target.orderPayStaus = null;
    target.orderAssessStaus = null;
    target.orderPayCount = null;
    target.orderPayWay = null;

    // Listeners come off after the fields; each anonymous listener captures target, so one left on
    // would keep the activity reachable from its view.
    viewButtonBack.setOnClickListener(null);
    viewButtonBack = null;
    viewButtonRight.setOnClickListener(null);
    viewButtonRight = null;
    viewOrderDetailCuAddress.setOnClickListener(null);
    viewOrderDetailCuAddress = null;
    viewOrderDetailCuCall.setOnClickListener(null);
    viewOrderDetailCuCall = null;
    viewImgEngineerCall.setOnClickListener(null);
    viewImgEngineerCall = null;
    viewOrderDetailPay.setOnClickListener(null);
    viewOrderDetailPay = null;
    viewOrderEdit.setOnClickListener(null);
    viewOrderEdit = null;
    viewOrderPut.setOnClickListener(null);
    viewOrderPut = null;
    viewOrderCannel.setOnClickListener(null);
    viewOrderCannel = null;
    viewOrderToPay.setOnClickListener(null);
    viewOrderToPay = null;
    viewOrderOrderError.setOnClickListener(null);
    viewOrderOrderError = null;
    viewOrderEngineerAddress.setOnClickListener(null);
    viewOrderEngineerAddress = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewOrderDetailPhoto.setOnClickListener(null);
    viewOrderDetailPhoto = null;
  }
}
