/*
 * Robolectric tests for a contracted store's order screens, with the account logged in before each
 * test. Orders are reported through post to customer/addWorkOrder and moved with
 * server.advanceOrder. The screens are then opened with the order's id as the "id" extra, and each
 * result is checked on screen and in the record server.order returns. The screens answer
 * asynchronously, so each check follows waitFor or waitForStarted. The helpers report, upload,
 * open, text and shown are static and package-visible, so other classes in the package can call
 * them.
 */
package com.norlerix.smurfsclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.norlerix.smurfsclient.activity.home.BigImageActivity;
import com.norlerix.smurfsclient.activity.home.RepairCodeActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesEditActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesPutActivity;
import com.norlerix.smurfsclient.activity.mine.FinishActivity;
import com.norlerix.smurfsclient.activity.order.EngineerAddressActivity;
import com.norlerix.smurfsclient.activity.order.OrderAssessActivity;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;
import com.norlerix.smurfsclient.activity.order.OrderListActivity;
import com.norlerix.smurfsclient.activity.order.PlanRouteActivity;
import com.norlerix.smurfsclient.activity.order.PublishSuccessActivity;
import com.norlerix.smurfsclient.activity.order.ToPayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;
import org.xutils.x;

import smurfs.server.State;

/** A contracted store's orders: list tabs, detail, cancel, edit, pay, rate, engineer location. */
public class OrderTest extends AppTest {
    private static final String PHONE = "13800000001";

    /**
     * Runs before every test, so each one starts logged in as PHONE.
     */
    @Before
    public void login() {
        loginAs(PHONE);
    }

    /** Reports an order the way RepairYesAdd2Activity does (customer/addWorkOrder) and returns it. */
    static State.Order report(String info, String imgurl) throws Exception {
        // imgurl may be null; the post's reply string is resolved with server.order to get the
        // stored order.
        String code = post("customer/addWorkOrder", "info", info, "imgurl", imgurl, "snnumber", "SN-T1",
                "address", "中关村大街1号", "name", "张三", "phone", "13911112222", "brand", "冰柜");
        return server.order(code);
    }

