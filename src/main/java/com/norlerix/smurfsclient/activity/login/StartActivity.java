/*
 * Decides where the app goes at launch. A stored token is checked against the server; on success
 * the profile is saved, a push alias is bound and the chat client logs in. A missing or rejected
 * token leads to visitor mode, or to the welcome guide when the guide has never been shown. Every
 * step runs as a numbered message on mhandler, so callbacks from the network, push and chat
 * libraries all come back to the main thread in one place. The main screen opens only after the
 * chat login has been tried and the skip countdown has ended or been skipped; isAutoLogin and
 * isLoginHuanxinSuccess track these two conditions.
 */
package com.norlerix.smurfsclient.activity.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.VisitorMainActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.LoginBean;
import com.norlerix.smurfsclient.huanxin.HuanxinUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.NetManager;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

//启动界面，校验登录状态
public class StartActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Value stored under "firstin"; empty means the welcome guide has not been shown yet, and
     * message 1 sets it to "second" before opening the guide.
     */
    private String shared_first;
    private NetManager netManager;
    /**
     * Read once in onCreate and sent as a header by checkToken; a fresh token from the server
     * overwrites the stored copy but not this field.
     */
    private String token;
    private Button mSpJumpBtn;//跳过
    /**
     * Set only when the chat login succeeds; the skip button and countdown use it to choose
     * between opening the main screen at once (message 7) and running the token check again
     * (message 1).
     */
    private boolean isLoginHuanxinSuccess = false;
    /**
     * Stays true until the countdown ends or skip is tapped; while true, message 7 only waits, so
     * a fast login cannot cut the splash short.
     */
    private boolean isAutoLogin = true;//是否自动登录

    /**
     * Runs 6.2 s with a 1 s tick; the label shows whole seconds left, so the first tick at 6200 ms
     * shows "跳过(6s)" and the count then drops by one each second.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6200, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mSpJumpBtn.setText("跳过" + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            mSpJumpBtn.setText("跳过" + "(" + 0 + "s)");
            isAutoLogin = false;//不自动登录主页面
            if (isLoginHuanxinSuccess) {
                mhandler.sendEmptyMessage(7);//直接跳转首页
            } else {
                // The chat login has not succeeded yet, either unfinished or failed, so the token
                // check runs again; with isAutoLogin now false, it ends in the main screen or in
                // visitor mode.
                mhandler.sendEmptyMessage(1);//检查中
            }
        }
    };

    private MyTimerTask mTimerTask;

    /**
     * Main-thread dispatcher for the launch flow: 1 checks the token or chooses guide or visitor
     * mode, 4 starts the countdown, 5 opens visitor mode, 6 logs in to the chat service, and 7
     * opens the main screen once the waiting is over.
     */
    Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (isFinishing()) {//已跳转：再次校验或跳过的结果不再打开页面
                return false;
            }
            switch (message.what) {
                case 1:
                    if (!StringUtils.isEmpty(token)) {
                        LogUtil.e("---------token:存在");
                        checkToken();//校验token
                    } else {
                        LogUtil.e("---------token:为null");
                        // No token and the guide has never been shown; the flag is saved first so
                        // that later launches without a token go straight to visitor mode.
                        if (StringUtils.isEmpty(shared_first)) {
                            SPUtil.getInstance().putData("firstin", "second");
                            Intent it = new Intent(StartActivity.this, WelcomeActivity.class);
                            startActivity(it);
                            finish();
                        } else {
                            mhandler.sendEmptyMessage(5);
                        }
                    }
                    break;
                case 4://调用主界面
                    inittoMain();
                    break;
                case 5://游客跳转
                    // aliasid is set only after a successful profile response, so a launch without
                    // a token skips the removal; otherwise the alias bound in checkToken is
                    // removed before visitor mode opens.
                    if (!StringUtils.isEmpty(aliasid)) {
                        mPushAgent.removeAlias(aliasid, "Smurfs", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                            }
                        });
                    }
                    //跳转到游客模式
                    Intent intent = new Intent(StartActivity.this, VisitorMainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 6://登录环信
                    LogUtil.e("-------------------登录环信");
                    // The id was just saved by checkToken; the chat login uses it with a fixed
                    // password.
                    String userid = SPUtil.getInstance().getData("id");//用户id
                    EMClient.getInstance().login(userid, "123456", new EMCallBack() {
                        //回调
                        @Override
                        public void onSuccess() {
                            // The chat callbacks may arrive off the main thread, so the result is
                            // posted back through runOnUiThread before the flag or the handler is
                            // touched.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    LogUtil.e("-------------------登录环信：成功:" + userid);
                                    isLoginHuanxinSuccess = true;
                                    mhandler.sendEmptyMessage(7);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    LogUtil.e("-------------------登录环信：失败");
                                    // A failed chat login still goes on to message 7, so the main
                                    // screen can open without chat; the flag stays false, so a
                                    // later skip or countdown end runs the token check again.
                                    mhandler.sendEmptyMessage(7);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                    break;
                // Reached from both the chat callbacks and the skip/countdown path; whichever of
                // the two arrives second sees isAutoLogin false and opens the main screen.
                case 7:
                    if (!isAutoLogin) {//没有自动登录
                        //调用主界面
                        LogUtil.e("-------------------非自动登录跳转");
                        Intent it = new Intent(StartActivity.this, MainActivity.class);
                        startActivity(it);
                        finish();
                    } else {
                        //等待自动登录等待结束
                        LogUtil.e("-------------------自动登录先不跳转");
                    }
                    break;
                case 8://移除别名，跳转主界面
                    if (!StringUtils.isEmpty(aliasid)) {
                        mPushAgent.removeAlias(aliasid, "Smurfs", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                            }
                        });
                    }

                    Intent it = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(it);
                    finish();
                    break;
            }
            return false;
        }
    });

    //用户id
    private String aliasid;

    private PushAgent mPushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
        setContentView(R.layout.activity_start);

        netManager = new NetManager();//判断网络是否可用
        // Both values are read before initDatas queues message 1, which branches on them.
        shared_first = SPUtil.getInstance().getData("firstin");
        token = SPUtil.getInstance().getData("token");

        // The push agent is kept for binding the alias in checkToken and removing it in message 5.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        initDatas();
    }

    //系统权限请求的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 is handled, the code getPhoneStatus uses. Granted moves on to the
        // network check, and denied asks again. An empty result, as when the request is
        // interrupted, closes the screen.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToMain();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                getPhoneStatus();//被拒绝，重新申请
            } else {
                finish();
            }
        }
    }

    /**
     * Requests READ_PHONE_STATE when it is missing and otherwise goes straight to the network
     * check; the user's answer arrives in onRequestPermissionsResult.
     */
    private void getPhoneStatus() {
        int phoneStatus = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_PHONE_STATE);
        //未授权则申请权限
        if (phoneStatus != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            goToMain();
        }
    }

    /**
     * Runs on every onStart, so coming back from the settings screen repeats the check. Without a
     * mobile or Wi-Fi connection, a dialog offers the system settings or closes the screen;
     * otherwise message 4 starts the countdown.
     */
    private void goToMain() {
        //检查网络，网络正常跳转主界面,网络出错，提示设置网络
        if (!netManager.isOpenNetwork(StartActivity.this) && !netManager.isOpenWifi(StartActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("开启网络服务");
            builder.setMessage("网络没有连接，请到设置进行网络设置！");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent;
                    try {
                        // Build.VERSION.SDK is a string, so it is parsed first. Above API 10 the
                        // general settings screen opens, otherwise the wireless settings screen; a
                        // parse or launch failure only prints a stack trace.
                        if (Integer.valueOf(Build.VERSION.SDK).intValue() > 10) {
                            intent = new Intent(
                                    Settings.ACTION_SETTINGS);
                        } else {
                            intent = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                        }
                        StartActivity.this.startActivity(intent);
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else {
            //网络正常
            //延迟操作
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mhandler.sendEmptyMessage(4);
                }
            }, 0);
        }
        super.onStart();
    }

    /***
     * 调用首页
     */
    private void inittoMain() {
        startClock();
    }

    /**
     * Makes the skip button visible and starts the countdown; onTick then keeps the button's label
     * current.
     */
    private void startClock() {
        mSpJumpBtn.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    //校验token
    private void checkToken() {
        // Fetches the account info with the stored token in the "token" header. Code "900000" with
        // a non-null obj counts as a valid login; any other code, an empty code or a request error
        // falls back to visitor mode through message 5.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getInfo");
        params.addHeader("token", token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("-------------------getInfo");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String jsonCode = jsonObject.getString("code");
                    if (!StringUtils.isEmpty(jsonCode)) {
                        if (jsonCode.equals("900000")) {
                            Gson gson = new Gson();
                            LoginBean mlogin = gson.fromJson(result, LoginBean.class);
                            if (mlogin != null && mlogin.obj != null) {
                                aliasid = mlogin.obj.id;//用户id
                                // The server's token replaces the stored one, and the id saved
                                // here is the one message 6 logs in with.
                                SPUtil.getInstance().putData("token", mlogin.obj.token);//登录成功存token
                                SPUtil.getInstance().putData("id", mlogin.obj.id);//用户主键id
                                SPUtil.getInstance().putData("loginName", mlogin.obj.loginName);//用户登录名
                                SPUtil.getInstance().putData("nickname", mlogin.obj.nickname);// 个人昵称
                                SPUtil.getInstance().putData("name", mlogin.obj.name);//个人姓名
                                SPUtil.getInstance().putData("pic", mlogin.obj.pic);//个人头像
                                SPUtil.getInstance().putData("sex", mlogin.obj.sex);//个人性别
                                SPUtil.getInstance().putData("phone", mlogin.obj.phone);//个人电话号码
                                SPUtil.getInstance().putData("company", mlogin.obj.company);// 个人公司
                                SPUtil.getInstance().putData("address", mlogin.obj.address);//个人地址
                                SPUtil.getInstance().putData("servicephone", mlogin.obj.servicephone);//客服热线
                                SPUtil.getInstance().putData("longitude", mlogin.obj.longitude);
                                SPUtil.getInstance().putData("latitude", mlogin.obj.latitude);
                                SPUtil.getInstance().putData("fit", mlogin.obj.storeType);

                                //添加别名 并绑定用户到设备上
                                mPushAgent.addExclusiveAlias(aliasid, "Smurfs", new UTrack.ICallBack() {
                                    @Override
                                    public void onMessage(boolean b, String s) {
                                        LogUtil.e("-------------------addExclusiveAlias返回：" + b + "," + s);
                                        if (b) {
                                            //环信登陆
                                            mhandler.sendEmptyMessage(6);
                                        } else {
                                            mhandler.sendEmptyMessage(5);
                                        }
                                    }
                                });
                            } else {
                                mhandler.sendEmptyMessage(5);
                            }
                        } else {
                            //游客模式进入
                            mhandler.sendEmptyMessage(5);
                        }
                    } else {
                        //游客模式进入
                        mhandler.sendEmptyMessage(5);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //游客模式进入
                mhandler.sendEmptyMessage(5);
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
     * Wires the skip button and queues message 1; the handler runs it only after this launch's
     * lifecycle callbacks return, so onStart's chat logout and network check run before the token
     * check.
     */
    private void initDatas() {
        mSpJumpBtn = (Button) findViewById(R.id.sp_jump_btn);

        mSpJumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does the same hand-off as the countdown ending and can come before it.
                isAutoLogin = false;//不自动登录主页面
                if (isLoginHuanxinSuccess) {
                    mhandler.sendEmptyMessage(7);//直接跳转首页
                } else {
                    mhandler.sendEmptyMessage(1);//检查中
                }
            }
        });
        mhandler.sendEmptyMessage(1);//调用加载
    }

    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before goToMain and before the queued token check is handled.
        new HuanxinUtils().LoginOutHuanxin();//退出环信
        goToMain();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics tracks the session through these paired pause and resume calls.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish hand-off once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
