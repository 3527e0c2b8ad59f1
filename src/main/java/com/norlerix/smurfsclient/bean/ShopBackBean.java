/*
 * Holder for a shop list: each entry has an int id plus name, phone and address strings; the
 * holder is Serializable but ShopBean is not.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;
import java.util.List;

public class ShopBackBean implements Serializable {

    /**
     * code : 900400
     * obj : [{"id":123,"name":"门店名称","phone":"门店电话","address":"门店地址"}]
     */

    public String code;
    public List<ShopBean> obj;

    public static class ShopBean {
        /**
         * id : 123
         * name : 门店名称
         * phone : 门店电话
         * address : 门店地址
         */

        public int id;
        public String name;
        public String phone;
        public String address;
    }
}
