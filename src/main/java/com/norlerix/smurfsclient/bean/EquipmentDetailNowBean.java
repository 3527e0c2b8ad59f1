/*
 * Holder for a live-status response whose envelope differs from the others: it carries code, msg
 * and a list named result rather than obj. Each entry has string temperature, limits and two
 * status fields. The sample's deviceStatus and snnumber keys have no matching fields here.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

/**
 * Description: 设备实时状态信息
 */

public class EquipmentDetailNowBean {

    /**
     * code : 0
     * msg : 返回成功数量
     * result : [{"temperature":"当前温度","upLimit":"上限","lowLimit":"下限","temStatus":"监控状态","temAlarmStatus":"温度报警显示状态 ","deviceStatus":"设备状态 ","snnumber":"sn号"}]
     */

    public String code;
    public String msg;
    public List<EquipmentDetailEntity> result;

    public static class EquipmentDetailEntity {
        /**
         * temperature : 当前温度
         * upLimit : 上限
         * lowLimit : 下限
         * temStatus : 监控状态
         * temAlarmStatus : 温度报警显示状态
         */

        public String temperature;
        public String upLimit;
        public String lowLimit;
        public String temStatus;
        public String temAlarmStatus;
    }
}
