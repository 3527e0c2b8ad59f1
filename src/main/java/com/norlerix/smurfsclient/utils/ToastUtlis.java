/*
 * Shows short, centered system toasts through one static Toast shared by all callers. The first
 * call creates and shows it; later calls change its text when the message differs from oldMsg, or
 * reshow it when the message repeats.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtlis {
    protected static Toast toast = null;

    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    public static void show(Context context, String msg) {
        if (toast == null) {
            // Built from the application context; oldMsg stays unset here, so the next call takes
            // the branch that stores the message.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (!StringUtils.isEmpty(oldMsg)) {
                if (msg.equals(oldMsg)) {
                    if (twoTime - oneTime > 0) {
                        toast.show();
                    }
                } else {
                    oldMsg = msg;
                    toast.setText(msg);
                    toast.show();
                }
            } else {
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        // oneTime takes this call's twoTime (0 after the first call), so the check above compares
        // against the time of the previous call.
        oneTime = twoTime;
    }

    public static void cannel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static void show(Context context, int stringid) {
        // The resource id is resolved through the given context and then follows the same path as
        // a text message.
        show(context, context.getString(stringid));
    }
}
