package com.norlerix.smurfsclient.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;

/**
 * 商城: the mine page's shop row. The app has no shop address or call, so the screen only says
 * that the shop is not open yet.
 */
public class ShopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        setStateBar((LinearLayout) findViewById(R.id.status_bar_layout));
        ImageView buttonBack = (ImageView) findViewById(R.id.button_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText("商城");
    }
}
