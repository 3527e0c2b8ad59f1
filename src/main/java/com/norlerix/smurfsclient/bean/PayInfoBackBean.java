/*
 * Holder for a name, value and description response; the holder is Serializable but its Ojb
 * payload class is not.
 */
package com.norlerix.smurfsclient.bean;

import java.io.Serializable;

public class PayInfoBackBean implements Serializable {


    /**
     * code : 900400
     * obj : {"name":"名称","value":"值","description":"描述"}
     */

    public String code;
    public Ojb obj;

    public static class Ojb {
        /**
         * name : 名称
         * value : 值
         * description : 描述
         */

        public String name;
        public String value;
        public String description;
    }
}
