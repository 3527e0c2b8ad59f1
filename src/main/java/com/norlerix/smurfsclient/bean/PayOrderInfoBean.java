/*
 * Envelope of a payment started with WeChat (pay, recharge, deposit): the fields the WeChat SDK's
 * PayReq needs, and the server's id for the payment. The JSON key "package" is a Java keyword, so
 * its field carries another name.
 */
package com.norlerix.smurfsclient.bean;

import com.google.gson.annotations.SerializedName;
import com.norlerix.smurfsclient.base.BaseBean;

public class PayOrderInfoBean extends BaseBean<PayOrderInfoBean.PayOrderInfoModel> {

    public static class PayOrderInfoModel {
        /**
         * appid : 应用ID
         * partnerid : 商户号
         * prepayid : 预支付交易会话ID
         * noncestr : 随机字符串
         * timestamp : 时间戳
         * package : 扩展字段
         * sign : 签名
         * orderId : 支付订单ID
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String orderId;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackage() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
