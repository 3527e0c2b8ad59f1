/*
 * Holder for one order's full detail: a code and one Serializable entity covering people, times,
 * fault and feedback, order, payment and location states, device data, cost and the engineer's
 * coordinates. Every field is a string, including coded states such as orderstate, paystate,
 * paytype and falut, so comparisons are against strings like "0". The entity also carries fields
 * filled on the device rather than by the response, cityname and addr among them.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;

public class OrderDetailBean {

    /**
     * code : 900100
     * obj : {"repaircode":"工单编号","orderid":"订单编号","repairman":"维修师傅","byname":"报修人员","appointmenttime":"预约时间","finish":"完成时间","info":"故障描述","feedbackinfo":"工程反馈信息","imgurl":"图片地址","orderstate":"订单状态（0-待确定 1-待上门 2-已上门-待解决 3-已解决-待服务 4-维修中-待支付 5-待评价 6-已完成7-已取消）","paystate":"支付状态（0-待支付 1-已支付 2-不服务）","byphone":"报修人电话","deferment":"延迟原因","paytype":"支付方式（0-微信、1-账期、2-对公）","name":"用户名","address":"地址","snnumber":"SN码","repairlocation":"维修位置","protecttime":"保修时间","falut":"故障类型（0-更换 1-小修）","spare":"更换配件","price":"费用","repairphone":"工程电话","brand":"品牌","id":"ID","lon":"工程经度","lat":"工程纬度","repairlocationstatus":"0-待更新/1-已更新"}
     */

    public String code;
    public OrderDetailEntity obj;

    public static class OrderDetailEntity implements Serializable  {
        /**
         * repaircode : 工单编号
         * orderid : 订单编号
         * repairman : 维修师傅
         * byname : 报修人员
         * appointmenttime : 预约时间
         * finish : 完成时间
         * info : 故障描述
         * feedbackinfo : 工程反馈信息
         * imgurl : 图片地址
         * orderstate : 订单状态（0-待确定 1-待上门 2-已上门-待解决 3-已解决-待服务 4-维修中-待支付 5-待评价 6-已完成7-已取消）
         * paystate : 支付状态（0-待支付 1-已支付 2-不服务）
         * byphone : 报修人电话
         * deferment : 延迟原因
         * paytype : 支付方式（0-微信、1-账期、2-对公）
         * name : 用户名
         * address : 地址
         * snnumber : SN码
         * repairlocation : 维修位置
         * protecttime : 保修时间
         * falut : 故障类型（0-更换 1-小修）
         * spare : 更换配件
         * price : 费用
         * repairphone : 工程电话
         * brand : 品牌
         * id : ID
         * lon : 工程经度
         * lat : 工程纬度
         * repairlocationstatus : 0-待更新/1-已更新
         *
         *
         * 本地的
         * cityname : 城市  （'未选择')
         * addr  地址 （地址编辑)
         */

        public String repaircode;
        public String orderid;
        public String repairman;
        public String byname;
        public String appointmenttime;
        public String finish;
        public String info;
        public String feedbackinfo;
        public String imgurl;
        /**
         * Same 0 to 7 codes as OrderBean.orderstate, but held as a string.
         */
        public String orderstate;
        public String paystate;
        public String byphone;
        public String deferment;
        public String paytype;
        public String name;
        public String address;
        public String snnumber;
        public String repairlocation;
        public String protecttime;
        public String falut;
        public String spare;
        public String price;
        public String repairphone;
        public String brand;
        public String id;
        /**
         * lon and lat are the engineer's coordinates as strings; repairlocationstatus tells
         * whether they have been updated, 0 pending and 1 updated.
         */
        public String lon;
        public String lat;
        public String repairlocationstatus;
        /**
         * Per the field notes these two are set on the device, not taken from the response, with
         * cityname starting at a not-selected label.
         */
        public String cityname,addr;
        public String phone,company;
        public String storename;

    }
}
