/*
 * Robolectric tests for the message and notice lists (MessageActivity), a message's detail
 * (MessageDetailActivity), and push notifications handled by MyNotificationService. Orders are
 * reported through post and moved to a new state with server.advanceOrder, after which the account
 * is expected to have a message naming the order. The list is opened with "from" set to "1" or
 * "2", and rows reads the RecyclerView of the fragment tagged "message" or "notice". Rows are
 * matched by their text rather than by position, and frame lets layout passes run so that newly
 * bound rows exist as child views. Push tests hand JSON to PushAgent.deliverMessage, run the
 * service intent that was recorded, then fire the notification's content intent and check which
 * activity the application started.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlerix.smurfsclient.activity.home.EquipMentDetailActivity;
import com.norlerix.smurfsclient.activity.message.MessageActivity;
import com.norlerix.smurfsclient.activity.message.MessageDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;
import com.norlerix.smurfsclient.umengpush.MyNotificationService;
import com.norlerix.smurfsclient.utils.FinalContent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import smurfs.server.State;

/** Messages and notices, a message's detail, and push notifications that open them. */
public class MessageTest extends AppTest {
    /**
     * A contracted store's account.
     */
    private static final String STORE = "13800000001";
    /**
     * A non-contracted store's account.
     */
    private static final String NON_CONTRACTED = "13800000002";

