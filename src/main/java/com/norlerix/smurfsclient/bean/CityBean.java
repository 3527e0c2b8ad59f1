/*
 * Envelope of getCityList: the regions one level below the id asked for (the provinces for an
 * empty id), each an id and a name.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class CityBean extends BaseBean<List<CityBean.CityModel>> {

    public static class CityModel {
        /**
         * id : 区域ID
         * name : 区域名称
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
