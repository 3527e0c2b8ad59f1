/*
 * Holder for the login response: a code and one entity with the user's identity, contact details,
 * coordinates, avatar and session token. Coordinates and sex are kept as strings, sex being 0 or 1
 * per the field notes.
 */
package com.norlerix.smurfsclient.bean;

public class LoginBean {

    /**
     * code : 900000
     * obj : {"id":"ID","name":"用户名","phone":"电话","company":"公司名","longitude":"经度","latitude":"维度","address":"地址","token":"令牌","pic":"用户头像","sex":"0:男,1:女","nickname":"昵称","servicephone":"客服电话"}
     */

    public String code;
    public LoginEntity obj;

    public static class LoginEntity {
        /**
         * id : ID
         * name : 用户名
         * phone : 电话
         * company : 公司名
         * longitude : 经度
         * latitude : 维度
         * address : 地址
         * token : 令牌
         * pic : 用户头像
         * sex : 0:男,1:女
         * nickname : 昵称
         * servicephone : 客服电话
         */

        public String id;
        public String name;
        public String phone;
        public String company;
        public String longitude;
        public String latitude;
        public String address;
        /**
         * The session token from this response; the request builders in the base classes read
         * their token from SPUtil, not from this object.
         */
        public String token;
        public String pic;
        public String sex;
        public String nickname;
        public String servicephone;
        /**
         * Per the note on the right, 1 or 2 as a string, selecting between the two store kinds.
         */
        public String storeType;    //1-销售型的超市 |   2-服务型超市           1-可以看到保存温度，做出温度  2-不彻底
        public String loginName;
    }
}
