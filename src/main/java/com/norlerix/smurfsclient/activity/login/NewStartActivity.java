/*
 * Runs the start screen, which shows a server-supplied image banner. Once a permission and network
 * check pass, it decides whether to open the welcome, login or main screen. Navigation goes
 * through mhandler message codes. Code 4 leads to 1, which either checks the stored token with the
 * server or picks welcome or login. checkToken saves the returned profile, binds a push alias and
 * posts 6 or 5; 6 logs the chat client in and always ends in 7, the main screen. Code 5 removes
 * the alias before opening login. The token, shared_first and aliasid fields carry state between
 * these steps.
 */
package com.norlerix.smurfsclient.activity.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.WebViewActivity;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.bean.BannerBean;
import com.norlerix.smurfsclient.bean.LoginBean;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.huanxin.HuanxinUtils;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.NetManager;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NewStartActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.guide_banner)
    ConvenientBanner guide_banner;
    @BindView(R.id.rl_guide_ddjd)
    RelativeLayout rl_guide_ddjd;
    @BindView(R.id.ll_guide_cfsb)
    LinearLayout ll_guide_cfsb;
    @BindView(R.id.rl_guide_mdsb)
    RelativeLayout rl_guide_mdsb;
    @BindView(R.id.rl_guide_mddd)
    RelativeLayout rl_guide_mddd;
    @BindView(R.id.ll_guide_sykt)
    LinearLayout ll_guide_sykt;
    @BindView(R.id.ll_guide_sylg)
    LinearLayout ll_guide_sylg;
    @BindView(R.id.ll_guide_lkwx)
    LinearLayout ll_guide_lkwx;
    @BindView(R.id.tv_guide_quick_fix)
    TextView tv_guide_quick_fix;
    @BindView(R.id.rl_guide_mdzc)
    RelativeLayout rl_guide_mdzc;
    @BindView(R.id.tv_guide_login)
    TextView tv_guide_login;
    @BindView(R.id.ll_guide_more)
    LinearLayout ll_guide_more;
    private StartActivity.MyTimerTask mTimerTask;
    private NetManager netManager;
    /**
     * Sent as the token header by checkToken; an empty value skips the server check entirely in
     * case 1.
     */
    private String token;
    /**
     * Only tested for emptiness in case 1: empty leads to the welcome screen, anything else to the
     * login screen.
     */
    private String shared_first;
    /**
     * Set from the profile id in checkToken and bound as the push alias; cases 5 and 8 remove it
     * again and skip removal when it is empty.
     */
    private String aliasid;
    private BannerBean.BannerModel bannerModel;
    /**
     * Starts empty and is replaced by the server's list; the banner click listener indexes this
     * same list, so it must stay the one passed to setPages.
     */
    private List<BannerBean.BannerModel.TopEntity> topEntitylist = new ArrayList<>();

    private PushAgent mPushAgent;
    /**
     * Created on the thread that builds the activity, so every case runs there and may start
     * activities. Returning false lets Handler's own handleMessage run as well, which does nothing
     * by default.
     */
    Handler mhandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    //检测token是否有效
                    if (!StringUtils.isEmpty(token)) {
                        // The valid-token path continues asynchronously; its outcome arrives later
                        // as message 6 or message 5.
                        checkToken();
                    } else {
                        // With no token, the first-run marker decides: the firstin value is
                        // written before leaving for the welcome screen, otherwise the flow goes
                        // on to login through message 5.
                        if (StringUtils.isEmpty(shared_first)) {
                            SPUtil.getInstance().putData("firstin", "second");
                            Intent intent = new Intent(NewStartActivity.this, WelcomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            mhandler.sendEmptyMessage(5);
                        }
                    }
                    break;
                case 4://进入App
                    inittoMain();
                    break;
                case 5://跳转登录页
                    // 别名取消
                    if (!StringUtils.isEmpty(aliasid)) {
                        // The removal result is ignored, so opening the login screen never waits
                        // on the push service.
                        mPushAgent.removeAlias(aliasid, "Smurfs", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                            }
                        });
                    }
                    Intent intent = new Intent(NewStartActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 6://验证token成功进入之前进入环信登录
                    // Uses the id that checkToken saved as the user name. Success and error both
                    // post 7, so a failed chat login never blocks entry. The callbacks use
                    // runOnUiThread before posting.
                    EMClient.getInstance().login(SPUtil.getInstance().getData("id"), "123456", new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mhandler.sendEmptyMessage(7);//环信登录成功,进入系统
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    mhandler.sendEmptyMessage(7);//环信登录失败,还是进入系统
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }
                    });
                    break;
                case 7://进入系统
                    Intent intentm = new Intent(NewStartActivity.this, MainActivity.class);
                    startActivity(intentm);
                    finish();
                    break;
                // Same as case 7, except that the push alias is removed first.
                case 8://进入系统,取消别名
                    // 别名取消
                    if (!StringUtils.isEmpty(aliasid)) {
                        mPushAgent.removeAlias(aliasid, "Smurfs", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                            }
                        });
                    }
                    Intent intentmm = new Intent(NewStartActivity.this, MainActivity.class);
                    startActivity(intentmm);
                    finish();
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so any chat session is
        // ended before case 6 can log in again.
        HuanxinUtils huanxinUtils = new HuanxinUtils();
        huanxinUtils.LoginOutHuanxin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call below; together they bound each period in
        // which the screen is visible.
        MobclickAgent.onPause(this);          //统计时长
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner response later writes into guide_banner, which belongs to this layout, so the
        // layout has to be set before initData sends the request.
        setContentView(R.layout.activity_new_start_guide);
        initView();
        initData();
    }

    private void initData() {
        // Only the banner is loaded here; onCreate starts no navigation, which begins from
        // goToMain.
        initBanner();
    }

    /**
     * Binds all eleven guide views to this method; each case only breaks, so tapping them starts
     * nothing.
     */
    @OnClick({R.id.rl_guide_ddjd, R.id.ll_guide_cfsb, R.id.rl_guide_mdsb, R.id.rl_guide_mddd, R.id.ll_guide_sykt, R.id.ll_guide_sylg, R.id.ll_guide_lkwx, R.id.tv_guide_quick_fix, R.id.rl_guide_mdzc, R.id.tv_guide_login, R.id.ll_guide_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_guide_ddjd:
                break;
            case R.id.ll_guide_cfsb:
                break;
            case R.id.rl_guide_mdsb:
                break;
            case R.id.rl_guide_mddd:
                break;
            case R.id.ll_guide_sykt:
                break;
            case R.id.ll_guide_sylg:
                break;
            case R.id.ll_guide_lkwx:
                break;
            case R.id.tv_guide_quick_fix:
                break;
            case R.id.rl_guide_mdzc:
                break;
            case R.id.tv_guide_login:
                break;
            case R.id.ll_guide_more:
                break;
        }
    }

    private void initView() {
    }

    private void inittoMain() {
        // Message 1 starts the token and first-run decision.
        mhandler.sendEmptyMessage(1);
    }

    // 判断权限集合
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the one used in getPhoneStatus.
        if (requestCode == 1) {
            // Only the first result is read because a single permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToMain();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {//权限被拒绝
                // A denial re-enters getPhoneStatus, which requests the permission again as long
                // as it is still missing.
                getPhoneStatus();
            } else {
                // An empty result array, as when the request is interrupted, closes the screen.
                finish();
            }
        }
    }

    //    获取设备信息
    private void getPhoneStatus() {
        // If the permission is already held, this goes straight to goToMain without any prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 申请授权。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            goToMain();
        }
    }

    /**
     * Gate before navigation: when netManager reports neither mobile data nor Wi-Fi open, a dialog
     * offers the settings screen or exit; otherwise message 4 starts the login decision.
     */
    private void goToMain() {
        // 检测网络是否开启
        if (!netManager.isOpenNetwork(this) && !netManager.isOpenWifi(this)) {
            //如果没开启网络，跳转网络设置页面
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("开启网络服务");
            builder.setMessage("网络没有连接，请到设置进行网络设置！");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    try {
                        // Build.VERSION.SDK holds the API level as a string. Above 10 the general
                        // settings screen opens; at 10 or below the wireless settings open. A
                        // parse or missing-activity exception is only printed, and cancel is then
                        // skipped, so the dialog stays.
                        if (Integer.valueOf(Build.VERSION.SDK).intValue() > 10) {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } else {
                            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                        arg0.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Choosing cancel leaves the app; there is no retry of the network check.
                    finish();
                }
            });
            builder.show();
        } else {
            //如果开启网络则,则进入app
            Handler mdelayhandler = new Handler();
            // Even a zero delay defers message 4 until the current call, such as the permission
            // callback, has returned.
            mdelayhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mhandler.sendEmptyMessage(4);
                }
            }, 00);
        }
        super.onStart();
    }

    private void checkToken() {
        // GET on the account info endpoint; the stored token travels only in the request header.
        RequestParams params = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/account/getInfo");
        //添加头部信息
        params.addHeader("token", token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when code is absent or the body is not JSON.
                    // The catch below only prints it and posts nothing, so the screen stays where
                    // it is.
                    String code = jsonObject.getString("code");
                    // An empty code, or any code other than 900000, sends the user to login.
                    if (StringUtils.isEmpty(code)) {
                        mhandler.sendEmptyMessage(5);
                        return;
                    }
                    if (code.equals("900000")) {
                        // The same body is parsed again into LoginBean with Gson; a missing obj is
                        // treated like an invalid token.
                        LoginBean loginBean = new Gson().fromJson(result, LoginBean.class);
                        if (loginBean == null || loginBean.obj == null) {
                            mhandler.sendEmptyMessage(5);
                            return;
                        }
                        aliasid = loginBean.obj.id;
                        // Profile values are saved before the alias call, because case 6 reads id
                        // back from SPUtil; storeType is kept under the key fit.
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
                        SPUtil.getInstance().putData("fit", loginBean.obj.storeType);
                        // An exclusive alias ties push delivery to this user id. Only a successful
                        // bind continues to chat login (6); a failed bind goes to login (5).
                        mPushAgent.addExclusiveAlias(aliasid, "Smurfs", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                if (isSuccess) {
                                    mhandler.sendEmptyMessage(6);
                                } else {
                                    mhandler.sendEmptyMessage(5);
                                }
                            }
                        });
                    } else {
                        mhandler.sendEmptyMessage(5);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures are treated like an invalid token and lead to login.
                mhandler.sendEmptyMessage(5);
            }

            // Cancellation posts nothing, so no navigation follows.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initBanner() {
        // Sends client=1 and banner=4 as body fields; the response is parsed into BannerBean and
        // delivered to httpListenerBanner.
        RequestParams parame = getParame(FinalContent.finalUrl + "/Smurfs/app/account/banner");
        parame.addBodyParameter("client", "1");
        parame.addBodyParameter("banner", "4");
        addRequest(parame, httpListenerBanner, BannerBean.class, false);
    }

    HttpListener<BannerBean> httpListenerBanner = new HttpListener<BannerBean>() {
        @Override
        public void onSucceed(BannerBean data, int what) {
            String code = data.getCode();
            // Both isSuccess and code 900000 are required; otherwise the banner is left without
            // pages and no error is shown.
            if (data.isSuccess()) {
                if ("900000".equals(code)) {
                    bannerModel = data.getObj();
                    topEntitylist = bannerModel.getTop();
                    // An empty list also leaves the banner without pages or a click listener.
                    if (topEntitylist.size() > 0) {
                        guide_banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder<BannerBean.BannerModel.TopEntity> createHolder() {
                                return new ImageHolder();
                            }
                        }, topEntitylist)
                                .setPageIndicator(new int[]{R.mipmap.ic_dot_normal, R.mipmap.ic_dot_pressed})
                                //设置指示器的方向
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        // The guard keeps a repeated response from restarting the auto-scroll,
                        // which turns pages every 4000 ms.
                        if (!guide_banner.isTurning()) {
                            guide_banner.startTurning(4000);
                        }
                        guide_banner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes topEntitylist, the same list handed to
                                // setPages, so each page opens its own link.
                                String url = topEntitylist.get(position).getUrl();
                                startWeb(url, "详情");
                            }
                        });
                    }
                }
            }
        }
    };

    public void startWeb(String url, String title) {
        // mContext comes from BaseActivity; the URL and title travel under WebViewActivity's own
        // extra keys.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_KEY, url);
        intent.putExtra(WebViewActivity.TITLE, title);
        startActivity(intent);
    }

    /**
     * Banner page holder: createView makes one center-cropped ImageView per page, and UpdateUI
     * fills it from a TopEntity's face image.
     */
    public class ImageHolder implements Holder<BannerBean.BannerModel.TopEntity> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean.BannerModel.TopEntity data) {
            // Keeps the path from the first "static" onward and prefixes finalUrlImage, so
            // "a/b/static/p/1.jpg" becomes "static/p/1.jpg". Without "static", only the base image
            // URL is requested.
            String str = data.getFaceImage();
            if (str.contains("static")) { //包含
                str = str.substring(str.indexOf("static"), str.length());
            } else {
                str = "";
            }
            xUtilsImageUtils.display(iv, FinalContent.finalUrlImage + str);
        }
    }
}
