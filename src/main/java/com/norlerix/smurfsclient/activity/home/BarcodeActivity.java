package com.norlerix.smurfsclient.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.norlerix.smurfsclient.R;

import java.util.Arrays;
import java.util.Collection;

/**
 * Scans the bar code on a device's body (its body SN) and returns the text in the "result" extra;
 * the camera and decoding are MipcaActivityCapture's, only the symbologies and the header differ.
 */
public class BarcodeActivity extends MipcaActivityCapture {
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected void initHeader() {
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleText.setText("扫描条形码");
        ((TextView) findViewById(R.id.capture_hint)).setText("将条形码放入框内，即可自动扫描");
    }

    @Override
    protected Collection<BarcodeFormat> getFormats() {
        return Arrays.asList(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.ITF);
    }
}
