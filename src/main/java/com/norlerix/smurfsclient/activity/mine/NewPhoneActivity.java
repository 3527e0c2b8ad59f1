/*
 * Screen for changing the account's phone number: the user enters a new number, asks for an SMS
 * code, then submits the number and code. Asking for a code disables the send button and starts a
 * 60-second countdown, driven by a Handler and a Runnable that reposts itself every second, while
 * the request goes out through the base class's addRequest. Submitting posts the number and code
 * to the modify-login-name endpoint. On an OK code a dialog appears whose button clears the stored
 * token and returns to login. Both actions check only that the fields are filled and that the
 * number has 11 characters.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.content.DialogInterface;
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
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.norlerix.smurfsclient.view.DialogUtils;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/*
* 新手机号
* */
public class NewPhoneActivity extends BaseActivity {
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code_phone)
    EditText etCodePhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("新手机号");
    }

    @OnClick(R.id.button_back)
    public void onButtonBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_send_code)
    public void onTvSendCodeClicked() {
        phoneNumber = EaseUtils.getViewValue(etPhoneNumber);
        if (EaseUtils.isString(mContext, phoneNumber, "请填写手机号")) {
            // Only the length is checked, so any 11 characters pass and a 10-digit number is
            // refused.
            if (phoneNumber.length() != 11) {
                ToastUtlis.show(mContext, "您输入的手机号不合法");
                return;
            }
            // The button is disabled before the countdown starts. The runnable enables it again
            // when time reaches 0.
            tvSendCode.setClickable(false);
            // post runs the first tick at once, so the label reads 59 right away. Later ticks come
            // one second apart down to 1, and the tick after that resets the label.
            handler.post(runnable);
            sendCode(phoneNumber);
        }
    }

    private void sendCode(String phone) {
        RequestParams parame = getParame(FinalContent.getRegisterSMSCode);
        parame.addBodyParameter("phone", phone);
        parame.addBodyParameter("type", "5");
        LogUtil.e("-----------------新手机号：" + phone);
        addRequest(parame, httpListener, BaseBean.class, true);
    }

    /**
     * Handles the SMS-code response: whatever the code, the message from getErrorStr is shown as a
     * toast. The countdown runs on regardless of the result.
     */
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean response, int what) {
            String code = response.getCode();
            response.isOkCode();
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }
    };
    /**
     * Countdown state shared by runnable and onDestroy. It is reset to 60 whenever it reaches 0,
     * so the next send starts from a full minute.
     */
    int time = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            time--;
            // Once time reaches 0 nothing is reposted, so the chain stops until the next send
            // posts runnable again.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops runnable from updating tvSendCode after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
        tvSendCode.setText("获取验证码");
        tvSendCode.setClickable(true);
        tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        time = 60;
    }

    @OnClick(R.id.tv_submit)
    public void onTvSubmitClicked() {
        submit();
    }

    private void submit() {
        phoneNumber = EaseUtils.getViewValue(etPhoneNumber);
        String code = EaseUtils.getViewValue(etCodePhone);
        // && short-circuits, so a missing number shows only its own toast and the code field is
        // not checked.
        if (EaseUtils.isString(mContext, phoneNumber, "请填写手机号")
                && EaseUtils.isString(mContext, code, "请填写验证码")) {
            if (phoneNumber.length() != 11) {
                ToastUtlis.show(mContext, "您输入的手机号不合法");
                return;
            }
            // Submission uses a separate listener from sendCode, so only its response can open the
            // re-login dialog.
            RequestParams parame = getParame(FinalContent.modifyLoginName);
            parame.addBodyParameter("phone", phoneNumber);
            parame.addBodyParameter("code", code);
            addRequest(parame, httpListener1, BaseBean.class, true);
        }
    }

    HttpListener<BaseBean> httpListener1 = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean response, int what) {
            String code = response.getCode();
            // Failure codes show their message as a toast.
            if (response.isOkCode()) {
                DialogUtils.getInstance().showAlertDialog(mContext,
                        FinalContent.getErrorStr(code),
                        null,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The stored token is blanked before the login screen opens, so later
                        // requests no longer carry the old token.
                        SPUtil.getInstance().putData("token", "");
                        new ExitAppToLogin(mContext).ToLogin();
                        finish();
                    }
                });
            } else {
                ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
            }
        }
    };
}
