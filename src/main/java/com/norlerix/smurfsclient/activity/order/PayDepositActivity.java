/*
 * Runs the payment screen for a single amount and order. It shows the amount and the available
 * balance, lets the user choose one of four methods, and submits the payment with the chosen one.
 * Each row click resets the selection icons and records a code in pay, which onTvSubmitClicked
 * uses to pick a request path. The WeChat path requests an order and sends a PayReq through the
 * WeChat SDK. The Alipay path requests an order string and runs PayTask on a worker thread, which
 * reports back through mHandler. The balance path sends a payment request that includes the coupon
 * fields filled in by onActivityResult.
 */
package com.norlerix.smurfsclient.activity.order;

import android.annotation.SuppressLint;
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
import com.norlerix.smurfsclient.activity.mine.FinishActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.SelectQuanActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.bean.AliPayOrderInfoBean;
import com.norlerix.smurfsclient.bean.CashablebalanceBean;
import com.norlerix.smurfsclient.bean.PayOrderInfoBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.xutils.http.RequestParams;

public class PayDepositActivity extends BaseActivity {
	@BindView(R.id.status_bar_layout)
	LinearLayout statusBarLayout;
	@BindView(R.id.button_back)
	ImageView buttonBack;
	@BindView(R.id.title_text)
	TextView titleText;
	@BindView(R.id.button_right)
	ImageView buttonRight;
	@BindView(R.id.unread_message)
	TextView unreadMessage;

	@BindView(R.id.tv_money)
	TextView tvMoney;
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
	@BindView(R.id.iv_yue)
	ImageView ivYue;
	@BindView(R.id.rl_yue)
	RelativeLayout rlYue;
	@BindView(R.id.tv_submit)
	TextView tvSubmit;
	@BindView(R.id.tv_keyongye)
	TextView tv_keyongye;
	@BindView(R.id.tv_quan)
	TextView tvQuan;
	@BindView(R.id.rl_quan)
	RelativeLayout rlQuan;

	/**
	 * Taken unchanged from the "money" extra and used both for display and as the amount in every
	 * payment request.
	 */
	private String money;
	//默认是微信支付
	int pay = 1;
	private IWXAPI api;
	private String orderId;
	private String orderQuanId;
	/**
	 * Both stay null until a coupon is returned from SelectQuanActivity, and they are sent as they
	 * are in the balance request.
	 */
	String couponId;
	String couponSingleID;
	String name;
	String orderState;

    /**
     * The what value for Alipay result messages, kept apart from 5 and 8, which the handler posts
     * to itself.
     */
    private static final int SDK_PAY_FLAG = 4;

