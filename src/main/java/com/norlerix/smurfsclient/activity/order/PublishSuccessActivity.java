package com.norlerix.smurfsclient.activity.order;

import android.os.Bundle;

import com.norlerix.smurfsclient.activity.mine.FinishActivity;

/**
 * 发表成功: shown after a rating is sent (OrderAssessActivity). It is FinishActivity's "assess"
 * case in its own class.
 */
public class PublishSuccessActivity extends FinishActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("from", "assess");
        if (getIntent().getStringExtra("hintStr") == null) {
            getIntent().putExtra("hintStr", "评价成功，感谢您的评价!");
        }
        super.onCreate(savedInstanceState);
    }
}
