/*
 * Collects the first registration step's form (name, phone, SMS code and a password typed twice)
 * and passes the values on to RegisterNo2Activity. Clicks reach onViewClicked through the view
 * binding, which routes each one either to sending an SMS code or to validating the form and
 * moving on. Sending a code disables the send-code text, starts a one-second countdown on the
 * handler and posts the request. The shared time counter, handler and runnable are also reset by a
 * response that is not an OK code, and by onDestroy. On API 23 and above it asks at start for
 * location, phone-state and storage permissions under request code 100.
 */
package com.norlerix.smurfsclient.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

//注册页面1，显示昵称手机密码等
public class RegisterNo1Activity extends BaseActivity {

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
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code_phone)
    EditText etCodePhone;
    @BindView(R.id.et_one_pwd)
    EditText etOnePwd;
    @BindView(R.id.et_two_pwd)
    EditText etTwoPwd;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_no_1);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the ids. It must also precede the lines below, which read bound fields.
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("注册");
        // Runtime permission requests exist only from API 23, so older devices skip the request
        // entirely.
        if (Build.VERSION.SDK_INT >= 23) {
            getLocationPermisson();
        }
    }


    @OnClick({R.id.button_back, R.id.tv_send_code, R.id.btn_next})
    public void onViewClicked(View view) {
        // Each case id must also appear in the @OnClick list. The binding calls this method with
        // the clicked view, so an id listed there but missing here is silently ignored.
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.tv_send_code:
                onTvSendCodeClicked();
                break;
            case R.id.btn_next:
                gotoNextFitRegisterActivity();
                break;
        }
    }

    //申请位置权限
    private void getLocationPermisson() {
        // The request is skipped only when all four checked permissions are already granted.
        // Otherwise the permissions are requested with code 100, which onRequestPermissionsResult
        // matches.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //说明已经获取到所需权限了
            Log.e("注册", "-------------已经有权限，不需要申请");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

    }

    //申请权限返回回来的数据
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes go only to the superclass. Only grantResults[0], the
        // result for coarse location as the first requested permission, decides the outcome. An
        // empty array, as when the request is interrupted, counts as refused and shows the toast.
        if (requestCode == 100) {
            //刚才的识别码
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                //这里进行授权被允许的处理
                Log.e("注册", "-------------申请权限返回");
            } else {
                //用户不允许，弹窗提示用户
                Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the second step with every extra set to an empty string, skipping all the checks done
     * in gotoNextFitRegisterActivity.
     */
    private void gotoNextFitRegisterActivityTest() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterNo2Activity.class);
        intent.putExtra("name", "");
        intent.putExtra("phoneNumber", "");
        intent.putExtra("codePhone", "");
        intent.putExtra("onePwd", "");
        startActivity(intent);

    }

    //进入注册2页面
    private void gotoNextFitRegisterActivity() {
        // All five values are read up front. Each isString check that fails returns at once with
        // its own prompt text, so later fields are not checked in that tap. The order is name,
        // phone, code, password, confirmation.
        String name = EaseUtils.getViewValue(etName);
        String phoneNumber = EaseUtils.getViewValue(etPhoneNumber);
        String codePhone = EaseUtils.getViewValue(etCodePhone);
        String onePwd = EaseUtils.getViewValue(etOnePwd);
        String twoPwd = EaseUtils.getViewValue(etTwoPwd);

        if (!EaseUtils.isString(mContext, name, "请填写我的姓名")) {
            return;
        }
        if (!EaseUtils.isString(mContext, phoneNumber, "请填写手机号码")) {
            return;
        }
        if (!EaseUtils.isString(mContext, codePhone, "请填写验证码")) {
            return;
        }
        if (!EaseUtils.isString(mContext, onePwd, "请填写登录密码")) {
            return;
        }
        if (!EaseUtils.isString(mContext, twoPwd, "请填写确认密码")) {
            return;
        }
        // The comparison is exact and case-sensitive, so "abc1" and "Abc1" are rejected as
        // different. The phone is not length-checked here, unlike before sending a code.
        if (!twoPwd.equals(onePwd)) {
            //两次密码输入不一致
            ToastUtlis.show(mContext, "两次密码输入不一致");
            return;
        }

        // Only the first password is sent on, since the match is already proven. The extra keys
        // are the names under which the second step receives the values, so renaming one changes
        // what it gets.
        Intent intent = new Intent();
        intent.setClass(this, RegisterNo2Activity.class);
        intent.putExtra("name", name);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("codePhone", codePhone);
        intent.putExtra("onePwd", onePwd);
        startActivity(intent);


    }

    //获取验证码
    private void onTvSendCodeClicked() {
        String phone = EaseUtils.getViewValue(etPhoneNumber);
        if (!EaseUtils.isString(mContext, phone, "请填写手机号")) {
            return;
        }
        // Only the length is checked, so any 11 characters pass. A 10-digit entry gets the
        // invalid-number toast and no request is made.
        if (phone.length() != 11) {
            ToastUtlis.show(mContext, "您输入的手机号不合法");
            return;
        }
        //先将获取验证码按钮不可点击，再开始访问网络，并开始计时完毕后提示重新选择
        tvSendCode.setClickable(false);
        // The countdown is posted before the request, so the send-code text is already disabled
        // and counting while the request runs. post runs the runnable at once, so the first text
        // shown is 59秒后重试.
        handler.post(runnable);
        sendCode(phone);//发送验证码
    }

    //发送验证码的结果回调，失败时重置倒计时
    HttpListener<BaseBean> httpListener = new HttpListener<BaseBean>() {
        @Override
        public void onSucceed(BaseBean baseBean, int what) {
            // A response that is not an OK code undoes what onTvSendCodeClicked started. It stops
            // the countdown, re-enables and recolours the send-code text, and restores time to 60
            // so the next tap counts from the start. In both cases a toast shows the text
            // FinalContent gives for the code.
            String code = baseBean.getCode();
            if (!baseBean.isOkCode()) {
                handler.removeCallbacks(runnable);
                tvSendCode.setText("获取验证码");
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                time = 60;
            }
            ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
        }

    };

    //发送验证码
    private void sendCode(String phone) {
        // The phone and the fixed type value "5" go as body parameters. The response is requested
        // as BaseBean and delivered to httpListener.
        RequestParams params = getParame(FinalContent.getRegisterSMSCode);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("type", "5");
        addRequest(params, httpListener, BaseBean.class, true);
    }


    //倒计时
    int time = 60;
    /**
     * time, handler and runnable are shared by onTvSendCodeClicked, httpListener and onDestroy.
     * Every path that stops the countdown also restores time to 60.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the first run shows 59, and each later run, one second apart, shows
            // one less. The run that brings time to 0 restores the text, colour and clickability,
            // about 59 seconds after the tap.
            time--;
            if (time <= 0) {
                //这里进行停止计时，清空计时器，并且做相应的其他具体的操作
                handler.removeCallbacks(runnable);
                tvSendCode.setText("获取验证码");
                tvSendCode.setClickable(true);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                time = 60;
            } else {
                tvSendCode.setText(time + "秒后重试");
                // Rescheduling happens only in this branch, so reaching 0 ends the chain of posts.
                handler.postDelayed(runnable, 1000);
                tvSendCode.setTextColor(getResources().getColor(R.color.colorText));

            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps the runnable from firing against a destroyed activity. The
        // remaining lines put the countdown state back to its start.
        handler.removeCallbacks(runnable);
        tvSendCode.setText("获取验证码");
        tvSendCode.setClickable(true);
        tvSendCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        time = 60;
    }

    private void initUI() {
    }
}
