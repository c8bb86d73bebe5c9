/*
 * Drives orders through the task tab's list and the older detail screens. Staff accept an order. A
 * manager assigns staff, replies to a complaint, rejects or passes orders under review, scores a
 * passed order and views a rated repair. Mistakes are refused before any request. taskList signs
 * in, opens the tab and waits for the first page. row finds an order by kind and id, scrolling to
 * the end until more pages load. rowWith and preset find rows by position or text. The main field
 * holds the workbench from the latest taskList call, which toReview and the rated test use to
 * switch the list's filter.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAssignActivity;
import com.valvavan.zhms.shyz.activity.task.TaskDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.TaskReplyActivity;
import com.valvavan.zhms.shyz.activity.task.TaskScoreActivity;
import com.valvavan.zhms.shyz.bean.TaskObj;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Orders handled from the task tab's list on the older screens. */
public class TaskHandlingTest extends JobTest {
    /**
     * Set only by taskList, so the filter clicks that read it must come after that call.
     */
    private MainActivity main;

    private RecyclerView taskList(int userId) {
        signIn(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        assertTrue(idleUntil(() -> main.findViewById(R.id.task_recyclerview) != null, 3000));
        RecyclerView list = main.findViewById(R.id.task_recyclerview);
        // More than one item means the first page has arrived.
        assertTrue(idleUntil(() -> list.getAdapter().getItemCount() > 1, 10000));
        // the next page, asked for as the last row shows, lands before a test changes the tab
        idleUntil(() -> false, 500);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<TaskObj.ObjectBean.RecordsBean> shown(RecyclerView list) {
        // The adapter's data is every loaded row, whether or not it is laid out.
        return ((BaseQuickAdapter<TaskObj.ObjectBean.RecordsBean, ?>) list.getAdapter()).getData();
    }

    /** The row of the order, loading further pages as scrolling down would. */
    private static View row(RecyclerView list, String cood, int id) {
        // The loop ends only by returning, or by the assertion when no new rows arrive within 5000
        // ms. An order missing from every page therefore fails with its kind and id, not by
        // looping forever.
        while (true) {
            List<TaskObj.ObjectBean.RecordsBean> data = shown(list);
            for (int i = 0; i < data.size(); i++) {
                // Both kind and id are compared because ids repeat across kinds; this list holds
                // both BXMK 1 and BSTS 1.
                if (data.get(i).getCood().equals(cood) && data.get(i).getId() == id) {
                    list.scrollToPosition(i);
                    // The short idle lets the scrolled-to row be bound, so the view holder lookup
                    // finds it.
                    idleUntil(() -> false, 50);
                    return list.findViewHolderForAdapterPosition(i).itemView;
                }
            }
            int size = data.size();
            // Scrolling to the last row makes the list ask for the next page, which is detected as
            // growth past the old size.
            list.scrollToPosition(size - 1);
            assertTrue(cood + id, idleUntil(() -> shown(list).size() > size, 5000));
        }
    }

    /** The row of a list that shows the text. */
    private static View rowWith(RecyclerView list, String text) {
        // Scrolls each position into view in turn and checks its texts. It fails if no row shows
        // the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idleUntil(() -> false, 50);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String status(TaskDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.task_details_bottom_tape)).getText().toString();
    }

    @Test
    public void staffAcceptsAnOrder() {
        RecyclerView list = taskList(102);
        View order = row(list, "BXMK", 3);
        // An order waiting for staff shows the accept label on its row.
        assertTrue(texts(order).contains("接受工单"));
        order.findViewById(R.id.next).performClick();
        TaskDetailsActivity details = open(nextStarted(5000));
        assertTrue(idleUntil(() -> status(details).equals("该任务待接单，去接单？"), 5000));
        assertEquals("订单号：BX202406003", ((TextView) details.findViewById(R.id.task_details_title)).getText().toString());

        details.findViewById(R.id.task_details_bottom_next).performClick();
        assertTrue(idleUntil(details::isFinishing, 5000));
        // Accepting sets status 3 and records the signed-in user's id, as text, as the acceptor.
        assertEquals(3, server.find("repair", 3).get("status").getAsInt());
        assertEquals("102", server.find("repair", 3).get("acceptUserId").getAsString());
    }

    @Test
    public void managerAssignsStaffAndRepliesToAComplaint() {
        RecyclerView list = taskList(101);
        // For the manager, this order's button leads to the assign screen rather than the details
        // screen.
        row(list, "BXMK", 1).findViewById(R.id.next).performClick();
        Intent toAssign = nextStarted(5000);
        assertEquals(TaskAssignActivity.class.getName(), toAssign.getComponent().getClassName());
        TaskAssignActivity assign = open(toAssign);
        RecyclerView staff = assign.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> staff.getChildCount() >= 3, 5000));
        rowWith(staff, "李强").findViewById(R.id.assign_item).performClick();
        // The counter shows 1 after one staff member is picked.
        assertEquals("1", ((TextView) assign.findViewById(R.id.select_number)).getText().toString());
        assign.findViewById(R.id.task_ok).performClick();
        assertTrue(idleUntil(() -> "派单成功".equals(lastToast()), 5000));
        // Assigning sets status 2 and stores the picked person's name as executor.
        assertEquals(2, server.find("repair", 1).get("status").getAsInt());
        assertEquals("李强", server.find("repair", 1).get("executorName").getAsString());

        // The complaint row of the same id opens the reply screen.
        row(list, "BSTS", 1).findViewById(R.id.next).performClick();
        TaskReplyActivity reply = open(nextStarted(5000));
        reply.findViewById(R.id.reply_btn).performClick();
        // Picking preset index 2 fills the reply field with that preset's text.
        preset(2);
        assertEquals("感谢您的支持，问题已经处理好了！", ((EditText) reply.findViewById(R.id.reply_content)).getText().toString());
        reply.findViewById(R.id.tool_title_next).performClick();
        assertTrue(idleUntil(() -> "已回复".equals(lastToast()), 5000));
        // Replying sets the complaint's status to 7 and stores the preset text.
        assertEquals(7, server.find("complaint", 1).get("status").getAsInt());
        assertEquals("感谢您的支持，问题已经处理好了！", server.find("complaint", 1).get("replyRemark").getAsString());
    }

