/*
 * Exercises the equipment screens: the four state tabs of EquipmentManageActivity, the one-key
 * repair button on a row, and EquipMentDetailActivity with its repair history and its temperature
 * readings narrowed by a picked time range. Every test first logs in as the same store account. A
 * RecyclerView creates its row views only when measured and laid out, so snCodes forces a fixed
 * screen-sized layout before reading the SN of each visible row. A tab switch is confirmed through
 * EquipmentAdapter.getWhichItem before rows are read. Screens started by a click are opened
 * through RepairScreens.next, and times are chosen with RepairScreens.pickTime and day.
 */
package com.norlerix.smurfsclient;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.activity.home.EquipMentDetailActivity;
import com.norlerix.smurfsclient.activity.home.EquipmentManageActivity;
import com.norlerix.smurfsclient.activity.home.RepairYesAdd1Activity;
import com.norlerix.smurfsclient.adapter.EquipmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.norlerix.smurfsclient.RepairScreens.day;
import static com.norlerix.smurfsclient.RepairScreens.next;
import static com.norlerix.smurfsclient.RepairScreens.pickTime;
import static com.norlerix.smurfsclient.RepairScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Store equipment: the list by state, one-key repair, details. */
public class EquipmentTest extends AppTest {

    @Before
    public void logIn() {
        loginAs("13800000001");
    }

    @Test
    public void eachTabListsOnlyItsDevices() throws Exception {
        EquipmentManageActivity list = Robolectric.buildActivity(EquipmentManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.quipment_recyclerview);
        ViewGroup tabs = list.findViewById(R.id.lay_top_item);
        List<String> shown = new ArrayList<>();
        // Tab numbers 1 to 4 map to children 0 to 3 of lay_top_item and are also the value
        // getWhichItem must report for that tab.
        for (int tab = 1; tab <= 4; tab++) {
            final int type = tab;
            // The first tab is selected and loaded on opening; tapping it too would send a second
            // request whose late reply could overwrite the next tab's rows.
            if (tab > 1) {
                tabs.getChildAt(tab - 1).performClick();
            }
            // Either check alone could pass on the previous tab's rows; together they require that
            // the adapter has switched to this tab and that its rows are laid out.
            waitFor(() -> ((EquipmentAdapter) rows.getAdapter()).getWhichItem() == type && !snCodes(rows).isEmpty());
            // All SNs of one tab are joined into one entry, so a tab showing two devices would not
            // match the single-SN entries expected below.
            shown.add(String.join(",", snCodes(rows)));
        }
        // One entry per tab in tab order, each tab expected to list exactly one device.
        assertEquals(Arrays.asList("100020", "RT567890-100003", "100031", "100040"), shown);
    }

    @Test
    public void oneKeyRepairOpensTheReportWithTheDevice() throws Exception {
        EquipmentManageActivity list = Robolectric.buildActivity(EquipmentManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.quipment_recyclerview);
        waitFor(() -> !snCodes(rows).isEmpty());
        // Child 0 exists because the snCodes call in the wait just laid the list out.
        rows.getChildAt(0).findViewById(R.id.btn_quick_repair).performClick();
        // Peeking leaves the started intent queued, so next(...) below can still take it and open
        // the report screen.
        Intent next = shadowOf(list).peekNextStartedActivity();
        // One-key repair passes repairType "2", while the quick tile on the login screen passes
        // "0".
        assertEquals("2", next.getStringExtra("repairType"));
        RepairYesAdd1Activity report = next(list, RepairYesAdd1Activity.class);
        assertEquals("美菱", text(report, R.id.edit_brand));
        assertEquals("100020", text(report, R.id.edit_machine_sn));
        assertEquals("SC-100020", text(report, R.id.repair_sn));
    }

    @Test
    public void detailsShowHistoryReadingsInRangeAndCurrentTemperature() throws Exception {
        EquipmentManageActivity list = Robolectric.buildActivity(EquipmentManageActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.quipment_recyclerview);
        waitFor(() -> !snCodes(rows).isEmpty());
        rows.getChildAt(0).performClick();
        EquipMentDetailActivity detail = next(list, EquipMentDetailActivity.class);
        // Both texts are waited for rather than asserted, as they are only set once the device
        // data has loaded; the temperature status is asserted directly after.
        waitFor(() -> text(detail, R.id.equip_detail_temp).equals("当前温度：5.5℃"));
        waitFor(() -> text(detail, R.id.equip_detail_name).equals("设备品牌 : 美菱"));
        assertEquals("温度状况：正常", text(detail, R.id.equip_detail_tempstatus));
        ListView history = detail.findViewById(R.id.equip_detail_listview);
        // The repair history holds exactly one entry, and its first row shows the fee.
        assertEquals(1, history.getAdapter().getCount());
        View first = history.getAdapter().getView(0, null, history);
        assertEquals("费用 : 80", ((TextView) first.findViewById(R.id.repair_item_info_money)).getText().toString());

        ((ViewGroup) detail.findViewById(R.id.lay_top_item)).getChildAt(1).performClick();
        ListView readings = detail.findViewById(R.id.equip_detail_listview2);
        waitFor(() -> readings.getAdapter().getCount() > 0);
        // The unfiltered count is kept so that the wait below can see the list change once both
        // times are picked.
        int all = readings.getAdapter().getCount();
        click(detail, R.id.time1);
        pickTime(day(2024, 6, 1, 0, 0));
        click(detail, R.id.time2);
        pickTime(day(2024, 6, 1, 23, 59));
        // If the picked range kept every reading, the count would not change and this wait would
        // not end.
        waitFor(() -> readings.getAdapter().getCount() != all);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < readings.getAdapter().getCount(); i++) {
            View row = readings.getAdapter().getView(i, null, readings);
            shown.add(((TextView) row.findViewById(R.id.repair_item_time)).getText() + " "
                    + ((TextView) row.findViewById(R.id.repair_item_info)).getText());
        }
        // Four readings from the one picked day, in time order, each shown as time followed by
        // temperature.
        assertEquals(Arrays.asList("2024-06-01 08:00 4.5℃", "2024-06-01 09:00 5.0℃", "2024-06-01 10:00 9.5℃",
                "2024-06-01 11:00 6.0℃"), shown);
    }

    /** The system SNs of the rows the list shows (laid out as on a screen). */
    private static List<String> snCodes(RecyclerView rows) {
        // An exact 1080 by 1920 measure and layout makes the RecyclerView create child views; only
        // rows that fit in that height become children and are returned.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView sn = rows.getChildAt(i).findViewById(R.id.equip_sncode);
            // Children without the SN view are skipped by the null check, and hidden rows are left
            // out by the visibility check.
            if (sn != null && rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                // The label prefix is removed so only the SN itself is compared.
                out.add(sn.getText().toString().replace("SN码 : ", ""));
            }
        }
        return out;
    }
}
