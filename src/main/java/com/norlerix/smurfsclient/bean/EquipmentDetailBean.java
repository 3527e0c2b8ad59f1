/*
 * Public-field holder for one device's detail response: a code and an entity with identifiers,
 * limits, current temperature, status strings and a devicehistory list of replacement or repair
 * entries. Every value, limits and price included, is a string, so callers must parse before
 * comparing numbers. Unlike the BaseBean subclasses it has no isSuccess, so the caller checks the
 * code.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

public class EquipmentDetailBean {
    /**
     * code : 900100
     * obj : {"brand":"美菱","devicehistory":[{"dtime":"更新时间","name":"设备名称","info":"设备信息","type":"更换/维修","spare":"更换配件","price":"维修价格"}],"id":"主键","lowLimit":"下限","model":"型号","protecttime":"保修时间","snnumber":"sn号","temStatus":"监控状态","temperature":"当前温度","upLimit":"上限"}
     */

    public String code;
    public EquipmentDetailEntity obj;

    public static class EquipmentDetailEntity {
        /**
         * brand : 美菱
         * devicehistory : [{"dtime":"更新时间","name":"设备名称","info":"设备信息","type":"更换/维修","spare":"更换配件","price":"维修价格"}]
         * id : 主键
         * lowLimit : 下限
         * model : 型号
         * protecttime : 保修时间
         * snnumber : sn号
         * temStatus : 监控状态
         * temperature : 当前温度
         * upLimit : 上限
         * deviceStatus 设备是否在线
         */

        public String brand;
        public String id;
        public String lowLimit;
        public String model;
        public String protecttime;
        public String snnumber;
        public String temStatus;
        public String temperature;
        public String upLimit;
        /**
         * Not in the sample response above; it has no value until the response sets it.
         */
        public String deviceStatus;
        /**
         * One entry per history record; the field has no initial value, so callers iterating it
         * need a null check.
         */
        public List<EquipmentInfoEntity> devicehistory;

        public static class EquipmentInfoEntity {
            /**
             * dtime : 更新时间
             * name : 设备名称
             * info : 设备信息
             * type : 更换/维修
             * spare : 更换配件
             * price : 维修价格
             */

            public String dtime;
            public String name;
            public String info;
            public String type;
            public String spare;
            public String price;
        }
    }
}
