/*
 * Drives the complaint hub through its status lists against the seeded server, with each test
 * signing in user 101 first. One test answers a new complaint with a preset reply and cancels
 * another, then pauses and resumes the hub to refresh its count. Another handles a complaint in
 * the second list again and gives a return visit that is first refused and then accepted. Two more
 * check that clearing the reply permission hides the reply controls and that an empty reply is
 * never sent.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.activity.task.ComplaintsReplyActivity;
import com.valvavan.zhms.shyz.activity.task.FewTimesDealWithActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetails02Activity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.ReviewTheResultsActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Complaints by status; reply, cancel, further handling and the return visit. */
@Config(qualifiers = "h1400dp")
public class ComplaintsTest extends WorkbenchHubTest {

    /**
     * Set by each test that opens the hub, before tab or openRow run, since both read its
     * fragments.
     */
    private MatterComplaintsActivity complaints;

    /**
     * Index 0 is the list of new complaints and index 1 the list that offers further handling and
     * the return visit, as the tests use them.
     */
    private RecyclerView tab(int index) {
        Fragment tab = complaints.getSupportFragmentManager().getFragments().get(index);
        return tab.getView().findViewById(R.id.rv_equipment);
    }

    private <T extends Activity> T openRow(int tab, String text, Class<T> screen) {
        return openFrom(tab(tab), text, screen);
    }

    /**
     * The message argument is evaluated before the wait starts, so a failure reports the text as
     * it stood at that moment, not at the timeout.
     */
    private static void waitFor(TextView view, String text) {
        assertTrue(view.getText().toString(), idleUntil(() -> view.getText().toString().equals(text), 5000));
    }

    @Test
    public void replyToANewComplaintOrCancelOne() {
        signIn(101);
        // The controller is kept, not just the activity, so the hub can later be paused and
        // resumed.
        ActivityController<MatterComplaintsActivity> hub =
                Robolectric.buildActivity(MatterComplaintsActivity.class, hub(MatterComplaintsActivity.class)).setup();
        complaints = hub.get();
        TextView newCount = complaints.findViewById(R.id.tv_one);
        // The seed holds four new complaints; the count arrives from the server, hence the wait.
        waitFor(newCount, "4");

        MatterComplaintsDetailsActivity details = openRow(0, "楼上夜间装修噪音大", MatterComplaintsDetailsActivity.class);
        waitFor(details.findViewById(R.id.tv_complaintuser), "陈国强");
        details.findViewById(R.id.task_details_bottom_next).performClick();
        ComplaintsReplyActivity reply = open(nextStarted(3000));
        // The fast-reply dialog lists preset answers, and picking rl_03 copies its text into
        // et_remark before submitting.
        reply.findViewById(R.id.rl_fast_reply).performClick();
        Dialog presets = ShadowDialog.getLatestDialog();
        presets.findViewById(R.id.rl_03).performClick();
        assertEquals("感谢您给出的建议，我们一定注意！", ((EditText) reply.findViewById(R.id.et_remark)).getText().toString());
        reply.findViewById(R.id.tv_submit).performClick();
        // The reply screen finishes only after the server answers, so its finishing marks the
        // point where the record can be checked.
        assertTrue(idleUntil(reply::isFinishing, 5000));
        assertEquals("操作成功", lastToast());
        // A reply moves record 1 to status 3 and stores the remark and the signed-in user's id.
        assertEquals(3, server.find("complaint", 1).get("status").getAsInt());
        assertEquals("感谢您给出的建议，我们一定注意！", server.find("complaint", 1).get("replyRemark").getAsString());
        assertEquals(101, server.find("complaint", 1).get("replyUserId").getAsInt());

        details = openRow(0, "垃圾桶未及时清理", MatterComplaintsDetailsActivity.class);
        // The task_details_bottom_wuxiao button cancels record 2, which ends with status 8.
        details.findViewById(R.id.task_details_bottom_wuxiao).performClick();
        assertTrue(idleUntil(details::isFinishing, 5000));
        assertEquals(8, server.find("complaint", 2).get("status").getAsInt());
        // Pausing and resuming makes the hub reload its count: four new complaints, less one
        // answered and one cancelled, leave two.
        hub.pause().resume();
        waitFor(newCount, "2");
    }

