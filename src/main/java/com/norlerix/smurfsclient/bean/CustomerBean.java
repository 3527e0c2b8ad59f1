/*
 * Holder for getIMUserList: the customer-service accounts that are online, each a chat user id
 * and a nickname.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

public class CustomerBean {

    /**
     * code : 900000
     * obj : [{"uid":"聊天账号","nickname":"昵称"}]
     */

    public String code;
    public List<CustomerEntity> obj;

    public static class CustomerEntity {
        public String uid;
        public String nickname;

        public String getUid() {
            return uid;
        }
    }
}
