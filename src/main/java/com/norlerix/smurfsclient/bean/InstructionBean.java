/*
 * Envelope of getIntroductionList: the instructions offered to the user, each an id and a name.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class InstructionBean extends BaseBean<List<InstructionBean.Obj>> {

    public static class Obj {
        /**
         * id : 说明ID
         * name : 说明标题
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
