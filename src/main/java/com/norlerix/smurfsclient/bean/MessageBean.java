/*
 * Holder for a message-list response; both the holder and its entries are Serializable. Each entry
 * has a type (0 work order, 1 system notice, 2 complaint), title, text, time, linked order id and
 * state, and readstatus 0 or 1, all as strings.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * code : 900100
     * obj : [{"type":"0:工单信息  1:系统提示 2:投诉信息","user":"接收者guid","title":"标题","info":"信息","mtime":"时间","id":"主键","orderid":"工单id（可拨打电话或跳转评价）  type为2时，和移动端约定orderid=0","orderstate":"工单状态（可跳转等入状态）","readstatus":"是否已读  0-未读 |  1-已读"}]
     */

    public String code;
    public List<MessageEntity> obj;

    public static class MessageEntity implements Serializable {
        /**
         * type : 0:工单信息  1:系统提示 2:投诉信息
         * user : 接收者guid
         * title : 标题
         * info : 信息
         * mtime : 时间
         * id : 主键
         * orderid : 工单id（可拨打电话或跳转评价）  type为2时，和移动端约定orderid=0
         * orderstate : 工单状态（可跳转等入状态）
         * readstatus : 是否已读  0-未读 |  1-已读
         * storeType          1-销售型的超市 |   2-服务型超市
         */

        public String type;
        public String user;
        public String title;
        public String info;
        public String mtime;
        public String id;
        /**
         * For type 2 messages the order id is 0 by the convention noted above, so it points to no
         * work order.
         */
        public String orderid;
        public String orderstate;
        public String readstatus;
        public String storeType;
    }
}
