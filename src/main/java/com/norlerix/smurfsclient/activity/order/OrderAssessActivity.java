/*
 * Lets the customer rate and comment on an order and posts the result to the feedback endpoint.
 * The order id comes from the "id" extra, and a listener keeps ratingnum in step with the stars.
 * Submit rejects empty text, then SubmitAssess sends id, level and info with the stored token. The
 * network callback never touches the UI: it sets ResultStr and sends a what code to mhandler,
 * which opens the success screen, shows a toast, or forces a re-login. When the success screen
 * returns, this activity reports result 203 and closes.
 */
package com.norlerix.smurfsclient.activity.order;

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
import com.norlerix.smurfsclient.view.RatingBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderAssessActivity extends BaseActivity {
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.assess_ratingbar)
    RatingBar assessRatingbar;
    @BindView(R.id.assess_content)
    EditText assessContent;
    @BindView(R.id.assess_submit)
    TextView assessSubmit;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;

    /**
     * Order id taken from the launching intent and sent as the "id" body parameter.
     */
    private String id;
    private Dialog myDialog;
    /**
     * Starts at 5 to match the initial setStar(5.0f), so submitting without touching the stars
     * sends level 5.
     */
    private int ratingnum = 5;
    /**
     * The callback writes this before sending what 2, and mhandler reads it to build the toast.
     */
    private String ResultStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_assess);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        id = getIntent().getStringExtra("id");
        initUI();
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("评价");
        assessRatingbar.setStar(5.0f);
        assessRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates, so 3.5 stars is sent as level 3.
                ratingnum = (int) RatingCount;
            }
        });
    }

    @OnClick({R.id.button_back, R.id.assess_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.assess_submit:
                String AssessContent = assessContent.getText().toString();
                // Text is required; a rating alone is not submitted.
                if (!StringUtils.isEmpty(AssessContent)) {
                    SubmitAssess(AssessContent);
                } else {
                    ToastUtlis.show(OrderAssessActivity.this, "评价内容不能为空!");
                }
                break;
        }
    }

    private void SubmitAssess(String assessContent) {
        myDialog.show();
        RequestParams parmas = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/feedback");
        parmas.addHeader("token", SPUtil.getInstance().getData("token"));
        parmas.addBodyParameter("id", id);
        // The empty-string prefix turns the int into text, for example 4 becomes "4".
        parmas.addBodyParameter("level", "" + ratingnum);
        parmas.addBodyParameter("info", assessContent);
        x.http().post(parmas, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String mCode = jsonObject.getString("code");
                    // Routing: "900002" goes to what 1, and the three 902xxx codes go to what 5.
                    // Any other non-empty code gets its message from FinalContent.getErrorStr and
                    // goes to what 2. An empty code falls back to the generic failure text.
                    if (!StringUtils.isEmpty(mCode)) {
                        if (mCode.equals("900002")) {
                            mhandler.sendEmptyMessage(1);
                        } else if ("902000".equals(mCode) || "902001".equals(mCode) || "902002".equals(mCode)) {
                            mhandler.sendEmptyMessage(5);
                        } else {
                            ResultStr = FinalContent.getErrorStr(mCode);
                            mhandler.sendEmptyMessage(2);
                        }
                    } else {
                        ResultStr = "提交评价失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // For transport errors, the exception message becomes the toast. A null message is
                // skipped by mhandler's empty check, so nothing is shown.
                ResultStr = ex.getMessage();
                mhandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after either onSuccess or onError, so the progress dialog is hidden on
                // every outcome.
                myDialog.hide();
            }
        });


    }

    /**
     * Built during construction on the main thread, so handleMessage runs there and may update
     * views and start activities.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            myDialog.hide();
            if (msg.what == 1) {//成功
                Intent intent = new Intent(OrderAssessActivity.this, PublishSuccessActivity.class);
                // Request code 201 is the one onActivityResult matches to close this screen.
                startActivityForResult(intent, 201);
            } else if (msg.what == 2)//失败
            {
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(OrderAssessActivity.this, ResultStr);
                }
            } else if (msg.what == 5) {//token失效
                ToastUtlis.show(OrderAssessActivity.this, "token失效，请重新登录!");
                // Sends the user to login and then closes this screen so it is not left on the
                // back stack.
                new ExitAppToLogin(OrderAssessActivity.this).ToLogin();
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps its window from outliving the activity.
        myDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from request 201, even a back press, ends this screen with code 203;
        // resultCode is not checked.
        if (requestCode == 201) {
            setResult(203, new Intent());
            finish();
        }
    }
}