    /** Uploads a picture as the report screens do and returns the path the stand-in answers. */
    static String upload() throws Throwable {
        // The request goes to server.baseUrl() directly and is sent as a multipart upload of
        // AccountTest.picture().
        RequestParams p = new RequestParams(server.baseUrl() + "/Smurfs/app/account/uploadImg");
        p.setMultipart(true);
        p.addBodyParameter("in", AccountTest.picture());
        // The reply is JSON, and its "obj" field is the stored path; postSync can throw Throwable,
        // hence the throws clause.
        return new JSONObject(x.http().postSync(p, String.class)).getString("obj");
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * For screens that need only the order's "id" extra.
     */
    static <T extends Activity> T open(Class<T> type, String id) {
        return open(type, new Intent().putExtra("id", id));
    }

    /** All the texts a view shows, its children's included. */
    static String text(View v) {
        // Depth-first in child order: a TextView gives its text plus a newline, a ViewGroup its
        // children's texts, and any other view ""; two TextViews "A" and "B" in one layout give
        // "A\nB\n".
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private OrderDetailActivity detail(State.Order o) {
        final OrderDetailActivity a = open(OrderDetailActivity.class, o.id);
        // The order number appears only once the detail reply has been bound, so this wait marks
        // the screen as loaded.
        waitFor(() -> shown(a, R.id.order_detail_info).contains(o.orderid));
        return a;
    }

    @Test
    public void tabsListOrdersByState() throws Exception {
        // Three orders; below, toPay moves to state 7 with amount "120", done moves to state 9
        // with "80", and open stays as reported.
        State.Order open = report("压缩机不制冷", null), toPay = report("门封漏气", null), done = report("灯不亮", null);
        server.advanceOrder(toPay.id, 7, "120");
        server.advanceOrder(done.id, 9, "80");
        // An empty intent opens the list on its default tab.
        OrderListActivity a = open(OrderListActivity.class, new Intent());

        // The default tab lists what is to be paid.
        waitFor(() -> text(tab(a, "nopay")).contains(toPay.orderid));
        assertFalse(text(tab(a, "nopay")).contains(open.orderid));
        click(a, R.id.order_finished);
        waitFor(() -> text(tab(a, "finished")).contains(done.orderid));
        assertFalse(text(tab(a, "finished")).contains(toPay.orderid));
        click(a, R.id.order_processed);
        waitFor(() -> text(tab(a, "processed")).contains(open.orderid));
        String processed = text(tab(a, "processed"));
        assertFalse(processed.contains(toPay.orderid) || processed.contains(done.orderid));

        // A row opens the order's detail.
        View row = ((ViewGroup) tab(a, "processed").findViewById(R.id.unfinished_recyclerview)).getChildAt(0);
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(open.id, next.getStringExtra("id"));
    }

    private static View tab(OrderListActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        // A tab that has not been shown may have no fragment yet; an empty View makes text()
        // return "", so the waits keep polling instead of throwing.
        return f == null ? new View(a) : f.getView();
    }

    @Test
    public void detailShowsOrderAndOpensPhoto() throws Throwable {
        // Two uploaded paths joined by a comma become the order's imgurl.
        State.Order o = report("压缩机不制冷", upload() + "," + upload());
        OrderDetailActivity a = detail(o);
        // A newly reported order shows the "未处理" status.
        assertTrue(shown(a, R.id.order_detail_status).contains("未处理"));
        assertTrue(shown(a, R.id.order_detail_info).contains(o.repaircode));
        assertEquals("压缩机不制冷", shown(a, R.id.order_detail_desc));

        ViewGroup photos = (ViewGroup) a.findViewById(R.id.order_detail_image);
        // One image child per comma-separated path, so 2 here.
        waitFor(() -> photos.getChildCount() == 2);
        photos.getChildAt(1).findViewById(R.id.image).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), next.getComponent().getClassName());
        // The "image" extra is a relative path, and the stored URL must end with "/Smurfs/"
        // followed by it.
        assertTrue(o.imgurl.endsWith("/Smurfs/" + next.getStringExtra("image")));
    }

    @Test
    public void cancelRemovesTheOrder() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        OrderDetailActivity a = detail(o);
        // The cancel button opens a confirmation dialog first.
        click(a, R.id.order_cannel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认取消报修？", ((TextView) dialog.findViewById(R.id.default_content)).getText().toString());
        dialog.findViewById(R.id.default_sure).performClick();

        waitFor(a::isFinishing);
        // A cancelled order hands result code 112 to its caller, and the server's record is in
        // state 99.
        assertEquals(112, shadowOf(a).getResultCode());
        assertEquals(99, server.order(o.id).state);
        // The unfinished list (type "0") then comes back empty.
        assertTrue(post("customer/getWorkOrderList", "pageNum", "1", "pageSize", "20", "type", "0").equals("[]"));
    }

