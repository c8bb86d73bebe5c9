/*
 * Signs in, builds the main screen and waits for its workbench list to hold as many tiles as
 * TILES, then walks the tiles in order. For each tile it checks the name and badge, taps it, and
 * checks that the started intent names the expected hub and carries the whole menu. It then opens
 * that hub. The expected badge count for the first tile comes from the records the test server
 * holds under "repair".
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.activity.AppointmentApartmentActivity;
import com.valvavan.zhms.shyz.activity.DaikaifaActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.MeterReadingActivity;
import com.valvavan.zhms.shyz.activity.NoticeManagementActivity;
import com.valvavan.zhms.shyz.activity.VisitorsRecordActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalActivity;
import com.valvavan.zhms.shyz.activity.task.MapTaskActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsActivity;
import com.valvavan.zhms.shyz.activity.task.RePairsServiceTaskActivity;
import com.valvavan.zhms.shyz.activity.task.RegulatoryReformActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainActivity;
import com.valvavan.zhms.shyz.activity.task.VactionAllActivity;
import com.valvavan.zhms.shyz.activity.task.WareHouse02Activity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The workbench tiles, their names and badges, and the hub each opens. */
public class WorkbenchTest extends JobTest {

    /** The seeded menu in order: name shown, hub opened. */
    private static final Object[][] TILES = {
            {"报修服务", RePairsServiceTaskActivity.class}, {"日常任务", EquipmentRWLBMaintainAllActivity.class},
            {"设备维修", EquipmentMaintainAllActivity.class}, {"设备巡检", EquipmentInspectionActivity.class},
            {"巡逻", CruiserMainActivity.class}, {"投诉管理", MatterComplaintsActivity.class},
            {"仓库管理", WareHouse02Activity.class}, {"抄表", MeterReadingActivity.class},
            {"通知管理", NoticeManagementActivity.class}, {"访客管理", VisitorsRecordActivity.class},
            {"预约管理", AppointmentApartmentActivity.class}, {"请休假", VactionAllActivity.class},
            {"工作清单", ExaminationApprovalActivity.class}, {"物业制度", RegulatoryReformActivity.class},
            {"精神关怀", SpiritualConcernMainActivity.class}, {"任务地图", MapTaskActivity.class},
            {"快递代领", DaikaifaActivity.class}};

    @Test
    @SuppressWarnings("unchecked")
    public void everyTileShowsItsNameAndBadgeAndOpensItsHub() {
        signIn(101);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.work_recyclerview);
        // The adapter fills only after setup, so the test polls for up to 10 seconds until the
        // item count equals TILES.length, and fails if it never does.
        assertTrue(idleUntil(() -> tiles.getAdapter().getItemCount() == TILES.length, 10000));

        // Only repair records with status 2 or lower count toward the first tile's badge: statuses
        // 1, 2 and 5 give 2, so that badge must read "2个待办".
        long toDispatch = server.records("repair").stream()
                .filter(r -> r.get("status").getAsInt() <= 2).count();
        for (int i = 0; i < TILES.length; i++) {
            // RecyclerView binds only the rows it lays out, so each position is scrolled into view
            // first. A condition that never holds makes idleUntil simply run for 50 ms, letting
            // layout finish before findViewHolderForAdapterPosition, which would otherwise return
            // null.
            tiles.scrollToPosition(i);
            idleUntil(() -> false, 50);
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            TextView badge = tile.findViewById(R.id.daiban);
            assertEquals(TILES[i][0], ((TextView) tile.findViewById(R.id.classfiy_name)).getText().toString());
            if (i == 0) {
                assertEquals(toDispatch + "个待办", badge.getText().toString());
            }
            // The 抄表 tile's badge must be INVISIBLE, whatever count it holds.
            if (TILES[i][0].equals("抄表")) {
                assertEquals(View.INVISIBLE, badge.getVisibility());
            }
            // A visible badge must show a positive count with no leading zero, so "0个待办" and
            // "07个待办" fail, while a hidden badge passes whatever its text.
            assertTrue(badge.getVisibility() != View.VISIBLE || badge.getText().toString().matches("[1-9]\\d*个待办"));

            tile.performClick();
            Intent hub = nextStarted(3000);
            // The tile name is the failure message, so a mismatch names the tile whose hub was
            // wrong.
            assertEquals(TILES[i][0].toString(), ((Class<?>) TILES[i][1]).getName(), hub.getComponent().getClassName());
            List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menu =
                    (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) hub.getSerializableExtra("menuChildList");
            // Each hub gets the full menu list under "menuChildList", not only its own entry, so
            // its size must equal the tile count.
            assertEquals(TILES.length, menu.size());
            // Opening the started intent checks that the hub launches and has a window.
            Activity opened = open(hub);
            assertNotNull(opened.getWindow().getDecorView());
        }
    }
}
