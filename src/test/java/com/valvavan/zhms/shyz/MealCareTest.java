/*
 * Tests the meal-care order flow under Robolectric and checks the records on the test server after
 * each step. A manager dispatches an order at the picked door time, then reassigns it through the
 * same dispatch screen. A staff member accepts an order and completes it, and the order moves
 * through statuses 2, 3 and 4 and across the hub's tabs. A last test follows buildings to their
 * services and then to the waiting list. The order helper and dispatchTo are shared by the first
 * two tests, and every change is confirmed by reading the mealOrder record back.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.SpiritualConcernActivity;
import com.valvavan.zhms.shyz.activity.WaitingListActivity;
import com.valvavan.zhms.shyz.activity.task.AssignedRepairOrderActivity;
import com.valvavan.zhms.shyz.activity.task.HostServiceActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainPingjianActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainTwo02DetailActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualJiedanRmentActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualReassignmentActivity;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMain01Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMain02Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainFwoFragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainThree02Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainTwo02Fragment;

import org.junit.Test;

/** Meal-care orders — a manager dispatches and reassigns, a staff member accepts and completes. */
public class MealCareTest extends OfficeJobTest {


    /**
     * Reads the meal order with this id as the test server holds it, so each call sees the latest
     * stored status.
     */
    private JsonObject order(int id) {
        return server.find("mealOrder", id);
    }

    /** Picks the staff member in the dispatch screen and confirms; waits for it to close. */
    private void dispatchTo(Intent toDispatch, String name) {
        AssignedRepairOrderActivity dispatch = open(toDispatch);
        tap(row(dispatch.findViewById(R.id.rv_assigned_order), name));
        dispatch.findViewById(R.id.tv_sure).performClick();
        // Dispatch closes its screen only after the request succeeds, so the record assertions
        // that follow are run only after this wait.
        assertTrue(idleUntil(dispatch::isFinishing, 5000));
    }

    @Test
    public void managerDispatchesAtAPickedTimeThenReassigns() {
        signIn(101);
        SpiritualConcernMainActivity hub = open(hub(SpiritualConcernMainActivity.class));
        // The first hub fragment lists orders still to be dispatched.
        View toDispatch = row(list(hub, SpiritualConcernMain01Fragment.class), "王大爷", "1号楼1单元101");
        toDispatch.findViewById(R.id.tv_paidan).performClick();
        // Confirming the dialog accepts the proposed door time. That time travels as the nextTime
        // extra and is checked against doorTime at the end.
        tapInDialog("确定");
        Intent picked = nextStarted(3000);
        assertEquals(1, picked.getIntExtra("mealOrderDetailsId", -1));
        // Confirming with nobody selected shows a toast and sends no dispatch request.
        AssignedRepairOrderActivity unchosen = open(picked);
        row(unchosen.findViewById(R.id.rv_assigned_order), "李强");
        unchosen.findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择人员", lastToast());
        assertNull(server.lastRequest("/mealOrderDetails/dispatch"));
        // The same intent is opened again as a fresh screen, this time with a person chosen.
        dispatchTo(picked, "李强");
        // After dispatch the order is at status 2 with the chosen executor.
        assertEquals(2, order(1).get("status").getAsInt());
        assertEquals("李强", order(1).get("executorName").getAsString());
        assertEquals(picked.getStringExtra("nextTime"), order(1).get("doorTime").getAsString());

        // Signing in again and reopening the hub reloads the lists, so the dispatched order now
        // leads to reassignment.
        signIn(101);
        hub = open(hub(SpiritualConcernMainActivity.class));
        tap(row(list(hub, SpiritualConcernMain01Fragment.class), "王大爷", "1号楼1单元101"));
        SpiritualReassignmentActivity reassign = open(nextStarted(3000));
        // The current executor is loaded asynchronously, so the test waits for it before tapping
        // reassign.
        assertTrue(idleUntil(() -> ((TextView) reassign.findViewById(R.id.tv_executorname)).getText().toString().equals("李强"), 5000));
        reassign.findViewById(R.id.tv_gaipai).performClick();
        dispatchTo(nextStarted(3000), "王芳");
        assertEquals("王芳", order(1).get("executorName").getAsString());

        hub.findViewById(R.id.ll_cruiser_fwo).performClick();
        tap(row(list(hub, SpiritualConcernMainFwoFragment.class), "李奶奶", "2号楼1单元102"));
        Intent evaluation = nextStarted(3000);
        assertEquals(SpiritualConcernMainPingjianActivity.class.getName(), evaluation.getComponent().getClassName());
        // An order in the Fwo tab opens evaluation, carrying its id 5 in the same extra key that
        // dispatch uses.
        assertEquals(5, evaluation.getIntExtra("mealOrderDetailsId", -1));
    }

