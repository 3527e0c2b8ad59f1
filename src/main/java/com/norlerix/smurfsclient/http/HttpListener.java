/*
 * Callback for a request queued through CallHttpServer. onSucceed gets every reply that parsed
 * into the requested class, on the UI thread, with the what tag the request was queued with;
 * checking the reply's code (isSuccess, isOkCode) is left to the listener.
 */
package com.norlerix.smurfsclient.http;

public interface HttpListener<T> {

    void onSucceed(T bean, int what);
}
