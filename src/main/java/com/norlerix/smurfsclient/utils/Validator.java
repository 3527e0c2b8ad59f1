/*
 * Format checks for the invoice form's contact fields: an 11-digit mainland mobile number and an
 * e-mail address.
 */
package com.norlerix.smurfsclient.utils;

import java.util.regex.Pattern;

public class Validator {
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";
    private static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";

    public static boolean isMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email.trim());
    }
}
