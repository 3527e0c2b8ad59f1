/*
 * Changes the signed-in user's password. A submit tap runs checkPwd, which reads the three fields
 * into oldPwd, pwd1 and pwd2, and only when it returns true does EditPassword post MD5 hashes of
 * the old and new passwords with the stored token. The network callback turns the server's code
 * into a message number, plus ResultStr for failures, and hands it to mhandler, which hides the
 * progress dialog and then shows a toast, sends the user to login, or both. EditPassword depends
 * on checkPwd having just filled the three string fields.
 */
package com.norlerix.smurfsclient.activity.mine;

import android.app.Dialog;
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
import com.norlerix.smurfsclient.utils.MD5;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 修改密码
 */
public class EditPasswordActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd1)
    EditText editNewPwd1;
    @BindView(R.id.edit_new_pwd2)
    EditText editNewPwd2;
    @BindView(R.id.edit_pwd_submit)
    TextView editPwdSubmit;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private Dialog myDialog;
    /**
     * Trimmed field contents written by checkPwd and read by EditPassword, so they hold whatever
     * the last validation saw.
     */
    String oldPwd, pwd1, pwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        initUI();
    }

    private void initUI() {
        // The dialog made here is shown by EditPassword, hidden by each handler message and
        // dismissed in onDestroy, so it must exist before any click arrives.
        myDialog = DialogUtils.CreateDialog(this);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("修改密码");
    }


    @OnClick({R.id.button_back, R.id.edit_pwd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.edit_pwd_submit:
                // No request is sent unless all four checks pass; the first failing check shows
                // its own toast.
                if (checkPwd()) {
                    EditPassword();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: old, new, confirm, then match, and return false at the first failure.
     * Trimming happens first, so a field of only spaces counts as empty and "abc " equals "abc".
     */
    private boolean checkPwd() {
        oldPwd = editOldPwd.getText().toString().trim();
        pwd1 = editNewPwd1.getText().toString().trim();
        pwd2 = editNewPwd2.getText().toString().trim();
        if (StringUtils.isEmpty(oldPwd)) {
            ToastUtlis.show(getApplicationContext(), "请输入旧密码");
            return false;
        }
        if (StringUtils.isEmpty(pwd1)) {
            ToastUtlis.show(getApplicationContext(), "请输入新密码");
            return false;
        }
        if (StringUtils.isEmpty(pwd2)) {
            ToastUtlis.show(getApplicationContext(), "请输入确认新密码");
            return false;
        }
        // The old password is never compared with the new one, so reusing the same value passes
        // here.
        if (!pwd1.equals(pwd2)) {
            ToastUtlis.show(getApplicationContext(), "两次新密码输入不同");
            return false;
        }
        return true;
    }

    /**
     * Both passwords go to the server only as MD5 hashes; the confirmation copy is never sent.
     */
    private void EditPassword() {
        myDialog.show();
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/modifyPassword");
        // The saved login token goes in a header so the server can tell which account to change.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        params.addBodyParameter("password", MD5.getMD5(oldPwd));
        params.addBodyParameter("newPassword", MD5.getMD5(pwd1));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when there is no "code" key, which lands in
                    // the catch below with the generic failure text.
                    String resultCode = object.getString("code");
                    if (!StringUtils.isEmpty(resultCode)) {
                        // Code 900004 is the only success; it becomes message 1.
                        if (resultCode.equals("900004")) {
                            mhandler.sendEmptyMessage(1);
                        } else {
                            // These three codes are all treated as an expired token and become
                            // message 5, which forces a new login.
                            if ("902000".equals(resultCode) || "902001".equals(resultCode) || "902002".equals(resultCode)) {
                                mhandler.sendEmptyMessage(5);
                            } else {
                                // Any other code is turned into display text by
                                // FinalContent.getErrorStr and shown through message 2.
                                ResultStr = FinalContent.getErrorStr(resultCode);
                                mhandler.sendEmptyMessage(2);
                            }
                        }
                    } else {
                        ResultStr = "修改密码失败";
                        mhandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ResultStr = "修改密码失败";
                    mhandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception's message becomes the toast text; the handler shows it only when
                // StringUtils.isEmpty reports it non-empty.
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
     * Built with no Looper argument, so it runs on the thread that created the activity, the main
     * thread; UI work from the callback passes through here.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden for every message number before any branch, so the spinner clears on success
            // and on failure alike.
            myDialog.hide();
            if (msg.what == 1) {
                ToastUtlis.show(EditPasswordActivity.this, "数据保存成功");
                // After a successful change the user is sent to log in again and this screen
                // closes.
                ExitAppToLogin exitAppToLogin = new ExitAppToLogin(EditPasswordActivity.this);
                exitAppToLogin.ToLogin();
                finish();
            } else if (msg.what == 2) {
                if (!StringUtils.isEmpty(ResultStr)) {
                    ToastUtlis.show(EditPasswordActivity.this, ResultStr);
                }
            } else if (msg.what == 5) {
                ToastUtlis.show(EditPasswordActivity.this, "token失效，请重新登录!");
                ExitAppToLogin exitAppToLogin = new ExitAppToLogin(EditPasswordActivity.this);
                exitAppToLogin.ToLogin();
                finish();
            }
        }
    };

    /**
     * Written by the callback just before message 2 is sent and read in the handler's message-2
     * branch.
     */
    private String ResultStr;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss rather than hide so the dialog's window is released along with the activity.
        myDialog.dismiss();
    }
}
