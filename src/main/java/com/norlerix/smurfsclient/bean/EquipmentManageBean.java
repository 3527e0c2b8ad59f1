/*
 * Holder for a device-list response: a code and a list of entries, each with identifiers, brand,
 * model, limits, current temperature and two status strings. Entries implement Serializable while
 * the holder does not, so a single entry is what can go into a Bundle or Intent.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentManageBean {

    /**
     * code : 900100
     * obj : [{"id":"ID","snnumber":"sn号","brand":"品牌","model":"型号","upLimit":"上限","lowLimit":"下限","temperature":"当前温度","deviceStatus":"设备状态 由0-5表示：0表示问题 5表示正常		","temStatus":"监控状态"}]
     */

    public String code;
    public List<EquipmentManageEntity> obj;

    public static class EquipmentManageEntity implements Serializable {
        /**
         * id : ID
         * snnumber : sn号
         * brand : 品牌
         * model : 型号
         * upLimit : 上限
         * lowLimit : 下限
         * temperature : 当前温度
         * deviceStatus : 设备状态 由0-5表示：0表示问题 5表示正常    4b=湿度异常， 2b=温度异常
         * temStatus : 监控状态
         * sncode sn本编号
         */

        public String id;
        public String snnumber;
        public String brand;
        public String model;
        public String upLimit;
        public String lowLimit;
        public String temperature;
        /**
         * A string, not an int; per the field notes it carries codes 0 to 5, with 0 meaning a
         * problem and 5 normal.
         */
        public String deviceStatus;
        public String temStatus;
        public String sncode;
    }
}
