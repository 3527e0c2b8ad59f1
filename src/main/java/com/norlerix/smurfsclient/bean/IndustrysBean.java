/*
 * Envelope of getIndustrys: the industries a repair can be reported in, each an id, a name and an
 * image path. imgId and bgId are not sent by the server: the visitor screen fills its own entries
 * with local icon and background resources.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class IndustrysBean extends BaseBean<List<IndustrysBean.IndustrysModel>> {

    public static class IndustrysModel {
        /**
         * id : 行业ID
         * name : 行业名称
         * img : 图片地址
         */
        private String id;
        private String name;
        private String img;
        private int imgId;
        private int bgId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public int getImgId() {
            return imgId;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public int getBgId() {
            return bgId;
        }

        public void setBgId(int bgId) {
            this.bgId = bgId;
        }
    }
}
