/*
 * Hosts a web page: it loads the URL from the URL_KEY extra into an AgentWeb view inside a
 * ProgressActivity container and shows the TITLE extra in its own title bar. A network observer
 * switches that container between the page and an offline error view with a reload button. Page
 * scripts reach the app through a JavaScript object named jsObj, which can step back, close the
 * screen, return to MainActivity or start a phone call. Back presses, lifecycle events and
 * file-chooser results are passed to AgentWeb, and the WeChat handler only logs responses.
 */
package com.norlerix.smurfsclient;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.util.LogUtils;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.ProgressActivity;
import com.norlerix.smurfsclient.utils.net.NetChangeObserver;
import com.norlerix.smurfsclient.utils.net.NetWorkUtil;
import com.norlerix.smurfsclient.utils.net.NetworkStateReceiver;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.TimerTask;

public class WebViewActivity extends AppCompatActivity implements IWXAPIEventHandler,NetChangeObserver {
    /**
     * Intent extra keys read by getUrl and initView and written by startWeb.
     */
    public static String URL_KEY = "URL_KEY";
    public static String TITLE = "TITLE";

    @BindView(R.id.iv_back)
    ImageView iv_bback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    protected AgentWeb mAgentWeb;
    /**
     * Received page titles are ignored, so the bar keeps the TITLE extra.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    };


    /**
     * Container holding the web view and the offline error view.
     */
    private ProgressActivity progressActivity;


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.d("BaseWebActivity onPageStarted");
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * URL from the latest onNewIntent; the page keeps the original URL because getUrl reads
     * getIntent().
     */
    private String userInfo;
    private long mExitTime;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userInfo = intent.getStringExtra(URL_KEY);
        LogUtils.d("info="+userInfo);

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        // Views must be bound before initView touches rl_title and title.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        String name = getIntent().getStringExtra(TITLE);
        rl_title.setVisibility(View.VISIBLE);
        title.setText(name);
        long time=System.currentTimeMillis();
        mExitTime = System.currentTimeMillis();
        progressActivity = (ProgressActivity) findViewById(R.id.progress);
        // Registered here and undone in onDestroy; the observer drives onConnect and onDisConnect.
        NetworkStateReceiver.registerNetworkStateReceiver(this);
        NetworkStateReceiver.registerObserver(WebViewActivity.this);


        // The web view fills the container (-1 is MATCH_PARENT for both sides) and loads getUrl()
        // right after creation.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(progressActivity, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(mCallback)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(getUrl());

        LogUtils.d("Info", "init used time:" + (System.currentTimeMillis() - time));
        if(mAgentWeb!=null){
            // Exposes AndroidInterface to page scripts as window.jsObj.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("jsObj",new AndroidInterface(mAgentWeb,WebViewActivity.this));
        }
    }
    /**
     * Returns the URL_KEY extra of the launching intent, or null when it is absent.
     */
    public  String getUrl() {
        Log.e("H5连接路径：","url==="+getIntent().getStringExtra(URL_KEY));
        return  getIntent().getStringExtra(URL_KEY);
    }
    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.d("错误码 : " + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A success is assumed to be a login authorization response; its one-time code is
                // only logged.
                LogUtils.d("code=" + ((SendAuth.Resp) resp).code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            default:
                break;

        }
    }
    @Override
    public void onConnect(NetWorkUtil.NetType type) {
        progressActivity.showContent();
    }

    @Override
    public void onDisConnect() {
        // Offline: the error view replaces the page, and its button resumes the web view and
        // reloads the current page.
        progressActivity.showError2(ContextCompat.getDrawable(this,R.mipmap.no_net),"您的网络不在线，请稍后重试","您的网络不在线，请稍后重试","重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentWeb.getWebLifeCycle().onResume();
                mAgentWeb.getWebCreator().get().reload();
            }
        });
    }

    public  void startWeb(String url, String name) {

        // Opens a new instance of this screen with url as the page and name as the title.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE, name);
        startActivity(intent);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("result:"+requestCode+" result:"+resultCode);
        // Passes the result on so a file chooser opened by the page receives the picked file.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // Steps back in web history when possible, otherwise closes the screen.
                if (!mAgentWeb.back()) {
                    this.finish();
                }

                break;
        }

    }

    /**
     * AgentWeb gets the key first; an unconsumed BACK steps back in history or closes and returns
     * false, and other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键操作并且能回退网页
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else if (keyCode == event.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            if (!mAgentWeb.back()) {
                this.finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Destroys the web view, then removes the network receiver and observer registered in
        // initView.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        NetworkStateReceiver.unregisterNetworkStateReceiver(this);
        NetworkStateReceiver.unregisterObserver(this);
        NetworkStateReceiver.close();
    }




    class AndroidInterface {
        private Handler deliver = new Handler(Looper.getMainLooper());
        private Context context;
        private AgentWeb agent;


        public AndroidInterface(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void fanhui(String msg){
            // The TimerTask serves only as a Runnable here; msg is ignored.
            WebViewActivity.this.runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    if (!agent.back()) {
                        WebViewActivity.this.finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void fanhui1(String msg){
            WebViewActivity.this.runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                     // Closes the screen whatever the web history holds.
                     WebViewActivity.this.finish();

                }
            });
        }


        @JavascriptInterface
        public void backMain(){
            // Closes this screen, asks AppManager to finish all tracked activities, then opens
            // MainActivity.
            finish();
            AppManager.getAppManager().finishAllActivity();
            Intent intent= new Intent(WebViewActivity.this, MainActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void call2(final String phone) {
            // Granted: the call is placed directly; refused before: a dialog links to the app
            // settings; otherwise the permission is requested and the dialer opens.
            int i = ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE);
            if (i!= PackageManager.PERMISSION_GRANTED){
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(WebViewActivity.this, Manifest.permission.CALL_PHONE);
                if (showRationale){
                    AlertDialog create = new AlertDialog.Builder(WebViewActivity.this).setMessage("app需要开启权限才能使用此功能").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package: URI opens this app's details page in system settings.
                            intent.setData(Uri.parse("package:" + WebViewActivity.this.getPackageName()));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", null).create();
                    create.show();
                }else {
                    // Requests the permission with REQUESTCODE and, without waiting for the
                    // answer, opens the dialer filled with the number; ACTION_DIAL needs no
                    // permission, so both paths below start it.
                    ActivityCompat.requestPermissions(WebViewActivity.this,
                            new String[] { Manifest.permission.CALL_PHONE}, REQUESTCODE);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    //检查是否获得了权限（Android6.0运行时权限）
                    if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return;
                    }
                    startActivity(intent);
                    Log.e("CALL打电话：", "tel:" + phone);
                }
            }else {
                // ACTION_CALL dials at once and needs CALL_PHONE, hence the check before starting
                // it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                //检查是否获得了权限（Android6.0运行时权限）
                if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
                Log.e("CALL打电话：", "tel:" + phone);
            }

        }


    }

    /**
     * Request code that marks the CALL_PHONE request made in call2.
     */
    private static final int REQUESTCODE = 8;
}
