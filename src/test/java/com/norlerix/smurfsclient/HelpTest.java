/*
 * Checks the instruction and help screens: the three-entry list of UseExplainActivity2 and the
 * UseExplainDetailActivity its second row opens, the detail's handling of an expired token, the
 * help entries of UseExplainActivity that open NewStartActivity with a "from" extra and load a
 * page under server.baseUrl(), and BigImageActivity loading an image path from the server.
 * assertHelpPage runs the whole entry-to-page path once per entry, building a fresh
 * UseExplainActivity each time. Three of the four tests log in first; the big-image test does not.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.activity.home.BigImageActivity;
import com.norlerix.smurfsclient.activity.home.UseExplainActivity;
import com.norlerix.smurfsclient.activity.home.UseExplainActivity2;
import com.norlerix.smurfsclient.activity.home.UseExplainDetailActivity;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.mine.NewStartActivity;
import com.norlerix.smurfsclient.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Scanner;

/** Instructions, the help pages and the big image. */
public class HelpTest extends AppTest {

    @Test
    public void theInstructionListAndDetailShowTheServersText() {
        loginAs("13800000001");
        UseExplainActivity2 list = Robolectric.buildActivity(UseExplainActivity2.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.customer_listview);
        // The adapter may still be null when the condition is first evaluated, and exactly three
        // entries are expected.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        TextView second = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title);
        assertEquals("如何查看设备温度", second.getText().toString());

        // Clicking position 1 must start the detail with id "2".
        rows.performItemClick(second, 1, 1);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(UseExplainDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("2", toDetail.getStringExtra("id"));
        UseExplainDetailActivity detail = Robolectric.buildActivity(UseExplainDetailActivity.class, toDetail).setup().get();
        // The title is waited for because it is only set once the detail has loaded; the content
        // is then checked by its opening text.
        waitFor(() -> text(detail, R.id.use_explain_detail_name).equals("如何查看设备温度"));
        assertTrue(text(detail, R.id.use_explain_detail_content).startsWith("在“门店设备”中选择设备"));
    }

    @Test
    public void anExpiredTokenOnTheInstructionDetailSendsTheUserToLogin() {
        loginAs("13800000001");
        // The stored token is expired on the server, so the detail's request is refused with the
        // user still holding that token.
        server.expireToken(SPUtil.getInstance().getData("token"));
        UseExplainDetailActivity detail = Robolectric.buildActivity(UseExplainDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        waitFor(detail::isFinishing);
        // After the refusal the stored token is removed and LoginActivity is the next screen
        // started.
        assertNull(SPUtil.getInstance().getData("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHelpEntriesOpenTheirPages() throws Exception {
        loginAs("13800000001");
        // Each entry gives its view id, the expected "from" extra, the page title, the path under
        // the base URL and text the served page must contain.
        assertHelpPage(R.id.new_start, "newstart", "新手入门", "/Smurfs/static/html/introduction.html", "欢迎使用");
        assertHelpPage(R.id.home_to_repair, "repair", "如何报修", "/Smurfs/static/html/repair.html", "报修流程");
    }

    private static void assertHelpPage(int entry, String from, String title, String path, String pageText) throws Exception {
        UseExplainActivity help = Robolectric.buildActivity(UseExplainActivity.class).setup().get();
        help.findViewById(entry).performClick();
        // Idling runs the work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPage = shadowOf(help).getNextStartedActivity();
        assertEquals(NewStartActivity.class.getName(), toPage.getComponent().getClassName());
        assertEquals(from, toPage.getStringExtra("from"));

        NewStartActivity page = Robolectric.buildActivity(NewStartActivity.class, toPage).setup().get();
        assertEquals(title, text(page, R.id.title_text));
        WebView web = (WebView) page.findViewById(R.id.newstart_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView must have loaded the full address, base URL plus path.
        assertEquals(server.baseUrl() + path, url);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The stand-in serves that page.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains(pageText));
    }

    @Test
    public void theBigImageShowsThePictureFromTheServer() {
        BigImageActivity a = Robolectric.buildActivity(BigImageActivity.class,
                new Intent().putExtra("image", "static/img/ad.png")).setup().get();
        assertEquals("图片", text(a, R.id.title_text));
        ImageView image = (ImageView) a.findViewById(R.id.big_iv);
        // The wait ends only once a BitmapDrawable 64 pixels wide is set, the width of the served
        // image.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        assertNotNull(image.getDrawable());
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
