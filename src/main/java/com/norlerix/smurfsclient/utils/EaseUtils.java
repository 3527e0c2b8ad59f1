/*
 * Small helpers the form screens share: read a view's trimmed text, check that a required value
 * was given (toasting the screen's own hint when it was not), and open a screen with or without
 * one string passed as the extra "arg".
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

public class EaseUtils {

    /**
     * The view's text with surrounding whitespace removed; "" for a view with no text.
     */
    public static String getViewValue(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    /**
     * True when value is non-empty. Otherwise toasts toastIfEmpty and returns false, so callers
     * write if (!isString(...)) return; for each required field.
     */
    public static boolean isString(Context context, String value, String toastIfEmpty) {
        if (StringUtils.isEmpty(value)) {
            ToastUtlis.show(context, toastIfEmpty);
            return false;
        }
        return true;
    }

    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * Opens cls with arg in the extra "arg", which the receiving screens read with
     * getStringExtra("arg").
     */
    public static void openActivity(Context context, String arg, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("arg", arg);
        context.startActivity(intent);
    }
}
