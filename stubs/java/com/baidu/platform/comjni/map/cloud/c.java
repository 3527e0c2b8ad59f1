/*
 * Stand-in for the Baidu map SDK's internal cloud-response runnable: posted by the app's
 * com.baidu.platform.comjni.map.cloud.b to parse a response on the main thread.
 */
package com.baidu.platform.comjni.map.cloud;

class c implements Runnable {
    private final b callback;
    private final String response;

    c(b callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.a_4.f(response);
    }
}
