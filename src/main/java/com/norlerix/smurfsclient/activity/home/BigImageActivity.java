/*
 * Shows one image enlarged. onCreate inflates the layout, binds the views, applies the status-bar
 * layout and reads the "image" intent extra, then initUI sets up the title bar. Only when that
 * extra is non-empty does initData load the picture, using the extra as a path appended to
 * FinalContent.finalUrlImage. The back button closes the screen.
 */
package com.norlerix.smurfsclient.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.StringUtils;
import com.norlerix.smurfsclient.view.xUtilsImageUtils;

public class BigImageActivity extends BaseActivity {

    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    @BindView(R.id.big_iv)
    ImageView big_iv;
    private String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        // May be null when the extra is absent; initUI checks it before any load.
        image = getIntent().getStringExtra("image");
        initUI();
    }



    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("图片");

        // With a null or empty extra, no request is made and big_iv keeps whatever the layout
        // gives it.
        if (!StringUtils.isEmpty(image)){
            initData();
        }
    }

    private void initData() {
        // The extra is joined directly onto the base, so "a/b.jpg" loads finalUrlImage + "a/b.jpg"
        // with no separator added.
        xUtilsImageUtils.display(big_iv,FinalContent.finalUrlImage+image);
    }


    @OnClick({R.id.button_back})
    public void onViewClicked() {
        finish();

    }
}
