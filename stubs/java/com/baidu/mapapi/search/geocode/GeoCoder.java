/*
 * Stand-in for the Baidu search SDK's GeoCoder: looks addresses and positions up through the
 * host's android.location.Geocoder (SDKInitializer.getHostGeocoder) and answers the listener on
 * the main thread, later (so a listener set just after the request is still answered). From API 33
 * the Geocoder's listener calls are used, before that its blocking calls on a worker thread.
 * Nothing found, or no Geocoder on the host, answers RESULT_NOT_FOUND; a Geocoder failure answers
 * NETWORK_ERROR.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GeoCoder {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "GeoCoder");
            t.setDaemon(true);
            return t;
        }
    });

    /** What the host's Geocoder found: addresses (maybe none), or failed. */
    private interface Found {
        void found(List<Address> addresses, boolean failed);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Looks up the position of option's address (the city put in front unless already there). */
    public boolean geocode(final GeoCodeOption option) {
        if (destroyed || option == null || option.address == null) {
            return false;
        }
        // The city is joined in front of the address to make one query, because the host Geocoder
        // takes a single location name; the Baidu service takes the city as a parameter of its
        // own.
        String query = option.address;
        if (option.city != null && !query.startsWith(option.city)) {
            query = option.city + query;
        }
        lookUp(query, null, new Found() {
            @Override
            public void found(List<Address> addresses, boolean failed) {
                final GeoCodeResult result = new GeoCodeResult();
                result.setAddress(option.address);
                if (failed) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                } else if (addresses == null || addresses.isEmpty() || !addresses.get(0).hasLatitude()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.setLocation(new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude()));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetGeoCoderResultListener l = listener;
                        if (!destroyed && l != null) {
                            l.onGetGeoCodeResult(result);
                        }
                    }
                });
            }
        });
        return true;
    }

    /** Looks up the address of option's position. */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        lookUp(null, option.location, new Found() {
            @Override
            public void found(List<Address> addresses, boolean failed) {
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                if (failed) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                } else if (addresses == null || addresses.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    Address a = addresses.get(0);
                    ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                    detail.province = a.getAdminArea();
                    detail.city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                    detail.district = a.getSubLocality();
                    detail.street = a.getThoroughfare();
                    result.setAddressDetail(detail);
                    result.setAddress(addressText(a, detail));
                    result.setLocation(option.location);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnGetGeoCoderResultListener l = listener;
                        if (!destroyed && l != null) {
                            l.onGetReverseGeoCodeResult(result);
                        }
                    }
                });
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Asks the host's Geocoder by name (query) or by position (at). */
    private static void lookUp(final String query, final LatLng at, final Found then) {
        final Geocoder geocoder = SDKInitializer.getHostGeocoder();
        if (geocoder == null) {
            WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    then.found(null, false);
                }
            });
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    then.found(addresses, false);
                }

                @Override
                public void onError(String errorMessage) {
                    then.found(null, true);
                }
            };
            try {
                if (query != null) {
                    geocoder.getFromLocationName(query, 1, answer);
                } else {
                    geocoder.getFromLocation(at.latitude, at.longitude, 1, answer);
                }
            } catch (RuntimeException e) {
                then.found(null, true);
            }
            return;
        }
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    then.found(query != null ? geocoder.getFromLocationName(query, 1)
                            : geocoder.getFromLocation(at.latitude, at.longitude, 1), false);
                } catch (IOException | RuntimeException e) {
                    then.found(null, true);
                }
            }
        });
    }

    private static String addressText(Address a, ReverseGeoCodeResult.AddressComponent detail) {
        if (a.getMaxAddressLineIndex() >= 0 && a.getAddressLine(0) != null) {
            return a.getAddressLine(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{detail.province, detail.city, detail.district, detail.street,
                a.getSubThoroughfare()}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
