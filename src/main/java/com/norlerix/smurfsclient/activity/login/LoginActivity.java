/*
 * Runs the login screen: two banner requests fill an auto-turning top carousel and a single bottom
 * image, and the user signs in with either an account and password or a phone number and SMS code.
 * A successful server login writes the returned profile into SPUtil and binds the user id as a
 * push alias. When that binding succeeds, mHandler refreshes the profile and logs the same id into
 * the EMClient chat client. Every outcome ends in a handler message that closes the progress
 * dialog and opens promptDialog with the text left in promptStr. Pressing its confirm button
 * either clears the stored token or opens MainActivity, depending on loginSuccess.
 */
package com.norlerix.smurfsclient.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.WebViewActivity;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.VisitorMainActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.BannerBean;
import com.norlerix.smurfsclient.bean.LoginBean;
import com.norlerix.smurfsclient.dialog.PromptDialog;
import com.norlerix.smurfsclient.dialog.StaticDialog;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.EaseUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.MD5;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {
    /**
     * Carousel filled by the response to the first banner request (banner=1); its pages are built
     * by ImageHolder.
     */
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * Single image filled by the response to the second banner request (banner=2); tapping it
     * opens that response's URL.
     */
    @BindView(R.id.rl_guanggao)
    ImageView rl_guanggao;
    /**
     * Body of the top banner response, kept after httpListenerBanner runs.
     */
    private BannerBean.BannerModel bannerModel;
    @BindView(R.id.login_username)
    EditText loginUsername;
    @BindView(R.id.login_username_security)
    EditText login_username_security;
    @BindView(R.id.login_clear)
    ImageView loginClear;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_show_pwd)
    ImageView loginShowPwd;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.agree_vip)
    ImageView agreeVip;
    @BindView(R.id.select_vip)
    LinearLayout select_vip;
    @BindView(R.id.ll_login_type_pwd)
    LinearLayout ll_login_type_pwd;
    @BindView(R.id.ll_login_type_security)
    LinearLayout ll_login_type_security;
    @BindView(R.id.bt_get_security_code)
    Button bt_get_security_code;
    @BindView(R.id.login_password_security)
    EditText login_password_security;

    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.quick)
    TextView quick;
    @BindView(R.id.login_submit)
    TextView loginSubmit;
    /**
     * The two values loginType can hold; changeLoginType swaps between them and doLogin branches
     * on them.
     */
    private int LOGIN_TYPE_PWD = 1;//密码登录
    private int LOGIN_TYPE_SECURITY_CODE = 2; //验证码登录
    /**
     * Tracks the select_vip toggle and mirrors the "vip" SPUtil entry, which holds "vip" when
     * checked and "" otherwise.
     */
    private boolean isCheck = false;
    /**
     * Set to LOGIN_TYPE_PWD in onCreate, so the screen always opens in password mode.
     */
    private int loginType;
    protected Activity mContext = this;
    /**
     * Progress dialog from DialogUtils, shown before each login request and dismissed by mHandler
     * or onDestroy; it is created in initUI, so it exists only once onCreate has run.
     */
    private Dialog myDialog;
    /**
     * Drives the show/hide password toggle; false means the next tap hides the password, true
     * means the next tap shows it.
     */
    private boolean pwdopen = false;
    /**
     * Result dialog whose confirm button finishes the login flow according to loginSuccess.
     */
    private PromptDialog promptDialog;
    /**
     * 1 only after the chat login succeeds, 0 after any failure; the promptDialog listener reads
     * it to pick between clearing the token and entering MainActivity.
     */
    private int loginSuccess = 0;
    /**
     * Pages of the top carousel; the carousel click listener indexes this same list, so a position
     * maps to the entry that was shown.
     */
    private List<BannerBean.BannerModel.TopEntity> topEntitylist = new ArrayList<>();
    /**
     * Message shown by the result dialog, set just before each handler message is sent; it is
     * static, so it outlives this instance until onDestroy sets it to null.
     */
    public static String promptStr;
    private PushAgent mPushAgent;

    /**
     * Built without an explicit Looper in a field initializer, so it binds to the thread that
     * creates the activity, the main thread. Message 1 shows the result, message 2 continues after
     * a successful push-alias binding, and message 3 reports a failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the result dialog unless the activity is already finishing, first dismissing
            // the progress dialog.
            if (msg.what == 1) {
                if (!isFinishing()) {
                    myDialog.dismiss();
                    new StaticDialog().init_dialog(promptDialog);
                }
            } else if (msg.what == 2) {
                // Profile refresh and chat login start together; the chat login uses the user id
                // that Login or doLoginBySecurityCode has just written to SPUtil.
                getUserInfo();
                String userid = SPUtil.getInstance().getData("id");
                // The EMCallBack methods may run off the main thread, so onSuccess sends message 1
                // and onError uses runOnUiThread before it touches dialogs.
                EMClient.getInstance().login(userid, "<EASEMOB_USER_PASSWORD>", new EMCallBack() {
                    //回调
                    @Override
                    public void onSuccess() {
                        // Groups and conversations are loaded on a separate thread; loginSuccess
                        // and promptStr are set only after both loads, and message 1 then shows
                        // the result on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.e("---------------------环信登录成功：id:" + userid);
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                loginSuccess = 1;
                                promptStr = "登录成功";
                                mHandler.sendEmptyMessage(1);
                            }
                        }).start();
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtil.e("---------------环信状态：" + status);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed chat login resets loginSuccess to 0, so confirming the result
                        // dialog deletes the stored token.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginSuccess = 0;
                                myDialog.dismiss();
                                promptStr = "登录失败";
                                new StaticDialog().init_dialog(promptDialog);
                            }
                        });
                    }
                });
            } else if (msg.what == 3) {
                // Message 3 dismisses the progress dialog and resets loginSuccess, then sends
                // message 1, which dismisses it again (harmless) and shows promptStr.
                myDialog.dismiss();
                loginSuccess = 0;
                mHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Posts fixed num and snnumber fields to a getCurrentTemperature endpoint whose base address
     * comes from the system property smurfs.device, and logs the raw reply; the parsed code does
     * not affect anything.
     */
    private void test() {
        RequestParams params = new RequestParams(System.getProperty("smurfs.device", "http://203.0.113.10:8890") + "/app/getCurrentTemperature");
        params.addBodyParameter("num", "2021032215402741");
        params.addBodyParameter("snnumber", "RT567890-100003");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("----------------test:result:" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    StringUtils.isEmpty(code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binding looks the
        // annotated views up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Password mode is the start state; changeLoginType toggles away from it.
        loginType = LOGIN_TYPE_PWD;
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // initUI must run before any login can start, because it creates myDialog and
        // promptDialog, which mHandler and onDestroy use.
        initUI();
        initBannerTop();
        initBannerBottom();
        // Clears the "vip" flag on every launch, matching isCheck's initial false.
        SPUtil.getInstance().putData("vip", "");
    }

    private void initUI() {
        // The progress dialog is built once and shown again for each login attempt.
        myDialog = DialogUtils.CreateDialog(this);
        // Only the prompt_sure button acts; any other view id in the dialog leaves it open.
        promptDialog = new PromptDialog(this, R.style.MyDialogStyle, new PromptDialog.DialogListener() {
            @Override
            public void onclick(View view) {
                if (view.getId() == R.id.prompt_sure) {
                    promptDialog.dismiss();
                    if (loginSuccess == 0) {
                        SPUtil.getInstance().deleteData("token");
                    } else if (loginSuccess == 1) {
                        // MainActivity is started first, then AppManager finishes this screen and
                        // VisitorMainActivity so neither stays in the back stack.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(LoginActivity.class);
                        AppManager.getAppManager().finishActivity(VisitorMainActivity.class);
                    }
                }
            }
        });

        // Prefills both account fields with the last name saved by Login or doLoginBySecurityCode,
        // putting the cursor at the end; nothing is filled when the entry is empty.
        String account = SPUtil.getInstance().getData("username");
        if (!StringUtils.isEmpty(account)) {
            loginUsername.setText(account);
            loginUsername.setSelection(account.length());
            login_username_security.setText(account);
            login_username_security.setSelection(account.length());
        }
    }

    /**
     * 广告
     */
    private void initBannerTop() {
        // getParame and addRequest come from BaseActivity; banner=1 selects the top carousel data,
        // while initBannerBottom asks for banner=2.
        RequestParams parame = getParame(FinalContent.finalUrl + "/Smurfs/app/account/banner");
        parame.addBodyParameter("client", "1");
        parame.addBodyParameter("banner", "1");
        addRequest(parame, httpListenerBanner, BannerBean.class, false);
    }

    /**
     * Handles the top banner response; it acts only when isSuccess() is true and the code is
     * exactly "900000", and otherwise leaves the carousel as it is.
     */
    HttpListener<BannerBean> httpListenerBanner = new HttpListener<BannerBean>() {
        @Override
        public void onSucceed(BannerBean response, int what) {
            String code = response.getCode();
            Log.i("sssssss", code);
            if (response.isSuccess() && "900000".equals(code)) {
                bannerModel = response.getObj();
                topEntitylist = bannerModel.getTop();
                // An empty top list leaves the carousel with no pages, no turning and no click
                // listener.
                if (topEntitylist.size() > 0) {
                    banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder<BannerBean.BannerModel.TopEntity> createHolder() {
                            return new ImageHolder();
                        }
                    }, topEntitylist)
                            .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    // Guards against starting a second turn cycle when the carousel is already
                    // turning; pages advance every 4000 ms.
                    if (!banner.isTurning()) {
                        banner.startTurning(4000);
                    }
                    banner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Opens the URL of the tapped page in WebViewActivity, titled with the
                            // same detail label used for the bottom image.
                            String url = topEntitylist.get(position).getUrl();
                            startWeb(url, "详情");
                        }
                    });
                }
            }
        }
    };

    /**
     * 广告
     */
    private void initBannerBottom() {
        // Same endpoint and client value as initBannerTop, but banner=2, and the response goes to
        // httpListenerBanner2.
        RequestParams parame = getParame(FinalContent.finalUrl + "/Smurfs/app/account/banner");
        parame.addBodyParameter("client", "1");
        parame.addBodyParameter("banner", "2");
        addRequest(parame, httpListenerBanner2, BannerBean.class, false);
    }

    /**
     * Handles the bottom banner response under the same isSuccess() and "900000" check as the top
     * one.
     */
    HttpListener<BannerBean> httpListenerBanner2 = new HttpListener<BannerBean>() {
        @Override
        public void onSucceed(BannerBean response, int what) {
            String code = response.getCode();
            Log.i("sssssss", code);
            if (response.isSuccess() && "900000".equals(code)) {
                // Held in a local variable that the click listener below captures, so a tap uses
                // this response's URL.
                BannerBean.BannerModel model = response.getObj();
                // Center crop, high priority and no disk cache, so the image is fetched fresh on
                // each load; ImageHolder uses the same options.
                RequestOptions options = new RequestOptions().centerCrop()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(LoginActivity.this).asBitmap().
                        apply(options).load(model.getFaceImage()).into(new BitmapImageViewTarget(rl_guanggao) {

                    @Override
                    protected void setResource(Bitmap resource) {
                        // The decoded bitmap is wrapped in a RoundedBitmapDrawable before it is
                        // set, replacing the default bitmap assignment of BitmapImageViewTarget.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        rl_guanggao.setImageDrawable(circularBitmapDrawable);
                    }
                });
                // The click listener is set only after a successful response, so before then
                // tapping the image does nothing.
                rl_guanggao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = model.getUrl();
                        startWeb(url, "详情");
                    }
                });
            }
        }
    };

    /**
     * Page holder for the carousel: createView makes the ImageView that UpdateUI later fills, so
     * UpdateUI relies on createView having run on the same holder first.
     */
    public class ImageHolder implements Holder<BannerBean.BannerModel.TopEntity> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            // One plain ImageView per holder, center-cropped to fill the page.
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(final Context context, int position, BannerBean.BannerModel.TopEntity data) {
            Log.i("sssssss", data.getFaceImage());
            // Same Glide options as the bottom image: centered crop, high priority, no disk cache.
            RequestOptions options = new RequestOptions().centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // Uses the context passed in by the carousel, and the same RoundedBitmapDrawable
            // wrapping as the bottom image.
            Glide.with(context).asBitmap().
                    apply(options).load(data.getFaceImage()).into(new BitmapImageViewTarget(iv) {

                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    iv.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }


    /**
     * Opens WebViewActivity with the URL and title as extras under the keys that activity defines;
     * a null URL is passed on unchanged.
     */
    public void startWeb(String url, String name) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_KEY, url);
        intent.putExtra(WebViewActivity.TITLE, name);
        startActivity(intent);
    }

    /**
     * 60-second cooldown for the SMS button, ticking each second; the label shows whole seconds
     * left, so 45,300 ms remaining gives 45300 / 1000 = 45 and the text "(45s)".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            bt_get_security_code.setText("(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            bt_get_security_code.setText("获取验证码");
            // Only the end of the countdown makes the button clickable again; getSecurytyCode is
            // what disabled it.
            bt_get_security_code.setClickable(true);
        }
    };

    /**
     * One ButterKnife handler for every clickable view on the screen, dispatched by view id.
     */
    @OnClick({R.id.login_clear, R.id.login_register, R.id.login_show_pwd, R.id.bt_get_security_code,
            R.id.login_submit, R.id.select_vip, R.id.quick, R.id.tv_login_type, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_security_code:
                getSecurytyCode();
                break;
            case R.id.login_clear:
                loginUsername.setText("");
                break;
            case R.id.login_register:
                EaseUtils.openActivity(mContext, RegisterSelectActivity.class);
                break;
            case R.id.login_show_pwd:
                // The trimmed text length is used only to put the cursor back at the end after the
                // input type changes.
                String pwd = loginPassword.getText().toString().trim();
                // pwdopen starts false, so the first tap takes the else branch and masks the
                // password, and the second tap shows it again.
                if (pwdopen) {
                    // 显示密码
                    loginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //光标停到最后一位
                    loginPassword.setSelection(pwd.length());
                    pwdopen = false;
                } else {
                    // 隐藏密码
                    loginPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is set back to the end of
                    // the text.
                    loginPassword.setSelection(pwd.length());
                    pwdopen = true;
                }
                break;
            case R.id.login_submit:
                doLogin();
                break;
            case R.id.forget:
                EaseUtils.openActivity(mContext, ForgetPasswordActivity.class);
                break;
            case R.id.quick:
                gotoRepairActivity();
                break;
            case R.id.select_vip:
                // Each tap flips isCheck, the "vip" SPUtil entry and the check icon together,
                // keeping the three in step.
                if (isCheck) {
                    isCheck = false;
                    SPUtil.getInstance().putData("vip", "");
                    agreeVip.setImageResource(R.mipmap.agree_icon_n);
                } else {
                    isCheck = true;
                    SPUtil.getInstance().putData("vip", "vip");
                    agreeVip.setImageResource(R.mipmap.agree_icon);
                }
                break;
            case R.id.tv_login_type:
                changeLoginType();
                break;
        }
    }


    /**
     * Opens RepairYesAdd1Activity with repairType "0"; it needs no login.
     */
    private void gotoRepairActivity() {
        Intent inte = new Intent();
        inte.setClass(this, RepairYesAdd1Activity.class);
        inte.putExtra("repairType", "0");
        startActivity(inte);
    }

    private void getSecurytyCode() {
        // The number comes from the code-mode account field, so it can differ from the
        // password-mode account field.
        String phone = login_username_security.getText().toString();
        // EaseUtils.isString receives the prompt text; when it rejects the number the method
        // returns before the button is disabled or the timer starts.
        if (!EaseUtils.isString(mContext, phone, "请填手机号码")) {
            return;
        }
        // The button is locked and the countdown started before the request is sent, so repeated
        // taps stay blocked for 60 s whatever the server replies.
        bt_get_security_code.setClickable(false);
        countDownTimer.start();

        // Posted directly with xUtils rather than through addRequest; only the phone number is
        // sent.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getLoginSMSCode");
        params.addBodyParameter("phone", phone);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // "900600" gives the sent message; any other non-empty code is turned into
                    // text by FinalContent.getErrorStr. A reply without a "code" field makes
                    // getString throw, and the exception is only printed.
                    if (!StringUtils.isEmpty(code)) {
                        if (code.equals("900600")) {
                            ToastUtlis.show(mContext, "验证码已发送");
                        } else {
                            String msg = FinalContent.getErrorStr(code);
                            ToastUtlis.show(mContext, msg);
                        }
                    } else {
                        ToastUtlis.show(mContext, "获取验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void changeLoginType() {
        // Switches between the password panel and the SMS-code panel, updating the label and
        // gravity of the switch link; loginType decides which fields doLogin reads.
        if (loginType == LOGIN_TYPE_PWD) {
            loginType = LOGIN_TYPE_SECURITY_CODE;
            tv_login_type.setText("账号密码登录");
            ll_login_type_security.setVisibility(View.VISIBLE);
            ll_login_type_pwd.setVisibility(View.GONE);
            // The forgot-password link appears only in password mode.
            forget.setVisibility(View.GONE);
            tv_login_type.setGravity(Gravity.RIGHT);
        } else if (loginType == LOGIN_TYPE_SECURITY_CODE) {
            loginType = LOGIN_TYPE_PWD;
            tv_login_type.setText("手机号快捷登录");
            ll_login_type_security.setVisibility(View.GONE);
            ll_login_type_pwd.setVisibility(View.VISIBLE);
            forget.setVisibility(View.VISIBLE);
            tv_login_type.setGravity(Gravity.LEFT);
        }
    }


    /**
     * 处理空白部分逻辑
     */
    private boolean CheckIsNull(String account, String password) {
        // The account is checked before the password, so when both are empty only the account
        // message is shown; in code mode the second argument is the SMS code but the password
        // message is still used.
        if (StringUtils.isEmpty(account)) {
            ToastUtlis.show(this, "用户名不能为空");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtlis.show(this, "密码不能为空");
            return false;
        }
        return true;
    }


    /**
     * Reads the fields of the active mode, checks them with CheckIsNull, then shows the progress
     * dialog and sends the matching login request; nothing is sent when a field is empty.
     */
    private void doLogin() {
        if (loginType == LOGIN_TYPE_PWD) {
            String account = loginUsername.getText().toString().trim();
            String password = loginPassword.getText().toString().trim();
            // The dialog is shown only after the fields pass the check, because only mHandler
            // dismisses it once a request has gone out.
            if (CheckIsNull(account, password)) {
                myDialog.show();
                Login(account, password);
            }
        } else if (loginType == LOGIN_TYPE_SECURITY_CODE) {
            String account = login_username_security.getText().toString().trim();
            String securityCode = login_password_security.getText().toString().trim();
            // Same order as password mode, but with the code-mode account and SMS code fields.
            if (CheckIsNull(account, securityCode)) {
                myDialog.show();
                doLoginBySecurityCode(account, securityCode);
            }
        }
    }

    private void Login(String account, String password) {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/login");
        params.addBodyParameter("username", account);
        // The account is saved before the request is sent, so initUI prefills it on the next
        // launch even if this login fails.
        SPUtil.getInstance().putData("username", account);
        // The password is sent as its MD5 digest from MD5.getMD5, never as typed text.
        params.addBodyParameter("password", MD5.getMD5(password));
        params.addBodyParameter("app", "0");
        // The fixed app and type values are also sent by doLoginBySecurityCode.
        params.addBodyParameter("type", "5");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "code" is missing, so that case reaches
                    // the catch block below and never reaches the empty-code branch.
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Only "900100" leads to storing the profile; any other non-empty code
                        // gets its message from FinalContent.getErrorStr and is reported through
                        // message 3.
                        if (code.equals("900100")) {
                            LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                            if (loginBean != null && loginBean.obj != null) {
                                SPUtil.getInstance().putData("token", loginBean.obj.token);
                                SPUtil.getInstance().putData("id", loginBean.obj.id);
                                SPUtil.getInstance().putData("loginName", loginBean.obj.loginName);
                                SPUtil.getInstance().putData("nickname", loginBean.obj.nickname);
                                SPUtil.getInstance().putData("name", loginBean.obj.name);
                                SPUtil.getInstance().putData("pic", loginBean.obj.pic);
                                SPUtil.getInstance().putData("sex", loginBean.obj.sex);
                                SPUtil.getInstance().putData("phone", loginBean.obj.phone);
                                SPUtil.getInstance().putData("company", loginBean.obj.company);
                                SPUtil.getInstance().putData("address", loginBean.obj.address);
                                SPUtil.getInstance().putData("servicephone", loginBean.obj.servicephone);
                                // Records the local login time in milliseconds as a string;
                                // getUserInfo does not write this entry.
                                SPUtil.getInstance().putData("localLoginTime", "" + System.currentTimeMillis());
                                SPUtil.getInstance().putData("fit", loginBean.obj.storeType);
                                // Binds the user id as the exclusive alias of type "Smurfs"; the
                                // chat login in message 2 starts only when this binding reports
                                // success.
                                mPushAgent.addExclusiveAlias(loginBean.obj.id, "Smurfs", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {
                                        Log.i(">>>>>>>>>>>", "onMessage: " + s);
                                        // The push callback may arrive off the main thread, so the
                                        // outcome is handed to mHandler instead of touching the UI
                                        // here.
                                        if (b) {
                                            promptStr = "登录成功";
                                            mHandler.sendEmptyMessage(2);
                                        } else {
                                            promptStr = "登录失败";
                                            mHandler.sendEmptyMessage(3);
                                        }
                                    }
                                });
                            } else {
                                // A matching code without a parsable obj still counts as a failure
                                // and leaves the previous session data untouched.
                                promptStr = "获取用户信息失败";
                                mHandler.sendEmptyMessage(3);
                            }
                        } else {
                            String msg = FinalContent.getErrorStr(code);
                            promptStr = msg;
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        promptStr = "登录失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; no handler message is sent, so the
                    // progress dialog stays on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows the exception message, which can be null, through the same
                // failure path.
                promptStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same flow as Login, but it posts to loginNew with an empty password and the SMS code; the
     * reply is handled exactly like Login's.
     */
    private void doLoginBySecurityCode(String account, String securityCode) {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/loginNew");
        params.addBodyParameter("username", account);
        // Also stores the account for prefilling, as Login does.
        SPUtil.getInstance().putData("username", account);
        // The password field is still sent, as an empty value, so the request has the same fields
        // as a password login plus the code.
        params.addBodyParameter("password", "");
        params.addBodyParameter("app", "0");
        params.addBodyParameter("type", "5");
        params.addBodyParameter("code", securityCode);
        // The entered SMS code is kept in SPUtil under "code".
        SPUtil.getInstance().putData("code", securityCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // Same success code and profile keys as Login, including localLoginTime
                        // and the "fit" store type.
                        if (code.equals("900100")) {
                            LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                            if (loginBean != null && loginBean.obj != null) {
                                SPUtil.getInstance().putData("token", loginBean.obj.token);
                                SPUtil.getInstance().putData("id", loginBean.obj.id);
                                SPUtil.getInstance().putData("loginName", loginBean.obj.loginName);
                                SPUtil.getInstance().putData("nickname", loginBean.obj.nickname);
                                SPUtil.getInstance().putData("name", loginBean.obj.name);
                                SPUtil.getInstance().putData("pic", loginBean.obj.pic);
                                SPUtil.getInstance().putData("sex", loginBean.obj.sex);
                                SPUtil.getInstance().putData("phone", loginBean.obj.phone);
                                SPUtil.getInstance().putData("company", loginBean.obj.company);
                                SPUtil.getInstance().putData("address", loginBean.obj.address);
                                SPUtil.getInstance().putData("servicephone", loginBean.obj.servicephone);
                                SPUtil.getInstance().putData("localLoginTime", "" + System.currentTimeMillis());
                                SPUtil.getInstance().putData("fit", loginBean.obj.storeType);
                                // Same alias binding as Login, so both modes reach the chat login
                                // only through message 2.
                                mPushAgent.addExclusiveAlias(loginBean.obj.id, "Smurfs", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {
                                        Log.i(">>>>>>>>>>>", "onMessage: " + s);
                                        if (b) {
                                            promptStr = "登录成功";
                                            mHandler.sendEmptyMessage(2);
                                        } else {
                                            promptStr = "登录失败";
                                            mHandler.sendEmptyMessage(3);
                                        }
                                    }
                                });
                            } else {
                                promptStr = "获取用户信息失败";
                                mHandler.sendEmptyMessage(3);
                            }
                        } else {
                            String msg = FinalContent.getErrorStr(code);
                            promptStr = msg;
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        promptStr = "登录失败";
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                promptStr = ex.getMessage();
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Coming back to this existing instance clears the "vip" entry and resets the check icon.
        SPUtil.getInstance().putData("vip", "");
        agreeVip.setImageResource(R.mipmap.agree_icon_n);
    }

    @Override
    public void onBackPressed() {
        // Cancels any pending toast so it does not stay after the screen closes.
        ToastUtlis.cannel();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared prompt text, then dismisses the progress dialog created in initUI.
        promptStr = null;
        myDialog.dismiss();
    }

    /**
     * Called from message 2 at the same time as the chat login; it refreshes the stored profile
     * using the token saved by the login request.
     */
    private void getUserInfo() {
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getInfo");
        // The token goes in a request header, not in the body, and the call is a GET.
        params.addHeader("token", SPUtil.getInstance().getData("token"));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("-------------------获取用户信息返回：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(code)) {
                        // This endpoint uses "900000" for the profile reply, not the login code
                        // "900100"; any other code leaves the stored data unchanged.
                        if (code.equals("900000")) {
                            LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                            if (loginBean != null && loginBean.obj != null) {
                                SPUtil.getInstance().putData("token", loginBean.obj.token);
                                SPUtil.getInstance().putData("id", loginBean.obj.id);
                                SPUtil.getInstance().putData("loginName", loginBean.obj.loginName);
                                SPUtil.getInstance().putData("nickname", loginBean.obj.nickname);
                                SPUtil.getInstance().putData("name", loginBean.obj.name);
                                SPUtil.getInstance().putData("pic", loginBean.obj.pic);
                                SPUtil.getInstance().putData("sex", loginBean.obj.sex);
                                SPUtil.getInstance().putData("phone", loginBean.obj.phone);
                                SPUtil.getInstance().putData("company", loginBean.obj.company);
                                SPUtil.getInstance().putData("address", loginBean.obj.address);
                                SPUtil.getInstance().putData("servicephone", loginBean.obj.servicephone);
                                // Adds longitude and latitude, which the login replies do not
                                // store, and rewrites the token from this response.
                                SPUtil.getInstance().putData("longitude", loginBean.obj.longitude);
                                SPUtil.getInstance().putData("latitude", loginBean.obj.latitude);
                                SPUtil.getInstance().putData("fit", loginBean.obj.storeType);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors, cancellation and completion are ignored, so a failed refresh keeps the
            // values from the login reply and the result dialog is not affected.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
