package com.norlerix.smurfsclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norlerix.smurfsclient.activity.login.StartActivity;
import com.norlerix.smurfsclient.utils.MD5;
import com.norlerix.smurfsclient.utils.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import smurfs.server.SmurfsServer;

/**
 * Starts the app in its host: the back end's stand-in (in-process, unless -Dsmurfs.server names one
 * already running), then Robolectric launching the launcher StartActivity as Android does, following
 * the screen it starts, and saving a PNG picture of each screen in the build folder, target/ (start-*.png).
 * Three starts, one method each: first run, a later run without login, and a later run of a logged-in
 * user (-Dsmurfs.user / -Dsmurfs.password, default a seeded account).
 * Not a test (its name is outside Surefire's patterns); run it with
 *   mvn -B test -Dtest=StartInHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartInHost {

    @BeforeClass
    public static void backEnd() throws Exception {
        if (System.getProperty("smurfs.server") == null) {
            SmurfsServer server = SmurfsServer.start(0);
            System.setProperty("smurfs.server", server.baseUrl());
            System.setProperty("smurfs.device", server.baseUrl());
        }
        System.out.println("back end: " + System.getProperty("smurfs.server"));
    }

    /**
     * Each start is a fresh process: the app's own singletons are dropped. Robolectric's native
     * graphics look up their JNI classes on the first decode from a file, and two of xUtils' image
     * threads doing that at once (a later start decodes the pictures an earlier one cached) abort
     * the JVM: a decode on the main thread does it first.
     */
    @Before
    public void freshProcess() throws Exception {
        Field sp = SPUtil.class.getDeclaredField("sputils");
        sp.setAccessible(true);
        sp.set(null, null);
        BitmapFactory.decodeFile(new File(StartInHost.class.getResource("StartInHost.class").toURI()).getPath());
    }

    @Test
    public void firstRun() throws Exception {
        start("first-run");
    }

    @Test
    public void laterRunWithoutLogin() throws Exception {
        SPUtil.getInstance().putData("firstin", "second");
        start("visitor");
    }

    @Test
    public void laterRunLoggedIn() throws Exception {
        SPUtil.getInstance().putData("firstin", "second");
        SPUtil.getInstance().putData("agreement", "yes");
        SPUtil.getInstance().putData("token", login(System.getProperty("smurfs.user", "13800000001"),
                System.getProperty("smurfs.password", "123456")));
        start("logged-in");
    }

    /** Launches StartActivity, lets its countdown run out, then opens the screen it started. */
    private static void start(String name) throws Exception {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        save(splash, "start-" + name + "-1-StartActivity");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("StartActivity started no screen");
            return;
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        settle();
        save(reached, "start-" + name + "-2-" + screen.getSimpleName());
    }

    /** Lets the screen's calls to the back end (and the pictures they name) come back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Draws the window (and a dialog showing over it) into a PNG under target/. */
    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // the build folder (target/): the parent of test-classes, where this class was loaded from
        File testClasses = new File(StartInHost.class.getResource("StartInHost.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        File out = new File(testClasses.getParentFile(), name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println(activity.getClass().getSimpleName() + ": " + out.getAbsolutePath());
    }

    /** The token the back end gives for this account, as LoginActivity logs in (account/login). */
    private static String login(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("smurfs.server")
                + "/Smurfs/app/account/login").openConnection();
        c.setDoOutput(true);
        String form = "username=" + URLEncoder.encode(phone, "UTF-8") + "&password=" + MD5.getMD5(password)
                + "&app=0&type=5";
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            JSONObject reply = new JSONObject(s.useDelimiter("\\A").next());
            return reply.getJSONObject("obj").getString("token");
        }
    }
}
