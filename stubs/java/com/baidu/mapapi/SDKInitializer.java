/*
 * Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context, the host's
 * android.location.Geocoder that GeoCoder and LocationClient ask, and the coordinate type.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
    private static Context context;
    private static Geocoder geocoder;
    private static CoordType coordType = CoordType.BD09LL;

    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context) {
            context = app;
            geocoder = null;
        }
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    /** This stand-in's own: the context given to initialize, or null before it. */
    public static synchronized Context getContext() {
        return context;
    }

    /**
     * This stand-in's own: the host's Geocoder, one per initialize (so a test can set its answers),
     * or null before initialize or when the host has none.
     */
    public static synchronized Geocoder getHostGeocoder() {
        if (geocoder == null && context != null && Geocoder.isPresent()) {
            geocoder = new Geocoder(context);
        }
        return geocoder;
    }
}
