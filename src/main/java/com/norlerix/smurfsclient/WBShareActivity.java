package com.norlerix.smurfsclient;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * Reuses the share SDK's Weibo callback activity unchanged in this package.
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
