/*
 * Holder for a payment result: a code plus the payment status and payment method, both strings.
 */
package com.norlerix.smurfsclient.bean;

public class WechatPayBean {

    /**
     * code : 900400
     * obj : {"status":"支付状态","paytype":"支付方式"}
     */

    public String code;
    public WechatPayEntity obj;

    public static class WechatPayEntity {
        /**
         * status : 支付状态
         * paytype : 支付方式
         */

        public String status;
        public String paytype;
    }
}
