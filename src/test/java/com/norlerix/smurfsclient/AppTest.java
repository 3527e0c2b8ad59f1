package com.norlerix.smurfsclient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norlerix.smurfsclient.utils.AppManager;
import com.norlerix.smurfsclient.utils.SPUtil;
import com.norlerix.smurfsclient.utils.SPUtil2;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.umeng.message.PushAgent;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import smurfs.server.SmurfsServer;

/**
 * Base of the app's tests: the back end's stand-in runs in-process on 127.0.0.1 and the app is
 * pointed at it through the smurfs.server / smurfs.device settings before FinalContent loads. Each
 * test starts like a fresh process: the app's own singletons are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final SmurfsServer server = startServer();

    private static SmurfsServer startServer() {
        SmurfsServer s;
        try {
            s = SmurfsServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("smurfs.server", s.baseUrl());
        System.setProperty("smurfs.device", s.baseUrl());
        return s;
    }

    @Before
    public void freshProcess() throws Exception {
        server.reset();
        staticField(SPUtil.class, "sputils").set(null, null);
        staticField(SPUtil2.class, "sputils").set(null, null);
        ((java.util.Collection<?>) staticField(AppManager.class, "activityStack").get(null)).clear();
        clicksEnabled();
    }

    /** The SDK stand-ins that the application sets up in onCreate: dropped before the next one starts. */
    @After
    public void endProcess() throws Exception {
        staticField(PushAgent.class, "instance").set(null, null);
        staticField(EMClient.class, "instance").set(null, null);
        staticField(EaseUI.class, "instance").set(null, null);
        clicksEnabled();
    }

    /**
     * ButterKnife ignores clicks until a click's re-enable task has run on the main looper; a task
     * left over at a test's end never runs, so clicks are enabled again around each test.
     */
    private static void clicksEnabled() throws Exception {
        staticField(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    private static Field staticField(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Runs the main looper until the condition holds (xUtils answers on its own threads); the
     * looper's clock moves on 50 ms a round, so the app's timers run too.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets what is under way (calls to the back end and what they post) run out, for a check that nothing more follows. */
    protected static void settle() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent waitForStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A tap as a user makes it: after the previous one has been handled (ButterKnife drops a second tap in the same frame). */
    protected static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the stand-in with the stored token, for what a test needs before its screen; returns the reply's obj. */
    protected static String post(String call, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/Smurfs/app/" + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", SPUtil.getInstance().getData("token"));
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] == null) continue;
            body.append(body.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new JSONObject(reply).optString("obj");
    }

    /** Logs in as the app does after a successful login: the token and getInfo's profile stored. */
    protected static void loginAs(String phone) {
        Map<String, Object> p = server.profile(server.tokenFor(phone));
        SPUtil sp = SPUtil.getInstance();
        for (String key : new String[]{"token", "id", "loginName", "nickname", "name", "pic", "sex", "phone",
                "company", "address", "servicephone", "longitude", "latitude"}) {
            sp.putData(key, String.valueOf(p.get(key)));
        }
        sp.putData("fit", String.valueOf(p.get("storeType")));
        sp.putData("firstin", "second");
    }
}
