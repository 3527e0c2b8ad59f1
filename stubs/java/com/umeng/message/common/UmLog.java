/*
 * Stand-in for the Umeng push SDK's UmLog: writes to android.util.Log.
 */
package com.umeng.message.common;

import android.util.Log;

public class UmLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
