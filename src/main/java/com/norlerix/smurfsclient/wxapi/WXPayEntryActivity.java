/*
 * Receives WeChat Pay results, shows the outcome on a result screen and notifies the rest of the
 * app through EventBus when the screen is left. onCreate and onNewIntent hand the incoming intent
 * to the SDK, which calls onResp. onResp stores the error code in paytype and sends a what code to
 * the handler, which sets the hint text. Leaving by the back arrow or the back key posts a
 * "success" MessageEvent only while paytype is 0.
 */
package com.norlerix.smurfsclient.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.wxpay.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	/**
	 * Starts at 0 and is overwritten with the error code of each pay response.
	 */
	private int paytype = 0;
    private ImageView wapay_back;
    private TextView finish_hint;

    /**
     * Maps what 1, 2 and 3 to success, failure and cancel text; any other value leaves the hint
     * unchanged.
     */
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                finish_hint.setText("支付成功");
            }
            else if (msg.what == 2)
            {
                finish_hint.setText("支付失败");
            }
            else if (msg.what == 3)
            {
            	finish_hint.setText("支付取消");
            }
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.wxpay_result);
        // The API must exist before handleIntent here and in onNewIntent, which reuses this field.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
        wapay_back=(ImageView)findViewById(R.id.wapay_back);
        finish_hint=(TextView)findViewById(R.id.finish_hint);

        wapay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paytype==0){
                    EventBus.getDefault().post(new MessageEvent("success"));
                }

                finish() ;
            }
        });

	}

    @Override
    public void onBackPressed() {
		if (paytype==0){
			EventBus.getDefault().post(new MessageEvent("success"));
		}

		finish() ;
    }

    /**
     * Subscribers receive this by its type; message carries the status string.
     */
    public class MessageEvent {
		public final String message;

		public MessageEvent(String message) {
			this.message = message;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent makes later getIntent calls return the newest one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
		Log.i(">>>>>>>>>>>>", "onPayFinish, errCode = " + resp.errCode);
		// Only pay responses are handled. For example, errCode -2 sets paytype to -2 and sends 3,
		// so the hint reads the cancel text and closing the screen posts no event.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			paytype = resp.errCode;
			if (resp.errCode == 0) {
				mHandler.sendEmptyMessage(1);
			} else if (resp.errCode == -1) {
				mHandler.sendEmptyMessage(2);
			} else if (resp.errCode == -2) {
				mHandler.sendEmptyMessage(3);
			}
		}

    }
}
