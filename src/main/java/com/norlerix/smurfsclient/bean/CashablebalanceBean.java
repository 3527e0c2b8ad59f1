/*
 * Response envelope whose payload holds a single field, the cashable balance, kept as the string
 * received; success checks come from BaseBean.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

public class CashablebalanceBean extends BaseBean<CashablebalanceBean.CashablebalanceModle> {


    public static class CashablebalanceModle {
        private String cashablebalance;

        public String getCashablebalance() {
            return cashablebalance;
        }

        public void setCashablebalance(String cashablebalance) {
            this.cashablebalance = cashablebalance;
        }
    }
}
