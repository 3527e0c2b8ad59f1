/*
 * Version check of MainActivity. checkVersion posts to account/appVersion, reads the reply as
 * AutoUpdate.UpdateMessage (CODE, MSG, RESULT {title, url, version, type}) and, when CODE is
 * 900000 and RESULT.version is newer than this app's versionName, offers the download in a
 * dialog; its update button opens RESULT.url. The same or an older version shows nothing, and so
 * does a failed call.
 */
package com.norlerix.smurfsclient.versionManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.norlerix.smurfsclient.AutoUpdate.UpdateMessage;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.utils.ToastUtlis;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VersionManager {
    private Activity activity;
    /**
     * Kept so that a check on the next resume does not stack a second dialog on a shown one.
     */
    private AlertDialog dialog;

    public VersionManager(Activity activity) {
        this.activity = activity;
    }

    public void checkVersion() {
        RequestParams params = new RequestParams(FinalContent.appVersion);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("------------------appVersion:" + result);
                UpdateMessage message;
                try {
                    message = new Gson().fromJson(result, UpdateMessage.class);
                } catch (Exception e) {
                    return;
                }
                if (message != null && "900000".equals(message.CODE) && message.RESULT != null
                        && isNewer(message.RESULT.version, getVersionName())) {
                    showUpdate(message.RESULT);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("------------------appVersion:" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private String getVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10" is newer than "1.9"; a missing
     * or non-numeric part counts as 0.
     */
    static boolean isNewer(String remote, String local) {
        if (StringUtils.isEmpty(remote)) {
            return false;
        }
        String[] r = remote.trim().split("\\.");
        String[] l = local == null ? new String[0] : local.trim().split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? toInt(r[i]) : 0;
            int b = i < l.length ? toInt(l[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUpdate(final UpdateMessage.UpdateEntity entity) {
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        String text = StringUtils.isEmpty(entity.title) ? "发现新版本" : entity.title;
        dialog = new AlertDialog.Builder(activity)
                .setTitle("版本更新 " + entity.version)
                .setMessage(text)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(entity.url);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
        dialog.show();
    }

    /**
     * 下载新版本：交给浏览器或下载程序打开下载地址
     */
    private void download(String url) {
        if (StringUtils.isEmpty(url)) {
            ToastUtlis.show(activity, "下载地址为空");
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtlis.show(activity, "无法打开下载地址");
        }
    }
}