    @Test
    public void editChangesTheStoredOrder() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        OrderDetailActivity a = detail(o);
        click(a, R.id.order_edit);
        // The edit button starts RepairYesEditActivity, which is opened from that same intent.
        Intent editIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairYesEditActivity.class.getName(), editIntent.getComponent().getClassName());

        RepairYesEditActivity edit = open(RepairYesEditActivity.class, editIntent);
        assertEquals("压缩机不制冷", shown(edit, R.id.edit_repair_desc));
        ((EditText) edit.findViewById(R.id.edit_repair_desc)).setText("压缩机异响");
        click(edit, R.id.edit_repair_submit);
        // The edit screen starts its next screen once the save is done, so that start marks when
        // the server can be checked; the name stays as reported.
        waitForStarted(edit);
        assertEquals("压缩机异响", server.order(o.id).info);
        assertEquals("张三", server.order(o.id).byname);
    }

    @Test
    public void resubmitWaitsForTheUser() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        // In state 11 the detail shows the resubmit button.
        server.advanceOrder(o.id, 11, null);
        OrderDetailActivity a = detail(o);
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_put).getVisibility());
        click(a, R.id.order_put);
        RepairYesPutActivity put = open(RepairYesPutActivity.class, shadowOf(a).getNextStartedActivity());

        // Opening the form sends nothing: the order stays unsubmitted until the user submits it.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(11, server.order(o.id).state);
        assertNull(shadowOf(put).getNextStartedActivity());

        click(put, R.id.edit_repair_submit);
        assertEquals(RepairCodeActivity.class.getName(), waitForStarted(put).getComponent().getClassName());
        // Only the submit returns the order to state 0, and the description stays unchanged.
        assertEquals(0, server.order(o.id).state);
        assertEquals("压缩机不制冷", server.order(o.id).info);
    }

    @Test
    public void wrongAmountIsReported() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        server.advanceOrder(o.id, 7, "120");
        OrderDetailActivity a = detail(o);
        // The amount "120" is shown with two decimals and a unit: "120.00元".
        assertEquals("120.00元", shown(a, R.id.order_count_money));
        click(a, R.id.order_order_error);
        // Reporting a wrong amount moves the order to state 8, and the status text says so.
        waitFor(() -> shown(a, R.id.order_detail_status).contains("金额有误"));
        assertEquals(8, server.order(o.id).state);
    }

    @Test
    public void aPaymentDuePushAsksToPayAndConfirmOpensThePayment() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        server.advanceOrder(o.id, 7, "150");
        // type "3" and an empty text extra make the detail open with the payment dialog already
        // shown.
        OrderDetailActivity a = open(OrderDetailActivity.class,
                new Intent().putExtra("id", o.id).putExtra("type", "3").putExtra("text", ""));
        // The dialog is picked by its type from all shown dialogs rather than taken as the latest
        // one.
        Dialog pay = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.norlerix.smurfsclient.dialog.OrderPayDialog).findFirst().get();
        assertTrue(pay.isShowing());
        assertFalse(((TextView) pay.findViewById(R.id.pay_content)).getText().toString().isEmpty());

        // Confirming opens ToPayActivity for the order and dismisses the dialog.
        pay.findViewById(R.id.pay_sure).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ToPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(o.id, next.getStringExtra("id"));
        assertFalse(pay.isShowing());
    }

    @Test
    public void cashPaymentIsRecorded() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        // The extra "50" is shown as the parts fee, 配件费:50.00, next to the total 150.00.
        server.advanceOrder(o.id, 7, "150", "50");
        ToPayActivity a = open(ToPayActivity.class, o.id);
        waitFor(() -> "150.00".equals(shown(a, R.id.pay_count_money)));
        assertEquals("配件费:50.00", shown(a, R.id.pay_space_money));

        // Choosing cash and submitting ends on FinishActivity, and the server records paytype "3".
        click(a, R.id.pay_money);
        click(a, R.id.pay_submit);
        Intent next = waitForStarted(a);
        assertEquals(FinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付完成", next.getStringExtra("hintStr"));
        assertEquals("3", server.order(o.id).paytype);
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        server.advanceOrder(o.id, 7, "150");
        ToPayActivity a = open(ToPayActivity.class, o.id);
        waitFor(() -> "150.00".equals(shown(a, R.id.pay_count_money)));

        // Alipay fails with a toast, and WeChat reports that its client is not installed.
        click(a, R.id.pay_submit); // Alipay is the preset choice
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.pay_wxpay);
        click(a, R.id.pay_submit);
        waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // No screen is started, and the order stays in state 7 with paystate "0".
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(7, server.order(o.id).state);
        assertEquals("0", server.order(o.id).paystate);
    }

    @Test
    public void paymentMadeElsewhereIsFoundOnReturn() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        server.advanceOrder(o.id, 7, "150");
        // The controller is kept so the screen can be taken through stop and resume later.
        org.robolectric.android.controller.ActivityController<ToPayActivity> c =
                Robolectric.buildActivity(ToPayActivity.class, new Intent().putExtra("id", o.id)).setup();
        ToPayActivity a = c.get();
        click(a, R.id.pay_wxpay);
        click(a, R.id.pay_submit);
        waitFor(() -> "请安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // The WeChat payment asked for is paid on the platform; back on the screen getPayStatus finds it.
        java.util.List<State.Payment> pays = server.payments(PHONE);
        // The last payment on the account is the WeChat one requested above; confirmPayment
        // returns true once it is marked paid.
        assertTrue(server.confirmPayment(pays.get(pays.size() - 1).payNo));
        // Resuming the screen makes it ask for the payment status, then it finishes with a toast
        // and the order reaches state 9.
        c.pause().stop().restart().start().resume();
        waitFor(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(9, server.order(o.id).state);
    }

    @Test
    public void ratingIsStoredAndNeedsText() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        // In state 10 the order can be rated.
        server.advanceOrder(o.id, 10, "80");
        OrderAssessActivity a = open(OrderAssessActivity.class, o.id);
        // Empty text is rejected at once, without a request, so the toast is read without waiting.
        click(a, R.id.assess_submit);
        assertEquals("评价内容不能为空!", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) a.findViewById(R.id.assess_ratingbar)).getChildAt(3).performClick();
        ((EditText) a.findViewById(R.id.assess_content)).setText("修得很快");
        click(a, R.id.assess_submit);
        assertEquals(PublishSuccessActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
        assertEquals("4", server.order(o.id).level);
        assertEquals("修得很快", server.order(o.id).feedbackText);
        // feedbackinfo becomes "1" once a rating is stored.
        assertEquals("1", server.order(o.id).feedbackinfo);
    }

    @Test
    public void locationScreenShowsTheEngineer() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        OrderDetailActivity a = detail(o);
        // A newly reported order refuses the location view with a toast.
        click(a, R.id.iv_location);
        assertEquals("此状态不可查看工程师位置", ShadowToast.getTextOfLatestToast());

        // After moving to state 5, a fresh detail is opened, since the first one still shows the
        // old state.
        server.advanceOrder(o.id, 5, null);
        a = detail(o);
        click(a, R.id.iv_location);
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(PlanRouteActivity.class.getName(), route.getComponent().getClassName());
        PlanRouteActivity plan = open(PlanRouteActivity.class, route);
        // PlanRouteActivity starts EngineerAddressActivity on its own, after a reply.
        Intent map = waitForStarted(plan);
        assertEquals(EngineerAddressActivity.class.getName(), map.getComponent().getClassName());

        EngineerAddressActivity shown = open(EngineerAddressActivity.class, map);
        MapView mapView = (MapView) shown.findViewById(R.id.engineer_mapview);
        // The map's first overlay is the engineer's marker, and its position is compared within
        // 1e-9.
        Marker marker = (Marker) mapView.getMap().getOverlays().get(0);
        assertEquals(39.990, marker.getPosition().latitude, 1e-9);
        assertEquals(116.320, marker.getPosition().longitude, 1e-9);
        // The map view's texts include the coordinates formatted with five decimals.
        assertTrue(text(mapView).contains("39.99000, 116.32000"));
    }

    @Test
    public void callingTheEngineerDialsHisPhone() throws Exception {
        State.Order o = report("压缩机不制冷", null);
        // In state 6 the detail offers a call to the engineer; the permission is granted so that
        // the click dials directly.
        server.advanceOrder(o.id, 6, null);
        OrderDetailActivity a = detail(o);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.engineer_call);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number must be the engineer's phone for this order.
        assertEquals("tel:13900000001", call.getDataString());
    }
}
