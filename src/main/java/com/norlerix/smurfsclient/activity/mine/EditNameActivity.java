/*
 * Submission runs through three steps. onViewClicked validates the trimmed name, EditName shows
 * the loading dialog and posts it with the token header, and the callback maps the answer to
 * message 1, 2 or 5 on mhandler. The callback passes data to the handler through fields: name is
 * set before the request and ResultStr before message 2. The handler hides the dialog first for
 * every message, then saves the name locally, shows a message or sends the user to login.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改姓名: saves the name shown on the personal screen (SPUtil "name") through account/modifyName,
 * the way EditSexActivity saves the sex.
 */
public class EditNameActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.et_personal_name)
    EditText et_personal_name;
    @BindView(R.id.tv_name_submit)
    TextView tv_name_submit;

    /**
     * Built once in onCreate, shown per submit, hidden on each handler message and dismissed in
     * onDestroy.
     */
    private Dialog myDialog;
    /**
     * Captured at submit time, so the value saved on success is the one that was sent.
     */
    private String name;
    private String ResultStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("修改姓名");
        // Prefilled with the locally stored name, which is empty or null on first use.
        et_personal_name.setText(SPUtil.getInstance().getData("name"));
    }

    @OnClick({R.id.button_back, R.id.tv_name_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.tv_name_submit:
                // Trimmed first, so a name of only spaces counts as empty.
                name = et_personal_name.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtlis.show(this, "请输入姓名");
                } else {
                    EditName();
                }
                break;
        }
    }

    private void EditName() {
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.modifyName);
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("name", name);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    String code = new JSONObject(result).getString("code");
                    // This endpoint reports success as 900004, not 900000.
                    if ("900004".equals(code)) {
                        mhandler.sendEmptyMessage(1);
                    } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) {
                        mhandler.sendEmptyMessage(5);
                    } else {
                        // For a non-empty code FinalContent may know no text. ResultStr is then
                        // empty or null, and message 2 only hides the dialog.
                        ResultStr = StringUtils.isEmpty(code) ? "修改姓名失败" : FinalContent.getErrorStr(code);
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "修改姓名失败";
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // getMessage can be null, in which case message 2 shows nothing.
                ResultStr = ex.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 1 saved (the name is kept locally and the confirmation screen opens), 2 shows ResultStr,
     * 5 a token error sends the user to login.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden rather than dismissed, so the same dialog is reused on the next submit.
            myDialog.hide();
            if (msg.what == 1) {
                // Stored only after the server confirms, so a failed save leaves the local name
                // unchanged.
                SPUtil.getInstance().putData("name", name);
                Intent intent = new Intent(EditNameActivity.this, FinishActivity.class);
                intent.putExtra("hintStr", "修改完成");
                // Both extras go to FinishActivity; "from" is "name" for this screen.
                intent.putExtra("from", "name");
                startActivity(intent);
                finish();
            } else if (msg.what == 2) {
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(EditNameActivity.this, ResultStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(EditNameActivity.this, "token失效，请重新登录!");
                new ExitAppToLogin(EditNameActivity.this).ToLogin();
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss releases the dialog window, which would otherwise outlive the activity.
        myDialog.dismiss();
    }
}
