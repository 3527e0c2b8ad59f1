/*
 * Tests of the wallet screens against the test back end, which holds balances, payments, coupons,
 * orders and invoices per account. Most tests log in as the shared account, open a screen, act on
 * it and then check both what the screen shows and what the back end recorded. Shared helpers open
 * the refund screen from the wallet, submit a refund and create paid orders for the invoice tests.
 * Amounts are compared with BigDecimal.compareTo, so "100" matches a stored 100.00 regardless of
 * scale.
 */
package com.norlerix.smurfsclient;

import static com.norlerix.smurfsclient.AccountTest.assertStarted;
import static com.norlerix.smurfsclient.AccountTest.latestDialog;
import static com.norlerix.smurfsclient.AccountTest.open;
import static com.norlerix.smurfsclient.AccountTest.pick;
import static com.norlerix.smurfsclient.AccountTest.pickPicture;
import static com.norlerix.smurfsclient.AccountTest.shown;
import static com.norlerix.smurfsclient.AccountTest.toast;
import static com.norlerix.smurfsclient.AccountTest.type;
import static com.norlerix.smurfsclient.AccountTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norlerix.smurfsclient.activity.mine.WalletActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.ChongzhiActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.FaPaoActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.FaPaoDetailActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.FaPaoOrderActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.FaPiaoAddActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.HeXiaoActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.QuanActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.TuiKuanActivity;
import com.norlerix.smurfsclient.activity.mine.wallet.TuiKuanDetailActivity;
import com.norlerix.smurfsclient.utils.SPUtil2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import smurfs.server.State;

/** The wallet: balance, recharge, coupons, refunds, invoices. */
public class WalletTest extends AppTest {
    /**
     * The same account AccountTest uses, so both suites see its seeded balance of 500.00.
     */
    private static final String PHONE = AccountTest.PHONE;

    @Before
    public void login() {
        // Runs before every test. The coupon test then logs in a second time as another account.
        loginAs(PHONE);
    }

    @Test
    public void balanceShownIsTheStandIns() {
        ActivityController<WalletActivity> c = Robolectric.buildActivity(WalletActivity.class).setup();
        // The balance is shown with two decimals and a currency suffix.
        waitFor(() -> "500.00元".equals(shown(c.get(), R.id.tv_qian)));

        server.setBalance(PHONE, "320.5");
        // Pausing and resuming makes the wallet fetch the balance again. 320.5 is then shown as
        // 320.50.
        c.pause().resume();
        waitFor(() -> "320.50元".equals(shown(c.get(), R.id.tv_qian)));
    }

    @Test
    public void rechargeIsRecordedUnpaid() {
        ChongzhiActivity a = open(ChongzhiActivity.class);
        type(a, R.id.et_jine, "100");
        click(a, R.id.rl_zhifubao);
        click(a, R.id.tv_ok);
        // The payment cannot complete in the test environment, so the screen reports failure. The
        // recharge must still have been recorded.
        waitForToast("支付失败");

        List<State.Payment> payments = server.payments(PHONE);
        assertEquals(1, payments.size());
        assertEquals("recharge", payments.get(0).kind);
        assertEquals(0, new BigDecimal("100").compareTo(payments.get(0).amount));
        // The recorded recharge is unpaid, and the balance is untouched at 500.00.
        assertFalse(payments.get(0).paid);
        assertEquals("500.00", server.balance(PHONE));
    }

