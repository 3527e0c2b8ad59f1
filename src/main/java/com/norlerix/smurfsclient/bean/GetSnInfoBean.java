/*
 * Holder for the device information returned by an SN lookup: id, SN, brand, model, type, name,
 * warranty time and install address, all strings.
 */
package com.norlerix.smurfsclient.bean;

public class GetSnInfoBean {

    /**
     * code : 900100
     * obj : {"id":"ID","snnumber":"sn号","brand":"品牌","model":"型号","type":"设备类型","name":"设备名称","protecttime":"保修时间","address":"安装地址"}
     */

    public String code;
    public GetSnInfoEntity obj;

    public static class GetSnInfoEntity {
        /**
         * id : ID
         * snnumber : sn号
         * brand : 品牌
         * model : 型号
         * type : 设备类型
         * name : 设备名称
         * protecttime : 保修时间
         * address : 安装地址
         */

        public String id;
        public String snnumber;
        public String brand;
        public String model;
        public String type;
        public String name;
        public String protecttime;
        public String address;
        /**
         * Not listed in the sample response; it has no value until the response sets it.
         */
        public String sncode;
    }
}
