/*
 * Envelope of getPayOrders: the paid orders an invoice can still be asked for (id, order number,
 * price, time paid) and the amount that may still be invoiced. select is not sent: the invoice
 * screen keeps the user's ticks in it.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class PayOrderBean extends BaseBean<PayOrderBean.PayOrderModel> {

    public static class PayOrderModel {
        /**
         * limit : 可开发票金额
         * pays : [{"id":"ID","orderid":"订单编号","price":"订单金额","finishtime":"支付时间"}]
         */
        private String limit;
        private List<PaysBean> pays;

        public String getLimit() {
            return limit;
        }

        public List<PaysBean> getPays() {
            return pays;
        }

        public static class PaysBean {
            private String id;
            private String orderid;
            private String price;
            private String finishtime;
            private boolean select;

            public String getId() {
                return id;
            }

            public String getOrderid() {
                return orderid;
            }

            public String getPrice() {
                return price;
            }

            public String getFinishtime() {
                return finishtime;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
