/*
 * Stand-in for the Umeng push SDK's UTrack: the alias callback type and the one setting the app
 * changes (clearing the previous message after a notification is handled).
 */
package com.umeng.message;

import android.content.Context;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;
    private boolean clearPrevMessage;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void setClearPrevMessage(boolean clear) {
        this.clearPrevMessage = clear;
    }
}
