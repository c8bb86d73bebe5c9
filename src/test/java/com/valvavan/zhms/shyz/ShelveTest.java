/*
 * Covers two actions from the executor's action sheet on the repair hub. Shelving uses
 * ShelveDetailActivity, whose fragments are the materials form at index 0 and the other-reason
 * form at index 1. Unfinished work is logged in TaskUnFinishedActivity. Helpers shared with
 * RepairOrderTest open the hub, pick a tab, tap rows and dialog buttons, and wait for toasts. Both
 * tests sign in as user 102 and check the server's records after each submit.
 */
package com.valvavan.zhms.shyz;

import static com.valvavan.zhms.shyz.RepairOrderTest.dialogShowing;
import static com.valvavan.zhms.shyz.RepairOrderTest.nextOf;
import static com.valvavan.zhms.shyz.RepairOrderTest.openHub;
import static com.valvavan.zhms.shyz.RepairOrderTest.orders;
import static com.valvavan.zhms.shyz.RepairOrderTest.tab;
import static com.valvavan.zhms.shyz.RepairOrderTest.tap;
import static com.valvavan.zhms.shyz.RepairOrderTest.tapRow;
import static com.valvavan.zhms.shyz.RepairOrderTest.text;
import static com.valvavan.zhms.shyz.RepairOrderTest.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.task.RePairsServiceTaskActivity;
import com.valvavan.zhms.shyz.activity.task.ShelveDetailActivity;
import com.valvavan.zhms.shyz.activity.task.TaskUnFinishedActivity;
import com.valvavan.zhms.shyz.activity.task.WareHouseGoodsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The executor's action sheet shelves an order (materials or another reason) or logs unfinished work. */
public class ShelveTest extends JobTest {

    @Test
    public void executorShelvesAnOrderWaitingForMaterials() {
        signIn(102);
        // Tapping an order row on hub tab 1 brings up the dialog whose buttons include shelve.
        tapRow(tab(openHub(), 1), "客厅墙面渗水发霉");
        tap(dialogShowing("搁置"), "搁置");
        ShelveDetailActivity shelve = open(nextOf(ShelveDetailActivity.class));
        // The order number loads from the server, so the test waits for it before checking the
        // default reason.
        assertTrue(idleUntil(() -> text(shelve, R.id.tv_code).equals("单号：BX202406005"), 5000));
        // The materials reason is checked when the screen opens.
        assertTrue(((CheckBox) shelve.findViewById(R.id.cb_man)).isChecked());

        Fragment materials = shelve.getSupportFragmentManager().getFragments().get(0);
        materials.getView().findViewById(R.id.rl_tianjia_xunluodian).performClick();
        // The add button starts the goods picker for a result. The test opens the picker from that
        // captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(shelve).getNextStartedActivityForResult();
        WareHouseGoodsActivity goods = open(pick.intent);
        tapRow(goods.findViewById(R.id.rv_xunluodian_order), "水龙头");
        tapRow(goods.findViewById(R.id.rv_xunluodian_order), "门锁芯");
        // The counter counts both picked goods.
        assertEquals("已选：2", text(goods, R.id.tv_door_time_detail));
        goods.findViewById(R.id.tv_sure).performClick();
        assertTrue(goods.isFinishing());
        // The picker's result code and intent are replayed into the shelve screen, as the platform
        // would deliver them on return.
        shadowOf(shelve).receiveResult(pick.intent, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        RecyclerView picked = materials.getView().findViewById(R.id.rv_xunluo_dian);
        assertTrue(idleUntil(() -> texts(picked).contains("门锁芯"), 3000));

        shelve.findViewById(R.id.tv_shelve).performClick();
        assertTrue(toastIs("搁置成功"));
        JsonObject order = server.find("repair", 5);
        assertEquals(9, order.get("status").getAsInt());
        // The picked materials reach the server as one string with one semicolon-terminated entry
        // per pick; status 9 marks the order as shelved.
        assertEquals("1,1;3,1;", order.get("shelveRemark").getAsString());
        // Type 1 means shelved for materials, and the other reason below gives 2. The shelved
        // order then appears on hub tab 3 with status 9.
        assertEquals(1, order.get("shelveType").getAsInt());
        assertTrue(orders(tab(openHub(), 3)).stream().anyMatch(o -> o.getId() == 5 && o.getStatus() == 9));
    }

    @Test
    public void unfinishedWorkIsLoggedAndAnotherReasonShelves() {
        signIn(102);
        RePairsServiceTaskActivity hub = openHub();
        tapRow(tab(hub, 1), "电梯按键失灵");
        tap(dialogShowing("未完成"), "未完成");
        TaskUnFinishedActivity unfinished = open(nextOf(TaskUnFinishedActivity.class));
        // A blank handling note is refused on the device.
        unfinished.findViewById(R.id.tv_shelve).performClick();
        assertEquals("请填写工单处理情况", lastToast());
        // Idling for 300 ms with a false condition just runs the looper, so any request would have
        // been sent before the null check.
        idleUntil(() -> false, 300);
        assertNull(server.lastRequest("/work/order-follow-up/add"));
        ((EditText) unfinished.findViewById(R.id.task_input_remark)).setText("电梯厂家明日到场更换按键");
        unfinished.findViewById(R.id.tv_shelve).performClick();
        assertTrue(toastIs("操作成功"));
        assertTrue(unfinished.isFinishing());
        JsonObject followUp = server.records("followUp").get(0);
        // The follow-up carries the order kind, the order id 6 and the signed-in user as
        // publisher, along with the typed note.
        assertEquals("BXMK", followUp.get("cood").getAsString());
        assertEquals(6, followUp.get("detailsId").getAsInt());
        assertEquals(102, followUp.get("publisher").getAsInt());
        assertEquals("电梯厂家明日到场更换按键", followUp.get("content").getAsString());

        tapRow(tab(hub, 1), "电梯按键失灵");
        tap(dialogShowing("搁置"), "搁置");
        ShelveDetailActivity shelve = open(nextOf(ShelveDetailActivity.class));
        // Tapping this row moves the choice to the other reason; the short idle lets the checkbox
        // update.
        shelve.findViewById(R.id.ll_fal_man).performClick();
        idleUntil(() -> false, 100);
        assertTrue(((CheckBox) shelve.findViewById(R.id.cb_fal_man)).isChecked());
        Fragment other = shelve.getSupportFragmentManager().getFragments().get(1);
        ((EditText) other.getView().findViewById(R.id.et_content_xunluo)).setText("业主出差，暂时无法上门");
        shelve.findViewById(R.id.tv_shelve).performClick();
        assertTrue(toastIs("搁置成功"));
        JsonObject order = server.find("repair", 6);
        assertEquals(9, order.get("status").getAsInt());
        // The typed reason is stored as the shelve remark as it stands, with shelve type 2.
        assertEquals("业主出差，暂时无法上门", order.get("shelveRemark").getAsString());
        assertEquals(2, order.get("shelveType").getAsInt());
    }
}
