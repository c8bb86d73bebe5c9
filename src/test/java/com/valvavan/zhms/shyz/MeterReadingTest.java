/*
 * Tests meter reading under Robolectric for user 102, from the pickers down to the stored record.
 * choose walks the meter-type, building, floor and house pickers in a fixed order. Before each
 * next pick it waits for the house list's adapter to be replaced or for the reading request to
 * arrive, because every pick starts an asynchronous reload. The tests then submit a reading, check
 * the meterReading record, and confirm that it becomes the last reading shown. A second test
 * checks that submission follows the building whose houses are shown after the building picker is
 * reopened.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.MeterReadingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

/** Pick meter type, building, floor and house; see the last reading; record a new one. */
public class MeterReadingTest extends WorkbenchHubTest {

    /**
     * Gives the application's latest popup window, which is null until a popup has been shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Electricity meter, building 2, floor 2, house 202; gives the reading shown. */
    private TextView choose(MeterReadingActivity meter) {
        TextView last = meter.findViewById(R.id.tv_read_number);
        // The default selection's last reading, 120, must load before any picker is used.
        assertTrue(idleUntil(() -> last.getText().toString().equals("120"), 5000));

        ListView houses = meter.findViewById(R.id.lv_city);
        // Each reload sets a new adapter on the house list, so comparing adapter identity shows
        // when an answer has landed.
        Object shown = houses.getAdapter();
        meter.findViewById(R.id.rl_meter_btn).performClick();
        ListView types = popup().getContentView().findViewById(R.id.listView);
        // Position 1 is the second meter type, which the label and the later query show as
        // meterType 2.
        types.performItemClick(null, 1, 1);
        assertEquals("电表", ((TextView) meter.findViewById(R.id.meter_btn_01)).getText().toString());
        // a new type reloads the first building's houses; that answer must land before a building is picked
        assertTrue(idleUntil(() -> houses.getAdapter() != shown, 5000));

        meter.findViewById(R.id.rl_meter_btn02).performClick();
        // The building popup fills its list asynchronously, so the test waits for rv_order before
        // tapping a building.
        assertTrue(idleUntil(() -> popup().getContentView().findViewById(R.id.rv_order) != null, 5000));
        Object before = houses.getAdapter();
        tapText(popup().getContentView(), "2号楼");
        // the houses of the building's first floor come back before the floor is picked
        assertTrue(idleUntil(() -> houses.getAdapter() != before, 5000));
        assertEquals("2号楼", ((TextView) meter.findViewById(R.id.meter_btn_02)).getText().toString());

        meter.findViewById(R.id.rl_meter_btn03).performClick();
        ListView floors = popup().getContentView().findViewById(R.id.listView);
        // Building 2 has six floors, and position 1 selects the one labelled "02层".
        assertEquals(6, floors.getAdapter().getCount());
        floors.performItemClick(null, 1, 1);
        assertEquals("02层", ((TextView) meter.findViewById(R.id.meter_btn_03)).getText().toString());

        // the floor's first house is read at once; its answer must land before 202 is asked for
        assertTrue(idleUntil(() -> server.lastRequest("/work/meter-reading-data/loadDateForApp") != null
                && "201".equals(server.lastRequest("/work/meter-reading-data/loadDateForApp").get("housingNum")), 5000));
        // An extra 500 ms of idling lets the first house's answer finish before 202 is requested.
        idleUntil(() -> false, 500);
        tapText(meter.findViewById(R.id.lv_city), "202");
        return last;
    }

    @Test
    public void aNewReadingIsStoredAndShowsAsTheLastOne() {
        signIn(102);
        MeterReadingActivity meter = open(hub(MeterReadingActivity.class));
        TextView last = choose(meter);
        assertTrue(idleUntil(() -> "202".equals(server.lastRequest("/work/meter-reading-data/loadDateForApp").get("housingNum")), 5000));
        // Copying into a TreeMap sorts the keys, so the comparison does not depend on the order of
        // the request's parameters.
        assertEquals("{buildingId=2, housingNum=202, meterType=2}", new TreeMap<>(server.lastRequest("/work/meter-reading-data/loadDateForApp")).toString());
        // House 202 has no earlier reading, so the last reading is blank.
        assertEquals("", last.getText().toString());

        meter.findViewById(R.id.tv_sub_message).performClick();
        assertEquals("请输入本次读表数据", lastToast());
        // An empty reading shows a toast, and the last query still has no currentData.
        assertNull(server.lastRequest("/work/meter-reading-data/loadDateForApp").get("currentData"));

        ((EditText) meter.findViewById(R.id.biao_dushu)).setText("356.5");
        ((EditText) meter.findViewById(R.id.biao_beilu)).setText("2");
        ((EditText) meter.findViewById(R.id.biao_remark)).setText("表盘清晰");
        meter.findViewById(R.id.tv_sub_message).performClick();
        assertTrue(idleUntil(meter::isFinishing, 5000));
        JsonObject stored = server.records("meterReading").get(0);
        assertEquals("2", stored.get("buildingId").getAsString());
        assertEquals("202", stored.get("housingNum").getAsString());
        assertEquals("2", stored.get("meterType").getAsString());
        // A delta of 0 requires the stored values to be exactly 356.5 and 2.0.
        assertEquals(356.5, stored.get("currentData").getAsDouble(), 0);
        assertEquals(2.0, stored.get("magnification").getAsDouble(), 0);
        assertEquals("表盘清晰", stored.get("remarks").getAsString());

        // Reopening the screen and choosing the same house shows the new reading as the last one.
        meter = open(hub(MeterReadingActivity.class));
        TextView again = choose(meter);
        assertTrue(idleUntil(() -> again.getText().toString().equals("356.5"), 5000));
    }

    @Test
    public void theBuildingPickerOpenedAgainSubmitsUnderTheBuildingWhoseHousesItShows() {
        signIn(102);
        MeterReadingActivity meter = open(hub(MeterReadingActivity.class));
        assertTrue(idleUntil(() -> ((TextView) meter.findViewById(R.id.tv_read_number)).getText().toString().equals("120"), 5000));
        ListView houses = meter.findViewById(R.id.lv_city);
        TextView building = meter.findViewById(R.id.meter_btn_02);
        meter.findViewById(R.id.rl_meter_btn02).performClick();
        // popup() can still be null right after the tap, so it is checked before its content is
        // read.
        assertTrue(idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.rv_order) != null, 5000));
        Object first = houses.getAdapter();
        tapText(popup().getContentView(), "2号楼");
        assertTrue(idleUntil(() -> houses.getAdapter() != first, 5000));

        // opened again, the picker shows the first building and its houses; it is closed without a pick
        Object second = houses.getAdapter();
        meter.findViewById(R.id.rl_meter_btn02).performClick();
        // Reopening the picker resets the label to the first building and reloads that building's
        // houses.
        assertTrue(idleUntil(() -> houses.getAdapter() != second && "1号楼".equals(building.getText().toString()), 5000));
        popup().dismiss();
        ((EditText) meter.findViewById(R.id.biao_dushu)).setText("88");
        meter.findViewById(R.id.tv_sub_message).performClick();
        assertTrue(idleUntil(meter::isFinishing, 5000));
        // The reading is saved under building 1, the building whose houses are shown, not building
        // 2, which was picked earlier.
        assertEquals("1", server.records("meterReading").get(0).get("buildingId").getAsString());
    }
}
