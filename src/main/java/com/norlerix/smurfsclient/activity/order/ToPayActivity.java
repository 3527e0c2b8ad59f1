/*
 * Drives the payment screen for one order, whose id arrives as the "id" intent extra. On creation
 * it fetches the amounts from getPay and shows them through mHandler. The user then picks one of
 * four methods, recorded in selectType, and SubmitPay posts that choice to the pay endpoint.
 * WeChat orders are handed to the WeChat app and confirmed later, either by polling getPayStatus
 * on restart or by a "success" EventBus event. Alipay orders go through the base class's
 * addRequest into httpListener2 and then the Alipay SDK on a worker thread, while the other two
 * methods complete straight from the server reply. Request callbacks report results by setting
 * hintStr or topayentity and posting a message number, which handleMessage turns into UI work.
 */
package com.norlerix.smurfsclient.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.Alipay.PayResult;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.FinishActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.AliPayOrderInfoBean;
import com.norlerix.smurfsclient.bean.ToPayInfoBean;
import com.norlerix.smurfsclient.bean.WechatPayBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ToPayActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.pay_wxpay_image)
    ImageView payWxpayImage;
    @BindView(R.id.pay_wxpay)
    RelativeLayout payWxpay;
    @BindView(R.id.pay_alipay_image)
    ImageView payAlipayImage;
    @BindView(R.id.pay_alipay)
    RelativeLayout payAlipay;
    @BindView(R.id.pay_money_image)
    ImageView payMoneyImage;
    @BindView(R.id.pay_money)
    RelativeLayout payMoney;
    @BindView(R.id.pay_bank_card_image)
    ImageView payBankCardImage;
    @BindView(R.id.pay_bank_card)
    RelativeLayout payBankCard;
    @BindView(R.id.pay_submit)
    TextView paySubmit;
    @BindView(R.id.pay_count_money)
    TextView payCountMoney;
    @BindView(R.id.pay_space_money)
    TextView paySpaceMoney;
    @BindView(R.id.pay_service_money)
    TextView payServiceMoney;


    /**
     * Loading dialog shown before each request; the requests built with x.http() hide it in
     * onFinished, and onDestroy dismisses it.
     */
    private Dialog myDialog;
    /**
     * id is the order id sent as the "id" body parameter of every request; hintStr carries toast
     * text from a callback to message 2.
     */
    private String id, hintStr;
    private IWXAPI api;
    /**
     * Set by getPayinfo just before message 1 is posted; handleMessage reads its price fields, so
     * message 1 must not be posted while it is null.
     */
    private ToPayInfoBean.ToPayInfoEntity topayentity;
    /**
     * Chosen payment method: 1 WeChat, 2 Alipay, 3 the pay_money row, 4 the pay_bank_card row. It
     * starts at 2, so submitting without tapping a row pays with Alipay.
     */
    private int selectType = 2;
    /**
     * Holds the parsed WeChat order object from the pay reply; its fields fill the PayReq.
     */
    JSONObject wxjson;
    AliPayOrderInfoBean.AliPayOrderInfoModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_pay);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        // Read once here and reused as the order id by every request in this class.
        id = getIntent().getStringExtra("id");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // initUI must run before getPayinfo, because getPayinfo shows myDialog and initUI is what
        // creates it.
        initUI();

        getPayinfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity comes back into view, and EventBus throws if
        // the same subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the WeChat app restarts this activity, so when WeChat is the chosen
        // method the order status is polled. Any restart with selectType 1 triggers the poll, even
        // if no payment was sent.
        if (selectType == 1) {
            CheckWechatPay();
        }
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);

        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("付款");
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Message 1 copies the total, spare-parts and service amounts from topayentity
                // into the three text views.
                payCountMoney.setText(topayentity.price);
                paySpaceMoney.setText("配件费:" + topayentity.spareprice);
                payServiceMoney.setText("服务费:" + topayentity.serviceprice);

            } else if (msg.what == 2) {
                // Message 2 shows hintStr only when it is non-empty, so a callback must set
                // hintStr before posting 2.
                if (!StringUtils.isEmpty(hintStr)) {
                    ToastUtlis.show(ToPayActivity.this, hintStr);
                }

            } else if (msg.what == SDK_PAY_FLAG) {
                // Built from the Map that OpenAliPay placed in msg.obj. Only resultStatus decides
                // the outcome: "9000" leads to message 5, and any other status, null included,
                // leads to message 8.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 9000 表示支付宝支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    mHandler.sendEmptyMessage(5);
                } else {
                    mHandler.sendEmptyMessage(8);
                }

            } else if (msg.what == 5) {
                // Message 5 opens FinishActivity with a completion hint and from="pay", then
                // closes this screen. Cash, bank-card and successful Alipay payments end here.
                Intent intent = new Intent(ToPayActivity.this, FinishActivity.class);
                intent.putExtra("hintStr", "支付完成");
                intent.putExtra("from", "pay");
                startActivity(intent);
                finish();
            } else if (msg.what == 6) {//token失效
                ToastUtlis.show(ToPayActivity.this, "token失效，请重新登录!");
                // Message 6 handles the token codes 902000, 902001 and 902002 from the requests.
                // It sends the user to login and closes this screen.
                new ExitAppToLogin(ToPayActivity.this).ToLogin();
                finish();
            } else if (msg.what == 7) {
                // Message 7 comes only from the WeChat status poll. Unlike message 5, it just
                // toasts and closes without opening FinishActivity.
                ToastUtlis.show(ToPayActivity.this, "支付成功");
                finish();
            } else if (msg.what == 8) {
                // Message 8 only toasts and leaves the screen open, so another payment can be
                // tried.
                ToastUtlis.show(ToPayActivity.this, "支付失败");
            }
        }
    };

    /**
     * Posts the order id with the stored token to getPay. Code 900000 with an obj stores it and
     * posts 1, and a token code posts 6. An empty code, a missing obj or a network error shows the
     * generic failure hint, and any other code shows FinalContent's text for it.
     */
    private void getPayinfo() {
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getPay");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getString throws JSONException when "code" is absent, and a malformed body
                    // does the same. Both land in the catch below, so they are only logged, no
                    // hint appears, and onFinished still hides the dialog.
                    String code = json.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            ToPayInfoBean bean = new Gson().fromJson(result, ToPayInfoBean.class);
                            if (bean != null && bean.obj != null) {
                                topayentity = bean.obj;
                                mHandler.sendEmptyMessage(1);
                            } else {
                                if ("902000".equals(code) || "902001".equals(code)
                                        || "902002".equals(code)) {
                                    mHandler.sendEmptyMessage(5);
                                } else {
                                    hintStr = "获取支付信息失败";
                                    mHandler.sendEmptyMessage(2);
                                }
                            }
                        } else if ("902000".equals(code) || "902001".equals(code)
                                || "902002".equals(code)) {
                            mHandler.sendEmptyMessage(6);
                        } else {
                            // Any other non-success code is turned into text by FinalContent and
                            // shown through message 2.
                            hintStr = FinalContent.getErrorStr(code);
                            mHandler.sendEmptyMessage(2);
                        }
                    } else {
                        hintStr = "获取支付信息失败";
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors show the generic failure hint; onFinished still hides the dialog,
            // and nothing is retried.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hintStr = "获取支付信息失败";
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    /**
     * Asks getPayStatus about the order after returning from WeChat. Only code 900000 with
     * obj.status "1" acts, posting 7, and token codes post 6. Any other reply, a network error or
     * a bad body leaves the screen as it is, apart from hiding the dialog.
     */
    private void CheckWechatPay() {
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/getPayStatus");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    if (!StringUtils.isEmpty(code) && code.equals("900000")) {
                        WechatPayBean bean = new Gson().fromJson(result, WechatPayBean.class);
                        if (bean != null && bean.obj != null) {
                            String status = bean.obj.status;
                            // Any other status value is ignored, and the next restart with WeChat
                            // selected polls again.
                            if (!StringUtils.isEmpty(status) && status.equals("1")) {
                                //支付完成
                                mHandler.sendEmptyMessage(7);
                            }
                        } else {
                            if ("902000".equals(code) || "902001".equals(code)
                                    || "902002".equals(code)) {
                                mHandler.sendEmptyMessage(6);
                            }
                        }
                    } else if ("902000".equals(code) || "902001".equals(code)
                            || "902002".equals(code)) {
                        mHandler.sendEmptyMessage(6);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                myDialog.hide();
            }
        });
    }

    /**
     * WXPayEntryActivity posts this event, and ThreadMode.MAIN delivers it on the main thread, so
     * finish() can be called directly. Only the exact message "success" closes the screen; null
     * events and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayEntryActivity.MessageEvent event) {//事件处理
        if (event == null) {
            return;
        }

        if (!StringUtils.isEmpty(event.message) && event.message.equals("success")) {
            finish();
        }
    }

    /**
     * ButterKnife routes the listed view ids here. The four method rows only change the selection,
     * and nothing is sent until pay_submit is tapped.
     */
    @OnClick({R.id.button_back, R.id.pay_wxpay, R.id.pay_alipay, R.id.pay_money, R.id.pay_submit, R.id.pay_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.pay_wxpay:
                selectPayWay(1);
                break;
            case R.id.pay_alipay:
                selectPayWay(2);
                break;
            case R.id.pay_money:
                selectPayWay(3);
                break;
            case R.id.pay_bank_card:
                selectPayWay(4);
                break;
            case R.id.pay_submit:
                SubmitPay();
                break;
        }
    }

    /**
     * Sets the field and shows the xuanzhong image on the chosen row and weixuanzhong on the other
     * three. A value outside 1 to 4 changes neither the field nor the images. The parameter
     * shadows the field, hence this.selectType.
     */
    private void selectPayWay(int selectType) {
        if (selectType == 1) {
            this.selectType = selectType;
            payAlipayImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payWxpayImage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong));
            payMoneyImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payBankCardImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
        } else if (selectType == 2) {
            this.selectType = selectType;
            payAlipayImage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong));
            payWxpayImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payMoneyImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payBankCardImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
        } else if (selectType == 3) {
            this.selectType = selectType;
            payAlipayImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payWxpayImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payMoneyImage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong));
            payBankCardImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
        } else if (selectType == 4) {
            this.selectType = selectType;
            payAlipayImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payWxpayImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payMoneyImage.setImageDrawable(getResources().getDrawable(R.mipmap.weixuanzhong));
            payBankCardImage.setImageDrawable(getResources().getDrawable(R.mipmap.xuanzhong));
        }
    }

    /**
     * Every branch posts id and type, with type equal to selectType (for example "1" for WeChat),
     * to the same pay endpoint; the branches differ only in how the reply is handled. Success here
     * is code 900200, not the 900000 that getPay uses.
     */
    private void SubmitPay() {
        if (selectType == 1) {
            myDialog.show();
            RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/pay");
            params.addHeader("token", SPUtil.getInstance().getData("token"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("type", selectType + "");
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (!StringUtils.isEmpty(code)) {
                            if (code.equals("900200")) {
                                if (selectType == 1) {
                                    // The obj member is taken as text and parsed again into
                                    // wxjson. Its keys appid, partnerid, prepayid, noncestr,
                                    // timestamp, package and sign fill the PayReq below.
                                    orderInfo = json.getString("obj");
                                    wxjson = new JSONObject(orderInfo);

                                    // If the WeChat app is not installed, nothing is sent and a
                                    // toast asks the user to install it. selectType stays 1, so
                                    // later restarts still poll the status.
                                    if (api.isWXAppInstalled()) {
                                        PayReq request = new PayReq();
                                        try {
                                            request.appId = wxjson.getString("appid");
                                            request.partnerId = wxjson.getString("partnerid");
                                            request.prepayId = wxjson.getString("prepayid");
                                            request.nonceStr = wxjson.getString("noncestr");
                                            request.timeStamp = wxjson.getString("timestamp");
                                            request.packageValue = wxjson.getString("package");
                                            request.sign = wxjson.getString("sign");
                                            // sendReq only hands the request to the WeChat app.
                                            // The payment outcome comes back later through
                                            // onRestart's status poll or the EventBus event, not
                                            // through this callback. A missing key throws before
                                            // sendReq and is only logged.
                                            api.sendReq(request);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        ToastUtlis.show(ToPayActivity.this, "请安装微信客户端");
                                    }
                                } else if (selectType == 3) {
                                    mHandler.sendEmptyMessage(5);
                                } else {
                                    mHandler.sendEmptyMessage(5);
                                }
                            } else {
                                if ("902000".equals(code) || "902001".equals(code)
                                        || "902002".equals(code)) {
                                    mHandler.sendEmptyMessage(6);
                                } else {
                                    hintStr = FinalContent.getErrorStr(code);
                                    mHandler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            hintStr = "支付失败";
                            mHandler.sendEmptyMessage(2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hintStr = "支付失败";
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    myDialog.hide();
                }
            });
        } else if (selectType == 2) {
            myDialog.show();
            RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/pay");
            params.addHeader("token", SPUtil.getInstance().getData("token"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("type", selectType + "");
            // The Alipay branch goes through BaseActivity's addRequest with httpListener2, which
            // receives the reply already parsed as AliPayOrderInfoBean.
            addRequest(params, httpListener2, AliPayOrderInfoBean.class, true);


        } else if (selectType == 3 || selectType == 4) {
            // Cash and bank-card payments need no third-party app, so code 900200 goes straight to
            // message 5 and FinishActivity.
            myDialog.show();
            RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/pay");
            params.addHeader("token", SPUtil.getInstance().getData("token"));
            params.addBodyParameter("id", id);
            params.addBodyParameter("type", selectType + "");
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (!StringUtils.isEmpty(code)) {
                            if (code.equals("900200")) {
                                mHandler.sendEmptyMessage(5);
                            } else if ("902000".equals(code) || "902001".equals(code)
                                    || "902002".equals(code)) {
                                mHandler.sendEmptyMessage(6);
                            } else {
                                hintStr = FinalContent.getErrorStr(code);
                                mHandler.sendEmptyMessage(2);
                            }
                        } else {
                            hintStr = "支付失败";
                            mHandler.sendEmptyMessage(2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hintStr = "支付失败";
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    myDialog.hide();
                }
            });
        }
    }


    String orderstr;
    String orderInfo = null;
    /**
     * The value 4 keeps the Alipay result message apart from the other what values handled by
     * mHandler, which are 1, 2, 5, 6, 7 and 8.
     */
    private static final int SDK_PAY_FLAG = 4;

    /**
     * Shows FinalContent's text for every code, success included. When the bean reports success,
     * code 900200 launches Alipay with the order string and any other code closes the screen. When
     * it does not report success, only the toast appears.
     */
    HttpListener<AliPayOrderInfoBean> httpListener2 = new HttpListener<AliPayOrderInfoBean>() {
        @Override
        public void onSucceed(AliPayOrderInfoBean bean, int what) {
            String code = bean.getCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            // getObj() is read before isSuccess is checked, so a response without obj reaches
            // this line and yields no order string.
            String orderStr = bean.getObj() != null ? bean.getObj().getOrderStr() : null;
            if (bean.isSuccess()) {
                if ("900200".equals(code)) {
                    OpenAliPay(orderStr);

                } else {
                    finish();
                }
            }
        }
    };


    /**
     * payV2 runs on a new thread, and its result Map is posted to mHandler as SDK_PAY_FLAG, so the
     * result is read and the views are updated on the main thread.
     */
    private void OpenAliPay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismiss releases the dialog window so it does not outlive the activity, and unregister
        // pairs with the register call in onStart.
        myDialog.dismiss();
        EventBus.getDefault().unregister(this);
    }

}
