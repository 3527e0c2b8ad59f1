/*
 * Holder for a list of payment account entries, each with account name, company account, bank and
 * an after-sales id, all strings.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

public class PayInfoBean {

    /**
     * code : 900400
     * obj : [{"id":"ID","accountname":"账户名","companyaccount":"公司账号","bank":"公司银行 ","serviceid":"售后id"}]
     */

    public String code;
    public List<PayInfoEntity> obj;

    public static class PayInfoEntity {
        /**
         * id : ID
         * accountname : 账户名
         * companyaccount : 公司账号
         * bank : 公司银行
         * serviceid : 售后id
         */

        public String id;
        public String accountname;
        public String companyaccount;
        public String bank;
        public String serviceid;
    }
}
