/*
 * Robolectric tests for WebViewActivity, which is started with a URL and a title in its intent
 * extras. The tests find the activity's WebView by walking the view tree under R.id.progress. They
 * check the title bar, the URL handed to the WebView and that JavaScript is on. They call the
 * methods backMain and fanhui on the bridge object registered as "jsObj" and check what each does.
 * They also turn connectivity off and on again to check the offline error view. Each helper that
 * triggers work, whether a bridge call or a connectivity broadcast, idles the main looper before
 * returning, so the tests can assert on the result straight away.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norlerix.smurfsclient.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;

/** The web page of a banner (WebViewActivity) with its JavaScript bridge. */
public class WebPageTest extends AppTest {

    /**
     * setup() runs the activity through create, start, resume and making it visible, so any page
     * load or bridge registration done in those steps has happened before a test inspects the
     * activity.
     */
    private static WebViewActivity open(String url, String title) {
        return Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra(WebViewActivity.URL_KEY, url).putExtra(WebViewActivity.TITLE, title)).setup().get();
    }

    @Test
    public void loadsTheGivenUrlUnderItsTitle() {
        String url = server.baseUrl() + "/Smurfs/static/html/introduction.html";
        WebViewActivity a = open(url, "活动详情");

        assertEquals("活动详情", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_title).getVisibility());
        // The search starts at R.id.progress, so these tests depend on the WebView being nested
        // somewhere inside that view; webView gives null otherwise, and the next line would throw.
        WebView web = webView(a.findViewById(R.id.progress));
        // The shadow records the string passed to the WebView, so this compares exact URLs,
        // including the server's base URL; it does not check that anything was fetched.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void jsObjBackMainOpensTheMainScreen() throws Exception {
        WebViewActivity a = open(server.baseUrl() + "/Smurfs/static/html/introduction.html", "活动详情");
        // This is the object the activity registered under the name "jsObj"; if nothing was
        // registered it is null and call fails with a NullPointerException.
        Object jsObj = shadowOf(webView(a.findViewById(R.id.progress))).getJavascriptInterface("jsObj");

        call(jsObj, "backMain");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void jsObjFanhuiClosesThePageWhenItHasNoHistory() throws Exception {
        WebViewActivity a = open(server.baseUrl() + "/Smurfs/static/html/introduction.html", "活动详情");
        // The page has only just been opened, so the WebView has no history to go back to, and the
        // empty-string call is expected to finish the activity instead.
        call(shadowOf(webView(a.findViewById(R.id.progress))).getJavascriptInterface("jsObj"), "fanhui", "");
        assertTrue(a.isFinishing());
    }

    @Test
    public void losingTheNetworkShowsTheErrorUntilItComesBack() {
        WebViewActivity a = open(server.baseUrl() + "/Smurfs/static/html/introduction.html", "活动详情");
        ViewGroup progress = (ViewGroup) a.findViewById(R.id.progress);
        View web = webView(progress);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // With a null active network, anything that reads ConnectivityManager sees the device as
        // offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        networkChanged();
        assertEquals("您的网络不在线，请稍后重试",
                ((TextView) progress.findViewById(R.id.progress_error_title)).getText().toString());
        assertEquals("重新加载", ((TextView) progress.findViewById(R.id.progress_error_button)).getText().toString());
        // The visibility is toggled on the WebView's parent, not on the WebView itself.
        assertEquals(View.GONE, ((View) web.getParent()).getVisibility());

        // A connected Wi-Fi network (subtype 0, available) makes the device look online again, so
        // the next broadcast should hide the error and show the page.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        networkChanged();
        assertEquals(View.VISIBLE, ((View) web.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) progress.findViewById(R.id.progress_error_title).getParent()).getVisibility());
    }

    private static void networkChanged() {
        // Under Robolectric the broadcast reaches registered receivers through the main looper, so
        // idling it makes the activity's receiver run before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(Object target, String name, String... args) throws Exception {
        // Every parameter is typed as String, so only a public method taking exactly args.length
        // Strings is found; for example, fanhui with one "" argument looks up fanhui(String), and
        // any other signature throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = target.getClass().getMethod(name, types);
        // Without this, invoking a public method declared on a non-public class, such as an inner
        // or anonymous bridge class, would throw IllegalAccessException.
        m.setAccessible(true);
        // The cast to Object[] spreads the strings as separate arguments instead of passing the
        // array as one argument; with no args, the empty array matches a method with no
        // parameters.
        m.invoke(target, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView somewhere inside the view. */
    static WebView webView(View v) {
        // The search is depth-first and returns the first WebView in child order. For example, a
        // container holding a layout that holds the WebView is searched through that layout. It
        // returns null when the subtree contains none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