    /** Picks a text of the preset list that is showing. */
    private static void preset(int index) {
        RecyclerView presets = ShadowDialog.getLatestDialog().findViewById(R.id.task_dialog_rv_content);
        // The wait lasts until the dialog list has more than index children, so getChildAt(index)
        // exists.
        assertTrue(idleUntil(() -> presets.getChildCount() > index, 3000));
        presets.getChildAt(index).performClick();
    }

    /** The "待审核" tab's order opened in its details. */
    private TaskDetailsActivity toReview(int id) {
        RecyclerView list = taskList(101);
        // This row filters the list to orders under review. The wait requires every shown row to
        // have status 4, so rows from the earlier filter are gone.
        main.findViewById(R.id.ll_item03).performClick();
        assertTrue(idleUntil(() -> shown(list).size() > 0 && shown(list).stream().allMatch(r -> r.getStatus() == 4), 5000));
        row(list, "BXMK", id).performClick();
        TaskDetailsActivity details = open(nextStarted(5000));
        assertTrue(idleUntil(() -> status(details).equals("工单是否完成？"), 5000));
        return details;
    }

    @Test
    public void managerRejectsWithATypedReason() {
        TaskDetailsActivity details = toReview(7);
        details.findViewById(R.id.task_details_bottom_wuxiao).performClick();
        TaskReplyActivity reject = open(nextStarted(5000));
        reject.findViewById(R.id.reply_btn).performClick();
        // On the reject screen the same preset pick leaves the field empty, so the reason must be
        // typed.
        preset(2);
        EditText reason = reject.findViewById(R.id.reply_content);
        assertEquals("", reason.getText().toString());
        reason.setText("水管接口仍在渗水");
        reject.findViewById(R.id.tool_title_next).performClick();
        assertTrue(idleUntil(() -> "已驳回".equals(lastToast()), 5000));
        // Rejecting sets status 3 and stores the typed reason as the overrule remark.
        assertEquals(3, server.find("repair", 7).get("status").getAsInt());
        assertEquals("水管接口仍在渗水", server.find("repair", 7).get("overruleRemark").getAsString());
    }

