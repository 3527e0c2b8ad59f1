/*
 * Envelope of findProjectsByIndustryId: the service items of one industry, each an id and a name;
 * the list may be empty. The screens add a local entry of their own to it.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class ProjectsBean extends BaseBean<List<ProjectsBean.ProjectsModel>> {

    public static class ProjectsModel {
        /**
         * id : 服务项目ID
         * name : 服务项目名称
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
