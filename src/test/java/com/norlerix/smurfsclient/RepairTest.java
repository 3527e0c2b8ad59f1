/*
 * Tests for reporting a repair, driven through the report screens against the test back end. Each
 * test logs in, or for the quick path does not, opens the first step with a repair type, fills or
 * scans the device fields and moves on to the second step and the code screen. It then checks the
 * order the back end holds, or the toast and the absence of a started screen. Shared helpers build
 * the first and second steps, so the photo, time and edit tests start from the same filled report
 * of device 100020.
 */
package com.norlerix.smurfsclient;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.norlerix.smurfsclient.activity.home.BarcodeActivity;
import com.norlerix.smurfsclient.activity.home.MipcaActivityCapture;
import com.norlerix.smurfsclient.activity.home.RepairCodeActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd2Activity;
import com.norlerix.smurfsclient.activity.home.RepairYesEditActivity;
import com.norlerix.smurfsclient.activity.home.UnFinishedActivity;
import com.norlerix.smurfsclient.activity.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import smurfs.server.State;

import static com.norlerix.smurfsclient.RepairScreens.day;
import static com.norlerix.smurfsclient.RepairScreens.formatted;
import static com.norlerix.smurfsclient.RepairScreens.next;
import static com.norlerix.smurfsclient.RepairScreens.pickPhotos;
import static com.norlerix.smurfsclient.RepairScreens.pickTime;
import static com.norlerix.smurfsclient.RepairScreens.scan;
import static com.norlerix.smurfsclient.RepairScreens.text;
import static com.norlerix.smurfsclient.RepairScreens.tomorrow;
import static com.norlerix.smurfsclient.RepairScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a repair for contracted equipment: scan, photos, time, repair code, unfinished orders. */
public class RepairTest extends AppTest {
    /**
     * The account that logs in, and the key under which every test reads back the orders the back
     * end stored.
     */
    private static final String OWNER = "13800000001";

    /** The user has allowed location and pictures, which the report's steps ask for. */
    @Before
    public void allowLocationAndPictures() {
        // Granted on the application's shadow before each test, so permission checks in the report
        // steps pass and no request dialog stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void scannedSystemAndBodySnFillTheDevice() throws Exception {
        loginAs(OWNER);
        RepairYesAdd1Activity add1 = add1("1");
        // Scanning the device SN makes the screen look the device up: the brand, the SN field and
        // the body code all come from the back end's reply, not from the scanned text alone.
        scan(add1, R.id.edit_repair_scan1, MipcaActivityCapture.class, "100020", BarcodeFormat.QR_CODE);
        // The brand is the last field to change, so waiting on it keeps the SN assertions from
        // reading values set before the reply arrived.
        waitFor(() -> text(add1, R.id.edit_brand).equals("美菱"));
        assertEquals("100020", text(add1, R.id.edit_machine_sn));
        assertEquals("SC-100020", text(add1, R.id.repair_sn));

        // A second scan, this time a CODE_128 body code through the other scanner screen. It must
        // overwrite all three fields set by the first lookup.
        scan(add1, R.id.repair_scan, BarcodeActivity.class, "SC-100003", BarcodeFormat.CODE_128);
        // The brand was already filled by the first lookup, so only its new value shows that the
        // second reply has landed.
        waitFor(() -> text(add1, R.id.edit_brand).equals("海尔"));
        assertEquals("RT567890-100003", text(add1, R.id.edit_machine_sn));
        assertEquals("SC-100003", text(add1, R.id.repair_sn));
    }

    /** A signed store's report as far as its second step: device 100020, the photos, the contact. */
    private static RepairYesAdd2Activity secondStep(int photos) throws Exception {
        loginAs(OWNER);
        RepairYesAdd1Activity add1 = add1("1");
        type(add1, R.id.edit_machine_sn, "100020");
        type(add1, R.id.edit_brand, "冷藏柜");
        type(add1, R.id.repair_desc, "不制冷");
        // The number of photos chosen decides how many comma-separated URLs the stored order's
        // imgurl holds.
        pickPhotos(add1, photos);
        click(add1, R.id.repair_next);
        // The second step opens only if the first step's device check passes; next fails the test
        // otherwise.
        RepairYesAdd2Activity add2 = next(add1, RepairYesAdd2Activity.class);
        type(add2, R.id.repair_contact_name, "王五");
        type(add2, R.id.repair_contact, "13900000009");
        return add2;
    }

