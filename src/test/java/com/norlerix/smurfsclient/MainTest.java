/*
 * Robolectric tests for the main screen (MainActivity) and the home menu (HomeDialogActivity),
 * each run after loginAs has logged in an account. Data is seeded either by a synchronous xUtils
 * post or by setters on `server`. The screens load it in separate asynchronous replies, so each
 * check first blocks on waitFor or idles the main looper. Navigation is checked through the
 * intents the shadows record, and nextScreen skips the permission request MainActivity starts
 * along the way. Two tests change shared state (ClientApplication.phone1 and the app version
 * `server` reports) and reset or tear it down themselves.
 */
package com.norlerix.smurfsclient;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.activity.MainActivity;
import com.norlerix.smurfsclient.activity.home.EquipmentManageActivity;
import com.norlerix.smurfsclient.activity.home.HomeDialogActivity;
import com.norlerix.smurfsclient.activity.home.RepairNoAddSelectctivity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.activity.home.UseExplainActivity;
import com.norlerix.smurfsclient.activity.login.LoginActivity;
import com.norlerix.smurfsclient.activity.message.MessageActivity;
import com.norlerix.smurfsclient.activity.order.OrderListActivity;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.norlerix.smurfsclient.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.http.RequestParams;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen after login: home tab, mine tab, repair menu and hotline, version check. */
public class MainTest extends AppTest {
    /** A contracted store's account of the stand-in (store 1). */
    private static final String PHONE = "13800000001";
    /** A non-contracted store's account (store 4, storeType 2). */
    private static final String PHONE_NOT_CONTRACTED = "13800000002";

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views can be looked up as soon as this returns.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeTabListsUnfinishedOrdersAndTilesOpenTheirScreens() throws Throwable {
        // Logging in first stores the token that the order report below sends as its "token"
        // header.
        loginAs(PHONE);
        // The order is reported before MainActivity is built, so the home list's first load
        // already includes it.
        RequestParams report = new RequestParams(FinalContent.finalUrl + "/Smurfs/app/customer/addWorkOrder");
        report.addHeader("token", SPUtil.getInstance().getData("token"));
        report.addBodyParameter("info", "冷柜不制冷");
        report.addBodyParameter("snnumber", "100020");
        report.addBodyParameter("name", "张店长");
        report.addBodyParameter("phone", PHONE);
        // postSync blocks until the reply arrives, so the order exists on the server before the
        // next line reads it.
        x.http().postSync(report, String.class);
        // The generated order number comes from the server's own record, not from the reply; the
        // count check below expects this to be the account's only unfinished order.
        String orderid = server.orders(PHONE).get(0).orderid;

        MainActivity main = startMain();
        final ListView list = (ListView) main.findViewById(R.id.home_listview);
        // The adapter's count includes the list's header views, so a data row exists only once the
        // count exceeds getHeaderViewsCount(); with one header, a count of 2 means the order row
        // sits at position 1.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row prefixes the order number with a fixed label.
        assertEquals("订单编号 : " + orderid, text(row, R.id.unfinished_order_code));
        assertEquals("冷柜不制冷", text(row, R.id.unfinished_desc));
        // The counts and the notices come in their own replies.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.home_order_count).length() > 0
                && text(main.getWindow().getDecorView(), R.id.home_marquee).length() > 0);
        // One unfinished order (the one just reported) and none awaiting payment.
        assertEquals("未完成 1  待支付 0", text(main.getWindow().getDecorView(), R.id.home_order_count));
        // The marquee is expected to show the title of the first message of type "1" on the server
        // for this account.
        assertEquals(server.messages(PHONE).stream().filter(m -> "1".equals(m.type)).findFirst().get().title,
                text(main.getWindow().getDecorView(), R.id.home_marquee));

