/*
 * Both the confirm button and the back key lead to toLogin, so the screen can only be left by
 * going to login.
 */
package com.norlerix.smurfsclient.activity.login;

import android.os.Bundle;
import android.view.View;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;

/**
 * 账号在其他设备登录：告知用户，确认后经 ExitAppToLogin 回到登录页。
 * 由 ClientApplication 的环信连接监听（USER_LOGIN_ANOTHER_DEVICE）启动。
 */
public class OtherLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    private void toLogin() {
        new ExitAppToLogin(mContext).ToLogin();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back cannot simply close this screen and return to the app.
        toLogin();
    }
}