    @Test
    public void staffAcceptsThenCompletes() {
        // User 103 is the staff member to whom order 2 is assigned.
        signIn(103);
        SpiritualConcernMainActivity hub = open(hub(SpiritualConcernMainActivity.class));
        row(list(hub, SpiritualConcernMain02Fragment.class), "李奶奶", "2号楼1单元202").findViewById(R.id.tv_jiedan).performClick();
        SpiritualJiedanRmentActivity accept = open(nextStarted(3000));
        accept.findViewById(R.id.tv_gaipai_jiedan).performClick();
        assertTrue(idleUntil(accept::isFinishing, 5000));
        // Accepting sets status 3 and records the accepting user id as a string.
        assertEquals(3, order(2).get("status").getAsInt());
        assertEquals("103", order(2).get("acceptUserId").getAsString());

        hub.findViewById(R.id.ll_cruiser_two).performClick();
        tap(row(list(hub, SpiritualConcernMainTwo02Fragment.class), "李奶奶", "2号楼1单元202"));
        SpiritualConcernMainTwo02DetailActivity serve = open(nextStarted(3000));
        // The remarks show that the detail has loaded before completion is tapped.
        assertTrue(idleUntil(() -> ((TextView) serve.findViewById(R.id.tv_remarks)).getText().toString().equals("少盐"), 5000));
        serve.findViewById(R.id.tv_wanchen).performClick();
        assertTrue(idleUntil(serve::isFinishing, 5000));
        // Completion sets status 4 and stamps a non-empty completeDate.
        assertEquals(4, order(2).get("status").getAsInt());
        assertTrue(!order(2).get("completeDate").getAsString().isEmpty());
        hub.findViewById(R.id.ll_cruiser_three).performClick();
        // The completed order then appears in the third tab.
        row(list(hub, SpiritualConcernMainThree02Fragment.class), "李奶奶", "2号楼1单元202");
    }

    @Test
    public void buildingsListTheirServicesWhichLeadToTheWaitingList() {
        signIn(101);
        SpiritualConcernMainActivity hub = open(hub(SpiritualConcernMainActivity.class));
        hub.findViewById(R.id.tv_equipment_inspection).performClick();
        SpiritualConcernActivity concern = open(nextStarted(3000));
        // The hub's meal list request must be made before the view taps that follow.
        assertTrue(idleUntil(() -> server.lastRequest("/meal/loadAllByQuery") != null, 5000));
        concern.findViewById(R.id.rl_taocan).performClick();
        concern.findViewById(R.id.rl_taocan03).performClick();
        ListView buildings = concern.findViewById(R.id.lv_type);
        ListView services = concern.findViewById(R.id.lv_item);
        assertTrue(idleUntil(() -> services.getAdapter() != null && services.getChildCount() > 0, 5000));
        // The building list shows one entry per building record on the server.
        assertEquals(server.records("building").size(), buildings.getAdapter().getCount());
        assertTrue(texts(services.getChildAt(0)).contains("1号楼1单元101"));
        services.getChildAt(0).performClick();
        WaitingListActivity waiting = open(nextStarted(3000));
        waiting.findViewById(R.id.tv_victory).performClick();
        // The waiting list's button leads on to the host service screen.
        assertEquals(HostServiceActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }
}
