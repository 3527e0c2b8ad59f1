/*
 * Both requests go through BaseActivity's getParame and addRequest, and their listeners turn the
 * answer code into a toast via FinalContent.getErrorStr. sendCode validates the phone, disables
 * the send button and starts a once-a-second countdown on the main-thread handler, which
 * re-enables the button when it reaches zero. submit checks the phone, code and matching passwords
 * before sending. Only a successful reset closes the screen.
 */
package com.norlerix.smurfsclient.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.MD5;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.xutils.http.RequestParams;

/**
 * 忘记密码：手机号收短信验证码，凭验证码重设登录密码。
 * 答复码：900600 验证码已发送，900610 重置成功，900611 手机号不存在，900612 手机号重复，900613 验证码错误。
 */
public class ForgetPasswordActivity extends BaseActivity {

    private EditText etPhoneNumber;
    private TextView tvSendCode;
    private EditText etCodePhone;
    private EditText etPsw;
    private EditText etAgPsw;

    /**
     * 重发验证码的倒计时秒数，结束时复位为 60
     */
    int time = 60;
    /**
     * Created with the activity on the main thread, so the runnable can update tvSendCode
     * directly.
     */
    Handler handler = new Handler();
    /**
     * Each run counts down by one and reposts itself one second later. Starting from 60, the first
     * run shows 59秒后重试; after 59 more runs time reaches 0 and the button is restored.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time <= 0) {
                tvSendCode.setText("获取验证码");
                // This is the only place the button becomes clickable again.
                tvSendCode.setClickable(true);
                // Reset so the next send starts a full 60-second countdown.
                time = 60;
            } else {
                tvSendCode.setText(time + "秒后重试");
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    // 发送验证码结果
    HttpListener<BaseBean> sendCodeListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean result, int what) {
            showCode(result.getCode());
        }
    };

    // 重置密码结果
    HttpListener<BaseBean> resetListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean result, int what) {
            showCode(result.getCode());
            // Any other code keeps the form so the user can correct it and try again.
            if ("900610".equals(result.getCode())) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("忘记密码");

        etPhoneNumber = (EditText) findViewById(R.id.et_phoneNumber);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        etCodePhone = (EditText) findViewById(R.id.et_code_phone);
        etPsw = (EditText) findViewById(R.id.et_psw);
        etAgPsw = (EditText) findViewById(R.id.et_ag_psw);

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void showCode(String code) {
        // A code FinalContent does not know falls back to a generic failure text.
        String msg = FinalContent.getErrorStr(code);
        ToastUtlis.show(mContext, msg == null ? "操作失败" : msg);
    }

    private boolean checkPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtlis.show(mContext, "请填写手机号");
            return false;
        }
        // Only the length is checked; an 11-character entry passes whatever its characters.
        if (phone.length() != 11) {
            ToastUtlis.show(mContext, "您输入的手机号不合法");
            return false;
        }
        return true;
    }

    private void sendCode() {
        String phone = etPhoneNumber.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // The countdown starts before any answer arrives and runs whatever the server replies.
        tvSendCode.setClickable(false);
        handler.post(runnable);
        RequestParams parame = getParame(FinalContent.getForgetPwdSMSCode);
        parame.addBodyParameter("phone", phone);
        addRequest(parame, sendCodeListener, BaseBean.class, false);
    }

    private void submit() {
        String phone = etPhoneNumber.getText().toString().trim();
        String code = etCodePhone.getText().toString().trim();
        String password = etPsw.getText().toString().trim();
        String aginPassword = etAgPsw.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtlis.show(mContext, "请填写验证码");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtlis.show(mContext, "请输入新密码");
            return;
        }
        // Both fields are compared after trimming, so an empty confirmation fails here when a
        // password is given.
        if (!password.equals(aginPassword)) {
            ToastUtlis.show(mContext, "输入密码不一致");
            return;
        }
        RequestParams parame = getParame(FinalContent.forgetPassword);
        parame.addBodyParameter("phone", phone);
        parame.addBodyParameter("code", code);
        // The password is sent as MD5.getMD5's result; the confirmation field is never sent.
        parame.addBodyParameter("password", MD5.getMD5(password));
        addRequest(parame, resetListener, BaseBean.class, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running so the runnable no longer touches the views.
        handler.removeCallbacks(runnable);
    }
}
