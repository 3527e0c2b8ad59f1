/*
 * Envelope whose payload is a single string, checked through BaseBean's isSuccess.
 */
package com.norlerix.smurfsclient.bean;

import com.norlerix.smurfsclient.base.BaseBean;

public class StringBean extends BaseBean<String> {

}
