/*
 * One receiver of the system's connectivity broadcasts for the whole app: screens register it (on
 * the application context; a second register is a no-op) and add themselves as NetChangeObserver;
 * on each broadcast every observer is told onConnect with the network's kind or onDisConnect.
 * close drops all observers.
 */
package com.norlerix.smurfsclient.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static NetworkStateReceiver receiver;
    /** The application context the receiver is registered on. */
    private static Context registeredOn;
    private static final List<NetChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetWorkUtil.NetType type = NetWorkUtil.getNetType(context);
        // A copy, so an observer may unregister itself while being told.
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetWorkUtil.NetType.NONE) {
                observer.onDisConnect();
            } else {
                observer.onConnect(type);
            }
        }
    }

    /** Registers the shared receiver; later calls do nothing until it is unregistered. */
    public static void registerNetworkStateReceiver(Context context) {
        Context app = context.getApplicationContext();
        if (receiver == null || registeredOn != app) {
            receiver = new NetworkStateReceiver();
            registeredOn = app;
            app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterNetworkStateReceiver(Context context) {
        if (receiver != null && registeredOn == context.getApplicationContext()) {
            registeredOn.unregisterReceiver(receiver);
        }
        receiver = null;
        registeredOn = null;
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    /** Forgets every observer. */
    public static void close() {
        observers.clear();
    }
}
