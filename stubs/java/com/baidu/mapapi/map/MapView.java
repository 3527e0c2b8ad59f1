/*
 * Stand-in for the Baidu map SDK's MapView: a plain FrameLayout holding a BaiduMap's state, with
 * one line of text saying where the map is centred and how many markers it carries.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * showScaleControl and showZoomControls only store a flag here and draw no controls, while the
 * Baidu SDK's MapView shows or hides its scale and zoom controls on screen.
 */
public class MapView extends FrameLayout {
    private BaiduMap map;
    private TextView stateText;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
        map = new BaiduMap(this);
        stateText = new TextView(context);
        stateText.setTextColor(Color.DKGRAY);
        addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        showState();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        destroyed = true;
        map.destroy();
    }

    void showState() {
        if (stateText == null || map == null) {
            return;
        }
        MapStatus status = map.getMapStatus();
        int markers = 0;
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                markers++;
            }
        }
        stateText.setText(String.format(Locale.US, "%.5f, %.5f  zoom %.0f  markers %d",
                status.target.latitude, status.target.longitude, status.zoom, markers));
    }
}
