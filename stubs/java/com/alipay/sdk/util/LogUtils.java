/*
 * Stand-in for the Alipay SDK's LogUtils: debug lines to android.util.Log.
 */
package com.alipay.sdk.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AlipaySdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
