/*
 * Holder for an alarm-record response: a code and a list of entries pairing a minute-precision
 * time string with a status.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

/**
 * Description: 告警记录
 */

public class EquipmentDetailBean3 {

    /**
     * code : 900103
     * obj : {"abnormalList":[{"time":"YYYY-MM-dd HH:mm","deviceStatus":1: 正常; 0: 问题; 2: 温度 4: 湿度; 5: 上下限; -1:离线;6:温湿度}]}
     */

    public String code;
    public EquipmentDetailEntity obj;

    public static class EquipmentDetailEntity {
        public List<EquipmentInfoEntity> abnormalList;

        public static class EquipmentInfoEntity {
            /**
             * time : YYYY-MM-dd HH:mm
             * deviceStatus : 1: 正常; 0: 问题; 2: 温度 4: 湿度; 5: 上下限; -1:离线;6:温湿度
             */

            public String time;
            /**
             * Stored as an int, unlike the string deviceStatus in the other device holders; the
             * documented values include -1 for offline and 1 for normal.
             */
            public int deviceStatus;
        }
    }
}