        // Each tile click must start the named screen; assertTile returns the intent so that
        // extras can be checked.
        assertTile(main, R.id.home_equipment, EquipmentManageActivity.class);
        assertTile(main, R.id.home_order, OrderListActivity.class);
        // The message and notice tiles open the same MessageActivity and differ only in the "from"
        // extra, "1" or "2".
        assertEquals("1", assertTile(main, R.id.home_message, MessageActivity.class).getStringExtra("from"));
        assertEquals("2", assertTile(main, R.id.home_notice, MessageActivity.class).getStringExtra("from"));
        assertTile(main, R.id.home_explain, UseExplainActivity.class);
    }

    @Test
    public void mineTabShowsTheLoggedInName() throws Exception {
        loginAs(PHONE);
        MainActivity main = startMain();
        // The click switches to the mine tab, and idling the looper runs the work it posted so
        // that the mine views are filled before they are read.
        main.findViewById(R.id.button_mine).performClick();
        shadowOf(main.getMainLooper()).idle();

        // The name shown must be the nickname on the server's account for this phone.
        assertEquals(server.account(PHONE).nickname, text(main.getWindow().getDecorView(), R.id.mine_name));
        assertEquals("账号:" + PHONE, text(main.getWindow().getDecorView(), R.id.mine_account));
    }

    @Test
    public void logoutAsksThenDropsTheTokenAndOpensLogin() throws Exception {
        loginAs(PHONE);
        MainActivity main = startMain();
        main.findViewById(R.id.button_mine).performClick();
        shadowOf(main.getMainLooper()).idle();
        // The exit button only opens a confirmation dialog; nothing is cleared until it is
        // confirmed.
        main.findViewById(R.id.mine_exitlogin_button).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", text(dialog.getWindow().getDecorView(), R.id.default_content));
        // After confirming, the stored token is gone, the login screen is started and MainActivity
        // finishes.
        dialog.findViewById(R.id.default_sure).performClick();

        assertNull(SPUtil.getInstance().getData("token"));
        // The login screen is read from the application's shadow, so the check does not depend on
        // which context started it.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void hotlineCallsTheNumberTheServerGives() throws Exception {
        loginAs(PHONE);
        // Empties the static before the menu is built, so the wait below succeeds only once the
        // menu's own request has filled it; a value left by an earlier test would end the wait at
        // once.
        ClientApplication.phone1 = "";
        // The permission is granted in advance, so the click's outcome does not hinge on a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<HomeDialogActivity> controller = Robolectric.buildActivity(HomeDialogActivity.class).setup();
        HomeDialogActivity menu = controller.get();
        waitFor(() -> !ClientApplication.phone1.isEmpty());

        menu.findViewById(R.id.home_dialog_call).performClick();

        Intent call = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString()); // the stand-in's hotline (paramKey 1, itemKey 1)
        controller.pause().stop().destroy(); // the menu keeps the number in a static until it is gone
    }

    @Test
    public void repairGoesToTheContractedOrTheNonContractedReport() throws Exception {
        loginAs(PHONE);
        // A contracted account's repair item opens RepairYesAdd1Activity with repairType "1".
        HomeDialogActivity menu = Robolectric.buildActivity(HomeDialogActivity.class).setup().get();
        menu.findViewById(R.id.home_dialog_repair).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(RepairYesAdd1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("repairType"));

        // After logging in as the non-contracted account, a fresh menu is built rather than
        // reusing the first one.
        loginAs(PHONE_NOT_CONTRACTED);
        menu = Robolectric.buildActivity(HomeDialogActivity.class).setup().get();
        menu.findViewById(R.id.home_dialog_repair).performClick();
        next = shadowOf(menu).getNextStartedActivity();
        assertEquals(RepairNoAddSelectctivity.class.getName(), next.getComponent().getClassName());
        assertEquals("APP报修", next.getStringExtra("state"));
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() throws Exception {
        // Version 1.1 is above both versions the next test expects not to be offered, so an offer
        // dialog must appear.
        server.setAppVersion("1.1", "http://127.0.0.1/smurfs-1.1.apk", "修复已知问题", "0");
        loginAs(PHONE);
        MainActivity main = startMain();
        // The version check answers asynchronously, so the test waits until an AlertDialog has
        // been created.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // Accepting the offer should open the download URL with ACTION_VIEW; idling lets the
        // click's work run first.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        Intent download = nextScreen(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/smurfs-1.1.apk", download.getDataString());
    }

    @Test
    public void theSameOrAnOlderVersionIsNotOffered() throws Exception {
        loginAs(PHONE);
        // Both an equal and a lower version are tried, each with a fresh MainActivity.
        for (String version : new String[]{"1.0", "0.9"}) {
            server.setAppVersion(version, "http://127.0.0.1/smurfs.apk", "", "0");
            startMain();
            // A fixed second is waited out, and then the test checks that no dialog was created.
            long end = System.currentTimeMillis() + 1000; // the reply has no sign of its own
            waitFor(() -> System.currentTimeMillis() > end);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    /**
     * Clicks a tile, takes the next started screen (permission requests skipped) and compares its
     * class name.
     */
    private Intent assertTile(MainActivity main, int id, Class<?> screen) {
        main.findViewById(id).performClick();
        Intent next = nextScreen(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen started, past MainActivity's request for the location permissions. */
    private static Intent nextScreen(MainActivity main) {
        // Consumes recorded REQUEST_PERMISSIONS intents until another one appears; returns null
        // when none are left.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Reads the text of the TextView with this id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
