/*
 * Static help screen with a back button and two entries. Both entries open NewStartActivity; the
 * "from" extra, "repair" or "newstart", is the only thing that differs between them.
 */
package com.norlerix.smurfsclient.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.activity.mine.NewStartActivity;
import com.norlerix.smurfsclient.base.BaseActivity;

public class UseExplainActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.home_to_repair)
    TextView homeToRepair;
    @BindView(R.id.new_start)
    TextView newStart;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_explain);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("使用说明");

    }

    /**
     * One handler serves all three bound ids, and the switch picks the action from the id of the
     * clicked view.
     */
    @OnClick({R.id.button_back, R.id.home_to_repair, R.id.new_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.home_to_repair://报修
                Intent it = new Intent(UseExplainActivity.this, NewStartActivity.class);
                // The extra value here and at the newstart entry is the only difference between
                // the two launches.
                it.putExtra("from", "repair");
                startActivity(it);
                break;
            case R.id.new_start://入门
                Intent intent = new Intent(UseExplainActivity.this, NewStartActivity.class);
                intent.putExtra("from", "newstart");
                startActivity(intent);
                break;
        }
    }
}
