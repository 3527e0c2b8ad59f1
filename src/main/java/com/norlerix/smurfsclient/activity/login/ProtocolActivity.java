/*
 * The "type" extra does two jobs: it picks the title and it is sent unchanged as the request
 * parameter. The answer's obj.detail is HTML, rendered into tvContent. Every failure path, whether
 * a non-success code, bad JSON or a network error, shows the same toast and leaves the text empty.
 */
package com.norlerix.smurfsclient.activity.login;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户协议 / 隐私政策：extra "type" 为 "5"（用户协议）或 "7"（隐私政策），
 * 文本取自 account/getPicDoc 的 obj.detail。
 */
public class ProtocolActivity extends BaseActivity {

    private TextView titleText;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText = (TextView) findViewById(R.id.title_text);
        tvContent = (TextView) findViewById(R.id.tv_content);

        String type = getIntent().getStringExtra("type");
        // Any value but "7", including a missing extra, is titled 用户协议.
        titleText.setText("7".equals(type) ? "隐私政策" : "用户协议");
        getProtocol(type);
    }

    private void getProtocol(String type) {
        // No token header is added, so the text can be fetched before login.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getPicDoc");
        params.addBodyParameter("type", type);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // getString throws JSONException when code is missing, and the catch below
                    // handles it.
                    if (code.equals("900000")) {
                        String detail = jsonObject.getJSONObject("obj").getString("detail");
                        // Html.fromHtml turns the markup in detail into styled text instead of
                        // showing the raw tags.
                        tvContent.setText(Html.fromHtml(detail));
                    } else {
                        ToastUtlis.show(mContext, "获取协议失败");
                    }
                } catch (JSONException e) {
                    // A missing obj or detail ends here with the same message as a non-success
                    // code.
                    ToastUtlis.show(mContext, "获取协议失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtlis.show(mContext, "获取协议失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
