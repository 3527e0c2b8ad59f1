/*
 * Holder for a temperature-history response: a code and a list of time and temperature pairs, both
 * strings, with time at minute precision as shown in the sample.
 */
package com.norlerix.smurfsclient.bean;

import java.util.List;

public class EquipmentDetailBean2 {

    /**
     * code : 900103
     * obj : {"temperatureList":[{"time":"YYYY-MM-dd HH:mm","temperature":"温度数据"}]}
     */

    public String code;
    public EquipmentDetailEntity obj;

    public static class EquipmentDetailEntity {
        public List<EquipmentInfoEntity> temperatureList;

        public static class EquipmentInfoEntity {
            /**
             * time : YYYY-MM-dd HH:mm
             * temperature : 温度数据
             */

            public String time;
            public String temperature;
        }
    }
}
