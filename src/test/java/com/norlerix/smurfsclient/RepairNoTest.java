/*
 * Tests the repair report of a non-contracted shop, logged in as `SHOP`, across the add, edit and
 * report-again screens. Each test walks the screens with the `RepairScreens` helpers, chaining
 * them through `next`, then checks the orders held in `server` for that phone. The edit and
 * report-again tests skip the add screens: `reportByHttp` posts an order directly, and `detail`
 * opens its detail screen. `windowUnderTwoHoursIsRefused` checks the time-window rules on the
 * second add page alone.
 */
package com.norlerix.smurfsclient;

import android.Manifest;
import android.content.Intent;
import android.widget.GridView;

import com.norlerix.smurfsclient.activity.home.AgainRepairFitActivity;
import com.norlerix.smurfsclient.activity.home.HomeDialogActivity;
import com.norlerix.smurfsclient.activity.home.RepairCodeActivity;
import com.norlerix.smurfsclient.activity.home.RepairNoAdd1Activity;
import com.norlerix.smurfsclient.activity.home.RepairNoAdd2Activity;
import com.norlerix.smurfsclient.activity.home.RepairNoAddSelectctivity;
import com.norlerix.smurfsclient.activity.home.RepairNoEditActivity;
import com.norlerix.smurfsclient.activity.order.OrderFitDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import smurfs.server.State;

import static com.norlerix.smurfsclient.RepairScreens.formatted;
import static com.norlerix.smurfsclient.RepairScreens.next;
import static com.norlerix.smurfsclient.RepairScreens.pickPhotos;
import static com.norlerix.smurfsclient.RepairScreens.pickRow;
import static com.norlerix.smurfsclient.RepairScreens.pickTime;
import static com.norlerix.smurfsclient.RepairScreens.text;
import static com.norlerix.smurfsclient.RepairScreens.tomorrow;
import static com.norlerix.smurfsclient.RepairScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting for a non-contracted store: report, edit, report again. */
public class RepairNoTest extends AppTest {
    /**
     * The phone the tests log in as; orders are listed under it.
     */
    private static final String SHOP = "13800000002";

    @Before
    public void allowLocationAndPictures() {
        // Granted before each test so the location and gallery checks on the add screens pass; the
        // login follows, since the screens act for the logged-in shop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        loginAs(SHOP);
    }

    @Test
    public void reportIsHeldWithItsFields() throws Exception {
        HomeDialogActivity menu = Robolectric.buildActivity(HomeDialogActivity.class).setup().get();
        click(menu, R.id.home_dialog_repair);
        RepairNoAddSelectctivity select = next(menu, RepairNoAddSelectctivity.class);
        GridView industries = select.findViewById(R.id.gv_list);
        waitFor(() -> industries.getAdapter().getCount() == 4);//three industries and "other"
        // The first industry; its name and the id "1" are checked below.
        industries.performItemClick(null, 0, 0);
        RepairNoAdd1Activity add1 = next(select, RepairNoAdd1Activity.class);
        assertEquals("制冷设备", text(add1, R.id.tv_hangye));
        click(add1, R.id.tv_xiangmu);
        // The project list is a dialog; its first row becomes the service item "冷柜维修", whose id is
        // expected to be "11".
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickRow(ShadowDialog.getLatestDialog(), 0);
        assertEquals("冷柜维修", text(add1, R.id.tv_xiangmu));
        type(add1, R.id.et_fenlei, "冷柜");
        type(add1, R.id.et_pinpai, "海尔");
        type(add1, R.id.et_xinghao, "SC-650");
        type(add1, R.id.et_miaoshu, "温度降不下来");
        pickPhotos(add1, 2);
        click(add1, R.id.tv_next);
        RepairNoAdd2Activity add2 = next(add1, RepairNoAdd2Activity.class);
        click(add2, R.id.tv_star_time);
        // 9:00 to 12:00 tomorrow is a three-hour window, clear of the two-hour minimum tested
        // below.
        pickTime(tomorrow(9, 0));
        click(add2, R.id.tv_end_time);
        pickTime(tomorrow(12, 0));
        type(add2, R.id.et_jiaji, "20");
        click(add2, R.id.tv_submit);
        RepairCodeActivity code = next(add2, RepairCodeActivity.class);

        // Exactly one order means the submit stored the report once.
        List<State.Order> orders = server.orders(SHOP);
        assertEquals(1, orders.size());
        State.Order o = orders.get(0);
        assertEquals("1", o.industryId);
        assertEquals("11", o.serverItemId);
        assertEquals("冷柜维修", o.serverItemName);
        assertEquals("冷柜", o.deviceItem);
        assertEquals("海尔", o.brand);
        assertEquals("SC-650", o.deviceType);
        assertEquals("温度降不下来", o.info);
        assertEquals(formatted(tomorrow(9, 0)), o.startTime);
        assertEquals(formatted(tomorrow(12, 0)), o.stopTime);
        assertEquals("20", o.urgentPayment);
        // The two picked photos come back as two upload URLs joined by one comma; `imgurl` is the
        // failure message so a mismatch shows the actual value.
        assertTrue(o.imgurl, o.imgurl.matches(".*/Smurfs/static/upload/\\d+\\.jpg,.*/Smurfs/static/upload/\\d+\\.jpg"));
        // The code screen shows the prefix followed by the stored order's repair code.
        assertEquals("报修码" + o.repaircode, text(code, R.id.repair_code));
    }

