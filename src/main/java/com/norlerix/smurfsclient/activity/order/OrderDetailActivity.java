/*
 * Shows one repair work order, loaded by the id passed in the launching intent, and lets the
 * customer act on it: cancel, edit, resubmit, pay, report a wrong charge, call the engineer or
 * open the engineer's route. Every server call posts the order id with the stored token through
 * xUtils. Each callback only stores a hint and sends a numbered message to mHandler, which does
 * all view work on the main thread. Message 1 renders the shared orderdetailEntity, 2 toasts
 * hintStr, 3 closes after a cancel, 4 reloads and 5 sends the user to login. The static iscall,
 * cannelContent and payContent fields are assigned before a dialog is handed to StaticDialog, and
 * onDestroy clears the two strings.
 */
package com.norlerix.smurfsclient.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesEditActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesPutActivity;
import com.norlerix.smurfsclient.adapter.ImageAdapter;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.OrderDetailBean;
import com.norlerix.smurfsclient.dialog.DefaultDialog;
import com.norlerix.smurfsclient.dialog.OrderPayDialog;
import com.norlerix.smurfsclient.dialog.PromptDialog;
import com.norlerix.smurfsclient.dialog.StaticDialog;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.ScreenUtils;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields from activity_order_detail; they are
     * null before that call, so no code may use them earlier.
     */
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.order_detail_store)
    TextView orderDetailStore;
    @BindView(R.id.order_detail_name)
    TextView orderDetailName;
    @BindView(R.id.order_detail_phone)
    TextView orderDetailPhone;
    @BindView(R.id.order_detail_address)
    TextView orderDetailAddress;
    @BindView(R.id.order_detail_branch_store)
    TextView orderDetailBranchStore;
    @BindView(R.id.order_detail_status)
    TextView orderDetailStatus;
    /**
     * Customer-side location and call icons; state 5 hides them, and states below 5 make them
     * invisible while keeping their space.
     */
    @BindView(R.id.order_detail_cu_address)
    ImageView orderDetailCuAddress;
    @BindView(R.id.order_detail_cu_call)
    ImageView orderDetailCuCall;
    @BindView(R.id.order_detail_enginner)
    TextView orderDetailEnginner;
    /**
     * Engineer call icon; each render of a known state first makes it visible, then hides it again
     * for state 4 or when repairphone is null.
     */
    @BindView(R.id.engineer_call)
    ImageView imgEngineerCall;
    @BindView(R.id.order_detail_engineer_address)
    TextView orderDetailEngineerAddress;
    @BindView(R.id.order_detail_processed)
    LinearLayout orderDetailProcessed;
    @BindView(R.id.order_detail_image)
    RecyclerView orderDetailImage;
    @BindView(R.id.order_detail_desc)
    TextView orderDetailDesc;
    @BindView(R.id.order_detail_info)
    TextView orderDetailInfo;
    @BindView(R.id.order_detail_swiperefresh)
    SwipeRefreshLayout orderDetailSwipeRefreshLayout;
    @BindView(R.id.order_detail_problem)
    TextView orderDetailProblem;
    @BindView(R.id.order_detail_spare)
    TextView orderDetailSpare;
    /**
     * Payment bar, shown only for state 7 with a numeric paytype below 3.
     */
    @BindView(R.id.order_detail_pay)
    View orderDetailPay;
    @BindView(R.id.order_edit)
    TextView orderEdit;
    @BindView(R.id.order_put)
    TextView orderPut;
    @BindView(R.id.order_cannel)
    TextView orderCannel;
    /**
     * Holds the edit, cancel and resubmit buttons; it is visible only for states 0, 1 and 11.
     */
    @BindView(R.id.order_bottom_button)
    View orderBottomButton;
    @BindView(R.id.order_count_money)
    TextView orderCountMoney;
    @BindView(R.id.order_to_pay)
    TextView orderToPay;
    @BindView(R.id.order_order_error)
    TextView orderOrderError;
    @BindView(R.id.order_engineer_address)
    View orderEngineerAddress;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.order_detail_photo)
    ImageView orderDetailPhoto;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.order_pay_staus)
    TextView orderPayStaus;
    @BindView(R.id.order_assess_staus)
    TextView orderAssessStaus;
    @BindView(R.id.order_pay_count)
    TextView orderPayCount;
    @BindView(R.id.order_pay_way)
    TextView orderPayWay;
    /**
     * 取消报修对话框
     */
    private DefaultDialog CannelOrder;
    /**
     * Chooses what the confirm button of CannelOrder does: 1 dials the engineer's repairphone, any
     * other value cancels the order. Being static, it is shared by every instance of this
     * activity.
     */
    public static int iscall;
    /**
     * Text for the CannelOrder dialog, set to the cancel question or to the engineer's phone
     * before the dialog is shown; onDestroy resets it to empty.
     */
    public static String cannelContent;
    /**
     * Taken from the "text" extra on create and on each new intent, before the pay or prompt
     * dialog for type 3 or 4 is shown; onDestroy resets it.
     */
    public static String payContent;
    /**
     * Shown for intent type "4"; its only handled button just dismisses it.
     */
    private PromptDialog promptDialog;

    private ImageAdapter imageAdapter;
    /**
     * Image URLs shown by imageAdapter; it starts empty and is replaced by the split imgurl when
     * an order is rendered.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Order id from the "id" extra; every request posts it, and reloads are skipped while it is
     * empty.
     */
    private String id;
    /**
     * Written by a network callback just before it sends message 2 or 3, and read by mHandler for
     * the toast; a later callback can overwrite it before the handler runs.
     */
    private String hintStr;
    /**
     * The "type" extra: "3" opens the pay dialog and "4" the prompt dialog, both in initUI and in
     * onNewIntent.
     */
    private String type;

    private OrderPayDialog orderPayDialog;
    /**
     * Loading dialog from DialogUtils, shown when a request starts and hidden in that request's
     * onFinished.
     */
    private Dialog myDialog;
    /**
     * Last order loaded by getOrderDetail; it is null until the first successful load, which is
     * why the call and location handlers check it.
     */
    private OrderDetailBean.OrderDetailEntity orderdetailEntity;
    /**
     * Matched in onRequestPermissionsResult to route a CALL_PHONE grant to CallPhone.
     */
    private final static int REQUESTCODE = 8;//拨打电话权限的请求码

    /**
     * Reads the extras and builds the views and dialogs but sends no request; the first load comes
     * from onStart, which runs right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        // A missing extra leaves the matching field null.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        payContent = getIntent().getStringExtra("text");
        initUI();
    }

    /**
     * Handles a new intent for an existing instance: it replaces id, type and payContent, reloads
     * if the id is set, and reopens the pay or prompt dialog for type 3 or 4, reusing the dialogs
     * built in initUI.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        payContent = intent.getStringExtra("text");
        if (!StringUtils.isEmpty(id)) {
            getOrderDetail();
        }
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("3")) {//发送请求后初始化支付弹窗
                new StaticDialog().init_dialog(orderPayDialog);
            } else if (type.equals("4")) {
                new StaticDialog().init_dialog(promptDialog);
            }
        }
    }

    /**
     * Reloads each time the activity becomes visible, including the first start and the return
     * from ToPayActivity, PlanRouteActivity or the settings page, so the screen follows the
     * server's current state.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!StringUtils.isEmpty(id)) {
            getOrderDetail();
        }
    }

    /**
     * Sets up the title bar, the image strip, pull-to-refresh and the three dialogs, then shows a
     * dialog chosen by type. The dialogs must exist before that type check, because init_dialog
     * receives the instances.
     */
    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("订单详情");
        buttonRight.setVisibility(View.INVISIBLE);
        imageAdapter = new ImageAdapter(this, list);
        // A one-row GridLayoutManager laid out horizontally makes the images scroll sideways in a
        // single line.
        orderDetailImage.setLayoutManager(new GridLayoutManager(this, 1, OrientationHelper.HORIZONTAL, false));
        orderDetailImage.setAdapter(imageAdapter);
        orderDetailSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        orderDetailSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The zero delay posts the reload to the main looper instead of running it inside
                // the refresh callback; the request's onFinished later stops the spinner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!StringUtils.isEmpty(id)) {
                            getOrderDetail();
                        }
                    }
                }, 0);
            }
        });

        // One confirm dialog serves both cancelling and calling; iscall, set by whoever opens it,
        // decides which action its confirm button takes, while default_cannel only closes it.
        CannelOrder = new DefaultDialog(this, R.style.MyDialogStyle, new DefaultDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.default_cannel:
                        CannelOrder.dismiss();
                        break;
                    case R.id.default_sure:
                        if (iscall == 1) {

                            // Reached only after CallPhone set iscall to 1, which follows a
                            // CALL_PHONE grant, so ACTION_CALL can dial repairphone directly.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + orderdetailEntity.repairphone);
                            intent.setData(data);
                            startActivity(intent);

                        } else {
                            CannelRepair();
                        }

                        CannelOrder.dismiss();
                        break;
                }
            }
        });
        //支付弹窗
        orderPayDialog = new OrderPayDialog(this, R.style.MyDialogStyle, new OrderPayDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.pay_cannel://支付取消点击
                        orderPayDialog.dismiss();
                        break;
                    case R.id.pay_sure://支付确定点击
                        orderPayDialog.dismiss();
                        // Confirming payment opens ToPayActivity with the same order id; onStart
                        // reloads the order when the user comes back.
                        Intent intent = new Intent(OrderDetailActivity.this, ToPayActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                }

            }
        });
        promptDialog = new PromptDialog(this, R.style.MyDialogStyle, new PromptDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                switch (view.getId()) {
                    case R.id.prompt_sure://确定点击
                        promptDialog.dismiss();
                        break;
                }

            }
        });
        // Same type-based choice as in onNewIntent: "3" shows the pay dialog, "4" the prompt, and
        // any other or empty type shows neither.
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("3")) {
                new StaticDialog().init_dialog(orderPayDialog);
            } else if (type.equals("4")) {
                new StaticDialog().init_dialog(promptDialog);
            }
        }
    }


    /**
     * Created as a field on the main thread, so every message is handled there; the network
     * callbacks post here instead of touching views. Messages are ignored once the activity is
     * finishing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!OrderDetailActivity.this.isFinishing()) {
                if (msg.what == 1) {
                    // Message 1 is only sent after orderdetailEntity was set, so only orderstate
                    // is checked here; an empty state stops the render with a toast.
                    if (StringUtils.isEmpty(orderdetailEntity.orderstate)) {
                        ToastUtlis.show(OrderDetailActivity.this, "获取订单信息失败");
                        return;
                    }
                    // State "11" swaps the cancel button for the resubmit button; every other
                    // state shows cancel, and the whole bar is hidden further down outside states
                    // 0, 1 and 11.
                    if (orderdetailEntity.orderstate.equals("11")) {
                        orderCannel.setVisibility(View.GONE);
                        orderPut.setVisibility(View.VISIBLE);
                    } else {
                        orderPut.setVisibility(View.GONE);
                        orderCannel.setVisibility(View.VISIBLE);
                    }
                    orderDetailStore.setText(orderdetailEntity.company == null ? "" : orderdetailEntity.company);
                    orderDetailName.setText("申报人 : " + (orderdetailEntity.name == null ? "" : orderdetailEntity.name));
                    orderDetailPhone.setText(orderdetailEntity.phone == null ? "" : orderdetailEntity.phone);
                    orderDetailAddress.setText("地址 : " + (orderdetailEntity.address == null ? "" : orderdetailEntity.address));
                    orderDetailBranchStore.setText("所属分门店 : " + (orderdetailEntity.storename == null ? "" : orderdetailEntity.storename));
                    // Maps the raw state to the short progress line in tv_status. Several states
                    // share one text, e.g. 0, 3, 4, 96, 97 and 98 all read as matching an
                    // engineer, while 11, 99 and any unknown state leave it blank. The longer
                    // status line further down comes from FinalContent instead.
                    if ("0".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("正在匹配最佳师傅");
                    } else if ("1".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("师傅已接单");
                    } else if ("2".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("师傅赶往门店途中");
                    } else if ("3".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("正在匹配最佳师傅");
                    } else if ("4".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("正在匹配最佳师傅");
                    } else if ("5".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("师傅已接单");
                    } else if ("6".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("师傅正在维修");
                    } else if ("7".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("已完工");
                    } else if ("8".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("已完工");
                    } else if ("9".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("已完工");
                    } else if ("10".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("已完成");
                    } else if ("11".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("");
                    } else if ("99".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("");
                    } else if ("96".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("正在匹配最佳师傅");
                    } else if ("97".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("正在匹配最佳师傅");
                    } else if ("98".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("正在匹配最佳师傅");
                    } else if ("89".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("师傅赶往门店途中");
                    } else if ("90".equals(orderdetailEntity.orderstate)) {
                        tv_status.setText("已完工");
                    }else {
                        tv_status.setText("");
                    }
                    // imgurl is a comma-separated list: "a.jpg,b.jpg" splits into two URLs.
                    // Arrays.asList returns a fixed-size view of that array, so nothing may be
                    // added to list afterwards.
                    if (!StringUtils.isEmpty(orderdetailEntity.imgurl)) {
                        String[] stringArr = orderdetailEntity.imgurl.split(",");
                        if (stringArr != null && stringArr.length > 0) {
                            list = Arrays.asList(stringArr);
                        }
                    }
                    // The adapter is only given new data when there is at least one URL.
                    if (list != null && list.size() > 0) {
                        imageAdapter.changeData(list);
                    }
                    orderDetailDesc.setText(orderdetailEntity.info);
                    // Times are formatted only when present, so a missing time shows as an empty
                    // value and is never passed to CommonTools.
                    String appointmentTime = "";
                    if (!StringUtils.isEmpty(orderdetailEntity.appointmenttime)) {
                        appointmentTime = CommonTools.currentDateAndTime(orderdetailEntity.appointmenttime);
                    }
                    String protectTime = "";
                    if (!StringUtils.isEmpty(orderdetailEntity.protecttime)) {
                        protectTime = CommonTools.getDate(orderdetailEntity.protecttime);
                    }
                    // A null field concatenates as the text "null", and the replace below strips
                    // each occurrence; e.g. a null snnumber leaves just "SN码 : ".
                    String message = "订单编号 : " + orderdetailEntity.orderid + "\n" +
                            "报修码 : " + orderdetailEntity.repaircode + "\n" +
                            "预约时间 : " + appointmentTime + "\n" +
                            "联系人 : " + orderdetailEntity.byname + "     " + orderdetailEntity.byphone + "\n" +
                            "SN码 : " + orderdetailEntity.snnumber + "\n" +
                            "设备到保时间 : " + protectTime;
                    orderDetailInfo.setText(message.replace("null", ""));
                    if (!StringUtils.isEmpty(orderdetailEntity.orderstate)) {
                        // Deferment "1" on state 6 overrides the FinalContent label with the
                        // waiting-for-parts text; every other case, including state 6 without
                        // deferment, uses FinalContent.getOrderStatus with null shown as empty.
                        if ("6".equals(orderdetailEntity.orderstate) && "1".equals(orderdetailEntity.deferment)) {//延期后状态为等待配件
                            orderDetailStatus.setText("订单状态 : 等待配件");
                        } else {
                            String orderStatus = FinalContent.getOrderStatus(orderdetailEntity.orderstate) == null ? "" : FinalContent.getOrderStatus(orderdetailEntity.orderstate);
                            orderDetailStatus.setText("订单状态 : " + orderStatus);
                        }

                        // The engineer name and call icon are made visible first, so a previous
                        // render's state-4 hiding does not carry over; the branches below may hide
                        // them again.
                        orderDetailEnginner.setVisibility(View.VISIBLE);
                        imgEngineerCall.setVisibility(View.VISIBLE);
                        // State 5 hides the processed area and the customer icons. The engineer
                        // address text follows repairlocationstatus: "2" shows addr, any other
                        // non-empty value except "0" shows the waiting text, and empty or "0"
                        // leaves the text as it was. orderEngineerAddress ends up gone in every
                        // case.
                        if (orderdetailEntity.orderstate.equals("5")) {
                            orderDetailProcessed.setVisibility(View.GONE);
                            orderDetailCuAddress.setVisibility(View.GONE);
                            orderDetailCuCall.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(orderdetailEntity.repairlocationstatus) && !orderdetailEntity.repairlocationstatus.equals("0")) {
                                orderEngineerAddress.setVisibility(View.GONE);
                                if (orderdetailEntity.repairlocationstatus.equals("2")) {//标识值为2时显示工程师位置
                                    orderDetailEngineerAddress.setText(orderdetailEntity.addr == null ? "" : orderdetailEntity.addr);
                                } else {//等待工程师推送位置
                                    orderDetailEngineerAddress.setText("等待维修师推送位置");
                                }
                            } else {
                                orderEngineerAddress.setVisibility(View.GONE);
                            }

                        } else if (Integer.parseInt(orderdetailEntity.orderstate) < 5) {//前处理状态不显示工程师信息
                            orderDetailProcessed.setVisibility(View.GONE);
                            orderDetailCuAddress.setVisibility(View.INVISIBLE);
                            orderEngineerAddress.setVisibility(View.GONE);
                            orderDetailCuCall.setVisibility(View.INVISIBLE);
                            LogUtil.e("------------------设备状态值："+orderdetailEntity.orderstate);

                            // State 4 hides the engineer name and call icon. They are shown
                            // again before the state checks on the next render.
                            if (Integer.parseInt(orderdetailEntity.orderstate) == 4) {//改派中隐藏掉工程师电话
                                LogUtil.e("------------------改派状态，隐藏电话图标");
                                orderDetailEnginner.setVisibility(View.GONE);
                                imgEngineerCall.setVisibility(View.GONE);
                            }
                        } else if (Integer.parseInt(orderdetailEntity.orderstate) > 5) {
                            orderDetailProcessed.setVisibility(View.GONE);
                            orderEngineerAddress.setVisibility(View.GONE);
                        }
                        // Shows "repairman   repairphone". A null repairman falls back to the
                        // label text, and a null phone hides the call icon, overriding the
                        // visibility set above. Example: name X with phone 123 shows "X   123".
                        String engi;
                        if (orderdetailEntity.repairman == null) {
                            engi = "工程师 :";
                        } else {
                            engi = orderdetailEntity.repairman;
                        }
                        if (orderdetailEntity.repairphone == null) {
                            imgEngineerCall.setVisibility(View.GONE);
                        } else {
                            engi += "   " + orderdetailEntity.repairphone;
                        }
                        orderDetailEnginner.setText(engi);

                        // The bar with edit, cancel or resubmit is offered only while the order is
                        // in state 0, 1 or 11.
                        if (orderdetailEntity.orderstate.equals("0") || orderdetailEntity.orderstate.equals("1") || orderdetailEntity.orderstate.equals("11")) {
                            orderBottomButton.setVisibility(View.VISIBLE);
                        } else {
                            orderBottomButton.setVisibility(View.GONE);
                        }

                        //待付款状态展示底部支付信息
                        if (orderdetailEntity.orderstate.equals("7") && !StringUtils.isEmpty(orderdetailEntity.paytype) && Integer.parseInt(orderdetailEntity.paytype) < 3) {
                            // Reached for state 7 with a paytype such as "1"; a price of "30"
                            // shows "30元", and a null price leaves the amount blank.
                            orderDetailPay.setVisibility(View.VISIBLE);
                            orderCountMoney.setText(orderdetailEntity.price == null ? "" : orderdetailEntity.price + "元");
                        } else {
                            orderDetailPay.setVisibility(View.GONE);
                        }
                    } else {
                        orderDetailStatus.setText("订单状态 : " + (FinalContent.getOrderStatus("0") == null ? "" : FinalContent.getOrderStatus("0")));
                        orderDetailProcessed.setVisibility(View.GONE);
                    }

                    // Paystate "1" is shown as received. The pay-method line then depends on
                    // price: above zero it shows the FinalContent label for paytype, zero or below
                    // shows the paid text, and an empty price leaves the line untouched. Example:
                    // price "0" parses to 0.0 and gives the paid text.
                    if (!StringUtils.isEmpty(orderdetailEntity.paystate) && orderdetailEntity.paystate.equals("1")){
                        orderPayStaus.setText("支付状态 : 已到账");
                        if(!StringUtils.isEmpty(orderdetailEntity.price)){
                            Double money = Double.parseDouble(orderdetailEntity.price);
                            LogUtil.e("------------------总价不为0："+orderdetailEntity.price+",money:"+money);
                            if(money > 0){
                                String payWay = FinalContent.getpaytype(orderdetailEntity.paytype) == null ? "" : FinalContent.getpaytype(orderdetailEntity.paytype);
                                orderPayWay.setText("支付方式 : " + payWay);
                            }else{
                                orderPayWay.setText("已支付");
                            }
                        }else{
                            LogUtil.e("------------------总价为0："+orderdetailEntity.price);
                        }
                    }else{
                        // Any paystate other than "1", including an empty one, shows not received
                        // together with the pay-method label.
                        orderPayStaus.setText("支付状态 : 未到账");
                        String payWay = FinalContent.getpaytype(orderdetailEntity.paytype) == null ? "" : FinalContent.getpaytype(orderdetailEntity.paytype);
                        orderPayWay.setText("支付方式 : " + payWay);
                    }

                    // Only feedbackinfo "1" counts as evaluated; anything else, including empty,
                    // shows not evaluated.
                    if (!StringUtils.isEmpty(orderdetailEntity.feedbackinfo) && orderdetailEntity.feedbackinfo.equals("1")){
                        orderAssessStaus.setText("评价状态 : 已评价");
                    }else{
                        orderAssessStaus.setText("评价状态 : 未评价");
                    }

                    // An empty price leaves the total line unchanged.
                    if(!StringUtils.isEmpty(orderdetailEntity.price)){
                        orderPayCount.setText("总价 : " + (orderdetailEntity.price == null?"":(orderdetailEntity.price + "元")));
                    }

                    // The fault and spare-part lines use the same null-to-empty rule as the header
                    // fields.
                    orderDetailProblem.setText("设备故障 : " + (orderdetailEntity.falut == null ? "" : orderdetailEntity.falut));
                    orderDetailSpare.setText("备件 : " + (orderdetailEntity.spare == null ? "" : orderdetailEntity.spare));
                } else if (msg.what == 2) {
                    // Message 2 only shows a toast, and only when hintStr is non-empty.
                    if (!StringUtils.isEmpty(hintStr)) {
                        ToastUtlis.show(OrderDetailActivity.this, hintStr);
                    }

                } else if (msg.what == 3) {
                    if (!StringUtils.isEmpty(hintStr)) {
                        ToastUtlis.show(OrderDetailActivity.this, hintStr);
                    }
                    Intent intent = new Intent();
                    setResult(112, intent);
                    finish();
                } else if (msg.what == 4) {
                    // Message 4 follows a successful location or feedback request and reloads the
                    // whole order, so the screen reflects the change.
                    myDialog.show();
                    if (!StringUtils.isEmpty(id)) {
                        getOrderDetail();
                    }
                } else if (msg.what == 5) {
                    // Codes 902000, 902001 and 902002 from any request lead here: the token is
                    // treated as expired, ExitAppToLogin routes to login and this screen closes.
                    ToastUtlis.show(OrderDetailActivity.this, "token失效，请重新登录!");
                    new ExitAppToLogin(OrderDetailActivity.this).ToLogin();
                    finish();
                }
            }
        }
    };

    /**
     * 获取订单信息
     */
    private void getOrderDetail() {
        // Posts id with the stored token. Code 900000 with a non-null obj replaces
        // orderdetailEntity and sends message 1, the token codes send 5, and every other outcome
        // stores a hint and sends 2.
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/getWorkOrder";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("---------------orderDetail:" + result);
                String code;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            // On success Gson parses the whole body again into OrderDetailBean,
                            // and the order itself sits under obj.
                            Gson gson = new Gson();
                            OrderDetailBean orderDetailBean = gson.fromJson(result, OrderDetailBean.class);
                            if (orderDetailBean != null && orderDetailBean.obj != null) {
                                orderdetailEntity = orderDetailBean.obj;
                                mHandler.sendEmptyMessage(1);
                            } else {
                                hintStr = "获取订单信息有误";
                                mHandler.sendEmptyMessage(2);
                            }
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        hintStr = "获取订单信息失败";
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // Reached both for a body that is not JSON and for one without a code key,
                    // because getString throws when the key is absent.
                    e.printStackTrace();
                    hintStr = "获取订单信息失败";
                    mHandler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception's own message becomes the toast text.
                hintStr = ex.getMessage();
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                myDialog.hide();
                orderDetailSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.button_back, R.id.order_detail_cu_address, R.id.order_detail_cu_call, R.id.order_edit,
            R.id.order_put, R.id.order_cannel, R.id.engineer_call, R.id.order_engineer_address, R.id.iv_location,
            R.id.order_to_pay, R.id.order_order_error, R.id.order_detail_photo, R.id.button_right, R.id.order_detail_pay})
    public void onViewClicked(View view) {
        // One handler serves all the listed ids; ids without a case below are bound but do nothing
        // here.
        switch (view.getId()) {
            case R.id.button_back:
                backTop();
                break;
            case R.id.engineer_call:
            case R.id.order_detail_cu_call:
                // Both call icons need the loaded order for repairphone.
                if (orderdetailEntity == null) {
                    ToastUtlis.show(this, "获取订单信息失败");
                    break;
                }
                // Three paths: with the permission granted the call starts at once; when the
                // system asks for an explanation, a dialog leads to this app's settings page;
                // otherwise the permission is requested, and after a grant
                // onRequestPermissionsResult goes through CallPhone and the confirm dialog.
                if(ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CALL_PHONE)){
                        new AlertDialog.Builder(this).setMessage("app需要开启权限才能使用此功能")
                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent); // 打开自己的Setting 界面
                                    }
                                })
                                .setNegativeButton("取消",null)
                                .create()
                                .show();
                    }else{
                        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},REQUESTCODE);
                        Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + orderdetailEntity.repairphone));
                        // Permission requests are asynchronous, so right after requesting, the
                        // permission is still missing, this returns, and the call waits for
                        // onRequestPermissionsResult.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(intent);
                    }
                }else{//有权限
                    Intent intent = new Intent("android.intent.action.CALL",Uri.parse("tel:" + orderdetailEntity.repairphone));
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
                break;
            case R.id.order_cannel:
                // iscall 0 makes the dialog's confirm button cancel the order through CannelRepair
                // instead of calling.
                iscall = 0;
                cannelContent = "确认取消报修？";
                new StaticDialog().init_dialog(CannelOrder);
                break;
            case R.id.order_edit://编辑
                // Edit and resubmit both pass the loaded entity as a Serializable under
                // "orderEntity" and use request code 200; a result of 203 then reloads the order
                // in onActivityResult.
                Intent editintent = new Intent(this, RepairYesEditActivity.class);
                Bundle editbundle = new Bundle();
                editbundle.putSerializable("orderEntity", orderdetailEntity);
                editintent.putExtras(editbundle);
                startActivityForResult(editintent, 200);
                break;
            case R.id.order_put://再次提交
                Intent putintent = new Intent(this, RepairYesPutActivity.class);
                Bundle putbundle = new Bundle();
                putbundle.putSerializable("orderEntity", orderdetailEntity);
                putintent.putExtras(putbundle);
                startActivityForResult(putintent, 200);
                break;
            case R.id.order_detail_cu_address://查看工程师位置
                // Asks the server for the engineer's location; on success message 4 reloads the
                // order so the engineer address text can update.
                GetEngineerAddress();
                break;
            case R.id.iv_location://查看具体位置
            case R.id.order_engineer_address://查看具体位置
                if (orderdetailEntity == null) {
                    ToastUtlis.show(this, "获取订单信息失败");
                    break;
                }
                // Only states 5 and 89 open PlanRouteActivity with the order id; any other state
                // gets a toast.
                if (orderdetailEntity.orderstate.equals("5") || orderdetailEntity.orderstate.equals("89")) {
                    Intent mapIntent = new Intent(OrderDetailActivity.this, PlanRouteActivity.class);
                    mapIntent.putExtra("orderId", id);
                    startActivity(mapIntent);
                } else {
                    ToastUtlis.show(this, "此状态不可查看工程师位置");
                }
                break;
            case R.id.order_to_pay:
                // Goes straight to ToPayActivity, without the confirm dialog used for type 3.
                Intent payIntent = new Intent(OrderDetailActivity.this, ToPayActivity.class);
                payIntent.putExtra("id", id);
                startActivity(payIntent);

                break;
            case R.id.order_order_error:
                // Reports the charge as wrong; on success message 4 reloads the order.
                PayOrderMoneyError();
                break;
        }
    }

    /**
     * The back key and the title back button share backTop.
     */
    @Override
    public void onBackPressed() {
        backTop();
    }

    /**
     * When ScreenUtils reports no MainActivity, one is started in a new task before this activity
     * finishes, so leaving the detail screen lands on MainActivity.
     */
    private void backTop() {
            if (!ScreenUtils.isExistMainActivity(this, MainActivity.class)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        finish();
    }

    /**
     * 拨打电话
     */
    private void CallPhone() {
        // Runs only after the CALL_PHONE grant: the phone number becomes the dialog text, and
        // iscall 1 makes the dialog's confirm button dial it.
        iscall = 1;//需要打电话
        cannelContent = orderdetailEntity.repairphone;
        new StaticDialog().init_dialog(CannelOrder);
    }
    /**
     * Only REQUESTCODE is handled; an empty grantResults array is treated as a denial and shows a
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTCODE:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                } else {
                    ToastUtlis.show(OrderDetailActivity.this,"需要打电话权限");
                }
                break;

            default:
                break;
        }
    }
    /**
     * Clears the two static texts so a later instance does not open a dialog with old content, and
     * dismisses the loading dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cannelContent = "";
        payContent = "";
        myDialog.dismiss();
    }

    /**
     * 取消报修
     */
    private void CannelRepair() {
        // Here code 900004 means cancelled and sends message 3, which closes the screen with
        // result 112; the token codes send 5, and other codes send the FinalContent error text.
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/deleteWorkOrder";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String code;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900004")) {
                            hintStr = "取消报修成功!";
                            mHandler.sendEmptyMessage(3);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        hintStr = "取消报修失败";
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON only prints the stack trace; no message is sent, so
                    // no toast appears.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = "取消报修失败";
                mHandler.sendEmptyMessage(2);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    /**
     * 查看工程师位置
     */
    private void GetEngineerAddress() {
        // Success is code 900002, after which message 4 reloads the order; the hint stored on
        // success is never shown, because message 4 shows no toast.
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/getRepairManLocation";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String code;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900002")) {
                            hintStr = "获取工程师位置成功!";
                            mHandler.sendEmptyMessage(4);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        hintStr = "获取工程师位置失败";
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    /**
     * 反馈有误
     */
    private void PayOrderMoneyError() {
        // Uses the same 900004 success code as the cancel request but sends message 4, so the
        // screen stays open and reloads.
        myDialog.show();
        String url = FinalContent.finalUrl + "/Smurfs/app/customer/wrong";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String code;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900004")) {
                            hintStr = "反馈有误成功!";
                            mHandler.sendEmptyMessage(4);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        hintStr = "反馈有误失败";
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = "反馈有误失败";
                mHandler.sendEmptyMessage(2);

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Only the loading dialog is hidden; the refresh spinner is left alone because
                // these requests never start from a pull.
                myDialog.hide();
            }
        });
    }


    /**
     * Only a 203 from the edit or resubmit screens, with request code 200, triggers a reload here;
     * other results rely on onStart, which also runs on return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 203) {

            myDialog.show();
            if (!StringUtils.isEmpty(id)) {
                getOrderDetail();
            }
        }

    }
}