    @Test
    public void reportWithPhotoIsHeldAndItsCodeShown() throws Exception {
        RepairYesAdd2Activity add2 = secondStep(1);
        click(add2, R.id.repair_equip_ordered_time);
        // pickTime returns the chosen moment in milliseconds. The order keeps that same number as
        // a string, which is asserted below.
        long appointment = pickTime(tomorrow(10, 30));
        assertEquals(formatted(tomorrow(10, 30)), text(add2, R.id.repair_equip_ordered_time));
        click(add2, R.id.repair_equip_paul_time);
        // The warranty date is picked in a popup window rather than a dialog, so its content view
        // is taken from the latest popup.
        View warranty = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((DatePicker) warranty.findViewById(R.id.birthday_date)).updateDate(2028, 5, 30);
        warranty.findViewById(R.id.finish_birthday).performClick();
        assertEquals("2028-06-30", text(add2, R.id.repair_equip_paul_time));
        click(add2, R.id.repair_submit);
        RepairCodeActivity code = next(add2, RepairCodeActivity.class);

        List<State.Order> orders = server.orders(OWNER);
        assertEquals(1, orders.size());
        State.Order o = orders.get(0);
        assertEquals("100020", o.snnumber);
        assertEquals("SC-100020", o.sncode);
        assertEquals("美菱", o.brand);
        assertEquals("不制冷", o.info);
        assertEquals("王五", o.byname);
        assertEquals("13900000009", o.byphone);
        assertEquals(String.valueOf(appointment), o.appointmenttime);
        // The warranty date is stored as milliseconds at midnight of the picked day, not as the
        // displayed text.
        assertEquals(String.valueOf(day(2028, 6, 30, 0, 0).getTimeInMillis()), o.protecttime);
        // The assertion message is the URL itself, so a failure shows what was stored.
        assertTrue(o.imgurl, o.imgurl.matches(".*/Smurfs/static/upload/\\d+\\.jpg"));
        // For a report made by a logged-in store, the code screen prefixes the order's repair code
        // with its label. Compare the quick path below, which shows the bare code.
        assertEquals("报修码" + o.repaircode, text(code, R.id.repair_code));
    }

    @Test
    public void photosReportedThroughTheAppAreShownAndReplacedOnEdit() throws Exception {
        RepairYesAdd2Activity add2 = secondStep(2);
        click(add2, R.id.repair_submit);
        next(add2, RepairCodeActivity.class);
        State.Order o = server.orders(OWNER).get(0);
        // Two photos were picked, so reported[0] and reported[1] are their URLs in the order the
        // back end keeps them.
        String[] reported = o.imgurl.split(",");

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", o.id)).setup().get();
        waitFor(() -> text(detail, R.id.order_detail_info).contains(o.orderid));
        click(detail, R.id.order_edit);
        RepairYesEditActivity edit = next(detail, RepairYesEditActivity.class);
        GridView grid = edit.findViewById(R.id.edit_repair_mygridview);
        // Three cells: the two reported photos plus one more. Both photo cells must hold a loaded
        // bitmap before one is deleted.
        waitFor(() -> grid.getChildCount() == 3 && shows(grid, 0) && shows(grid, 1));
        // Deleting the second photo and picking one new one should keep the first URL and replace
        // only the second, as the last three assertions check.
        grid.getChildAt(1).findViewById(R.id.delete_IV).performClick();
        pickPhotos(edit, 1);
        click(edit, R.id.edit_repair_submit);
        next(edit, RepairCodeActivity.class);
        String[] edited = server.order(o.id).imgurl.split(",");
        assertEquals(2, edited.length);
        assertEquals(reported[0], edited[0]);
        assertNotEquals(reported[1], edited[1]);
    }

