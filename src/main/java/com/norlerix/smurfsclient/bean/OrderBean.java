/*
 * Holder for an order-list response: a code and a list of orders with codes, times, feedback,
 * image address, fault text and state.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

public class OrderBean {

    /**
     * code : 900100
     * obj : [{"repaircode":"工单号","orderid":"订单编号","id":"ID","sendtime":"提交时间","appointmenttime":"约定时间","feedbackinfo":"工程反馈信息","imgurl":"图片地址","info":"故障描述","orderstate":"订单状态（0-待确定 1-待上门 2-已上门-待解决 3-已解决-待服务 4-维修中-待支付 5-待评价 6-已完成7-已取消）"}]
     */

    public String code;
    public List<OrderEntity> obj;

    public static class OrderEntity {
        /**
         * repaircode : 工单号
         * orderid : 订单编号
         * id : ID
         * sendtime : 提交时间
         * appointmenttime : 约定时间
         * feedbackinfo : 工程反馈信息
         * imgurl : 图片地址
         * info : 故障描述
         * orderstate : 订单状态（0-待确定 1-待上门 2-已上门-待解决 3-已解决-待服务 4-维修中-待支付 5-待评价 6-已完成7-已取消）
         * storeType  机子的
         */

        public String repaircode;
        public String orderid;
        public String id;
        public String sendtime;
        public String appointmenttime;
        public String feedbackinfo;
        public String imgurl;
        public String info;
        /**
         * An int here, while OrderDetailBean keeps orderstate as a string; values run from 0,
         * awaiting confirmation, to 7, cancelled.
         */
        public int orderstate;
        public String storeType;
    }
}
