/*
 * Ends the session the way the screens do when the token is no longer accepted: the stored token
 * is dropped, the push alias saved under "id" is removed, every activity but the calling one is
 * finished and LoginActivity is started in a new task; then the chat session is logged out with
 * its callbacks ignored. The calling screen finishes itself afterwards.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class ExitAppToLogin {
    private Context mContext;

    public ExitAppToLogin(Context context) {
        this.mContext = context;
    }

    public void ToLogin() {
        ExitApp();
        // 退出环信
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * 退出软件
     */
    private void ExitApp() {
        // Only the token is deleted; the saved "id" is still there to name the alias.
        SPUtil.getInstance().deleteData("token");
        PushAgent.getInstance(mContext).removeAlias(SPUtil.getInstance().getData("id"), "Smurfs", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(">>>>>>>>>>login ", "boolean:  " + isSuccess + "   message:  " + message);
            }
        });
        AppManager.getAppManager().finishNoLastActivity();
        Intent i = new Intent(mContext, LoginActivity.class);
        // NEW_TASK lets LoginActivity be started from any context, the application's included.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }
}
