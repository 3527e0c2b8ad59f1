/*
 * Envelope whose payload is a list of strings to be shown in rotation.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

import java.util.List;

public class MarqueeModel extends BaseBean<List<String>> {
    /**
     * code : "900303"
     * obj : ["要循环显示的内容1","要循环显示的内容2", ……]
     */

}
