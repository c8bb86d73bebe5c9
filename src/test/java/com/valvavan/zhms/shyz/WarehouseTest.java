/*
 * Exercises the warehouse screen's two pages: materials to apply for, and requests awaiting
 * review. The first test runs from search, the details dialog and selection to the request form,
 * and checks the new application record. The second approves one request, rejects another through
 * the reject screen and opens the user's own records. Pages are found by their fragments' order in
 * the fragment manager.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.task.MyRequestWareActivity;
import com.valvavan.zhms.shyz.activity.task.RequestGetActivity;
import com.valvavan.zhms.shyz.activity.task.TurnDownActivity;
import com.valvavan.zhms.shyz.activity.task.WareHouse02Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Apply for materials, approve or reject requests, and my outgoing records. */
public class WarehouseTest extends WorkbenchHubTest {

    /**
     * Index 0 is the material list and 1 the request list, so this must be called only once that
     * page's fragment has a view.
     */
    private View page(WareHouse02Activity house, int index) {
        return house.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void applyForCheckedMaterials() {
        signIn(101);
        WareHouse02Activity house = open(hub(WareHouse02Activity.class));
        RecyclerView materials = page(house, 0).findViewById(R.id.rv_warehouse);
        View bar = page(house, 0).findViewById(R.id.rl_support);

        // a search that finds nothing hides the apply bar; clearing it shows the bar again
        EditText search = house.findViewById(R.id.tv_search);
        search.setText("无此物品");
        // An empty search result hides the apply bar, and clearing the term shows it again.
        assertTrue(idleUntil(() -> bar.getVisibility() == View.GONE, 5000));
        search.setText("");
        assertTrue(idleUntil(() -> bar.getVisibility() == View.VISIBLE, 5000));

        // Before selection mode, tapping a material opens its details dialog, and the phone view
        // there starts a tel: intent with the supplier's number.
        tapText(materials, "水龙头");
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("13700000001", ((TextView) details.findViewById(R.id.tv_supplierphone)).getText().toString());
        details.findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:13700000001", nextStarted(1000).getDataString());

        // The first bar tap switches to selection mode and relabels the button; a second tap with
        // nothing checked only shows a toast and starts nothing within 300 ms.
        bar.performClick();
        assertEquals("下一步", ((TextView) page(house, 0).findViewById(R.id.tv_get_one)).getText().toString());
        bar.performClick();
        assertEquals("请先选择要领取的物品", lastToast());
        assertNull(nextStarted(300));

        // In selection mode a row tap checks the material instead of opening details; two are
        // checked, each with quantity 1.
        tapText(materials, "水龙头");
        tapText(materials, "LED灯管");
        bar.performClick();
        RequestGetActivity request = open(nextStarted(3000));
        TextView department = request.findViewById(R.id.tv_bumen_name);
        // The department is filled in asynchronously.
        assertTrue(idleUntil(() -> department.getText().toString().equals("工程部"), 5000));
        assertEquals("[水龙头, 1, LED灯管, 1]", texts(request.findViewById(R.id.rv_request_gods)).toString());
        ((EditText) request.findViewById(R.id.et_request_what)).setText("更换卫生间水龙头");
        request.findViewById(R.id.tv_submit).performClick();
        // A successful submit returns to MainActivity.
        Intent main = nextStarted(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The new application is expected at index 0. Its content holds one comma-joined pair per
        // checked material, each closed by a semicolon, and status 1 marks a fresh application.
        JsonObject added = server.records("application").get(0);
        assertEquals("更换卫生间水龙头", added.get("reason").getAsString());
        assertEquals("1,1;2,1;", added.get("content").getAsString());
        assertEquals("张伟", added.get("userName").getAsString());
        assertEquals(1, added.get("status").getAsInt());
    }

    @Test
    public void approveOrRejectRequestsAndSeeMyRecords() {
        signIn(101);
        WareHouse02Activity house = open(hub(WareHouse02Activity.class));
        // Switches to the second page, the requests awaiting review.
        house.findViewById(R.id.tv_vaction_two).performClick();
        RecyclerView requests = page(house, 1).findViewById(R.id.rv_warehouse);

        // tapText returns the row holding the text, and the agree button inside that row is
        // tapped; the record must then reach status 2 with reviewer 101.
        tapText(requests, "维修报修工单用料").findViewById(R.id.tv_tongyi).performClick();
        assertTrue(idleUntil(() -> server.find("application", 1).get("status").getAsInt() == 2, 5000));
        assertEquals(101, server.find("application", 1).get("reviewUserId").getAsInt());

        tapText(requests, "巡逻照明").findViewById(R.id.tv_bohui).performClick();
        TurnDownActivity turnDown = open(nextStarted(3000));
        // An empty reason only raises a toast and sends no reject request. With a reason, the
        // screen finishes and the record moves to status 3, holding that text.
        turnDown.findViewById(R.id.tv_vaction_turn_down).performClick();
        assertEquals("请输入驳回理由", lastToast());
        assertNull(server.lastRequest("/warehouse/application/reject"));
        ((EditText) turnDown.findViewById(R.id.et_bohui)).setText("本月已领过");
        turnDown.findViewById(R.id.tv_vaction_turn_down).performClick();
        assertTrue(idleUntil(turnDown::isFinishing, 5000));
        assertEquals(3, server.find("application", 2).get("status").getAsInt());
        assertEquals("本月已领过", server.find("application", 2).get("rejection").getAsString());

        house.findViewById(R.id.tv_victory_all).performClick();
        MyRequestWareActivity mine = open(nextStarted(3000));
        RecyclerView records = mine.findViewById(R.id.rc_myrequest);
        // Records load asynchronously; scrolling to position 3 lays out a later row so the
        // rejection reason can be found.
        assertTrue(idleUntil(() -> row(records, "已出库") != null, 5000));
        records.scrollToPosition(3);
        assertTrue(idleUntil(() -> row(records, "驳回理由：库存不足") != null, 1000));
    }
}
