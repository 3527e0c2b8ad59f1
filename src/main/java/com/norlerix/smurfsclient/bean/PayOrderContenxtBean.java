/*
 * Envelope whose payload holds an invoice list and the remaining credit limit, the limit as a
 * string. Each invoice records creation time, amount, id, invoice number and status behind getters
 * and setters.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class PayOrderContenxtBean extends BaseBean<PayOrderContenxtBean.PayOrderContenxtModel> {

    public static class PayOrderContenxtModel {
        /**
         * id : 信息id
         * invoiceno : 发票编号
         * amount : 收款金额
         * status : 收款状态
         */

        private List<PayOrderBean> invoices;
        /**
         * invoices : [{"id":"信息id","invoiceno":"发票编号","amount":"收款金额","status":"收款状态"}]
         * limit : 账期剩余额度
         */

        private String limit;

        public void setInvoices(List<PayOrderBean> invoices) {
            this.invoices = invoices;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public List<PayOrderBean> getInvoices() {
            return invoices;
        }

        public String getLimit() {
            return limit;
        }

        /**
         * A non-static inner class, so every instance is tied to an enclosing
         * PayOrderContenxtModel; creating one by hand needs the form model.new PayOrderBean().
         */
        public class PayOrderBean {
            private String crtime;

            /**
             * amount is a double and id an int, unlike the string-typed fields elsewhere, so the
             * response must supply numbers for them.
             */
            private double amount;
            private int id;
            private String invoiceNo;
            private String status;

            public String getCrtime() {
                return crtime;
            }

            public void setCrtime(String crtime) {
                this.crtime = crtime;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInvoiceNo(String invoiceNo) {
                this.invoiceNo = invoiceNo;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public double getAmount() {
                return amount;
            }

            public int getId() {
                return id;
            }

            public String getInvoiceNo() {
                return invoiceNo;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
