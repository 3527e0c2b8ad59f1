/*
 * Stand-in for the Baidu map SDK's BaiduMap: the map's state (centre and zoom, overlays, the
 * device-position layer), with nothing rendered. Every status change, from code as from a
 * gesture, is reported to the status listener: start, change, finish.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    // Tiananmen, Beijing, at a city zoom, until the app moves the map.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        view.showState();
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
        view.showState();
    }

    /** The overlays on the map, oldest first (this stand-in's reader of the map's state). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
        }
        mapStatus = update.applyTo(mapStatus);
        view.showState();
        if (listener != null) {
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }

    void destroy() {
        overlays.clear();
        statusListener = null;
    }
}
