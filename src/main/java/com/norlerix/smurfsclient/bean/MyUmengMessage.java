/*
 * Serializable shape of a push notification payload: a Body with display text and an after_open
 * action, an Extra1 whose extra field holds a further JSON string, plus the display type and
 * message id.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;

public class MyUmengMessage implements Serializable{

    /**
     * body : {"ticker":"官网有新版本更新，推荐安装","title":"测试标题","text":"测试内容","after_open":"go_custom"}
     * extra :{"extra":"{"orderId":"555","flag":"1"}"}
     */

    public Body body;
    public Extra1 extra;
    public String display_type;
    public String msg_id;


    public static class Body implements Serializable {
        public String activity;
        /**
         * ticker : 官网有新版本更新，推荐安装
         * title : 测试标题
         * text : 测试内容
         * after_open : go_custom
         */

        public String ticker;
        public String title;
        public String text;
        public String after_open;

    }


    public static class Extra1 implements Serializable {
        /**
         * A JSON object encoded as a string, as in the sample, so fields such as orderId need a
         * second parse.
         */
        public String extra;
    }
}
