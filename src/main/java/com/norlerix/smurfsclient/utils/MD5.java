/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if hashing fails.
 */
package com.norlerix.smurfsclient.utils;

import java.security.MessageDigest;

public class MD5 {
    public static String getMD5(String pwd) {

        try {
            //得到签名
            MessageDigest md = MessageDigest.getInstance("MD5");

            // getBytes() uses the platform default charset, so non-ASCII input may hash
            // differently on platforms with other defaults.
            md.update(pwd.getBytes());

            byte[] digest = md.digest();

            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {

                int ret = digest[i];

                // Java bytes are signed, so -1 becomes 255 before hex conversion.
                if (ret < 0)
                    ret += 256;
                // The zero pad keeps two characters per byte, so 10 prints "0a".
                if (ret < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(ret));
            }
            //得到加密字符串
            return sb.toString();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

}
