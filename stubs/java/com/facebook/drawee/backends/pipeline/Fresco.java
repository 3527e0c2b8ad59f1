/*
 * Stand-in for Fresco's Fresco: initialisation only (the app draws no image through Fresco).
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static boolean initialized;

    public static synchronized void initialize(Context context) {
        initialized = true;
    }

    public static synchronized boolean hasBeenInitialized() {
        return initialized;
    }
}
