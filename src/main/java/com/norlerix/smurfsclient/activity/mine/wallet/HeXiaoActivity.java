/*
 * Shows a QR code for redemption. The "couponId" and "orderId" extras are joined with a comma and
 * drawn into repairImage as a bitmap of scanSize pixels, which is derived from 110 dp before the
 * code is generated.
 */
package com.norlerix.smurfsclient.activity.mine.wallet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.CommonTools;
import com.norlerix.smurfsclient.utils.ProduceCode;

public class HeXiaoActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.unread_message)
    TextView unreadMessage;
    @BindView(R.id.button_right)
    ImageView buttonRight;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.repair_image)
    ImageView repairImage;
    /**
     * 生成二维码大小
     **/
    int scanSize = 0;
    /**
     * Created with the activity on the main thread, so posted work runs on that thread's looper.
     */
    private Handler codehandler = new Handler();
    private String sncode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_xiao);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("核销");
        init();
    }

    private void init() {
        // scanSize must be set before getScan posts its work, since createQRImage reads it.
        scanSize = CommonTools.dip2px(mContext, 110);
        initData();
        getScan();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Example: couponId "12" and orderId "34" encode as "12,34"; a missing extra appears as
        // the text "null" in the code.
        sncode = bundle.getString("couponId") +","+ bundle.getString("orderId");
    }

    private void getScan() {
        // Posting defers generation until after onCreate returns, and the bitmap is set on the
        // thread that owns repairImage.
        codehandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap beMap = ProduceCode.createQRImage(sncode, scanSize);
                repairImage.setImageBitmap(beMap);
            }
        });
    }


    @OnClick(R.id.button_back)
    public void onViewClicked() {
        finish();
    }
}
