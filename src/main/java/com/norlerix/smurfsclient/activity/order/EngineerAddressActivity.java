/*
 * Shows one engineer's position on a Baidu map. onCreate reads the "lat" and "lon" string extras,
 * parses them into latd and lond, and then calls initUI. initUI places a draggable marker at that
 * point and animates the camera to it at zoom 18. Views must be bound and the coordinates parsed
 * before initUI runs, because it reads both.
 */
package com.norlerix.smurfsclient.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.base.BaseActivity;
import com.norlerix.smurfsclient.utils.StringUtils;

public class EngineerAddressActivity extends BaseActivity {


    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.engineer_mapview)
    MapView engineerMapview;
    @BindView(R.id.status_bar_layout)
    LinearLayout statusBarLayout;
    private BaiduMap mBaiduMap;
    /**
     * Raw extras as they arrive. Either may be null if the caller did not supply it.
     */
    private String lat, lon;
    /**
     * Each stays 0.0 when its extra is null or empty, so a missing "lat" puts the marker on
     * latitude 0.
     */
    private double latd, lond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_address);
        ButterKnife.bind(this);
        setStateBar(statusBarLayout);
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        // The empty check only guards against null or blank text. A non-numeric string still makes
        // Double.parseDouble throw NumberFormatException.
        if (!StringUtils.isEmpty(lat)) {
            latd = Double.parseDouble(lat);
        }
        if (!StringUtils.isEmpty(lon)) {
            lond = Double.parseDouble(lon);
        }
        initUI();
    }

    private void initUI() {
        buttonBack.setVisibility(View.VISIBLE);
        titleText.setText("工程师位置");

        // Hides the map view's second child only when it is an ImageView or ZoomControls; any
        // other view at that index stays visible.
        View child = engineerMapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        engineerMapview.showScaleControl(true);
        engineerMapview.showZoomControls(true);
        mBaiduMap = engineerMapview.getMap();
        LatLng ll = new LatLng(latd, lond);
        // The marker is built from the parsed pair, so it and the camera target below share one
        // LatLng.
        MarkerOptions ooA = new MarkerOptions().position(ll)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka))
                .zIndex(4).draggable(true);
        mBaiduMap.addOverlay(ooA);
        // Zoom 18 is applied in the same update as the centre, so one animation both moves and
        // zooms the map.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
        mBaiduMap.animateMapStatus(u);
    }

    @Override
    protected void onDestroy() {
        engineerMapview.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.button_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
        }
    }
}
