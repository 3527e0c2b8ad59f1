/*
 * Stand-in for the Umeng push SDK's UmengMessageService: a Service that hands each Intent it is
 * started with to onMessage, one at a time, and stops itself when done (as an IntentService does).
 * Here the message is handled on the main thread, so a test sees its effect as soon as the
 * service's start command returns.
 */
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            onMessage(this, intent);
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
