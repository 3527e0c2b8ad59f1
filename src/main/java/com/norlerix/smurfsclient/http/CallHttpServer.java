/*
 * Sends the app's requests: each one is posted with xUtils and its reply parsed with Gson into the
 * class the caller names, then handed to the listener on the UI thread with the caller's what tag.
 * Checking the reply's code is the listener's job, except for the token codes (902000-902002),
 * which end the session here the way the screens do: a toast, ExitAppToLogin, and the screen
 * finishes. Nothing is cached: every call goes to the server, cacheModel only keeps the callers'
 * signature. showDialog shows the loading dialog while the call runs; showError toasts a failed
 * network call or an unreadable reply.
 */
package com.norlerix.smurfsclient.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norlerix.smurfsclient.base.BaseBean;
import com.norlerix.smurfsclient.utils.DialogUtils;
import com.norlerix.smurfsclient.utils.ExitAppToLogin;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CallHttpServer {
    private static CallHttpServer instance;
    private final Gson gson = new Gson();

    private CallHttpServer() {
    }

    public static synchronized CallHttpServer getRequestInstance() {
        if (instance == null) {
            instance = new CallHttpServer();
        }
        return instance;
    }

    /**
     * @param activity   the screen asking; its dialog and toasts show there, and it is finished on
     *                   a token code
     * @param params     url, headers and body
     * @param listener   gets every reply that parsed
     * @param what       handed back unchanged
     * @param clazz      the class the reply is parsed into
     * @param cacheModel not used: no reply is ever answered from a cache
     * @param showDialog show the loading dialog until the call ends
     * @param showError  toast a network failure or a reply that cannot be read
     */
    public <T> void add(final Activity activity, RequestParams params, final HttpListener<T> listener, final int what,
                        final Class<T> clazz, boolean cacheModel, boolean showDialog, final boolean showError) {
        final Dialog dialog = showDialog && isAlive(activity) ? DialogUtils.CreateDialog(activity) : null;
        if (dialog != null) {
            dialog.show();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                T bean = parse(result, clazz);
                if (bean == null) {
                    LogUtil.e("unreadable reply: " + result);
                    if (showError) {
                        toast(activity, "数据解析失败");
                    }
                    return;
                }
                if (bean instanceof BaseBean && ((BaseBean) bean).isTokened()) {
                    toast(activity, "token失效，请重新登录!");
                    new ExitAppToLogin(activity != null ? activity : x.app()).ToLogin();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onSucceed(bean, what);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("request failed", ex);
                if (isOnCallback) {
                    // The listener itself threw; that is a bug in the screen, not the network.
                    return;
                }
                if (showError) {
                    toast(activity, "网络连接失败，请检查网络");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (dialog != null && dialog.isShowing() && isAlive(activity)) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The reply parsed into clazz, or null when it cannot be read. When a BaseBean reply carries
     * a code but its obj does not fit the class (an error reply with obj "" where an object is
     * expected), a bean with that code and no obj is returned, so the listener can still show the
     * code's message.
     */
    private <T> T parse(String result, Class<T> clazz) {
        try {
            T bean = gson.fromJson(result, clazz);
            if (bean != null) {
                return bean;
            }
        } catch (JsonParseException e) {
            LogUtil.w("reply does not fit " + clazz.getSimpleName() + ": " + e.getMessage());
        }
        if (!BaseBean.class.isAssignableFrom(clazz)) {
            return null;
        }
        try {
            String code = new JSONObject(result).optString("code", null);
            if (code == null) {
                return null;
            }
            T bean = clazz.newInstance();
            ((BaseBean) bean).setCode(code);
            return bean;
        } catch (JSONException | InstantiationException | IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    private static void toast(Activity activity, String msg) {
        Context context = activity != null ? activity : x.app();
        ToastUtlis.show(context, msg);
    }
}
