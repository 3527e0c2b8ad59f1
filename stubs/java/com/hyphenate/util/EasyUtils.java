/*
 * Stand-in for the Hyphenate chat SDK's EasyUtils: whether the caller is the only activity of its
 * task (asked of the host's ActivityManager).
 */
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {
    public static boolean isSingleActivity(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            return tasks != null && !tasks.isEmpty() && tasks.get(0).numActivities == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
