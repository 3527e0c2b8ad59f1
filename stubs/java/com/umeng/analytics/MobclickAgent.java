/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent: page-time statistics, which have nowhere
 * to go here, so both calls do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