    private static boolean shows(GridView grid, int cell) {
        // A cell counts as showing a photo only when its image view holds a BitmapDrawable. A null
        // or any other drawable gives false.
        return ((ImageView) grid.getChildAt(cell).findViewById(R.id.add_IB)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void quickRepairWorksWithoutToken() throws Exception {
        // Repair type "0" with no login: the quick path, which also asks for an address on its
        // second step.
        RepairYesAdd1Activity add1 = add1("0");
        type(add1, R.id.edit_machine_sn, "100020");
        type(add1, R.id.edit_brand, "冷藏柜");
        type(add1, R.id.repair_desc, "门关不严");
        click(add1, R.id.repair_next);
        RepairYesAdd2Activity add2 = next(add1, RepairYesAdd2Activity.class);
        type(add2, R.id.repeir_address, "北京市海淀区中关村大街1号");
        type(add2, R.id.repair_contact_name, "王五");
        type(add2, R.id.repair_contact, "13900000009");
        click(add2, R.id.repair_submit);
        RepairCodeActivity code = next(add2, RepairCodeActivity.class);

        State.Order o = server.orders(OWNER).get(0);
        assertTrue(o.quick);
        assertEquals("门关不严", o.info);
        // The code is shown bare, and the link to the order list is hidden, because there is no
        // logged-in session to list orders for.
        assertEquals(o.repaircode, text(code, R.id.repair_code));
        assertEquals(View.INVISIBLE, code.findViewById(R.id.look_order).getVisibility());
    }

    @Test
    public void unfinishedListShowsTheReportedOrder() throws Exception {
        loginAs(OWNER);
        // The order is created straight through the back end's API rather than the screens, so the
        // test covers only the code screen and the unfinished list.
        State.Order o = server.order(post("customer/addWorkOrder",
                "info", "灯不亮", "snnumber", "100040", "sncode", "SC-100040", "address", "北京市海淀区中关村大街1号",
                "name", "王五", "phone", "13900000009", "brand", "星星"));
        Intent shown = new Intent(RuntimeEnvironment.getApplication(), RepairCodeActivity.class);
        shown.putExtra("from", "repair");
        shown.putExtra("sncode", o.repaircode);
        RepairCodeActivity code = Robolectric.buildActivity(RepairCodeActivity.class, shown).setup().get();
        click(code, R.id.look_order);
        UnFinishedActivity list = next(code, UnFinishedActivity.class);
        RecyclerView rows = list.findViewById(R.id.unfinished_recyclerview);
        // The row under test is read only once the adapter has more than one item.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // A RecyclerView creates its child rows only during layout. Without this measure and
        // layout, getChildAt(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("订单编号 : " + o.orderid, ((android.widget.TextView) row.findViewById(R.id.unfinished_order_code)).getText().toString());
        row.performClick();
        // Clicking the row opens the order detail for that order's id.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(o.id, detail.getStringExtra("id"));
    }

    @Test
    public void devicesThatCannotBeReportedAreRefused() throws Exception {
        loginAs(OWNER);
        RepairYesAdd1Activity add1 = add1("1");
        type(add1, R.id.edit_brand, "冷藏柜");
        type(add1, R.id.repair_desc, "不制冷");
        type(add1, R.id.edit_machine_sn, "100050");//a contracted store's, not this one's
        click(add1, R.id.repair_next);
        // Device 100050 belongs to another contracted store, so the next step is refused with this
        // toast.
        waitFor(() -> "不能报修非本门店设备!".equals(ShadowToast.getTextOfLatestToast()));
        type(add1, R.id.edit_machine_sn, "200010");//a non-contracted store's
        click(add1, R.id.repair_next);
        // Device 200010 belongs to a store without a contract, which gets a different refusal.
        waitFor(() -> "非签约门店设备不能快速保修!".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal started the second step, and no order reached the back end.
        assertNull(shadowOf(add1).getNextStartedActivity());
        assertTrue(server.orders(OWNER).isEmpty());
    }

    @Test
    public void aScannedSnNoDeviceHasStaysInTheSnField() throws Exception {
        loginAs(OWNER);
        RepairYesAdd1Activity add1 = add1("1");
        // A code that matches no device: the toast reports the failed lookup, the scanned text
        // stays in the SN field and the brand stays empty.
        scan(add1, R.id.edit_repair_scan_machine_sn, MipcaActivityCapture.class, "999999", BarcodeFormat.QR_CODE);
        waitFor(() -> "没有查询到设备信息!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999999", text(add1, R.id.edit_machine_sn));
        assertEquals("", text(add1, R.id.edit_brand));
    }

    /** The report's first step as HomeDialogActivity (repairType "1") and the quick tiles ("0") open it. */
    private static RepairYesAdd1Activity add1(String repairType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepairYesAdd1Activity.class);
        // setup() below runs the activity through create, start and resume with this extra already
        // in its intent.
        intent.putExtra("repairType", repairType);
        return Robolectric.buildActivity(RepairYesAdd1Activity.class, intent).setup().get();
    }
}
