/*
 * Shared base for the app's screens: onCreate registers a connectivity receiver, adds the activity
 * to AppManager and reports app start to the push agent, while onDestroy unregisters the receiver
 * and hands the activity to AppManager.finishActivity, so subclasses must call through to both
 * super methods. Requests are built by getParame, which stamps the stored token as a header, and
 * then queued with CallHttpServer through the addRequest overloads. Those overloads differ only in
 * the defaults they fill in for what, cacheModel, showDialog and showError. The public Pub
 * variants expose the same two steps to code outside the subclass hierarchy.
 */
package com.norlerix.smurfsclient.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.http.CallHttpServer;
import com.norlerix.smurfsclient.http.HttpListener;
import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.ToastUtlis;
import com.umeng.message.PushAgent;

import org.xutils.http.RequestParams;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set at construction, so it is this activity itself; subclasses use it wherever a Context or
     * Activity is needed.
     */
    protected Activity mContext = this;
    private NetWorkChangeReceiver netWorkChangeReceiver;
    private IntentFilter intentFilter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netWorkChangeReceiver = new NetWorkChangeReceiver();
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(netWorkChangeReceiver, intentFilter);
        AppManager.getAppManager().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * 设置状态栏的样式
     * 得到状态栏的高度
     */
    protected void setStateBar(View findViewById) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, which leaves barHeight at 0 and collapses the view.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int barHeight = 0;
        if (resourceId > 0) {
            barHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Fresh LinearLayout params replace whatever the view had, so the view passed in is
        // expected to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = barHeight;
        Log.i(">>>>>>>>>>>>>>>>>>>>", "getStateBar: " + barHeight);
        findViewById.setLayoutParams(layoutParams);
        findViewById.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    protected RequestParams getParame(String url) {
        // The token is read from SPUtil storage on every call and added as a header whatever its
        // value.
        String token = SPUtil.getInstance().getData("token");
        RequestParams params = new RequestParams(url);
        params.addHeader("token", token);
        return params;
    }

    public RequestParams getParamePub(String url) {
        return getParame(url);
    }

    /**
     * Public pass-through to the protected four-argument addRequest, so code outside subclasses
     * can queue a request with a chosen cache mode.
     */
    public <T> void addRequestPub(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel) {
        addRequest(params, listener, clazz, cacheModel);
    }

    /**
     * @param params   url
     * @param listener 回调监听
     * @param clazz    解析数据类型
     * @param what     请求标签
     * @param <T>      请求数据类型
     */
    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, int what) {
        // Defaults are cacheModel true, showDialog false and showError true; the what tag is
        // passed through unchanged.
        CallHttpServer.getRequestInstance().add(this, params, listener, what, clazz, true, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel, int what) {
        CallHttpServer.getRequestInstance().add(this, params, listener, what, clazz, cacheModel, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz) {
        // Same defaults as the tagged overload, with what fixed at 0.
        CallHttpServer.getRequestInstance().add(this, params, listener, 0, clazz, true, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel) {
        CallHttpServer.getRequestInstance().add(this, params, listener, 0, clazz, cacheModel, false, true);
    }

    protected <T> void addRequest(RequestParams params, HttpListener<T> listener, Class<T> clazz, boolean cacheModel, boolean showDialog, boolean showError) {
        // The only overload that lets the caller choose showDialog and showError; what is still 0.
        CallHttpServer.getRequestInstance().add(this, params, listener, 0, clazz, cacheModel, showDialog, showError);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate before the activity is handed to
        // AppManager.finishActivity, the counterpart of addActivity.
        unregisterReceiver(netWorkChangeReceiver);
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Inner class so it can call the activity's getSystemService; it only warns when connectivity
     * is lost and does nothing when a network returns.
     */
    private class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null active network and a listed but unavailable one are both treated as
            // disconnected and trigger the toast.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                ToastUtlis.show(context, "网络已断开");
            }
        }
    }
}
