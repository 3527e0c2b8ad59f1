/*
 * Told by NetworkStateReceiver when the device's network comes or goes.
 */
package com.norlerix.smurfsclient.utils.net;

public interface NetChangeObserver {

    /** A network is connected; type says which kind. */
    void onConnect(NetWorkUtil.NetType type);

    /** No network is connected. */
    void onDisConnect();
}
