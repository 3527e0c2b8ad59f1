/*
 * Application subclass that starts the app's SDKs when the process starts and holds process-wide
 * static state. onCreate runs the steps in order: multidex, crash reporting, xUtils, push
 * registration with limited retries, image loading, and chat setup with a connection listener. It
 * then starts the map SDK in BD09LL coordinates, sets a VM policy, starts the share SDK, sets the
 * push click service and finally stores the local database manager in xdb. A main-looper handler
 * turns events into UI: what 1 opens the other-device-login screen and what 4 posts a
 * customer-service notification.
 */
package com.norlerix.smurfsclient;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.norlerix.smurfsclient.activity.home.CustomerActivity;
import com.norlerix.smurfsclient.activity.login.OtherLoginActivity;
import com.norlerix.smurfsclient.myXDB.XDBmanager;
import com.norlerix.smurfsclient.umengpush.MyNotificationService;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

import java.util.Random;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class ClientApplication extends Application {
    /**
     * Database manager shared app-wide; null until onCreate reaches its last step.
     */
    public static DbManager xdb;
    private static Context mContext;
    /**
     * Count of failed push registrations; retries stop once it reaches 5.
     */
    private int registernum=0;
    {
        {
            // Instance initializer: runs when the instance is constructed, so these share-platform
            // credentials are set before onCreate.
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }
    public static String phone1="";
    public static String phone2="";
    public static String phone3="";
    public static String phone4="";
    private PushAgent mPushAgent;
    public static String money="0";
    /**
     * Returns the instance onCreate stored in application; before that, creates one after a second
     * null check inside the class lock.
     */
    public static ClientApplication getInstance() {
        if (application == null) {
            synchronized (ClientApplication.class) {
                if (application == null) {
                    application = new ClientApplication();
                }
            }
        }

        return application;
    }
    public static ClientApplication application;

    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        // Installed before super.onCreate so classes in secondary dex files resolve during SDK
        // setup.
        MultiDex.install(this);
        super.onCreate();
        mContext = getApplicationContext();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Published before the SDKs start, since the handler uses application as its context.
        application = this;

        x.Ext.init(this);//必须调用的方法
        x.Ext.setDebug(true); // 是否输出debug日志

        //初始化消息推送
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        // Limits how many push notifications the SDK keeps shown to 6.
        mPushAgent.setDisplayNotificationNumber(6);
        //sdk开启通知声音
        mPushAgent.setNotificationPlaySound(1);
        // Reset so this launch gets the full five registration attempts.
        registernum=0;
        //注册推送服务，每次调用register方法都会回调该接口
        registerumeng();

        Fresco.initialize(getApplicationContext());

        //添加登录环信
        EMOptions options=new EMOptions();
        options.setAcceptInvitationAlways(false); // 默认添加好友时，是不需要验证的，改成需要验证
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        //初始化easeui
        if (EaseUI.getInstance().init(application,options)){

            // Debug mode and the connection listener are applied only when EaseUI reports a
            // successful init.
            EMClient.getInstance().setDebugMode(true);
            EMClient.getInstance().addConnectionListener(new MyConnectionListener());
        }

        //初始化百度地图sdk
        SDKInitializer.initialize(this);
        // 国测局经纬度坐标系：GCJ02   百度墨卡托坐标系 ：BD09   WGS84经纬度坐标系 ：WGS84
        SDKInitializer.setCoordType(CoordType.BD09LL);


        // Installs a VM policy built with no checks enabled, replacing the process's default VM
        // policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Config.DEBUG = true;
        QueuedWork.isUseThreadPool = false;
        // Initializes the share SDK with this context.
        UMShareAPI.get(this);
        //设置友盟推送的点击事件
        mPushAgent.setPushIntentServiceClass(MyNotificationService.class);
        // Fetched last, after x.Ext.init has set up xUtils.
        xdb = XDBmanager.getInstance().getDbManager();
    }

    /**
     * Each failure increments registernum and calls this again while the count is below 5, so
     * failures 1 to 4 retry and failure 5 stops, giving five register calls at most.
     */
    private void registerumeng(){
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                LogUtil.e("---------------registerumeng:onSuccess: "+deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                LogUtil.e("-----------------registerumeng:onFailure: "+s+"   "+s1);

                registernum++;
                if(registernum<5){
                    registerumeng();
                }
            }
        });
    }

    private void registToWX() {
        // Creates the WeChat API handle in mWxApi and registers the app id with it.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        mWxApi.registerApp("YOUR_WEIXIN_APP_ID");


    }

    //添加登录环信
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {}
        @Override
        public void onDisconnected(int error) {
            // A removed account is ignored; a login on another device is sent to mHandler as what
            // 1, so the screen change runs on the handler's looper instead of inside the
            // connection callback.
            if (error == EMError.USER_REMOVED) {
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 显示帐号在其他设备登录
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                Intent intent=new Intent(application, OtherLoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else if (msg.what == 4){

                Bundle bundle = msg.getData();
                String content = bundle.getString("body");
                // A random id seeded by the clock keeps each notification separate instead of
                // replacing the previous one.
                Random random = new Random(System.nanoTime());
                int int1 = random.nextInt();
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(application);
                Intent intent = new Intent(application, CustomerActivity.class);
                // Request code 0 with FLAG_UPDATE_CURRENT makes these notifications share one
                // PendingIntent to CustomerActivity.
                PendingIntent pIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Vibration pattern: wait 0 ms, buzz 500 ms, wait 0 ms, buzz 500 ms.
                builder.setContentTitle("客服消息").setContentText(content).setWhen(System.currentTimeMillis()).setVibrate(new long[]{0,500,0,500}).setSmallIcon(R.mipmap.kefu).setPriority(Notification.PRIORITY_MAX).setContentIntent(pIntent).setAutoCancel(true).build();
                manager.notify(int1,builder.getNotification());
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex as soon as a base context exists, before onCreate, so classes from
        // secondary dex files can load.
        MultiDex.install(this);
    }
}
