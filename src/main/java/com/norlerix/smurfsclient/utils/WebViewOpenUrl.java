/*
 * Sets up a WebView that shows the app's own pages (the help pages of NewStartActivity): JavaScript
 * and DOM storage on, pages fitted to the screen, links followed inside the WebView; links that are
 * not web addresses (tel:, mailto:) go to the app that handles them.
 */
package com.norlerix.smurfsclient.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewOpenUrl {
    private static WebViewOpenUrl instance;
    private Context mContext;

    private WebViewOpenUrl(Context context) {
        // The application context, so the shared instance does not keep a screen alive.
        this.mContext = context.getApplicationContext();
    }

    public static synchronized WebViewOpenUrl getInstence(Context context) {
        if (instance == null) {
            instance = new WebViewOpenUrl(context);
        }
        return instance;
    }

    public void openurl(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }
}
