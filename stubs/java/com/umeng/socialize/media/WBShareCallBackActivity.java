/*
 * Stand-in for the Umeng share SDK's WBShareCallBackActivity: the screen Weibo returns to after a
 * share. No share can happen here, so it only closes itself.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
