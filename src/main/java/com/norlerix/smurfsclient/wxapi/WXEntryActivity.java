package com.norlerix.smurfsclient.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信授权回调类
 *
 */
public class WXEntryActivity extends WXCallbackActivity {

}