    @Test
    public void windowUnderTwoHoursIsRefused() throws Exception {
        // Builds the second page directly with the extras the first page passes on, so only the
        // time rules are exercised.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairNoAdd2Activity.class);
        intent.putExtra("industryId", "1");
        intent.putExtra("industryName", "制冷设备");
        intent.putExtra("serverItemId", "11");
        intent.putExtra("serverItemName", "冷柜维修");
        intent.putExtra("info", "温度降不下来");
        RepairNoAdd2Activity add2 = Robolectric.buildActivity(RepairNoAdd2Activity.class, intent).setup().get();
        // Picking an end time before any start time is refused by toast.
        click(add2, R.id.tv_end_time);
        assertEquals("请选择预约开始时间", ShadowToast.getTextOfLatestToast());
        click(add2, R.id.tv_star_time);
        pickTime(tomorrow(10, 0));
        click(add2, R.id.tv_end_time);
        // From 10:00 to 11:59 is 119 minutes, one under the 120 needed, so the end is refused and
        // its field left empty.
        pickTime(tomorrow(11, 59));
        assertEquals("时长必须间隔2小时以上", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(add2, R.id.tv_end_time));
        // With the end cleared, submit is refused for the missing end time, and no order is
        // stored.
        click(add2, R.id.tv_submit);
        assertEquals("请选择预约结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders(SHOP).isEmpty());
    }

    @Test
    public void editKeepsDeviceAndModelInPlace() throws Exception {
        String id = reportByHttp();
        OrderFitDetailActivity detail = detail(id);
        click(detail, R.id.tv_submit);
        RepairNoEditActivity edit = next(detail, RepairNoEditActivity.class);
        // The edit screen fills its fields after opening, so the test waits for the device field
        // before reading it.
        waitFor(() -> text(edit, R.id.et_fenlei).length() > 0);
        assertEquals("冷柜", text(edit, R.id.et_fenlei));
        assertEquals("SC-650", text(edit, R.id.et_xinghao));
        // Only the brand changes; device and model must keep their values through the submit.
        type(edit, R.id.et_pinpai, "海信");
        click(edit, R.id.tv_submit);
        RepairCodeActivity code = next(edit, RepairCodeActivity.class);

        // The same order id is read back: the edit updates this order rather than adding one.
        State.Order o = server.order(id);
        assertEquals("冷柜", o.deviceItem);
        assertEquals("SC-650", o.deviceType);
        assertEquals("海信", o.brand);
        assertEquals("报修码" + o.repaircode, text(code, R.id.repair_code));
    }

    @Test
    public void reportAgainMakesANewOrder() throws Exception {
        String id = reportByHttp();
        // The test requires the advance call on the order to answer "900004" before its detail
        // screen is opened.
        assertEquals("900004", server.advanceOrder(id, 10, "100"));
        OrderFitDetailActivity detail = detail(id);
        click(detail, R.id.tv_agren_baoxiu);
        AgainRepairFitActivity again = next(detail, AgainRepairFitActivity.class);
        waitFor(() -> text(again, R.id.et_fenlei).length() > 0);
        // The report-again screen carries over the service item from the first order.
        assertEquals("冷柜维修", text(again, R.id.tv_xiangmu));
        type(again, R.id.et_miaoshu, "又不制冷了");
        click(again, R.id.tv_submit);
        RepairCodeActivity code = next(again, RepairCodeActivity.class);

        // Report again adds a second order with a new id, the new description, and the device and
        // model copied from the first.
        List<State.Order> orders = server.orders(SHOP);
        assertEquals(2, orders.size());
        State.Order o = orders.get(1);
        assertNotEquals(id, o.id);
        assertEquals("又不制冷了", o.info);
        assertEquals("冷柜", o.deviceItem);
        assertEquals("SC-650", o.deviceType);
        assertEquals("报修码" + o.repaircode, text(code, R.id.repair_code));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private OrderFitDetailActivity detail(String id) {
        // The detail screen is opened for the order id passed in the "id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFitDetailActivity.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(OrderFitDetailActivity.class, intent).setup().get();
    }

    /** A report made straight to the stand-in, as RepairNoAdd2Activity sends it; returns its id. */
    private String reportByHttp() throws Exception {
        // Fields as the second add page sends them, posted to the report path; the post's result
        // is looked up with `server.order` and that order's id returned.
        return server.order(post("customer3/customerReportOrder",
                "industryId", "1", "industryName", "制冷设备", "serverItemId", "11", "serverItemName", "冷柜维修",
                "deviceItem", "冷柜", "brand", "海尔", "deviceType", "SC-650", "info", "温度降不下来", "byname", "李老板",
                "phone", SHOP, "address", "上海市浦东新区世纪大道100号", "startTime", formatted(tomorrow(9, 0)),
                "stopTime", formatted(tomorrow(12, 0)))).id;
    }
}