    @Test
    public void managerPassesAndScoresWithStandards() {
        TaskDetailsActivity details = toReview(14);
        details.findViewById(R.id.task_details_bottom_next).performClick();
        Intent toScore = nextStarted(5000);
        // Passing sets status 6 even before the scoring screen opens.
        assertEquals(6, server.find("repair", 14).get("status").getAsInt());
        assertEquals(TaskScoreActivity.class.getName(), toScore.getComponent().getClassName());

        TaskScoreActivity score = open(toScore);
        RecyclerView standards = score.findViewById(R.id.pingfen_liebaio);
        TextView sum = score.findViewById(R.id.ping_fen_tipe);
        // The sum label first shows the full mark of 100.0.
        assertTrue(idleUntil(() -> sum.getText().toString().contains("100.0分值"), 5000));
        // Tapping this standard adds its 40 to the system items' -10 (-5 - 10 + 5), so the label
        // reads 30.0 while the full mark stays 100.0.
        rowWith(standards, "维修质量").performClick();
        // the three system items (-5, -10, +5) and 维修质量 (40)
        assertEquals("本次打分30.0分:(100.0分值)", sum.getText().toString());
        ((TextView) score.findViewById(R.id.task_new_input_ev_renwu)).setText("处理及时");
        score.findViewById(R.id.tool_title_next).performClick();
        // Submitting sets status 7 and stores the chosen standard's id, the 30.0 total and the
        // remark.
        assertTrue(idleUntil(() -> server.find("repair", 14).get("status").getAsInt() == 7, 5000));
        assertEquals("2", server.find("repair", 14).get("taskScoreIds").getAsString());
        assertEquals(30.0, server.find("repair", 14).get("totalScore").getAsDouble(), 0.001);
        assertEquals("处理及时", server.find("repair", 14).get("evaluationRemark").getAsString());
        // its progress, as the task list opens a rated repair: the review and the score given here
        PingfenActivity progress = open(new Intent(RuntimeEnvironment.getApplication(), PingfenActivity.class)
                .putExtra("repairServiceId", 14).putExtra("userType", 2));
        RecyclerView steps = progress.findViewById(R.id.recyclerView);
        // Progress shows two steps: the review, then the score with the scorer, total, remark and
        // standard.
        assertTrue(idleUntil(() -> steps.getChildCount() == 2, 5000));
        assertTrue(texts(steps.getChildAt(0)).toString(), texts(steps.getChildAt(0)).contains("审核丨审核通过"));
        assertTrue(texts(steps.getChildAt(1)).toString(),
                texts(steps.getChildAt(1)).containsAll(Arrays.asList("评价丨已评分", "张伟", "30.0", "处理及时", "维修质量")));
    }

    @Test
    public void aRatedRepairShowsItsProgressAndScore() {
        RecyclerView list = taskList(101);
        // This row filters the list to rated orders, which have status 7.
        main.findViewById(R.id.ll_item04).performClick();
        assertTrue(idleUntil(() -> shown(list).stream().anyMatch(r -> r.getStatus() == 7), 5000));
        row(list, "BXMK", 10).performClick();
        // A rated row opens the progress screen directly, not the details screen.
        Intent toScore = nextStarted(5000);
        assertEquals(PingfenActivity.class.getName(), toScore.getComponent().getClassName());
        PingfenActivity progress = open(toScore);
        RecyclerView steps = progress.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> steps.getChildCount() == 2, 5000));
        assertTrue(texts(steps.getChildAt(1)).contains("98"));
        // The progress request carries the order id as text.
        assertEquals("10", server.lastRequest("/work/repair-service/loadScheduleForWyApp").get("repairServiceId"));
    }

    @Test
    public void mistakesAreRefusedAndNothingIsSent() {
        signIn(101);
        // The assign screen is built directly from its extras, with no list involved.
        TaskAssignActivity assign = Robolectric.buildActivity(TaskAssignActivity.class,
                new Intent().putExtra("TASK_ID", 1).putExtra("DEPARTMENT_ID", "1")).setup().get();
        assign.findViewById(R.id.task_ok).performClick();
        // Submitting with no staff picked is refused on the device.
        assertEquals("请选择员工", lastToast());
        TaskReplyActivity reply = Robolectric.buildActivity(TaskReplyActivity.class,
                new Intent().putExtra("TASK_ID", 1).putExtra("Title", "回复")).setup().get();
        reply.findViewById(R.id.tool_title_next).performClick();
        // An empty reply is refused on the device.
        assertEquals("请输入回复内容", lastToast());
        idleUntil(() -> false, 300);
        // After 300 ms of idling, neither modify path has received a request.
        assertNull(server.lastRequest("/work/repair-service/modify"));
        assertNull(server.lastRequest("/work/report-complaint/modify"));
    }
}
