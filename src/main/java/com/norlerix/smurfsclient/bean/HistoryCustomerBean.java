/*
 * Holder for getNickNameList: the customer-service accounts the user has chatted with, each an id
 * and a nickname. unread is not sent: the screen fills it from the chat conversations.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

public class HistoryCustomerBean {

    /**
     * code : 900000
     * obj : [{"id":"聊天账号","nickname":"昵称"}]
     */

    public String code;
    public List<HistoryCustomerEntity> obj;

    public static class HistoryCustomerEntity {
        public String id;
        public String nickname;
        public int unread;

        public String getId() {
            return id;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }
}
