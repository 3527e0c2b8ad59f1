/*
 * Envelope of a payment started with Alipay: the signed order string for PayTask and the server's
 * id for the payment.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

public class AliPayOrderInfoBean extends BaseBean<AliPayOrderInfoBean.AliPayOrderInfoModel> {

    public static class AliPayOrderInfoModel {
        /**
         * orderStr : 支付宝订单信息
         * orderId : 支付订单ID
         */
        private String orderStr;
        private String orderId;

        public String getOrderStr() {
            return orderStr;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
