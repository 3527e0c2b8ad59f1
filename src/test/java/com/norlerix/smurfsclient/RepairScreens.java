/*
 * Static helpers that act on the repair screens the way a user would. `next` follows a started
 * intent into a live activity, `text` and `type` read and fill fields, and `find` locates views by
 * class for the other helpers. `scan` and `pickPhotos` start a child screen for a result, work it
 * directly, then deliver its result code and intent back to the caller. `pickTime` drives the date
 * and time popup, with `tomorrow`, `day` and `formatted` building and printing the times that
 * tests compare.
 */
package com.norlerix.smurfsclient;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.norlerix.smurfsclient.activity.home.MipcaActivityCapture;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the repair screens: typing, scanning, picking photos and times. */
final class RepairScreens {
    /**
     * Only static helpers; no instances.
     */
    private RepairScreens() {
    }

    /** Waits for the activity the screen starts next, checks its class and brings it up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is required to name a component and the expected class before the activity is
        // built from it.
        Intent intent = AppTest.waitForStarted(from);
        assertNotNull("no screen started", intent.getComponent());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the scan button, shows the scanner's camera a frame with the code, hands its answer back. */
    static void scan(Activity caller, int button, Class<? extends MipcaActivityCapture> scanner, String text,
                     BarcodeFormat format) throws Exception {
        AppTest.click(caller, button);
        // A start for result is also recorded as a plain started activity; popping that copy keeps
        // a later `next` from picking up the scanner.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).getNextStartedActivity();
        assertEquals(scanner.getName(), started.intent.getComponent().getClassName());
        // Granted before the scanner is built so it may open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MipcaActivityCapture capture = Robolectric.buildActivity(scanner, started.intent).setup().get();
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        // The fake surface holder never creates a surface on its own, so each registered callback
        // is told the surface exists, which lets the scanner start its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Reads the scanner's private field named "camera" by reflection.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame: a light background with the dark modules of the code in the middle of the
        // portrait preview, which shows the sensor's frame turned a quarter clockwise.
        BitMatrix code = new MultiFormatWriter().encode(text, format, size.height / 2, size.width / 3);
        // NV21 is a full luma plane plus half as many chroma bytes: 640×480×3/2 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Every byte starts light; only luma bytes are darkened below.
        Arrays.fill(frame, (byte) 0xF0);
        // Centres the code in portrait space, which is height wide and width tall: 480×640 with a
        // 240×213 code gives left 120, top 213.
        int left = (size.height - code.getWidth()) / 2, top = (size.width - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Portrait pixel (left+x, top+y) sits at sensor row height−1−left−x, column top+y.
                // In the example, x=y=0 lands at row 359, column 213.
                if (code.get(x, y)) frame[(size.height - 1 - left - x) * size.width + top + y] = 0x10;
            }
        }
        // Hands the frame to the preview callback; the scanner is expected to decode it and
        // finish.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue("the scanner did not close on the code", capture.isFinishing());
        // Passes the scanner's result code and intent back to the caller as its activity result.
        shadowOf(caller).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Puts count pictures in the gallery and picks them through the grid's add cell and the picker. */
    static void pickPhotos(Activity caller, int count) throws Exception {
        // Blank JPEGs are written to the public DCIM folder so the picker has `count` pictures to
        // list.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        for (int i = 0; i < count; i++) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(dcim, "fault" + i + ".jpg"));
        }
        GridView grid = find(caller.getWindow().getDecorView(), GridView.class);
        // The add cell is the adapter's last position; a fresh view is built from the adapter
        // instead of reading an on-screen child, so layout need not have run.
        View addCell = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        addCell.findViewById(R.id.add_IB).performClick();
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Pops the plain-started copy of the picker start, as in `scan`.
        shadowOf(caller).getNextStartedActivity();
        PhotoSelectorActivity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, started.intent).setup().get();
        ListView rows = find(picker.getWindow().getDecorView(), ListView.class);
        // Clicks the first `count` rows of the first list in the picker.
        for (int i = 0; i < count; i++) {
            rows.performItemClick(null, i, i);
        }
        // The first `Button` found depth-first in the picker is pressed to confirm the choice.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Sets the open time popup to the calendar's day and minute and presses OK; returns the epoch ms. */
    static long pickTime(Calendar when) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((DatePicker) content.findViewById(R.id.appoint_date)).updateDate(when.get(Calendar.YEAR),
                when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        TimePicker time = content.findViewById(R.id.appoint_time);
        time.setCurrentHour(when.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(when.get(Calendar.MINUTE));
        content.findViewById(R.id.appoint_ok).performClick();
        // OK must close the popup; the returned millis let callers compare against what the screen
        // stored.
        assertFalse(popup.isShowing());
        return when.getTimeInMillis();
    }

    /** Picks a row of the open list dialog. */
    static void pickRow(Dialog dialog, int row) {
        // The first `ListView` found depth-first in the dialog.
        find(dialog.getWindow().getDecorView(), ListView.class).performItemClick(null, row, row);
    }

    static Calendar tomorrow(int hour, int minute) {
        // Seconds and millis are zeroed so `formatted` and the two-hour checks work on exact
        // minutes; `tomorrow(9, 0)` is 09:00:00.000 on the next day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static Calendar day(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // `clear()` zeroes seconds and millis; `month` is 1-based, so 3 becomes Calendar index 2.
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c;
    }

    static String formatted(Calendar c) {
        // Minute precision, in the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // Unlike the search in `RegisterTest`, the root itself is tested first, then its children
        // depth-first; returns null if nothing matches.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