	@SuppressLint("HandlerLeak")
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SDK_PAY_FLAG:
					PayResult payResult= new PayResult((Map<String, String>) msg.obj);
					String resultStatus=payResult.getResult();
					// Any resultStatus other than the string "9000", null included, counts as
					// failure.
					if (TextUtils.equals(payResult.getResultStatus(),"9000")){

						mHandler.sendEmptyMessage(5);

					}else {
						mHandler.sendEmptyMessage(8);
					}
					break;
				case 5:
					// Opens FinishActivity with hintStr and from="pay", then finishes this screen
					// so back navigation does not return to it.
					Intent intent1=new Intent(mContext,FinishActivity.class);
					intent1.putExtra("hintStr","支付完成");
					intent1.putExtra("from","pay");
					startActivity(intent1);
					finish();
					break;
                case 8:
                    ToastUtlis.show(mContext,"支付失败");
                    break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		ButterKnife.bind(this);
		setStateBar(statusBarLayout);
		buttonBack.setVisibility(View.VISIBLE);
		titleText.setText("支付");
		initData();
	}

	/**
	 * The WeChat API is registered here, before any submit, because OpenWeixin depends on api. A
	 * missing "money" extra would display as "null元"; for example "50" shows as "50元".
	 */
	private void initData() {
		api = WXAPIFactory.createWXAPI(mContext, null);
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		Intent intent=getIntent();
		money=intent.getStringExtra("money");
		orderId=intent.getStringExtra("orderId");
		orderState=intent.getStringExtra("orderState");
		tvMoney.setText(money+"元");
		// Requests the balance with type "5"; the result only updates the tv_keyongye label.
		RequestParams parame = getParame(FinalContent.getCashablebalance);
		parame.addBodyParameter("type","5");
		addRequest(parame,yuehttpListener, CashablebalanceBean.class,true);
	}
	HttpListener<CashablebalanceBean> yuehttpListener = new HttpListener<CashablebalanceBean>() {
		@Override
		public void onSucceed(CashablebalanceBean data, int what) {
			String code = data.getCode();
			boolean success = data.isSuccess();
			// On an unsuccessful response the balance label keeps its layout text.
			if (success) {
				CashablebalanceBean.CashablebalanceModle obj = data.getObj();
				tv_keyongye.setText("可用余额： " + obj.getCashablebalance() + "元");
			}
		}
	};
	@OnClick(R.id.button_back)
	public void onViewClicked() {
		finish();
	}

	@OnClick(R.id.rl_weixin)
	public void onRlWeixinClicked() {
		// rest clears all four icons before one is marked, so only one method ever looks selected;
		// rlQuan is hidden because coupons apply only to balance payment.
		rest();
		rlQuan.setVisibility(View.GONE);
		ivWeixin.setImageResource(R.mipmap.xuanzhongzhifu);
		pay=1;
	}

	@OnClick(R.id.rl_zhifubao)
	public void onRlZhifubaoClicked() {
		rest();
		rlQuan.setVisibility(View.GONE);
		ivZhifubao.setImageResource(R.mipmap.xuanzhongzhifu);
		pay=2;
	}

	@OnClick(R.id.rl_yinhangka)
	public void onRlYinhangkaClicked() {
		rest();
		rlQuan.setVisibility(View.GONE);
		ivYinghangka.setImageResource(R.mipmap.xuanzhongzhifu);
		pay=0;
	}

	@OnClick(R.id.rl_yue)
	public void onRlYueClicked() {
		rest();
		// Only balance payment shows the coupon row, so coupon selection is reachable only from
		// this choice.
		rlQuan.setVisibility(View.VISIBLE);
		ivYue.setImageResource(R.mipmap.xuanzhongzhifu);
		pay=3;
	}

	public void rest(){
		ivWeixin.setImageResource(R.mipmap.weixuanzhongzhif);
		ivZhifubao.setImageResource(R.mipmap.weixuanzhongzhif);
		ivYinghangka.setImageResource(R.mipmap.weixuanzhongzhif);
		ivYue.setImageResource(R.mipmap.weixuanzhongzhif);
	}
	/**
	 * Handles the balance payment: only code "900210" shows success and closes the screen, and any
	 * other code leaves the user here with a failure toast.
	 */
	HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
		@Override
		public void onSucceed(BaseBean data, int what) {
			String code = data.getCode();
			if ("900210".equals(code)) {
				ToastUtlis.show(mContext, "支付成功");
				finish();
			}else {
				ToastUtlis.show(mContext, "支付失败");
			}
		}
	};

	//查询个人券
	@OnClick(R.id.rl_quan)
	public void onViewQuanCicked(){
		// Request code 1001 is the one onActivityResult checks; the state "1" and the amount go to
		// SelectQuanActivity.
		Intent intent=new Intent();
		intent.setClass(mContext, SelectQuanActivity.class);
		intent.putExtra("state","1");
		intent.putExtra("Money",money);
		startActivityForResult(intent,1001);
	}

	@OnClick(R.id.tv_submit)
	public void onTvSubmitClicked() {
		switch (pay){
			case 0:
				ToastUtlis.show(mContext,"银行卡支付开发中..");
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
	/**
	 * The server message for the code is shown as a toast before success is checked, so it also
	 * appears on failure.
	 */
	HttpListener<PayOrderInfoBean> httpListener1 = new HttpListener<PayOrderInfoBean>()
	{
		@Override
		public void onSucceed(PayOrderInfoBean data, int what)
		{
			String code = data.getCode();
			ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
			boolean success = data.isSuccess();
			if (success)
			{
				PayOrderInfoBean.PayOrderInfoModel obj = data.getObj();
                orderQuanId = obj.getOrderId();
				OpenWeixin(obj);
			}
		}
	};
    HttpListener<AliPayOrderInfoBean> httpListener2 = new HttpListener<AliPayOrderInfoBean>() {
        @Override
        public void onSucceed(AliPayOrderInfoBean data, int what) {
            String code = data.getCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            boolean success = data.isSuccess();
            if (success){
                AliPayOrderInfoBean.AliPayOrderInfoModel obj = data.getObj();
                String orderStr = obj.getOrderStr();
                orderQuanId = obj.getOrderId();
                // Even on success, code "900004" closes the screen without opening Alipay; any
                // other successful code launches payment with orderStr.
                if ("900004".equals(code)){
                    finish();
                }else {
                    OpenAliPay(orderStr);
                }

            }
        }
    };
	private void getWeixinPayorder() {
		// The WeChat and Alipay requests use the same endpoint and differ only in type, "1" versus
		// "2".
		RequestParams parame = getParame(FinalContent.toApplyForDeposit);
		parame.addBodyParameter("money",money);
		parame.addBodyParameter("type","1");
		parame.addBodyParameter("id",orderId);
		addRequest(parame,httpListener1,PayOrderInfoBean.class,true);
	}

	private void OpenWeixin(PayOrderInfoBean.PayOrderInfoModel info)
	{
		// 检查是否安装微信
		if (api.isWXAppInstalled())
		{
			PayReq req = new PayReq();
			// Every PayReq field is copied unchanged from the order response.
			req.appId = info.getAppid();
			req.partnerId = info.getPartnerid();
			req.prepayId =info.getPrepayid();
			req.nonceStr = info.getNoncestr();
			req.timeStamp = info.getTimestamp();
			req.packageValue = info.getPackage();
			req.sign = info.getSign();
			req.extData = "app data";
			api.sendReq(req);//启动微信支付
			Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessage(2);
		}
		else
		{
			// Without the WeChat app, nothing is sent and the chosen method stays selected, so the
			// user can switch.
			ToastUtlis.show(mContext, "请安装微信客户端");
		}
	}
    private void getAliPayorder() {
        RequestParams parame = getParame(FinalContent.toApplyForDeposit);
        parame.addBodyParameter("money",money);
        parame.addBodyParameter("type","2");
        parame.addBodyParameter("id",orderId);
        addRequest(parame,httpListener2, AliPayOrderInfoBean.class,true);
    }
    private void OpenAliPay(final String info)
    {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(info, true);
                //回调到主线程
                Message message=new Message();
                message.what=SDK_PAY_FLAG;
                message.obj = result;
                mHandler.sendMessage(message);

            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

	private void getBalancePayorder() {
		// Balance payment uses its own endpoint and parameter names, and also sends orderState and
		// the coupon ids.
		RequestParams parame = getParame(FinalContent.balancePay);
		parame.addBodyParameter("amt",money);
		parame.addBodyParameter("workorderId",orderId);
		parame.addBodyParameter("orderstate",orderState);
		parame.addBodyParameter("couponId",couponId);
		parame.addBodyParameter("id",couponSingleID);
		addRequest(parame,httpListener,BaseBean.class,true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the coupon picker's result is handled; when data is null nothing changes, and
		// otherwise the coupon ids are stored and the name is shown in tvQuan.
		if (requestCode==1001){
			if (data == null||"".equals(data)){
				return;
			}
			if (data.getExtras()!=null){
				couponId = data.getStringExtra("couponId");
				couponSingleID = data.getStringExtra("couponSingleID");
				name = data.getStringExtra("name");
				tvQuan.setText(name);
			}
		}
	}
}
