/*
 * Covers the order flow of a store account without a contract: an order is reported through
 * customer3/customerReportOrder, moved on with server.advanceOrder to a given state and amount,
 * then driven through OrderFitDetailActivity, PayActivity, SelectQuanActivity and
 * PayDepositActivity. Each test checks both what the screens show and what the server stored
 * afterwards, such as the order state, reject reason, evaluation scores, balance, pay type and
 * coupon state. report, detail and payScreen build on each other: detail opens an order by its id
 * and waits for the state text, and payScreen presses confirm on that detail and opens the
 * PayActivity it started. Screens are opened and read with OrderTest.open and OrderTest.shown.
 */
package com.norlerix.smurfsclient;

import static com.norlerix.smurfsclient.OrderTest.open;
import static com.norlerix.smurfsclient.OrderTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norlerix.smurfsclient.activity.mine.wallet.SelectQuanActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;
import com.norlerix.smurfsclient.activity.order.PayActivity;
import com.norlerix.smurfsclient.activity.order.PayDepositActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import smurfs.server.State;

/** A non-contracted store's order: detail, cancel, reject, rating, deposit, payment. */
public class FitOrderTest extends AppTest {
    /**
     * A second account, separate from the one used by the chat and equipment tests.
     */
    private static final String PHONE = "13800000002";

    @Before
    public void login() {
        loginAs(PHONE);
    }

    /** Reports an order the way RepairNoAdd2Activity does (customer3/customerReportOrder). */
    private static State.Order report() throws Exception {
        // Form fields are passed as alternating name and value arguments; post returns the order
        // code that server.order resolves.
        String code = post("customer3/customerReportOrder", "industryId", "1", "deviceItem", "冷柜", "brand", "海尔",
                "deviceType", "SC-340", "info", "不制冷", "byname", "李四", "phone", "13922223333",
                "address", "世纪大道1号", "startTime", "2030-01-01 09:00", "stopTime", "2030-01-01 12:00");
        // The returned State.Order supplies the id that the detail screen and the later server
        // lookups use.
        return server.order(code);
    }

    private static OrderFitDetailActivity detail(State.Order o) {
        OrderFitDetailActivity a = open(OrderFitDetailActivity.class, o.id);
        // The state text is empty until the order has loaded, so a non-empty value means every
        // field below has been filled in.
        waitFor(() -> !shown(a, R.id.tv_dingdanzhuangtai).isEmpty());
        return a;
    }

