/*
 * Holder whose payload is a single string value, a phone number in the sample.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;

public class PhoneBackBean implements Serializable {

    /**
     * code : 900400
     * obj : {"value":"123456"}
     */

    public String code;
    public Ojb obj;

    public static class Ojb {
        /**
         * value : 123456
         */

        public String value;
    }
}
