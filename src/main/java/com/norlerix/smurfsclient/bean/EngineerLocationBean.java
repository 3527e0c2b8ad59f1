/*
 * Plain data holder for a location response: a code plus one Location with latitude, longitude,
 * update time and address, all strings. Only Location implements Serializable; the outer holder
 * does not.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;

/**
 * Description: 维修工程的实时定位 工单表id
 */

public class EngineerLocationBean {

    /**
     * code : 900610
     * obj : {"id":"工单id","lat":"纬度","lon":"经度","updatetime":"更新时间","address":"地址"}
     */

    public String code;
    public Location obj;

    public static class Location implements Serializable{
        /**
         * id : 工单id
         * lat : 纬度
         * lon : 经度
         * updatetime : 更新时间
         * address : 地址
         */

        public String id;
        public String lat;
        public String lon;
        public String updatetime;
        public String address;
    }
}
