/*
 * Tests of what the app opens from the launcher StartActivity, depending on what is stored in
 * SPUtil: the first-run marker, the agreement flag and the token. Each test builds StartActivity,
 * reads the intent it starts, and then builds that next screen to check its content. These are the
 * welcome pager, the visitor home with its banners and agreement dialog, the main screen after a
 * valid token, and the protocol document.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.VisitorMainActivity;
import com.norlerix.smurfsclient.activity.login.ProtocolActivity;
import com.norlerix.smurfsclient.activity.login.StartActivity;
import com.norlerix.smurfsclient.activity.login.WelcomeActivity;
import com.norlerix.smurfsclient.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's start from the launcher StartActivity. */
public class StartTest extends AppTest {

    /**
     * Builds StartActivity through setup and returns the intent it starts. That intent is the
     * start's outcome for whatever SPUtil holds at the time.
     */
    private static Intent start() {
        return waitForStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    @Test
    public void firstRunShowsTheWelcomePagerWhoseLastPageOpensTheVisitorHome() {
        Intent welcome = start();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The first run writes this marker, which makes later starts skip the welcome pager.
        assertEquals("second", SPUtil.getInstance().getData("firstin"));

        WelcomeActivity pager = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.welcome_viewpager)).getAdapter().getCount());
        // The second page's control leaves the pager for the visitor home.
        pager.findViewById(R.id.welcome_2).performClick();
        assertEquals(VisitorMainActivity.class.getName(), waitForStarted(pager).getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutTokenShowsTheVisitorHomeWithBannersAndTheAgreement() {
        // Presetting the marker imitates a later run. With no token stored, the start goes to the
        // visitor home.
        SPUtil.getInstance().putData("firstin", "second");
        Intent home = start();
        assertEquals(VisitorMainActivity.class.getName(), home.getComponent().getClassName());

        VisitorMainActivity visitor = Robolectric.buildActivity(VisitorMainActivity.class, home).setup().get();
        final ViewPager banner = (ViewPager) ((ConvenientBanner) visitor.findViewById(R.id.guide_banner)).getChildAt(0);
        // The banner has no adapter until the back end's banner list arrives.
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        final ImageView page = (ImageView) banner.getChildAt(0);
        waitFor(() -> page.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth() == 64); // banner1.png from the stand-in
        // A banner tap opens the web view on the introduction page under the server's base URL.
        page.performClick();
        assertEquals(server.baseUrl() + "/Smurfs/static/html/introduction.html",
                waitForStarted(visitor).getStringExtra(WebViewActivity.URL_KEY));

        // The agreement dialog appears on this run because no acceptance is stored. Confirming it
        // stores "yes", which suppresses it next time.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.default_sure).performClick();
        assertEquals("yes", SPUtil.getInstance().getData("agreement"));
    }

    @Test
    public void storedValidTokenCountsDownAndSkipOpensMain() throws Exception {
        // loginAs stores a valid token, so StartActivity checks it and counts down.
        loginAs("13800000001");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Button skip = (Button) splash.findViewById(R.id.sp_jump_btn);
        // The skip button's label carries the countdown while the check runs.
        assertTrue(skip.getText().toString().startsWith("跳过("));
        skip.performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
        // The profile name from the token check is saved before main opens.
        assertEquals("张店长", SPUtil.getInstance().getData("name"));

        // A tap while the token is still being checked starts a second check; main opens once.
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity early = c.get();
        // The skip is tapped after only create, before the activity resumes.
        early.findViewById(R.id.sp_jump_btn).performClick();
        c.start().resume().visible();
        waitForStarted(early);
        settle();
        // After the single start already consumed, no second start is queued, even though the
        // early tap started a second check.
        assertNull(shadowOf(early).getNextStartedActivity());
    }

    @Test
    public void storedInvalidTokenOpensTheVisitorHome() {
        loginAs("13800000001");
        // The back end now rejects the stored token, so the start falls back to the visitor home.
        server.expireToken(SPUtil.getInstance().getData("token"));
        assertEquals(VisitorMainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensProtocolShowingTheStandInsDocument() {
        SPUtil.getInstance().putData("firstin", "second");
        VisitorMainActivity visitor = Robolectric.buildActivity(VisitorMainActivity.class, start()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yinsi).performClick();
        Intent protocol = waitForStarted(visitor);
        // The privacy link passes document type "7" to the protocol screen.
        assertEquals("7", protocol.getStringExtra("type"));

        ProtocolActivity doc = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        final TextView text = (TextView) doc.findViewById(R.id.tv_content);
        // The content text is empty until the document arrives from the back end.
        waitFor(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().startsWith("蓝精灵报修隐私政策"));
        assertEquals("隐私政策", ((TextView) doc.findViewById(R.id.title_text)).getText().toString());
    }
}
