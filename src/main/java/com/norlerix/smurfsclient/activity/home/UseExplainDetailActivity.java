/*
 * One instruction of the list in UseExplainActivity2: the "id" extra names it, customer/getIntroduction
 * answers its title and text, which fill the screen. A rejected token sends the user to login.
 */
package com.norlerix.smurfsclient.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 说明详情
 */
public class UseExplainDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView detailName;
    private TextView detailContent;
    /**
     * Kept so onDestroy can cancel the request started from onCreate.
     */
    private Callback.Cancelable post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_explain_detail);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        titleText = (TextView) findViewById(R.id.title_text);
        detailName = (TextView) findViewById(R.id.use_explain_detail_name);
        detailContent = (TextView) findViewById(R.id.use_explain_detail_content);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("使用说明");
        getDetail(getIntent().getStringExtra("id"));
    }

    /**
     * 获取说明详情
     */
    private void getDetail(String id) {
        // The token stored at login goes in a header, and the server's token codes below decide
        // whether it is still accepted.
        RequestParams params = new RequestParams(FinalContent.getIntroduction);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("id", id);
        post = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e("------------------------说明详情：" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    // On 900000, optString puts an empty string on screen for a missing name or
                    // content instead of throwing.
                    if ("900000".equals(code)) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        detailName.setText(obj.optString("name"));
                        detailContent.setText(obj.optString("content"));
                    } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                        ToastUtlis.show(mContext, "token失效，请重新登录!");
                        new ExitAppToLogin(mContext).ToLogin();
                        finish();
                    } else if (!StringUtils.isEmpty(FinalContent.getErrorStr(code))) {
                        ToastUtlis.show(mContext, FinalContent.getErrorStr(code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Covers every transport failure the same way, whatever the throwable.
                ToastUtlis.show(mContext, "网络异常，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a request still in flight so its callbacks do not act on a destroyed screen.
        post.cancel();
    }
}
