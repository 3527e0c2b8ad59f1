/*
 * Stand-in for AgentWeb's callback holder (com.just.agentweb.ChromeClientCallbackManager): only its
 * ReceivedTitleCallback, told the title of each page the WebView loads.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
