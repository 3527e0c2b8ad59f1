/*
 * Envelope of getFacilitatorList: the service providers a store can belong to, each an id and a
 * name.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class FacilitatorList extends BaseBean<List<FacilitatorList.FacilitatorListBean>> {

    public static class FacilitatorListBean {
        /**
         * id : 服务商ID
         * name : 服务商名称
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
