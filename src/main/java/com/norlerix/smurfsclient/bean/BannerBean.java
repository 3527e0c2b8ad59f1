/*
 * Envelope of the banner call: a list of pages (top), each an image path and a link, plus one
 * image and link of its own for the single promo picture.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean<BannerBean.BannerModel> {

    public static class BannerModel {
        /**
         * top : [{"faceImage":"图片地址","url":"链接"}]
         * faceImage : 图片地址
         * url : 链接
         */
        private List<TopEntity> top;
        private String faceImage;
        private String url;

        public List<TopEntity> getTop() {
            return top;
        }

        public String getFaceImage() {
            return faceImage;
        }

        public String getUrl() {
            return url;
        }

        public static class TopEntity {
            private String faceImage;
            private String url;

            public String getFaceImage() {
                return faceImage;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
