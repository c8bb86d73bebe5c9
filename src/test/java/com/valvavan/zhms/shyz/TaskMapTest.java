/*
 * Checks the task map screen against the server's records. Each building section's total must
 * equal the open orders counted straight from the repair, task, maintain and complaint
 * collections. Tapping an order row must start the repair detail screen with that order loaded.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.task.EquipmentSBWXDetailActivity;
import com.valvavan.zhms.shyz.activity.task.MapTaskActivity;

import org.junit.Test;

import java.util.Arrays;

/** The task map — open work per building with its count; a row opens the order. */
public class TaskMapTest extends OfficeJobTest {

    /**
     * Counts the records in the building across the four order collections whose status is 5 or
     * lower; a record at status 6 or above is left out of the expected section total.
     */
    private long openWorkIn(String building) {
        return Arrays.asList("repair", "task", "maintain", "complaint").stream()
                .flatMap(orders -> server.records(orders).stream())
                .filter(order -> order.get("buildingName").getAsString().equals(building)
                        && order.get("status").getAsInt() <= 5)
                .count();
    }

    @Test
    public void sectionsCountOpenWorkAndARowOpensItsOrder() {
        signIn(101);
        MapTaskActivity map = open(hub(MapTaskActivity.class));
        RecyclerView sections = map.findViewById(R.id.rv_map);
        // Section rows carry the building name plus 栋 while records hold the bare name, so the
        // count for 1号楼 is compared with the row labelled 1号楼栋.
        assertEquals(String.valueOf(openWorkIn("1号楼")),
                ((TextView) row(sections, "1号楼栋").findViewById(R.id.tv_totalcount)).getText().toString());

        // The second section is tapped before its order row is looked for, and its total must
        // still match the count after the tap.
        tap(row(sections, "2号楼栋"));
        assertEquals(String.valueOf(openWorkIn("2号楼")),
                ((TextView) row(sections, "2号楼栋").findViewById(R.id.tv_totalcount)).getText().toString());
        tap(row(sections, "插座跳闸").findViewById(R.id.rl_mapaddressbookitem));
        // The order row must hand the detail screen BXMK under the cood extra; the screen is then
        // opened from that same intent.
        Intent toOrder = nextStarted(3000);
        assertEquals("BXMK", toOrder.getStringExtra("cood"));
        EquipmentSBWXDetailActivity order = open(toOrder);
        JsonObject repair = server.find("repair", 8);
        // The detail screen fills in asynchronously, so the code label is polled until it shows
        // repair record 8's code; row then requires that record's remark to appear in the detail
        // list.
        assertTrue(idleUntil(() -> ((TextView) order.findViewById(R.id.tv_taskcood)).getText().toString()
                .equals("单号：" + repair.get("code").getAsString()), 5000));
        row(order.findViewById(R.id.rv_sbwx), repair.get("sRemark").getAsString());
    }
}