    @Test
    public void anOrderStateChangeIsAnUnreadMessageThatOpensTheOrder() throws Exception {
        loginAs(STORE);
        // post returns a string that server.order resolves to the stored order.
        State.Order order = server.order(post("customer/addWorkOrder", "info", "压缩机不制冷", "snnumber", "100020",
                "address", "中关村大街1号", "name", "张三", "phone", "13911112222"));
        // Moving the order to state 2 is what gives the account the message the row wait below
        // looks for.
        server.advanceOrder(order.id, 2, null);

        // The controller is kept so that the list can later be taken through stop and resume
        // again.
        ActivityController<MessageActivity> list = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("from", "1")).setup();
        RecyclerView rows = rows(list.get(), "message");
        // The row is matched by the order number appearing in its name or description.
        View row = waitForRow(rows, order.orderid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_unread).getVisibility());

        row.performClick();
        Intent toDetail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail is built from the exact intent the list started, so it receives the same
        // extras.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        assertEquals("消息详情", text(detail, R.id.title_text));
        assertTrue(text(detail, R.id.message_detail_desc).contains(order.orderid));
        State.Msg msg = null;
        // A message's orderid field holds the order's id, not its display number orderid.
        for (State.Msg m : server.messages(STORE)) if (order.id.equals(m.orderid)) msg = m;
        // Copied into an effectively final local so that the lambda below can read it.
        State.Msg read = msg;
        // Opening the detail is expected to mark the message read on the server, so the test waits
        // for readstatus "1".
        waitFor(() -> "1".equals(read.readstatus));

        detail.findViewById(R.id.message_detail_button).performClick();
        // The order screen is started asynchronously here, so the test waits for it instead of
        // reading it at once.
        Intent toOrder = waitForStarted(detail);
        assertEquals(OrderDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals(order.id, toOrder.getStringExtra("id"));

        // Back on the list, the message shows as read.
        list.pause().stop().restart().start().resume();
        // Each pass renders a frame and looks the row up again, because rebinding can put the
        // message in a different child view; the marker becomes INVISIBLE, not GONE.
        waitFor(() -> {
            frame();
            View again = findRow(rows, order.orderid);
            return again != null && again.findViewById(R.id.message_unread).getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void aNonContractedOrdersMessageOpensTheRepairOrderDetail() throws Exception {
        loginAs(NON_CONTRACTED);
        // A non-contracted store reports through customer3/customerReportOrder, which takes
        // different fields from addWorkOrder.
        State.Order order = server.order(post("customer3/customerReportOrder", "industryId", "1", "industryName", "冷柜",
                "byname", "李四", "phone", "13911113333", "address", "望京街2号", "info", "不制冷"));
        server.advanceOrder(order.id, 2, null);
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("from", "1")).setup().get();
        waitForRow(rows(list, "message"), order.orderid).performClick();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        detail.findViewById(R.id.message_detail_button).performClick();
        Intent toOrder = waitForStarted(detail);
        // The same message flow ends at OrderFitDetailActivity instead of OrderDetailActivity.
        assertEquals(OrderFitDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals(order.id, toOrder.getStringExtra("id"));
    }

    @Test
    public void theNoticeTabListsNoticesWhoseDetailHasNoOrder() {
        loginAs(STORE);
        // "from" "2" shows the notice fragment.
        MessageActivity list = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("from", "2")).setup().get();
        // The test adds no notice, so this one must already exist on the server for the account.
        View row = waitForRow(rows(list, "notice"), "系统维护通知");
        assertEquals("系统公告", ((TextView) row.findViewById(R.id.message_name)).getText().toString());

        row.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // Notices pass the string "notice" as "from" to the detail, not the tab's "2".
        assertEquals("notice", toDetail.getStringExtra("from"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        assertEquals("公告详情", text(detail, R.id.title_text));
        assertTrue(text(detail, R.id.message_detail_desc).contains("系统维护"));
        // A notice has no order, so the button that opens an order is hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.message_detail_button).getVisibility());
    }

    @Test
    public void aNoticePageThatFailedIsAskedForAgainAndAFailureAfterLeavingIsHarmless() throws Exception {
        loginAs(STORE);
        // The 24 added notices plus the notice already present make 25, which is more than one
        // page.
        for (int i = 1; i <= 24; i++) server.addNotice(STORE, "通知" + i);
        String url = FinalContent.finalUrl;
        try {
            MessageActivity list = Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("from", "2")).setup().get();
            RecyclerView rows = rows(list, "notice");
            // 21 items means page 1 loaded: 20 notices and the footer row.
            waitFor(() -> rows.getAdapter().getItemCount() == 21); // a page of 20 and the footer
            // One frame lets the rows lay out before the list is scrolled.
            frame();
            // Pointing the base URL at port 1 on loopback makes the next page's request fail.
            FinalContent.finalUrl = "http://127.0.0.1:1";
            // Scrolling to the end asks for page 2; the footer at position 20 is visible while
            // that load is pending.
            rows.scrollBy(0, 100000);
            View footer = rows.getLayoutManager().findViewByPosition(20);
            assertEquals(View.VISIBLE, footer.getVisibility());
            // The failed load hides the footer again.
            waitFor(() -> footer.getVisibility() == View.GONE);

            FinalContent.finalUrl = url;
            // With the URL restored, scrolling up and back down makes the list ask for page 2
            // again.
            rows.scrollBy(0, -300);
            rows.scrollBy(0, 100000);
            // 20 + 5 notices + the footer = 26.
            waitFor(() -> rows.getAdapter().getItemCount() == 26); // page 2: the other 5

            // The screen is left while its first page is loading; the load fails after that.
            try (ServerSocket silent = new ServerSocket(0)) {
                FinalContent.finalUrl = "http://127.0.0.1:" + silent.getLocalPort();
                Robolectric.buildActivity(MessageActivity.class, new Intent().putExtra("from", "2")).setup().pause().stop().destroy();
            }
            // Lets the late failure be delivered to the destroyed screen; the test passes if
            // nothing throws.
            settle();
        } finally {
            // FinalContent.finalUrl is static, so it is restored for later tests even when an
            // assertion fails.
            FinalContent.finalUrl = url;
        }
    }

    @Test
    public void aTappedPushForAnOrderOpensItsDetail() throws Exception {
        loginAs(STORE);
        // type "2" with storeType "1" opens OrderDetailActivity carrying the push's id.
        deliver("android.intent.action.OrderDetailActivity", "订单状态更新",
                new JSONObject().put("type", "2").put("storeType", "1").put("id", "42"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("id"));

        // A non-contracted store's order opens the repair order's detail.
        deliver("android.intent.action.OrderDetailActivity", "订单状态更新",
                new JSONObject().put("type", "2").put("storeType", "2").put("id", "43"));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderFitDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("43", opened.getStringExtra("id"));
    }

    @Test
    public void aTappedPushForADeviceOpensItsDetailAndOneForMessagesTheList() throws Exception {
        loginAs(STORE);
        // A device push opens the device's detail with the snnumber taken from the extra.
        deliver("android.intent.action.EquipmentDetailActivity", "设备温度告警", new JSONObject().put("snnumber", "100020"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EquipMentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("100020", opened.getStringExtra("snnumber"));

        // A push for MessageActivity with no extra opens the list with "from" set to "2".
        deliver("android.intent.action.MessageActivity", "系统公告", new JSONObject());
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("from"));
    }

    @Test
    public void aTappedPushOpensNothingWhenLoggedOut() throws Exception {
        // With no login, deliver still finds one notification, but tapping it starts nothing.
        deliver("android.intent.action.EquipmentDetailActivity", "设备温度告警", new JSONObject().put("snnumber", "100020"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBrokenPushShowsNoNotification() {
        // Malformed JSON is handed to the SDK, and the service still runs, but no notification may
        // appear.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverMessage("{not json");
        startService();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    /**
     * Delivers a push as the SDK does, checks that it shows one notification with its title, and
     * taps it.
     */
    private static void deliver(String activity, String title, JSONObject extra) throws Exception {
        // Builds the push payload: a notification whose body asks for the custom activity given,
        // and whose extra holds the caller's JSON encoded as a string inside another object.
        JSONObject message = new JSONObject()
                .put("display_type", "notification").put("msg_id", "m1")
                .put("body", new JSONObject().put("title", title).put("text", "详情").put("ticker", title)
                        .put("after_open", "go_custom").put("activity", activity))
                .put("extra", new JSONObject().put("extra", extra.toString()));
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverMessage(message.toString());
        startService();
        // Exactly one notification must be shown, and its title must be the one pushed.
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        // Clearing the notifications lets a second deliver in the same test count from zero again.
        notifications().cancelAll();
        // Sending the content intent acts as the tap; idling then runs the start so that the
        // activity is recorded.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void startService() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the service intent recorded on the application and runs its onStartCommand with
        // flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyNotificationService.class, start).create().startCommand(0, 1);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RecyclerView rows(FragmentActivity a, String tag) {
        // Idling first lets the fragment be attached and its view created before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) a.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.message_recyclerview);
    }

    /** Waits until the list shows a row whose texts contain the given text. */
    private static View waitForRow(RecyclerView rows, String contains) {
        // A one-element array lets the lambda hand the found row back.
        View[] row = new View[1];
        waitFor(() -> {
            frame();
            return (row[0] = findRow(rows, contains)) != null;
        });
        return row[0];
    }

    /**
     * Searches only the children currently laid out; rows without message_name, such as a footer,
     * are skipped.
     */
    private static View findRow(RecyclerView rows, String contains) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.message_name);
            TextView desc = (TextView) row.findViewById(R.id.message_desc);
            // Name and description are joined with a space, so a match may come from either field.
            if (name != null && (name.getText() + " " + desc.getText()).contains(contains)) {
                return row;
            }
        }
        return null;
    }

    /** Lets a frame pass, so that list rows laid out since are made. */
    private static void frame() {
        // A 20 ms step of the main looper, enough for a pending layout pass to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

}
