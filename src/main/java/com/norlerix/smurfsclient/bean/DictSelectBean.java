/*
 * Envelope of getDictSelect: dictionary entries, each a name and a value; the order screen asks
 * for the engineer-evaluation items. star is not sent: the screen keeps the user's rating of the
 * item in it ("1" like, "-1" dislike, "0" or empty none).
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class DictSelectBean extends BaseBean<List<DictSelectBean.DictSelectModel>> {

    public static class DictSelectModel {
        /**
         * name : 评价项名称
         * value : 评价项值
         */
        private String name;
        private String value;
        private String star;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
