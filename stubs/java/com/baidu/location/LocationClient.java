/*
 * Stand-in for the Baidu location SDK's LocationClient: start() takes the host's newest last known
 * location from android.location.LocationManager (and, when the option asks for an address, the
 * address for it from the host's android.location.Geocoder, the one SDKInitializer.getHostGeocoder
 * gives once the map SDK is initialised) on a worker thread, and hands it to the
 * listeners on the main thread as a BDLocation. With a scan span of 1000 ms or more it asks again
 * at that interval until stop(). When the host has no fix, the listeners are not called.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LocationClient {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LocationClient");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private volatile LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable nextFix = new Runnable() {
        @Override
        public void run() {
            requestFix();
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestFix();
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(nextFix);
    }

    public boolean isStarted() {
        return started;
    }

    private void requestFix() {
        if (!started) {
            return;
        }
        final LocationClientOption asked = option;
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = locate(asked);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        if (location != null) {
                            for (BDLocationListener listener : listeners) {
                                listener.onReceiveLocation(location);
                            }
                        }
                        if (started && asked.getScanSpan() >= 1000) {
                            mainHandler.removeCallbacks(nextFix);
                            mainHandler.postDelayed(nextFix, asked.getScanSpan());
                        } else {
                            started = false;
                        }
                    }
                });
            }
        });
    }

    private BDLocation locate(LocationClientOption asked) {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        // The Baidu SDK reports a failed fix to its listeners, with an error location type on the
        // BDLocation; this stub ends the attempt with null instead.
        if (best == null) {
            return null;
        }
        // Latitude and longitude are copied from the host fix unconverted, whatever coorType the
        // option names, whereas the Baidu SDK returns coordinates in that type (gcj02 by default).
        // The last known fix of every provider is read whether or not GPS was asked for.
        BDLocation location = new BDLocation();
        location.setLatitude(best.getLatitude());
        location.setLongitude(best.getLongitude());
        location.setRadius(best.getAccuracy());
        location.setTime(best.getTime());
        if (asked.isNeedAddress()) {
            fillAddress(location);
        }
        return location;
    }

    private void fillAddress(BDLocation location) {
        try {
            Geocoder geocoder = SDKInitializer.getHostGeocoder();
            if (geocoder == null) {
                if (!Geocoder.isPresent()) {
                    return;
                }
                geocoder = new Geocoder(context);
            }
            List<Address> found = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            location.setProvince(a.getAdminArea());
            location.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
            location.setDistrict(a.getSubLocality());
            location.setStreet(a.getThoroughfare());
            if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null) {
                location.setAddrStr(a.getAddressLine(0));
            } else {
                StringBuilder sb = new StringBuilder();
                for (String part : new String[]{a.getCountryName(), a.getAdminArea(), location.getCity(),
                        a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()}) {
                    if (part != null) {
                        sb.append(part);
                    }
                }
                location.setAddrStr(sb.toString());
            }
        } catch (Exception e) {
            // No address: the fix is handed on without one.
        }
    }
}
