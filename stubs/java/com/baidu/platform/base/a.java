/*
 * Stand-in for the Baidu search SDK's internal base of a search: holds the parser (field a) and
 * sends a request. There is no Baidu search service here, so a request is answered on the main
 * thread with the parser's result for no response.
 */
package com.baidu.platform.base;

import android.os.Handler;
import android.os.Looper;

public abstract class a {
    protected d a;

    protected boolean a(SearchRequest request) {
        final d parser = a;
        if (parser == null || request == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                parser.deliver(parser.parse(null));
            }
        });
        return true;
    }
}
