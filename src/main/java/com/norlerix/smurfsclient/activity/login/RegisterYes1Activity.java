/*
 * Collects the first page of signed-user registration: nickname, name, phone, a password entered
 * twice, and a sex choice from two radio buttons. On btn_next the trimmed values are checked in
 * order, and the first failure shows a toast and stops. When all checks pass, the values go as
 * string extras to RegisterYes2Activity. This screen is not finished on success, so back returns
 * to it with the input intact.
 */
package com.norlerix.smurfsclient.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

/**
 * 签约用户注册第一步
 */

public class RegisterYes1Activity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.et_nickName)
    EditText nickNameEditText;
    @BindView(R.id.et_name)
    EditText nameEditText;
    @BindView(R.id.et_phoneNumber)
    EditText phoneNumberEditText;
    @BindView(R.id.et_psw)
    EditText passwordEditText;
    @BindView(R.id.et_ag_psw)
    EditText aginPasswordEditText;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_yes_1);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        initUI();
    }

    private void initUI() {
    }


    @OnClick({R.id.button_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.btn_next:
                gotoNextRegisterActivity();
                break;
            default:
                break;
        }
    }

    private void gotoNextRegisterActivity() {
        // Every field is trimmed, so input of only spaces counts as empty, and passwords lose
        // surrounding spaces before they are compared and sent.
        String nickName = nickNameEditText.getText().toString().trim();
        String name = nameEditText.getText().toString().trim();
        String phoneNumber = phoneNumberEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String aginPassword = aginPasswordEditText.getText().toString().trim();

        // Sex defaults to "1"; only a checked rb_2 gives "0", so with neither button checked the
        // value is "1".
        String sex = "1";
        if (rb2.isChecked()) {
            sex = "0";
        }
        // Nickname is not checked, so an empty nickName is still passed on.
        if (StringUtils.isEmpty(name)) {
            ToastUtlis.show(mContext, "请输入姓名");
            return;
        }

        if (StringUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            ToastUtlis.show(mContext, "手机号输入错误");
            return;
        }


        if (StringUtils.isEmpty(password)) {
            ToastUtlis.show(mContext, "请输入密码");
            return;
        }
        if (StringUtils.isEmpty(aginPassword)) {
            ToastUtlis.show(mContext, "请输入确认后的密码");
            return;
        }
        // The comparison runs after trimming, so "abc " and "abc" count as the same password.
        if (!password.equals(aginPassword)) {
            ToastUtlis.show(mContext, "输入密码不一致");
            return;
        }
        // 输入数据无误，数据传递给下一个注册页面
        Intent intent = new Intent();
        intent.setClass(this, RegisterYes2Activity.class);
        // The receiving screen has to read these extras under the same key names; every value is a
        // String, including sex.
        intent.putExtra("nickName", nickName);
        intent.putExtra("name", name);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("password", password);
        intent.putExtra("sex", sex);
        startActivity(intent);

    }
}
