/*
 * Sends cloud search, detail search and reverse-geocoding requests over HTTP and turns each JSON
 * reply into a typed result for a CloudListener. Each entry point records the request kind in a
 * and decides whether a token is added. It then builds the final URL in e and starts an
 * asynchronous GET in d with a b callback. That callback reports failures through a(int) and hands
 * reply bodies to f on the main thread, which parses them by the kind stored in a. Since the kind
 * is one field, a reply is handled as the kind set by the latest call.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {

    /**
     * Receives every result and error; it must be set through a(CloudListener) before any reply or
     * error arrives, as the delivery paths call it directly.
     */
    private CloudListener b;

    // 10001: cloud search, 10002: detail search, 10003: reverse geocoding
    private int a;
    private AsyncHttpClient e;
    /**
     * When true, e appends the auth token; each entry point sets it, and only reverse geocoding
     * turns it on.
     */
    private boolean c = true;
    /**
     * When true, e appends a sign parameter; it starts true and no method here changes it.
     */
    private boolean d = true;
    /**
     * Bound to the main looper so b can move parsing and listener calls onto the UI thread.
     */
    Handler f;
    /**
     * Last raw response body, stored by b before parsing.
     */
    String g;

    public a() {
        e = new AsyncHttpClient();
        f = new Handler(Looper.getMainLooper());
    }

    /**
     * Static bridge that lets b report an error code through the private a(int).
     */
    static void access$8700(a searcher, int error) {
        searcher.a(error);
    }

    /**
     * 发起查询
     * 
     * @param url
     *            查询的url
     */
    @Override
    public boolean a(String url) {
        // The kind must be set before e runs, because a failed token lookup inside e already
        // reports -4 under this kind.
        a = 10001;
        c = false;
        return d(e(url));
    }

    /**
     * 发起摘要检索
     * 
     * @param url
     *            查询的url
     */
    @Override
    public boolean b(String url) {
        a = 10002;
        c = false;
        return d(e(url));
    }

    /**
     * 发起逆地理编码检索
     * 
     * @param url
     *            查询的url
     */
    @Override
    public boolean c(String url) {
        a = 10003;
        c = true;
        return d(e(url));
    }

    /**
     * 发起http请求
     * 
     * @param url
     *            查询的url
     */
    private boolean d(String url) {
        // Null means e rejected the URL: a missing auth token has already been reported as -4,
        // while an empty input fails silently.
        if (url == null) {
            return false;
        }

        // True only means the request was started; the outcome reaches the listener later.
        e.get(url, new b(this));

        return true;
    }

    /**
     * Builds the final URL: input base?q=x becomes base?q=x&token=<encoded token> when c is set,
     * then the phone info is added, and the sign is computed over that whole query and appended
     * last, so the token and phone info are signed but the sign is not.
     */
    private String e(String url) {
        if (url == null || url.equals("")) {
            return null;
        }

        String _ak = HttpClient.getAuthToken();
        if (_ak == null) {
            a(-4);
            return null;
        }

        String tmp = url;

        if (c) {
            tmp += "&token=" + AppMD5.encodeUrlParamsValue(_ak);
        }

        tmp += HttpClient.getPhoneInfo();

        if (d) {
            // Parsing through Uri makes the signature cover only the encoded query, not the
            // scheme, host or path.
            String _sn = AppMD5.getSignMD5String(Uri.parse(tmp).buildUpon().build().getEncodedQuery());
            tmp += "&sign=" + _sn;
        }

        return tmp;
    }

    /**
     * Reports an error with an empty result of the type matching the current kind; an unknown kind
     * reports nothing.
     */
    private void a(int error) {
        switch (a) {
        case 10001:
            CloudSearchResult searchResult = new CloudSearchResult();
            b.onGetSearchResult(searchResult, error);
            break;
        case 10002:
            DetailSearchResult detailResult = new DetailSearchResult();
            b.onGetDetailSearchResult(detailResult, error);
            break;
        case 10003:
            CloudRgcResult rgcResult = new CloudRgcResult();
            b.onGetCloudRgcResult(rgcResult, error);
            break;
        default:
            break;
        }
    }

    /**
     * 解析response
     * 
     * @param response
     *            返回结果
     */
    final void f(String response) {

        JSONObject localJSONObject = null;

        try {
            localJSONObject = new JSONObject(response);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            a(-1);
            return;
        }

        switch (a) {
        case 10001:
            CloudSearchResult searchResult = new CloudSearchResult();
            try {
                // A parse failure is only printed; the partly filled result is still delivered
                // with whatever status it holds.
                searchResult.parseFromJSON(localJSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b.onGetSearchResult(searchResult, searchResult.status);
            break;
        case 10002:
            DetailSearchResult detailResult = new DetailSearchResult();
            try {
                detailResult.parseFromJSON(localJSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b.onGetDetailSearchResult(detailResult, detailResult.status);
            break;
        case 10003:
            CloudRgcResult rgcResult = new CloudRgcResult();
            try {
                rgcResult.parseFromJSON(localJSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b.onGetCloudRgcResult(rgcResult, rgcResult.status);
            break;
        default:
            break;
        }
    }

    /**
     * Lets b skip the handler post when it is already on the main thread.
     */
    final boolean a() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void a(CloudListener listener) {
        this.b = listener;

    }

}
