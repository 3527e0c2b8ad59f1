/*
 * Receives the HTTP outcome of one request started by a, turning failures into numeric error codes
 * and passing reply bodies on for parsing on the main thread.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {

    final a a_4;

    b(a searcher) {
        this.a_4 = searcher;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        // -3 for network errors, 1 for any other failure
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            a.access$8700(a_4, -3);
        } else {
            a.access$8700(a_4, 1);
        }
    }

    @Override
    public void onSuccess(String response) {
        a_4.g = response;
        // Parses at once on the main thread; otherwise posts a c built from the body to a's
        // main-looper handler.
        if (a_4.a()) {
            a_4.f(response);
        } else {
            a_4.f.post(new c(this, response));
        }
    }
}
