/*
 * Collects the second registration step, a store code and consent to the user protocol, and posts
 * it with the nickname, name, phone, password and sex passed from the first step to the
 * regCustomer endpoint. onResume reloads those values from the Intent, hooks the consent checkbox
 * and fetches a service phone number that the how-to-get-code click shows in a dialog. submit
 * checks the code and consent locally, then turns the server's result code into a toast; on
 * success it closes this screen and the step-one screen. A main-thread Handler drives a loading
 * dialog and a prompt dialog, and message 2 starts a chat-client login whose outcome is shown
 * through them.
 */
package com.norlerix.smurfsclient.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.PhoneBackBean;
import com.norlerix.smurfsclient.dialog.PromptDialog;
import com.norlerix.smurfsclient.dialog.StaticDialog;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterYes2Activity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.et_address)
    EditText addressEditText;
    @BindView(R.id.et_code)
    EditText codeEditText;
    @BindView(R.id.tv_submit)
    ImageView submit;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * Values from the step-one screen, refilled from the Intent extras on every onResume.
     */
    private String nickName;
    private String name;
    private String phoneNumber;
    private String password;
    private String sex;
    /**
     * Prompt dialog whose confirm button only dismisses it; built once in initUI.
     */
    private PromptDialog promptDialog;
    /**
     * Loading dialog that the Handler dismisses before a prompt is shown.
     */
    private Dialog myDialog;
    /**
     * Set to 1 after a successful chat login and to 0 after a failed login or message 3.
     */
    private int registSuccess = 0;
    /**
     * Mirrors the consent checkbox; submit refuses to send anything while it is false.
     */
    private boolean isAgreeProtocol = false;
    /**
     * Filled by getPhone; while it stays at its initial empty value the help click requests it
     * again.
     */
    private String servicePhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_yes_2);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each getString assumes the launching Intent carried extras; getExtras returns null
        // otherwise and these calls would throw.
        nickName = getIntent().getExtras().getString("nickName");
        name = getIntent().getExtras().getString("name");
        phoneNumber = getIntent().getExtras().getString("phoneNumber");
        password = getIntent().getExtras().getString("password");
        sex = getIntent().getExtras().getString("sex");

        // Attached on every resume, replacing the previous listener, so isAgreeProtocol keeps
        // tracking the box.
        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    isAgreeProtocol = true;
                } else {
                    isAgreeProtocol = false;
                }
            }
        });
        // Requested on each resume so the help dialog can get a number even after an earlier
        // request failed.
        getPhone();
    }

    /**
     * Both dialogs are built once here because the Handler and the network callbacks reuse the
     * same instances.
     */
    private void initUI() {
        myDialog = DialogUtils.CreateDialog(this);
        promptDialog = new PromptDialog(this, R.style.MyDialogStyle, new PromptDialog.DialogListener() {

            @Override
            public void onclick(View v) {
                switch (v.getId()) {
                    case R.id.prompt_sure:
                        promptDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Created in a field initializer of the activity, so the no-argument Handler binds to the main
     * thread's looper and handleMessage runs there. Message 1 dismisses the loading dialog and
     * shows the prompt, 2 starts the chat login with the id stored in SPUtil, and 3 resets the
     * outcome and then reuses message 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                myDialog.dismiss();
                StaticDialog staticDialog = new StaticDialog();
                staticDialog.init_dialog(promptDialog);
            } else if (msg.what == 2) {
                    // Both outcomes move their dialog work onto the main thread, the success path
                    // through message 1 and the failure path through runOnUiThread.
                    EMClient.getInstance().login(SPUtil.getInstance().getData("id"), "123456", new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            // Writes the outcome and prompt text, then sends message 1 so the
                            // dialogs are handled on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    registSuccess = 1;
                                    promptStr = "注册成功";
                                    mHandler.sendEmptyMessage(1);
                                }
                            }).start();
                        }

                        @Override
                        public void onError(int code, String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    registSuccess = 0;
                                    myDialog.dismiss();

                                    promptStr = "注册失败";
                                    StaticDialog staticDialog = new StaticDialog();
                                    staticDialog.init_dialog(promptDialog);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }
                    });
            } else if (msg.what == 3) {
                // Resets the outcome and reuses message 1 to show the prompt with whatever
                // promptStr currently holds.
                myDialog.dismiss();
                registSuccess = 0;
                mHandler.sendEmptyMessage(1);
            }
        }
    };
    /**
     * Static, so the text is shared by every instance of this activity; it is assigned just before
     * each prompt is shown.
     */
    public static String promptStr ;
    /**
     * Single handler for the four ids wired in the view binding; an id outside the switch does
     * nothing.
     */
    @OnClick({R.id.button_back, R.id.tv_submit, R.id.how_get_code, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.how_get_code:
                //弹出对话框联系电话询问门店代码
                if (servicePhone != null && servicePhone.length() >= 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("请致电" + servicePhone + "，获取您的门店代码！\n");
                    // The positive button has no action beyond closing the dialog.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    getPhone();
                    ToastUtlis.show(mContext, "获取电话失败，请重试");
                }
                break;
            case R.id.tv_protocol://用户协议
                gotoProtocol();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void gotoProtocol(){
        Intent intent = new Intent();
        intent.setClass(this, ProtocolActivity.class);
        intent.putExtra("type","5");
        startActivity(intent);
    }


    //获取客服电话
    private void getPhone() {
        // Asks the parameter endpoint for the entry picked by paramKey and itemKey; the request is
        // asynchronous, so servicePhone keeps its old value until onSuccess runs.
        String url = FinalContent.finalUrl + "/Smurfs/app/account/selectParamInfo";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("paramKey", "1");
        requestParams.addBodyParameter("itemKey", "2");

        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------获取客服电话result:" + result);
                try {
                    // Only result code 900000 counts as success; the whole body is then parsed
                    // with Gson and obj.value becomes the phone. A body without a code key throws
                    // JSONException, which is printed and leaves servicePhone unchanged.
                    String code = new JSONObject(result).getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900000")) {
                            PhoneBackBean bean = new Gson().fromJson(result,PhoneBackBean.class);
                            servicePhone = bean.obj.value;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged; the next resume or help click tries again.
                LogUtil.e("------------------selectParamInfo:" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(requestParams, commonCallback);
    }

    /**
     * Validates, then posts the registration; nothing is sent if the store code is empty or
     * consent is missing, and each case shows its own toast.
     */
    private void submit() {
        String address = addressEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();

        // The code was trimmed, so input made only of spaces counts as empty.
        if (StringUtils.isEmpty(code)) {
            ToastUtlis.show(mContext, "请输入门店代码");
            return;
        }

        if (!isAgreeProtocol){
            ToastUtlis.show(mContext, "请先阅读并接受《用户协议》");
            return;
        }

        // Sends the values carried over from step one together with the store code as form body
        // fields.
        String url = FinalContent.finalUrl + "/Smurfs/app/account/regCustomer";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("name", name);
        requestParams.addBodyParameter("pwd", password);
        requestParams.addBodyParameter("storeCode", code);
        requestParams.addBodyParameter("phone", phoneNumber);
        requestParams.addBodyParameter("sex", sex);
        requestParams.addBodyParameter("nickname", nickName);
        System.out.print("接口参数" + requestParams.getUri());
        Callback.CommonCallback<String> commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------签约注册返回result:" + result);
                try {
                    // Result codes map to toasts: 900002 success, 900631 unknown store code,
                    // 900106 existing user, 900632 store already has a repair worker, and any
                    // other non-empty code a generic failure. An empty code shows nothing.
                    String code = new JSONObject(result).getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900002")) {//注册成功
                            ToastUtlis.show(mContext, "注册成功");
                            // On success this activity is finished first, then after a 200 ms
                            // sleep RegisterYes1Activity, so both registration steps leave the
                            // back stack.
                            AppManager.getAppManager().finishActivity(RegisterYes2Activity.class);
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            AppManager.getAppManager().finishActivity(RegisterYes1Activity.class);
                        } else if (code.equals("900631")) {
                            ToastUtlis.show(mContext, "门店代码不存在");
                        } else if(code.equals("900106")){
                            ToastUtlis.show(mContext, "用户已存在");
                        } else if(code.equals("900632")){
                            ToastUtlis.show(mContext, "门店已有报修员");
                        } else{
                            ToastUtlis.show(mContext, "注册失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("------------------签约注册返回Throwable:" + ex);
                // Transport errors always show the generic failure toast, unlike a JSON error in
                // onSuccess, which shows nothing.
                ToastUtlis.show(mContext, "注册失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        x.http().post(requestParams, commonCallback);
    }
}