    /** The text a QR code image holds. */
    static String qr(ImageView image) throws Exception {
        // This throws ClassCastException if the view holds no BitmapDrawable, and the reader
        // throws if no QR code is found.
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void couponsAreListedAndAnUnusedOneShowsItsCode() throws Exception {
        // A second account, whose first seeded coupon is taken as the unused one.
        String phone = "13800000002";
        loginAs(phone);
        State.Coupon unused = server.coupons(phone).get(0);
        // Adds a coupon and marks it state "1", which the list then shows as used.
        server.addCoupon(phone, "充值返券", "10", "100").state = "1";
        QuanActivity a = open(QuanActivity.class);
        AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.lv_quan);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).startsWith("新用户券    满50.00减10.00元    未使用"));
        assertTrue(String.valueOf(list.getAdapter().getItem(1)).startsWith("充值返券    满100.00减10.00元    已使用"));

        // Tapping the used coupon only toasts and starts nothing.
        list.performItemClick(null, 1, 1);
        waitForToast("该优惠券已使用");
        assertNull(shadowOf(a).getNextStartedActivity());

        list.performItemClick(null, 0, 0);
        Intent code = waitForStarted(a);
        assertStarted(HeXiaoActivity.class, code);
        HeXiaoActivity h = open(HeXiaoActivity.class, code);
        // Idles the main looper so the QR image is drawn before it is decoded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The QR holds the coupon's id followed by a comma.
        assertEquals(unused.id + ",", qr((ImageView) h.findViewById(R.id.repair_image)));
    }

    /** The refund screen as the wallet opens it, with the balance the wallet fetched. */
    static TuiKuanActivity refunds(String balance) {
        WalletActivity w = open(WalletActivity.class);
        // Waiting for the wallet to show the expected balance makes sure the refund screen is
        // opened after the balance was fetched.
        waitFor(() -> (balance + "元").equals(shown(w, R.id.tv_qian)));
        click(w, R.id.rl_tuikuan);
        Intent i = shadowOf(w).getNextStartedActivity();
        assertStarted(TuiKuanActivity.class, i);
        return open(TuiKuanActivity.class, i);
    }

    /**
     * Opens the refund form from the refund screen, enters the amount, chooses the rl_zhifubao
     * option with an account and submits. It returns the form without waiting for any reply.
     */
    static TuiKuanDetailActivity applyForRefund(TuiKuanActivity t, String money) {
        click(t, R.id.tv_shenqing);
        TuiKuanDetailActivity d = open(TuiKuanDetailActivity.class, shadowOf(t).getNextStartedActivity());
        type(d, R.id.et_money, money);
        click(d, R.id.rl_zhifubao);
        type(d, R.id.et_zhifubao, "li@example.com");
        click(d, R.id.tv_submit);
        return d;
    }

    @Test
    public void refundLowersTheBalanceAndIsListed() {
        TuiKuanActivity t = refunds("500.00");
        assertEquals("可退款余额：500.00元", shown(t, R.id.tv_yue));
        TuiKuanDetailActivity d = applyForRefund(t, "120");
        // The form closes on success. The balance drops from 500.00 by 120 to 380.00.
        waitFor(d::isFinishing);
        assertEquals("380.00", server.balance(PHONE));

        TuiKuanActivity again = refunds("380.00");
        AdapterView<?> records = (AdapterView<?>) again.findViewById(R.id.lv_record);
        waitFor(() -> records.getAdapter().getCount() == 1);
        // The new refund record lists 120.00 and its processing state.
        assertTrue(String.valueOf(records.getAdapter().getItem(0)).startsWith("退款    120.00元    处理中"));
        assertEquals("可退款余额：380.00元", shown(again, R.id.tv_yue));
    }

    @Test
    public void refundIsRefusedPastTheBalance() {
        TuiKuanDetailActivity d = applyForRefund(refunds("500.00"), "600");
        // An amount of 600 exceeds the shown 500.00, and the toast is read at once with no wait.
        // The form stays open.
        assertEquals("可提现金额不足!", toast());
        assertFalse(d.isFinishing());

        // A balance shown before it changed elsewhere: the stand-in refuses what it no longer holds.
        TuiKuanActivity t = refunds("500.00");
        // The screen still shows 500.00. A request for 300 passes the form's check but is refused
        // by the back end, which holds only 100.
        server.setBalance(PHONE, "100");
        d = applyForRefund(t, "300");
        waitForToast("金额有误");
        assertFalse(d.isFinishing());
        assertEquals("100.00", server.balance(PHONE));
    }

    /** An order of this store, reported and then paid at price. */
    static State.Order paidOrder(String price) throws Exception {
        // post returns the new order's code, which server.order resolves.
        String code = post("customer/addWorkOrder", "info", "压缩机不制冷", "address", "中关村大街1号",
                "name", "张三", "phone", "13911112222");
        State.Order o = server.order(code);
        // Moves the order to state 9 with the given price.
        server.advanceOrder(o.id, 9, price);
        return o;
    }

    @Test
    public void invoiceAmountIsTheExactSumOfThePrices() throws Exception {
        paidOrder("35.7");
        paidOrder("60.1");
        // Only created, so the one reply (onCreate's) comes before the ticks.
        FaPaoOrderActivity orders = Robolectric.buildActivity(FaPaoOrderActivity.class).create().get();
        AdapterView<?> list = (AdapterView<?>) orders.findViewById(R.id.lv_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Ticks both rows before asking for an invoice.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        click(orders, R.id.tv_shenqing);
        // 35.7 + 60.1 must come through as the exact decimal 95.8, with no binary rounding tail
        // and no added zeros.
        assertEquals("95.8", shadowOf(orders).getNextStartedActivity().getStringExtra("Prices"));
    }

    @Test
    public void invoiceForTwoOrdersIsStoredWithTheirSum() throws Exception {
        State.Order first = paidOrder("80");
        // The screen loads in onCreate and again in onResume, and each reply clears the ticks:
        // the second order is paid after the first reply, so two rows come only from the last.
        ActivityController<FaPaoOrderActivity> c = Robolectric.buildActivity(FaPaoOrderActivity.class).create();
        FaPaoOrderActivity orders = c.get();
        AdapterView<?> list = (AdapterView<?>) orders.findViewById(R.id.lv_view);
        // This first row comes from onCreate's reply. The second order does not exist yet.
        waitFor(() -> list.getAdapter().getCount() == 1);
        State.Order second = paidOrder("45.5");
        // The rest of the lifecycle reaches onResume, whose reload sees both orders: 80 + 45.5 =
        // 125.50.
        c.start().postCreate(null).resume().visible();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("125.50元", shown(orders, R.id.tv_sqjine));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        click(orders, R.id.tv_shenqing);
        Intent add = shadowOf(orders).getNextStartedActivity();
        assertStarted(FaPiaoAddActivity.class, add);

        FaPiaoAddActivity a = open(FaPiaoAddActivity.class, add);
        click(a, R.id.tv_fapiaopeixing);
        // Picking this invoice type is what the back end stores as type id "2".
        pick((AdapterView<?>) AccountTest.find(latestDialog().getWindow().getDecorView(), AdapterView.class), "增值税专业发票");
        type(a, R.id.et_taitou, "蓝精灵便利店");
        type(a, R.id.et_xingyong, "91110108MA01234567");
        type(a, R.id.et_yinhang, "中国工商银行");
        type(a, R.id.et_yinhangka, "6222000099998888");
        type(a, R.id.et_kaihuhang, "中关村支行");
        type(a, R.id.et_zhucedizhi, "中关村大街1号");
        type(a, R.id.et_zhucedianhua, "01062000001");
        type(a, R.id.et_shouhuo, "张店长");
        type(a, R.id.et_phone, "13911112222");
        type(a, R.id.et_address, "北京市海淀区中关村大街1号");
        type(a, R.id.et_email, "shop@example.com");
        click(a, R.id.iv_yingyezhizhao);
        pickPicture(a);
        // The licence picture is uploaded first, and its URL stored under imageURL. The submit
        // waits for it so the invoice carries that URL.
        waitFor(() -> SPUtil2.getInstance().getData("imageURL") != null);
        click(a, R.id.tv_submit);
        waitFor(a::isFinishing);

        List<State.Invoice> invoices = server.invoices(PHONE);
        assertEquals(1, invoices.size());
        State.Invoice v = invoices.get(0);
        assertEquals(0, new BigDecimal("125.50").compareTo(v.amount));
        // The invoice keeps both order ids, in the order they were ticked.
        assertEquals(Arrays.asList(first.id, second.id), v.orderIds);
        assertEquals("2", v.invoiceTypeId);
        assertEquals(SPUtil2.getInstance().getData("imageURL"), v.businesslicence);

        // Invoiced orders are no longer offered; the invoice is listed and shows what was sent.
        FaPaoOrderActivity after = open(FaPaoOrderActivity.class);
        // With both orders invoiced, the total falls to 0.00 and the list is empty.
        waitFor(() -> "0.00元".equals(shown(after, R.id.tv_sqjine)));
        assertEquals(0, ((AdapterView<?>) after.findViewById(R.id.lv_view)).getAdapter().getCount());
        FaPaoActivity invoiceList = open(FaPaoActivity.class);
        RecyclerView rows = (RecyclerView) invoiceList.findViewById(R.id.fapiao_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        FaPaoDetailActivity detail = open(FaPaoDetailActivity.class, new Intent().putExtra("arg", v.id));
        waitFor(() -> "蓝精灵便利店".equals(shown(detail, R.id.et_taitou)));
        assertEquals("6222000099998888", shown(detail, R.id.et_yinhangka));
        // The detail screen shows its own label for the type chosen earlier.
        assertEquals("专用发票", shown(detail, R.id.tv_fapiaopeixing));
    }
}
