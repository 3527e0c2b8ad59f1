/*
 * Screen checks for the pages a notification can open on their own (messages, order detail):
 * whether the main screen is still alive below them, so leaving can go back to it.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * True when an activity of the class is on AppManager's stack and not finishing.
     */
    public static boolean isExistMainActivity(Context context, Class<?> activity) {
        return AppManager.getAppManager().hasActivity(activity);
    }
}
