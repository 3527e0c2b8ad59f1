/*
 * Shows the screen where the user chooses a registration type. After binding its views it sets the
 * title, then posts a request for a customer-service phone number. The network callback parses the
 * response and hands the number to mHandler as a message with what == 1, and the handler writes it
 * into tvPhone. Tapping iv_vip or iv_fit opens the matching first registration step and finishes
 * this screen, so back navigation skips it.
 */
package com.norlerix.smurfsclient.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.PhoneBackBean;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 注册类别选择
 */
public class RegisterSelectActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_fit)
    ImageView ivFit;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_select);
        // Binding must follow setContentView, because the generated binder looks views up in the
        // window's decor view; setStateBar and init both use the bound fields.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        init();
        // The request is started last, after the views exist, because its result ends up in
        // tvPhone.
        getPhone();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String value = (String) msg.obj;
                    // msg.obj is cast to String; the only sender puts bean.obj.value there.
                    tvPhone.setText("指未与蓝精灵签订年度合同或固定期限协议，进行单次叫修单次结算的客户，如需签约，请联系" + value + "。");
                    break;
            }

        }
    };

    private void init() {
        initView();
    }

    private void initView() {
        titleText.setText("类别选择");
        buttonBack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_vip)
    public void onIvVipClicked() {
        EaseUtils.openActivity(mContext, RegisterYes1Activity.class);
        // Calling finish() after starting the next step removes this screen from the back stack.
        finish();
    }

    @OnClick(R.id.iv_fit)
    public void onIvFitClicked() {
        EaseUtils.openActivity(mContext, RegisterNo1Activity.class);
        finish();
    }

    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }

    //获取统一客服电话
    private void getPhone() {
        // Posts paramKey=1 and itemKey=2 as form body parameters to the base URL from
        // FinalContent.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/selectParamInfo");
        params.addBodyParameter("paramKey", "1");
        params.addBodyParameter("itemKey", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------获取客服电话result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only a code field equal to "900000" leads to the full response being mapped
                    // with Gson; any other code is dropped silently, and a body without a code
                    // field throws JSONException, which is only printed.
                    if (!StringUtils.isEmpty(code) && code.equals("900000")) {
                        Gson gson = new Gson();
                        PhoneBackBean bean = gson.fromJson(result, PhoneBackBean.class);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = bean.obj.value;
                        LogUtil.e("------------------bean.obj.value:" + bean.obj.value);
                        // Routed through mHandler so that the TextView is only touched from the
                        // main thread.
                        mHandler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("------------------selectParamInfo:" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
