/*
 * Shows a repair code both as text and as a QR image, with an optional button that opens the list
 * of unfinished orders. onCreate reads the "from" and "sncode" extras. initUI uses "from" to pick
 * the title, the code text and whether the order button is visible, and computes the QR size.
 * getScan then draws the QR code at that size. Pressing back after an "editrepair" launch returns
 * result code 202 to the caller.
 */
package com.norlerix.smurfsclient.activity.home;

import android.content.Intent;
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
import com.norlerix.smurfsclient.utils.StringUtils;

public class RepairCodeActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.repair_image)
    ImageView repairImage;
    @BindView(R.id.repair_code)
    TextView repairCode;
    @BindView(R.id.look_order)
    TextView lookOrder;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    /**
     * The launch source. "repair" or "editrepair" selects the submission-complete layout; null or
     * any other value selects the plain code view.
     */
    private String from;
    private Handler codehandler = new Handler();
    private String sncode;
    /**
     * Edge length of the QR image in pixels. It is set in initUI, which runs before getScan reads
     * it.
     */
    int scanSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_code);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        from = getIntent().getStringExtra("from");
        sncode = getIntent().getStringExtra("sncode");
        initUI();
        getScan();
    }

    private void initUI() {
        // The isEmpty check comes first, so a missing extra never reaches equals on null.
        if (!StringUtils.isEmpty(from) && (from.equals("repair") || from.equals("editrepair"))) {
            lookOrder.setVisibility(View.VISIBLE);
            titleText.setText("提交完成");
            repairCode.setText("报修码" + sncode);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            lookOrder.setVisibility(View.INVISIBLE);
            titleText.setText("报修码");
            repairCode.setText(sncode);
        }
        buttonBack.setVisibility(View.VISIBLE);

        // Computed here so that getScan, called right after initUI, has the pixel size for 110 dp.
        scanSize = CommonTools.dip2px(this, 110.0F);

    }

    @OnClick({R.id.button_back, R.id.look_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                if (!StringUtils.isEmpty(from) && from.equals("editrepair")) {
                    // Only an "editrepair" launch sets result 202 before closing; other launches
                    // close without setting a result.
                    setResult(202, new Intent());
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.look_order:
                // Replaces this screen with the unfinished-orders list.
                startActivity(new Intent(this, UnFinishedActivity.class));
                finish();
                break;
        }
    }

    /**
     * 生成二维码
     */
    private void getScan() {
        // The Handler is created with the activity on the main thread. Posting to it runs the
        // drawing on that thread after onCreate has returned.
        codehandler.post(new Runnable() {
            public void run() {
                Bitmap qrBitmap = ProduceCode.createQRImage(sncode, scanSize);
                repairImage.setImageBitmap(qrBitmap);
            }
        });
    }


}
