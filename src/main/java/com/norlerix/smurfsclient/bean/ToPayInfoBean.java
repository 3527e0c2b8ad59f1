/*
 * Holder for a payment breakdown: spare-part fee, service fee, total and order id, all strings.
 */
package com.norlerix.smurfsclient.bean;

public class ToPayInfoBean {

    /**
     * code : 900400
     * obj : {"sparePrice":"配件费","servicePrice":"维修费","price":"总费用"}
     */

    public String code;
    public ToPayInfoEntity obj;

    public static class ToPayInfoEntity {
        /**
         * sparePrice : 配件费
         * servicePrice : 维修费
         * price : 总费用
         */

        public String spareprice;
        public String serviceprice;
        public String price;
        public String orderid;
    }
}
