/*
 * Text checks used across the app. isEmpty treats null, "" and whitespace-only text alike, so a
 * field holding only spaces counts as not filled in.
 */
package com.norlerix.smurfsclient.utils;

public class StringUtils {

    /**
     * True for null or blank text: isEmpty(null), isEmpty("") and isEmpty("  ") are all true.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when the text is null or holds only whitespace.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
