/*
 * Stack of the app's live activities: BaseActivity adds each one in onCreate and hands it back in
 * onDestroy. The finish methods close activities by instance, by class, all of them, or all but
 * the one on top (the screen that is asking).
 */
package com.norlerix.smurfsclient.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing or, as
     * when BaseActivity.onDestroy hands it back, already destroyed.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity of the given class that is on the stack.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every activity except the last one added, which is the screen calling it; that
     * screen finishes itself afterwards.
     */
    public void finishNoLastActivity() {
        if (activityStack.isEmpty()) {
            return;
        }
        Activity last = activityStack.lastElement();
        List<Activity> others = new ArrayList<>(activityStack);
        others.remove(last);
        for (Activity activity : others) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * Leaves the app by finishing every activity. The process itself is left to the system.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }

    /**
     * True when an activity of the class is on the stack and not finishing.
     */
    boolean hasActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
