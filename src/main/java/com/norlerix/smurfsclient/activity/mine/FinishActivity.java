/*
 * Confirmation screen that shows a hint text and a title chosen from two intent extras, hintStr
 * and from. The value of from also decides what leaving does. For "password", both the back button
 * and the system back key first show a token-expired toast and send the user to login through
 * ExitAppToLogin, then close this screen. For any other value they only close it.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

public class FinishActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.finish_hint)
    TextView finishHint;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;

    private String hintStr;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        // Both extras are read before initUI, which needs them. A missing hintStr leaves the hint
        // text empty.
        hintStr=getIntent().getStringExtra("hintStr");
        from=getIntent().getStringExtra("from");
        initUI();
    }

    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        // Only "assess" gets its own title and shows the right-hand button. Any other value, or no
        // value at all, gets the plain finished title.
        if (!StringUtils.isEmpty(from)) {
            if (from.equals("assess")) {
                titleText.setText("发表完成");
                buttonRight.setVisibility(View.VISIBLE);
            }else {
                titleText.setText("完成");
            }
        }else {
            titleText.setText("完成");
        }
        finishHint.setText(hintStr);
    }

    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                if ("password".equals(from)) {
                    toLogin();
                }
                finish();
                break;
        }
    }

    private void toLogin() {
        ToastUtlis.show(this,"token失效，请重新登录!");
        new ExitAppToLogin(this).ToLogin();
    }

    /**
     * The system back key takes the same path as the on-screen back button, calling finish
     * directly instead of super.
     */
    @Override
    public void onBackPressed() {
        if ("password".equals(from)) {
            toLogin();
        }
        finish();
    }
}
