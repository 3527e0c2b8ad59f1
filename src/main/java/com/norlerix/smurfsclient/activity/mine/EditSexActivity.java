/*
 * Lets the user choose a sex and save it to the server. Tapping a row sets the sex field ("1" for
 * the male row, "0" for the female row) and repaints both rows through selectMale and selectFemale
 * so that exactly one looks selected. Submit posts the current value with the stored token; the
 * network callback maps the response code to a message number for mhandler, which on the main
 * thread hides the dialog and then saves the value locally and opens FinishActivity, shows an
 * error toast, or sends the user to login. The sex field is shared state between the click
 * handler, the request and the success branch.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * 修改性别页面
 */
public class EditSexActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.sex_male_image)
    ImageView sexMaleImage;
    @BindView(R.id.sex_male_text)
    TextView sexMaleText;
    @BindView(R.id.edit_sex_male)
    RelativeLayout editSexMale;
    @BindView(R.id.sex_female_image)
    ImageView sexFemaleImage;
    @BindView(R.id.sex_female_text)
    TextView sexFemaleText;
    @BindView(R.id.edit_sex_female)
    RelativeLayout editSexFemale;
    @BindView(R.id.edit_sex_submit)
    TextView editSexSubmit;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * Created in initUI, shown by EditSex, hidden on each handler message and dismissed in
     * onDestroy.
     */
    private Dialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sex);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
    }

    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("选择性别");
    }

    /**
     * "1" stands for the male row and "0" for the female row; it starts at "1", so submitting
     * without touching a row sends "1".
     */
    private String sex="1";

    @OnClick({R.id.button_back, R.id.edit_sex_female, R.id.edit_sex_male, R.id.edit_sex_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.edit_sex_female:
                // Calling both painters keeps the two rows in step, so exactly one appears
                // selected after each tap.
                sex="0";
                selectMale(false);
                selectFemale(true);
                break;
            case R.id.edit_sex_male:
                sex="1";
                selectMale(true);
                selectFemale(false);
                break;
            case R.id.edit_sex_submit:
                // No check is needed before sending, because sex always holds "0" or "1".
                EditSex();
                break;
        }
    }

    private void EditSex() {
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/modifySex");
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        // Sent as the value the user last picked; the success branch saves the same field locally.
        params.addBodyParameter("sex", sex);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A reply without a "code" key throws JSONException and is reported with the
                    // generic failure text in the catch.
                    String resultCode = object.getString("code");
                    if (!StringUtils.isEmpty(resultCode)) {
                        // 900004 is the only success code and becomes message 1.
                        if (resultCode.equals("900004")) {
                            mhandler.sendEmptyMessage(1);
                        } else {
                            // These three codes count as an expired token and lead to message 5,
                            // which forces a new login.
                            if ("902000".equals(resultCode) || "902001".equals(resultCode) || "902002".equals(resultCode)) {
                                mhandler.sendEmptyMessage(5);
                            } else {
                                // Other codes are mapped to display text and shown through message
                                // 2.
                                ResultStr = FinalContent.getErrorStr(resultCode);
                                mhandler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        ResultStr = "修改性别失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "修改性别失败";
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception's message becomes the toast text, shown only when
                // StringUtils.isEmpty says it is non-empty.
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
     * Created without a Looper, so it is tied to the main thread that builds the activity; the
     * network callback reaches the UI only through it.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before any branch, so the progress dialog clears on success and on failure
            // alike.
            myDialog.hide();
            if (msg.what == 1) {
                // 将信息保存到本地
                SPUtil.getInstance().putData("sex", sex);

                // FinishActivity receives the hint text and "sex" as the from extra, and this
                // screen closes behind it.
                Intent intent = new Intent(EditSexActivity.this, FinishActivity.class);
                intent.putExtra("hintStr", "修改完成");
                intent.putExtra("from", "sex");
                startActivity(intent);
                finish();
            } else if (msg.what == 2) {
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(EditSexActivity.this, ResultStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(EditSexActivity.this, "token失效，请重新登录!");
                ExitAppToLogin exitAppToLogin = new ExitAppToLogin(EditSexActivity.this);
                exitAppToLogin.ToLogin();
                finish();
            }
        }
    };
    /**
     * Filled by the callback just before message 2 and read only in that branch.
     */
    private String ResultStr;

    /**
     * 选中男性 true选中 false不选中
     */
    private void selectMale(boolean isSelect) {
        // Only repaints the icon and text color; the sex field is set by the caller, so both must
        // change together.
        if (isSelect) {
            sexMaleImage.setImageDrawable(getResources().getDrawable(R.mipmap.nanlan));
            sexMaleText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            sexMaleImage.setImageDrawable(getResources().getDrawable(R.mipmap.nanhui));
            sexMaleText.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    /**
     * 选中女性 true选中 false不选中
     */
    private void selectFemale(boolean isSelect) {
        // Mirrors selectMale for the female row, using the female icon set and the same two
        // colors.
        if (isSelect) {
            sexFemaleImage.setImageDrawable(getResources().getDrawable(R.mipmap.nvhong));
            sexFemaleText.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            sexFemaleImage.setImageDrawable(getResources().getDrawable(R.mipmap.nvhui));
            sexFemaleText.setTextColor(getResources().getColor(R.color.textColor));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed rather than hidden so the dialog's window goes away with the activity.
        myDialog.dismiss();
    }
}
