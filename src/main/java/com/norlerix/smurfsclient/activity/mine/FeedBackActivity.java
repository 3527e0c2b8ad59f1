/*
 * Screen that collects feedback text and posts it to the server's feedback endpoint, sending the
 * stored token as a header. A click on submit trims the input and rejects empty text with a toast;
 * otherwise it shows a progress dialog and sends the request through xUtils. The response callback
 * turns the server's code into one of three handler messages: 1 for success, 2 to show ResultStr,
 * 5 for a rejected token. The handler hides the dialog and acts on the message. ResultStr is
 * shared state: the callback writes it just before sending message 2, and the handler reads it.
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

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_submit)
    TextView feedbackSubmit;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;

    /**
     * Created in initUI. It is shown when a request starts, and the handler hides it on each
     * message it receives.
     */
    private Dialog myDialog;
    private String ResultStr;
    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, the
     * UI thread. That lets handleMessage hide the dialog, show toasts and start activities.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myDialog.hide();
            // Message 1 opens FinishActivity with from set to "feedback". FinishActivity treats
            // only "assess" and "password" specially, so it shows its plain title. This screen
            // then finishes, so pressing back does not return to it.
            if (msg.what == 1) {
                Intent intent = new Intent(FeedBackActivity.this, FinishActivity.class);
                intent.putExtra("hintStr", "提交完成感谢您的意见");
                intent.putExtra("from", "feedback");
                startActivity(intent);
                finish();
            } else if (msg.what == 2) {
                // When ResultStr is empty no toast appears, but the dialog has already been hidden
                // above.
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(FeedBackActivity.this, ResultStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(FeedBackActivity.this, "token失效，请重新登录!");
                new ExitAppToLogin(FeedBackActivity.this).ToLogin();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
    }

    private void initUI() {
        // FeedBack shows this dialog, so it must exist before any click. initUI runs in onCreate
        // right after binding, which ensures that.
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("意见反馈");
    }

    @OnClick({R.id.button_back, R.id.feedback_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.feedback_submit:
                // Because of the trim, input made only of spaces counts as empty and is refused.
                String s = feedbackContent.getText().toString().trim();
                if (!StringUtils.isEmpty(s)) {
                    FeedBack(s);
                } else {
                    ToastUtlis.show(FeedBackActivity.this, "反馈内容不能为空");
                }
                break;
        }
    }


    /**
     * 意见反馈
     */
    private void FeedBack(String message) {
        myDialog.show();
        // The URL is the shared base URL plus a fixed path, and the text is sent as the form field
        // "feedback".
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/feedback");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("feedback", message);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    // Codes are compared as strings. Any code that is neither the success code nor
                    // one of the three token codes is turned into a message by
                    // FinalContent.getErrorStr and shown through message 2.
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900002")) { //意见反馈成功
                            mhandler.sendEmptyMessage(1);
                        } else if ("902000".equals(code) || "902001".equals(code) || "902002".equals(code)) { //token失效或验证失败
                            mhandler.sendEmptyMessage(5);
                        } else {
                            ResultStr = FinalContent.getErrorStr(code);
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        // A blank code gets the same generic failure text as a body that is not
                        // JSON or has no code field, in which case getString throws JSONException
                        // and the catch below handles it.
                        ResultStr = "意见反馈失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "意见反馈失败";
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors use the message-2 path, with the exception's own
                // message as the text.
                ResultStr = ex.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            // onCancelled and onFinished take no action; only onSuccess and onError post messages
            // to the handler.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismiss, unlike the hide used in the handler, removes the dialog's window as the
        // activity is destroyed.
        myDialog.dismiss();
    }
}