    /** The payment screen as the detail's confirm button opens it (no item rated). */
    private static PayActivity payScreen(State.Order o) {
        OrderFitDetailActivity d = detail(o);
        click(d, R.id.tv_confirm);
        // getNextStartedActivity removes the intent from the queue as it returns it, so a second
        // call on the same detail would not find it again.
        return open(PayActivity.class, shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void detailShowsStateAndDeposit() throws Exception {
        State.Order o = report();
        // The amount "30" given to advanceOrder is shown as "30.00 元" in the fee field.
        server.advanceOrder(o.id, 5, "30");
        OrderFitDetailActivity a = detail(o);
        assertEquals("工程师已接单", shown(a, R.id.tv_dingdanzhuangtai));
        assertEquals("定金待支付", shown(a, R.id.tv_zhifuzhuangtai));
        assertEquals("30.00 元", shown(a, R.id.tv_shangmenfei));
        assertEquals("王师傅", shown(a, R.id.tv_weixiushi));
        // The service-fee row is expected to be visible for an order in this state.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_fuwufei).getVisibility());
        assertEquals("冷柜", shown(a, R.id.tv_fenlei));
        assertEquals("SC-340", shown(a, R.id.tv_xinghao));
    }

    @Test
    public void cancelAndRejectChangeTheStoredState() throws Exception {
        State.Order fresh = report();
        OrderFitDetailActivity a = detail(fresh);
        click(a, R.id.tv_cancel_order);
        // Confirming the cancel dialog makes the screen finish, after which the server holds state
        // 99 for the order.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals(99, server.order(fresh.id).state);

        State.Order done = report();
        server.advanceOrder(done.id, 7, "100");
        OrderFitDetailActivity b = detail(done);
        click(b, R.id.tv_reject);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Pressing next with the reason left empty only shows a toast; the reason must be typed
        // before the second press takes effect.
        reason.findViewById(R.id.btn_next).performClick();
        assertEquals("输入内容为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_fenlie)).setText("门封仍漏气");
        reason.findViewById(R.id.btn_next).performClick();
        waitFor(b::isFinishing);
        // The rejected order holds state 8, and the reason stored is exactly the typed text.
        assertEquals(8, server.order(done.id).state);
        assertEquals("门封仍漏气", server.order(done.id).rejectReason);
    }

    @Test
    public void ratingStoresTheScoresThenPays() throws Exception {
        State.Order o = report();
        server.advanceOrder(o.id, 7, "100");
        OrderFitDetailActivity a = detail(o);
        ListView items = (ListView) a.findViewById(R.id.lv_pinglun);
        // Three items are rated in this order: item 0 gets the up button, item 1 the down button,
        // and item 2 is left alone.
        waitFor(() -> items.getAdapter().getCount() == 3);
        items.getAdapter().getView(0, null, items).findViewById(R.id.iv_zan).performClick();
        items.getAdapter().getView(1, null, items).findViewById(R.id.iv_cai).performClick();

        click(a, R.id.tv_confirm);
        Intent pay = waitForStarted(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The amount "100" set on the server is passed to PayActivity formatted as "100.00".
        assertEquals("100.00", pay.getStringExtra("money"));
        // Map equality ignores order, so the LinkedHashMap only keeps the listing readable: item
        // ids 1, 2 and 3 map to 1 for up, -1 for down and 0 for the untouched item.
        Map<String, String> scores = new LinkedHashMap<>();
        scores.put("1", "1");
        scores.put("2", "-1");
        scores.put("3", "0");
        assertEquals(scores, server.order(o.id).evaluation);
    }

    @Test
    public void balancePaymentPaysTheOrderAndIsRefusedWhenShort() throws Exception {
        State.Order o = report();
        server.advanceOrder(o.id, 7, "100");
        // 150 is enough for the 100 order, leaving 150 - 100 = 50 after payment.
        server.setBalance(PHONE, "150");
        PayActivity a = payScreen(o);
        // The available balance is read from the server after the screen opens, so its text is
        // waited for before choosing the balance.
        waitFor(() -> shown(a, R.id.tv_keyongye).contains("150.00"));
        click(a, R.id.rl_yue);
        click(a, R.id.tv_submit);
        // After a successful payment a dialog appears, and its positive button closes the payment
        // screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog reward = ShadowAlertDialog.getLatestAlertDialog();
        reward.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertEquals("50.00", server.balance(PHONE));
        assertEquals(9, server.order(o.id).state);
        // Paying from the balance stores pay type "5" and state 9.
        assertEquals("5", server.order(o.id).paytype);

        // With 50 left, this second 100 order cannot be paid from the balance, so the screen must
        // stay open and neither balance nor state may change.
        State.Order dear = report();
        server.advanceOrder(dear.id, 7, "100");
        PayActivity b = payScreen(dear);
        click(b, R.id.rl_yue);
        click(b, R.id.tv_submit);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        assertEquals("50.00", server.balance(PHONE));
        assertEquals(7, server.order(dear.id).state);
    }

    @Test
    public void couponLowersTheAmountAndIsThenUsedUp() throws Exception {
        State.Order o = report();
        server.advanceOrder(o.id, 7, "100");
        // Of the two coupons, only the first has a minimum (50) at or below the 100 order; the
        // balance ends at 200 - (100 - 10) = 110.
        server.setBalance(PHONE, "200");
        State.Coupon coupon = server.addCoupon(PHONE, "满50减10券", "10", "50");
        server.addCoupon(PHONE, "满500减50券", "50", "500");
        PayActivity a = payScreen(o);
        click(a, R.id.rl_yue);
        // The coupon row is expected to show once the balance has been chosen, and it is checked
        // before being clicked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_quan).getVisibility());
        click(a, R.id.rl_quan);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectQuanActivity.class.getName(), pick.getComponent().getClassName());
        // The key here is "Money", capitalised, unlike the "money" extra passed by the detail's
        // confirm button.
        assertEquals("100.00", pick.getStringExtra("Money"));

        // Only coupons usable on 100.00 are offered.
        SelectQuanActivity quans = open(SelectQuanActivity.class, pick);
        ListView list = (ListView) quans.findViewById(R.id.lv_quan);
        waitFor(() -> rows(list).contains("满50减10券"));
        assertFalse(rows(list).contains("满500减50券"));
        // The row is found by name rather than by a fixed index, so the order of the offered
        // coupons does not matter.
        shadowOf(list).performItemClick(rows(list).indexOf("满50减10券"));
        // Both activities were built separately, so the picker's result is handed back to
        // PayActivity by hand through receiveResult.
        shadowOf(a).receiveResult(pick, shadowOf(quans).getResultCode(), shadowOf(quans).getResultIntent());
        assertEquals("满50减10券", shown(a, R.id.tv_quan));

        click(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        assertEquals("110.00", server.balance(PHONE));
        // The used coupon is looked up by id among the account's coupons; its stored state becomes
        // "1".
        assertEquals("1", server.coupons(PHONE).stream().filter(c -> c.id.equals(coupon.id)).findFirst().get().state);

        // The same picker intent is reused so the list is asked for with the same amount after the
        // coupon was spent.
        SelectQuanActivity again = open(SelectQuanActivity.class, pick);
        ListView list2 = (ListView) again.findViewById(R.id.lv_quan);
        // With no usable coupon left the list may stay empty, so the wait also ends once the empty
        // view shows.
        waitFor(() -> list2.getAdapter().getCount() > 0 || again.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertFalse(rows(list2).contains("满50减10券"));
    }

    /** The coupon names a coupon list shows, in order. */
    private static java.util.List<String> rows(ListView list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each item's string form is split on a space and its first word kept as the name, so a
        // name containing a space would be cut short.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(String.valueOf(list.getAdapter().getItem(i)).split(" ")[0]);
        return names;
    }

    @Test
    public void depositIsPaidFromTheBalanceButNotByAlipay() throws Exception {
        State.Order o = report();
        // A deposit of 30 against a balance of 100 should leave 100 - 30 = 70 once paid.
        server.advanceOrder(o.id, 5, "30");
        server.setBalance(PHONE, "100");
        OrderFitDetailActivity d = detail(o);
        click(d, R.id.tv_shangmen);
        Intent depositIntent = shadowOf(d).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), depositIntent.getComponent().getClassName());

        PayDepositActivity a = open(PayDepositActivity.class, depositIntent);
        assertEquals("30.00元", shown(a, R.id.tv_money));
        // Choosing Alipay and submitting only shows the failure toast; the order stays in state 5
        // and the screen stays open for the next try.
        click(a, R.id.rl_zhifubao);
        click(a, R.id.tv_submit);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.order(o.id).state);

        click(a, R.id.rl_yue);
        click(a, R.id.tv_submit);
        waitFor(a::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Paying the deposit from the balance moves the order to state 89 and opens no further
        // screen.
        assertEquals(89, server.order(o.id).state);
        assertEquals("70.00", server.balance(PHONE));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