    @Test
    public void handleAgainThenRecordTheReturnVisit() {
        signIn(101);
        complaints = open(hub(MatterComplaintsActivity.class));
        waitFor(complaints.findViewById(R.id.tv_two), "2");

        MatterComplaintsDetails02Activity details = openRow(1, "广场舞音量过大", MatterComplaintsDetails02Activity.class);
        // The expected name is read from the server record rather than written into the test, so
        // the check follows the seed.
        waitFor(details.findViewById(R.id.tv_complaintuser), server.find("complaint", 5).get("complaintUser").getAsString());
        details.findViewById(R.id.task_details_bottom_next).performClick();
        FewTimesDealWithActivity handling = open(nextStarted(3000));
        // The handling screen titles itself with the round number, here the first.
        assertEquals("第1次处理", ((TextView) handling.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) handling.findViewById(R.id.et_remark)).setText("已协调车位，恢复使用");
        handling.findViewById(R.id.tv_submit).performClick();
        assertTrue(idleUntil(handling::isFinishing, 5000));
        // Further handling moves record 5 to status 4 and stores the typed remark as submitRemark.
        assertEquals(4, server.find("complaint", 5).get("status").getAsInt());
        assertEquals("已协调车位，恢复使用", server.find("complaint", 5).get("submitRemark").getAsString());

        details = openRow(1, "楼道堆放杂物", MatterComplaintsDetails02Activity.class);
        waitFor(details.findViewById(R.id.tv_complaintuser), server.find("complaint", 6).get("complaintUser").getAsString());
        // tv_bad records an unhappy owner and opens the return-visit screen, which titles this as
        // the second visit.
        details.findViewById(R.id.tv_bad).performClick();
        ReviewTheResultsActivity visit = open(nextStarted(3000));
        assertEquals("第2次回访结果", ((TextView) visit.findViewById(R.id.tv_title)).getText().toString());
        visit.findViewById(R.id.tv_submit).performClick();
        // With a condition that never holds, idleUntil just runs the looper for 200 ms, a span
        // short enough that it is not tripled.
        idleUntil(() -> false, 200);
        assertEquals("请输入业主不满意的原因", lastToast());
        // No request on the return-visit path was recorded, so the empty reason was refused before
        // anything was sent.
        assertNull(server.lastRequest("/work/report-complaint/getReturnVisitResult"));
        ((EditText) visit.findViewById(R.id.et_remark)).setText("处理不及时");
        visit.findViewById(R.id.tv_submit).performClick();
        assertTrue(idleUntil(visit::isFinishing, 5000));
        // An accepted dissatisfied visit puts record 6 back at status 3 with returnVisitResult 2.
        assertEquals(3, server.find("complaint", 6).get("status").getAsInt());
        assertEquals(2, server.find("complaint", 6).get("returnVisitResult").getAsInt());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutTheReplyPermissionNoReplyIsOffered() {
        signIn(101);
        Intent intent = hub(MatterComplaintsActivity.class);
        // Sets permission 0 on the first child of the module coded work_complaint, in the menu
        // list the hub intent carries, before the hub is opened.
        for (GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX module
                : (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) intent.getSerializableExtra("menuChildList")) {
            if (module.getCode().equals("work_complaint")) {
                module.getMenuChildList().get(0).setPermission(0);
            }
        }
        complaints = open(intent);
        MatterComplaintsDetailsActivity details = openRow(0, "楼上夜间装修噪音大", MatterComplaintsDetailsActivity.class);
        // Without the permission both the detail's bottom bar and the row's tv_paidan button are
        // gone.
        assertEquals(View.GONE, details.findViewById(R.id.task_details_bottom_layout).getVisibility());
        assertEquals(View.GONE, row(tab(0), "楼上夜间装修噪音大").findViewById(R.id.tv_paidan).getVisibility());
    }

    @Test
    public void anEmptyReplyIsRefused() {
        signIn(101);
        // Opens the reply screen straight from an intent with TASK_ID 1, without going through the
        // hub.
        ComplaintsReplyActivity reply = open(new Intent(RuntimeEnvironment.getApplication(),
                ComplaintsReplyActivity.class).putExtra("TASK_ID", 1));
        reply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入回复内容", lastToast());
        // The refusal happens on the screen, since no request reached the modify path.
        assertNull(server.lastRequest("/work/report-complaint/modify"));
    }
}
