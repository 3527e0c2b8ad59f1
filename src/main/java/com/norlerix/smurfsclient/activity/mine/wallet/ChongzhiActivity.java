/*
 * Takes an amount and a payment channel, asks the server for a payment order, and hands that order
 * to the WeChat or Alipay SDK. Tapping a channel row updates the icons and the pay field, and the
 * confirm button reads pay to pick a request. Each request's listener stores the order id in
 * orderQuanId before starting its SDK. The Alipay result comes back from a worker thread through
 * mHandler, which on success posts the stored order id to a second endpoint and shows the server's
 * reply. The WeChat path finishes the activity as soon as its request has been sent.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.AliPayOrderInfoBean;
import com.norlerix.smurfsclient.bean.PayOrderInfoBean;
import com.norlerix.smurfsclient.bean.StringBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.DialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.xutils.http.RequestParams;

public class ChongzhiActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(R.id.iv_yinghangka)
    ImageView ivYinghangka;
    @BindView(R.id.rl_yinhangka)
    RelativeLayout rlYinhangka;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;

    /**
     * Selected channel, as set by the three row handlers: 0 bank card, 1 WeChat, 2 Alipay. Because
     * it starts at 1, confirm goes to WeChat when no row has been tapped.
     */
    private int pay=1;
    private String money;
    private IWXAPI api;
    /**
     * The what value that tags the Alipay result message. It must differ from 5 and 8, which
     * mHandler uses for its own follow-up messages.
     */
    private static final int SDK_PAY_FLAG = 4;
    /**
     * Order id from the last successful order reply. Case 5 of mHandler sends it back to the
     * server, so it has to be set before the SDK is started.
     */
    private String orderQuanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("充值");
        // The API object is created and registered once here so that OpenWeixin can use it on any
        // later tap.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.rl_weixin)
    public void onRlWeixinClicked() {
        // All three icons are reset first so that only the tapped row shows the selected image.
        rest();
        ivWeixin.setImageResource(R.mipmap.xuanzhongzhifu);
        pay=1;
    }

    @OnClick(R.id.rl_zhifubao)
    public void onRlZhifubaoClicked() {
        rest();
        ivZhifubao.setImageResource(R.mipmap.xuanzhongzhifu);
        pay=2;
    }

    @OnClick(R.id.rl_yinhangka)
    public void onRlYinhangkaClicked() {
        rest();
        ivYinghangka.setImageResource(R.mipmap.xuanzhongzhifu);
        pay=0;
    }

    public void rest(){
        ivWeixin.setImageResource(R.mipmap.weixuanzhongzhif);
        ivZhifubao.setImageResource(R.mipmap.weixuanzhongzhif);
        ivYinghangka.setImageResource(R.mipmap.weixuanzhongzhif);
    }

    @OnClick(R.id.tv_ok)
    public void onTvOkClicked() {
        money = EaseUtils.getViewValue(etJine);
        // Nothing is sent unless EaseUtils.isString accepts the entered text; the third argument
        // is the prompt it is given for that check.
        if (EaseUtils.isString(mContext,money,"请输入充值金额")){
            switch (pay) {
                case 0:
                    // Bank card builds no request and only shows a toast.
                    ToastUtlis.show(mContext,"银行卡支付开发中..");
                    break;
                case 1:
                    getWeixinPayorder();
                    break;
                case 2:
                    getAliPayorder();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For example, an entry of 50 with WeChat selected posts money=50 and type=1. The Alipay
     * request differs only in type=2 and in the bean class its reply is parsed into.
     */
    private void getWeixinPayorder() {
        RequestParams requestParams = getParame(FinalContent.recharge);
        requestParams.addBodyParameter("money",money);
        requestParams.addBodyParameter("type","1");
        addRequest(requestParams,httpListener1,PayOrderInfoBean.class,true);
    }

    private void getAliPayorder() {
        RequestParams requestParams = getParame(FinalContent.recharge);
        requestParams.addBodyParameter("money",money);
        requestParams.addBodyParameter("type","2");
        addRequest(requestParams,httpListener2,AliPayOrderInfoBean.class,true);
    }

    HttpListener<PayOrderInfoBean> httpListener1 = new HttpListener<PayOrderInfoBean>() {
        @Override
        public void onSucceed(PayOrderInfoBean bean, int requestId) {
            String code = bean.getCode();
            // The toast from FinalContent.getErrorStr is shown for every reply code, before
            // success is checked.
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            if (bean.isSuccess()){
                PayOrderInfoBean.PayOrderInfoModel obj = bean.getObj();
                // The order id is stored before the SDK call so that a later credit step can refer
                // to this order.
                orderQuanId = obj.getOrderId();
                OpenWeixin(obj);
            }
        }
    };

    HttpListener<AliPayOrderInfoBean> httpListener2 = new HttpListener<AliPayOrderInfoBean>() {
        @Override
        public void onSucceed(AliPayOrderInfoBean bean, int requestId) {
            String code = bean.getCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            if (bean.isSuccess()){
                // As in the WeChat listener, obj is read only on success.
                AliPayOrderInfoBean.AliPayOrderInfoModel obj = bean.getObj();
                // The order string from the server is passed unchanged to payV2.
                String info = obj.getOrderStr();
                orderQuanId = obj.getOrderId();
                OpenAliPay(info);
            }
        }
    };

    private void OpenAliPay(final String info){
        // payV2 blocks until the Alipay flow ends. It therefore runs on its own thread and returns
        // its result map to the main thread as a message.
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
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")){
                        // Success and failure are routed as further messages, 5 and 8, through
                        // this same handler.
                        mHandler.sendEmptyMessage(5);
                    }else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        mHandler.sendEmptyMessage(8);
                    }
                    break;
                }
                case 5:
                    // Sends the stored order id to the server. On a successful reply, its obj text
                    // is shown in a one-button dialog, and pressing that button closes the
                    // activity. An unsuccessful reply shows nothing here.
                    RequestParams requestParams = getParame(FinalContent.appRechargeAddAccountCoupon);
                    requestParams.addBodyParameter("orderId",orderQuanId);
                    addRequest(requestParams, new HttpListener<StringBean>() {
                        @Override
                        public void onSucceed(StringBean bean, int requestId) {
                            if (bean.isSuccess()) {
                                String obj = bean.getObj();
                                DialogUtils.getInstance().showAlertDialogOne(mContext, obj, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        finish();
                                    }
                                });

                            }
                        }
                    }, StringBean.class);
                    break;
                case 8:
                    ToastUtlis.show(mContext,"支付失败");
                    break;
            }
        }
    };

    private void OpenWeixin(PayOrderInfoBean.PayOrderInfoModel model) {
        // Without the WeChat client installed, nothing is sent and only a toast is shown.
        boolean b = api.isWXAppInstalled();
        if (b) {
            PayReq request = new PayReq();
            // Each PayReq field is copied as-is from the server's order reply; the activity
            // computes none of them.
            request.appId = model.getAppid();
            request.partnerId = model.getPartnerid();
            request.prepayId= model.getPrepayid();
            request.nonceStr= model.getNoncestr();
            request.timeStamp= model.getTimestamp();
            request.packageValue = model.getPackage();
            request.sign= model.getSign();
            request.extData = "app data";
            api.sendReq(request);
            Toast.makeText(mContext,"正常调起支付",Toast.LENGTH_SHORT).show();
            // The activity closes right after sendReq and does not wait for the WeChat payment
            // result.
            finish();
        } else {
            ToastUtlis.show(mContext,"请安装微信客户端");
        }

    }
}
