/*
 * Payment screen for one order. It reads the amount, order id, order state, coupon and pay type
 * from the launching intent, then fetches the cashable balance for display. The user picks bank
 * card, WeChat, Alipay or balance, where only balance shows the coupon row, and taps submit.
 * WeChat and Alipay first ask the server's toApplyForPay endpoint for payment parameters and then
 * hand off to the respective SDK; balance pays directly through balancePay. The outcomes funnel
 * into mHandler: SDK_PAY_FLAG carries the Alipay result, message 5 applies the points voucher on
 * the server, and message 8 reports failure.
 */
package com.norlerix.smurfsclient.activity.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norlerix.smurfsclient.Alipay.PayResult;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.wallet.SelectQuanActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.bean.AliPayOrderInfoBean;
import com.norlerix.smurfsclient.bean.CashablebalanceBean;
import com.norlerix.smurfsclient.bean.PayOrderInfoBean;
import com.norlerix.smurfsclient.bean.StringBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.DialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.xutils.http.RequestParams;

public class PayActivity extends BaseActivity {
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.iv_yinghangka)
    ImageView ivYinghangka;
    @BindView(R.id.iv_quan)
    ImageView iv_quan;
    @BindView(R.id.rl_yue)
    RelativeLayout rlYue;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.rl_yinhangka)
    RelativeLayout rlYinhangka;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.tv_keyongye)
    TextView tv_keyongye;
    @BindView(R.id.tv_quan)
    TextView tvQuan;


    /**
     * Only the four method-row handlers change this; onTvSubmitClicked switches on it, and the
     * default selects WeChat.
     */
    int pay = 1;//0为银行卡支付，1为微信支付，2为支付宝支付，3为余额支付
    private IWXAPI api; // IWXAPI 是第三方app和微信通信的openapi接口

    //支付宝
    private static final int SDK_PAY_FLAG = 4;
    /**
     * Passed to the server unchanged as money, amt or price, and shown with the 元 suffix.
     */
    private String money;
    private String name;
    private String orderId;
    /**
     * Set from the order id in the WeChat or Alipay apply-for-pay response.
     */
    private String orderQuanId;
    private String orderState;
    /**
     * Only its nullness is used: it decides whether the coupon text and arrow are shown and
     * whether message 5 follows a WeChat or Alipay payment.
     */
    private String coupon;
    private String payType;
    /**
     * Filled from the SelectQuanActivity result; together with couponId it is sent in the balance
     * payment and decides whether that path ends with message 5.
     */
    private String couponSingleID;
    private String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("支付");

        // Runs after binding, because initData writes to tvMoney and its balance response writes
        // to tv_keyongye.
        initData();

    }

    private void initData() {
        // The API object must exist before any WeChat response arrives, since OpenWeixin checks
        // installation through it.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        //获取上一级页面传来的数据
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        orderId = intent.getStringExtra("orderId");
        orderState = intent.getStringExtra("orderState");
        coupon = intent.getStringExtra("coupon");
        payType = intent.getStringExtra("payType");

        // Only the display falls back to 0.00元; the money field stays null for the requests that
        // follow.
        if (money != null) {
            tvMoney.setText(money + "元");
        } else {
            tvMoney.setText("0.00元");
        }

        //获取余额
        RequestParams parame = getParame(FinalContent.getCashablebalance);
        // The response goes to yuehttpListener, which fills the available-balance text.
        parame.addBodyParameter("type", "5");
        addRequest(parame, yuehttpListener, CashablebalanceBean.class, true);
    }

    @OnClick(R.id.rl_weixin)
    public void onRlWeixinClicked() {
        // Every method handler first resets all four icons, then marks its own, so exactly one
        // shows as selected.
        rest();
        // The coupon row is hidden for every method except balance.
        rlQuan.setVisibility(View.GONE);
        ivWeixin.setImageResource(R.mipmap.xuanzhongzhifu);
        pay = 1;
    }

    @OnClick(R.id.rl_zhifubao)
    public void onRlZhifubaoClicked() {
        rest();
        rlQuan.setVisibility(View.GONE);
        ivZhifubao.setImageResource(R.mipmap.xuanzhongzhifu);
        pay = 2;
    }

    @OnClick(R.id.rl_yinhangka)
    public void onRlYinhangkaClicked() {
        rest();
        rlQuan.setVisibility(View.GONE);
        ivYinghangka.setImageResource(R.mipmap.xuanzhongzhifu);
        pay = 0;
    }

    @OnClick(R.id.rl_yue)
    public void onRlYueClicked() {
        rest();
        rlQuan.setVisibility(View.VISIBLE);
        // The row stays visible either way; when a coupon came with the intent, only its text and
        // arrow are hidden.
        if (coupon == null) {
            tvQuan.setVisibility(View.VISIBLE);
            iv_quan.setVisibility(View.VISIBLE);

        } else {
            tvQuan.setVisibility(View.GONE);
            iv_quan.setVisibility(View.GONE);

        }
        ivYue.setImageResource(R.mipmap.xuanzhongzhifu);
        pay = 3;
    }

    public void rest() {
        ivWeixin.setImageResource(R.mipmap.weixuanzhongzhif);
        ivZhifubao.setImageResource(R.mipmap.weixuanzhongzhif);
        ivYinghangka.setImageResource(R.mipmap.weixuanzhongzhif);
        ivYue.setImageResource(R.mipmap.weixuanzhongzhif);
    }

    @OnClick(R.id.rl_quan)
    public void onViewQuanCicked() {
        Intent intent = new Intent();
        intent.setClass(mContext, SelectQuanActivity.class);
        // Request code 1001 is the only one onActivityResult handles; the current amount goes
        // along for coupon selection.
        intent.putExtra("state", "1");
        intent.putExtra("Money", money);
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        // There is no default branch, so a value outside 0 to 3 makes submit do nothing.
        switch (pay) {
            case 0:
                ToastUtlis.show(mContext, "银行卡支付开发中..");
                break;
            case 1:
                getWeixinPayorder();
                break;
            case 2:
                getAliPayorder();
                break;
            case 3:
                getBalancePayorder();
                break;
        }
    }

    //微信支付
    private void getWeixinPayorder() {
        // WeChat and Alipay share this endpoint and differ only in type 1 versus 2 and in the
        // response class.
        RequestParams parame = getParame(FinalContent.toApplyForPay);
        parame.addBodyParameter("money", money);
        parame.addBodyParameter("type", "1");
        parame.addBodyParameter("id", orderId);
        addRequest(parame, httpListener1, PayOrderInfoBean.class, true);
    }

    private void OpenWeixin(PayOrderInfoBean.PayOrderInfoModel obj) {
        // Without the WeChat app only a toast appears and no request is sent.
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = obj.getAppid();
            request.partnerId = obj.getPartnerid();
            request.prepayId = obj.getPrepayid();
            request.nonceStr = obj.getNoncestr();
            request.timeStamp = obj.getTimestamp();
            request.packageValue = obj.getPackage();
            request.sign = obj.getSign();
            request.extData = "app data";
            // sendReq only hands off to WeChat, so message 5 is queued right after launch rather
            // than after a payment result.
            api.sendReq(request);
            Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
            // 没有传入coupon时，调用服务器积分抵用金应用接口
            if (coupon == null) {
                mHandler.sendEmptyMessage(5);
            }

        } else {
            ToastUtlis.show(mContext, "请安装微信客户端");
        }
    }

    //支付宝支付
    private void getAliPayorder() {
        RequestParams parame = getParame(FinalContent.toApplyForPay);
        parame.addBodyParameter("money", money);
        parame.addBodyParameter("type", "2");
        parame.addBodyParameter("id", orderId);
        addRequest(parame, httpListener2, AliPayOrderInfoBean.class, true);
    }

    private void OpenAliPay(final String info) {
        // payV2 blocks, so it runs on a new thread; the true argument asks the SDK to show its
        // loading UI. The result map is posted back to mHandler so UI work stays on the main
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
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

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 判断resultStatus 为9000则代表支付成功
                        // 调用服务器积分抵用金应用接口
                        if (coupon == null) {
                            mHandler.sendEmptyMessage(5);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        mHandler.sendEmptyMessage(8);
                    }
                    break;

                // 余额支付与APP支付成功，调用服务器积分抵用金应用接口
                case 5:
                    // Message 5 sends the order id and amount. On success the server's text
                    // appears in a one-button dialog that closes the screen; on failure a toast
                    // appears and the screen stays open.
                    RequestParams parame2 = getParame(FinalContent.appPayAddAccountCoupon);
                    parame2.addBodyParameter("workorderid", orderId);
                    parame2.addBodyParameter("price", money);
                    addRequest(parame2, new HttpListener<StringBean>() {
                        @Override
                        public void onSucceed(StringBean bean, int what) {
                            if (bean.isSuccess()) {
                                String obj = bean.getObj();
                                DialogUtils.getInstance().showAlertDialogOne(mContext, obj, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                            } else {
                                ToastUtlis.show(mContext, "积分抵用金应用失败");
                            }
                        }
                    }, StringBean.class);
                    break;
                // Sent only when the Alipay status is not 9000.
                case 8:
                    ToastUtlis.show(mContext, "支付失败");
                    break;
            }
        }
    };

    //余额支付
    private void getBalancePayorder() {
        OpenBalancePayorder();
    }

    private void OpenBalancePayorder() {
        RequestParams parame = getParame(FinalContent.balancePay);
        parame.addBodyParameter("amt", money);
        parame.addBodyParameter("workorderId", orderId);
        parame.addBodyParameter("orderstate", orderState);
        // couponId and id are null when no coupon was picked through SelectQuanActivity.
        parame.addBodyParameter("couponId", couponId);
        parame.addBodyParameter("id", couponSingleID);
        addRequest(parame, httpListener, BaseBean.class, true);
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    //监听调起微信支付的返回错误码
    HttpListener<PayOrderInfoBean> httpListener1 = new HttpListener<PayOrderInfoBean>() {
        @Override
        public void onSucceed(PayOrderInfoBean bean, int what) {
            String code = bean.getCode();
            // The toast with the mapped code text appears before the success check, so it shows
            // for both outcomes.
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            if (bean.isSuccess()) {
                // A successful response with code 900004 closes the screen without opening WeChat.
                if ("900004".equals(code)) {
                    finish();
                } else {
                    PayOrderInfoBean.PayOrderInfoModel obj = bean.getObj();
                    orderQuanId = obj.getOrderId();
                    OpenWeixin(obj);
                }
            }
        }
    };
    //监听调起支付宝支付的返回错误码
    HttpListener<AliPayOrderInfoBean> httpListener2 = new HttpListener<AliPayOrderInfoBean>() {
        @Override
        public void onSucceed(AliPayOrderInfoBean bean, int what) {
            String code = bean.getCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            if (bean.isSuccess()) {
                // Unlike the WeChat listener, this one reads the order string and id before
                // checking for 900004.
                AliPayOrderInfoBean.AliPayOrderInfoModel obj = bean.getObj();
                String orderStr = obj.getOrderStr();
                orderQuanId = obj.getOrderId();
                if ("900004".equals(code)) {
                    finish();
                } else {
                    OpenAliPay(orderStr);
                }
            }
        }
    };

    //监听余额支付结果
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean bean, int what) {
            // Success is decided by code 900210 alone, not by isSuccess.
            if ("900210".equals(bean.getCode())) {
                ToastUtlis.show(mContext, "支付成功");
                // Without a chosen coupon, payType 5 closes the screen and any other value
                // triggers message 5; with a coupon the screen closes directly.
                if (couponId == null && couponSingleID == null) {
                    if (payType.equals("5")) {
                        finish();
                    } else {
                        // 调用服务器积分抵用金应用接口
                        mHandler.sendEmptyMessage(5);
                    }
                } else {
                    finish();
                }
            } else {
                ToastUtlis.show(mContext, "支付失败");
            }
        }
    };

    HttpListener<CashablebalanceBean> yuehttpListener = new HttpListener<CashablebalanceBean>() {
        @Override
        public void onSucceed(CashablebalanceBean bean, int what) {
            bean.getCode();
            if (bean.isSuccess()) {
                CashablebalanceBean.CashablebalanceModle obj = bean.getObj();
                // Only the text is updated; a failed response leaves the label as laid out.
                tv_keyongye.setText("可用余额： " + obj.getCashablebalance() + "元");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's request code is handled, and resultCode is not checked.
        if (requestCode == 1001) {
            if (data != null && !"".equals(data)) {
                Bundle extras = data.getExtras();
                // Requires extras to be present; the individual values may still be null, and
                // tvQuan shows whatever name came back.
                if (extras != null) {
                    couponId = data.getStringExtra("couponId");
                    couponSingleID = data.getStringExtra("couponSingleID");
                    name = data.getStringExtra("name");
                    tvQuan.setText(name);

                }
            }
        }
    }
}
