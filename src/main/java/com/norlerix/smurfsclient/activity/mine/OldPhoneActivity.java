/*
 * Verifies the user's current phone number before it is changed. The screen is prefilled from the
 * "arg" extra; the user requests an SMS code, then submits the phone number and code for checking.
 * Requesting a code disables the send button and starts a once-a-second countdown on the
 * main-thread handler that later re-enables it, and onDestroy stops that countdown. A successful
 * check opens NewPhoneActivity and closes this screen.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.xutils.http.RequestParams;

public class OldPhoneActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code_phone)
    EditText etCodePhone;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * Seconds left in the resend countdown. It is reset to 60 each time the countdown ends or the
     * activity is destroyed.
     */
    int time = 60;


    // 发送验证状态
    HttpListener<BaseBean> sendCodeListener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(BaseBean result, int what) {
            // The server's message for the code is shown whether or not the send succeeded.
            String code = result.getCode();
            result.isOkCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };
    Handler handler = new Handler();
    /**
     * Each run lowers time by one and reschedules itself a second later. Posted first with time at
     * 60, it shows 59, then 58, and so on. On the run that reaches 0 it restores the label, color
     * and clickability, so the button stays locked for about 59 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time <= 0) {
                handler.removeCallbacks(runnable);
                tvSendCode.setText("获取验证码");
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                time = 60;
            } else {
                tvSendCode.setText(time + "秒后重试");
                handler.postDelayed(runnable, 1000);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorText));

            }
        }
    };

    // 下一步验证状态
    HttpListener<BaseBean> validateListener = new HttpListener<BaseBean>() {

        @Override
        public void onSucceed(BaseBean result, int what) {
            String code = result.getCode();
            boolean okCode = result.isOkCode();
            // On success the next screen opens and this one finishes. The toast still shows the
            // server's message for the code in either case.
            if (okCode) {
                EaseUtils.openActivity(mContext, NewPhoneActivity.class);
                finish();
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_phone);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("原手机号");

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String arg = intent.getStringExtra("arg");
        // A missing extra gives null, which leaves the field empty for the user to fill in.
        etPhoneNumber.setText(arg);
    }


    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_send_code)
    public void onTvSendCodeClicked() {
        String viewValue = EaseUtils.getViewValue(etPhoneNumber);
        if (EaseUtils.isString(mContext, viewValue, "请填写手机号")) {
            // Only the length is checked. Any 11-character entry passes, and a 10-character entry
            // is rejected before any request is made.
            if (viewValue.length() != 11) {
                ToastUtlis.show(mContext, "您输入的手机号不合法");
                return;
            }
            // The button is locked before the countdown starts, so repeated taps cannot send
            // another code until the runnable re-enables it.
            tvSendCode.setClickable(false);
            handler.post(runnable);
            sendCode(viewValue);
        }
    }

    private void sendCode(String viewValue) {
        RequestParams parame = getParame(FinalContent.changeLonginNameSMSCode);
        parame.addBodyParameter("phone", viewValue);
        addRequest(parame, sendCodeListener, BaseBean.class, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending run stops the countdown from touching views after the screen is
        // gone.
        handler.removeCallbacks(runnable);
        tvSendCode.setText("获取验证码");
        tvSendCode.setClickable(true);
        tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        time = 60;
    }

    @OnClick(R.id.tv_next)
    public void onTvNextClicked() {
        next();
    }

    private void next() {
        String viewValue1 = EaseUtils.getViewValue(etPhoneNumber);
        String viewValue2 = EaseUtils.getViewValue(etCodePhone);
        if (EaseUtils.isString(mContext, viewValue1, "请填写手机号")
                && EaseUtils.isString(mContext, viewValue2, "请填写验证码")) {
            if (viewValue1.length() != 11) {
                ToastUtlis.show(mContext, "您输入的手机号不合法");
                return;
            }
            // The same 11-character check runs here. The code is sent as typed, with no format
            // check.
            RequestParams parame = getParame(FinalContent.validateOldPhoneCode);
            parame.addBodyParameter("phone", viewValue1);
            parame.addBodyParameter("code", viewValue2);
            addRequest(parame, validateListener, BaseBean.class, true);
        }
    }
}
