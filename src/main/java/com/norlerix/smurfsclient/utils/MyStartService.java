/*
 * An Android Service that does no work of its own, and binding to it gets a null binder.
 */
package com.norlerix.smurfsclient.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MyStartService extends Service {
    public MyStartService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
