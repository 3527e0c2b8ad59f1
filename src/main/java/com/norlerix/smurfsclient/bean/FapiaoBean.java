/*
 * Envelope of findInvoice: one invoice request as it was filed (type, title, bank and registration
 * details, receiver and e-mail) and its record once issued (invoice number, courier, remark).
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

public class FapiaoBean extends BaseBean<FapiaoBean.FapiaoModel> {

    public static class FapiaoModel {
        /**
         * invoiceTypeId : 发票类型（1-普通发票 2-专用发票）
         * title : 发票抬头
         * remark : 备注
         * bankName : 开户银行
         * bankAccount : 银行账号
         * subBankName : 开户行名称
         * registeredAddress : 注册场所地址
         * registeredPhone : 注册固定电话
         * unifiedsocialcode : 统一社会信用码
         * receiverName : 收货人
         * receiverPhone : 收货人电话
         * address : 收货地址
         * email : 电子邮箱
         * record : {"invoiceNo":"发票编号","expressName":"快递","expressNo":"快递单号","remark":"开票备注"}
         */
        private String invoiceTypeId;
        private String title;
        private String remark;
        private String bankName;
        private String bankAccount;
        private String subBankName;
        private String registeredAddress;
        private String registeredPhone;
        private String unifiedsocialcode;
        private String receiverName;
        private String receiverPhone;
        private String address;
        private String email;
        private RecordBean record;

        public String getInvoiceTypeId() {
            return invoiceTypeId;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getSubBankName() {
            return subBankName;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public String getRegisteredPhone() {
            return registeredPhone;
        }

        public String getUnifiedsocialcode() {
            return unifiedsocialcode;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public RecordBean getRecord() {
            return record;
        }

        public static class RecordBean {
            private String invoiceNo;
            private String expressName;
            private String expressNo;
            private String remark;

            public String getInvoiceNo() {
                return invoiceNo;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
