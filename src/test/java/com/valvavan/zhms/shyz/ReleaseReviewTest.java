/*
 * Drives review of information releases against the server's infoReview records, signed in as
 * reviewer 101. A shared helper opens a pending release from the first tab and waits until its
 * detail shows the pending status. One test passes an advertisement on to another approver and
 * finishes a notice, which must then appear in the reviewed tab. The other test checks that a
 * reject needs a reason before anything is sent.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalActivity;
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalBohuiActivity;
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalDetailActivity;
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalOrderActivity;
import com.valvavan.zhms.shyz.fragment.ExaminationApproval01Fragment;
import com.valvavan.zhms.shyz.fragment.ExaminationApproval02Fragment;

import org.junit.Test;

/** Information releases — pending and reviewed tabs, reject with a reason, pass. */
public class ReleaseReviewTest extends OfficeJobTest {


    /**
     * Taps the row with this title in the pending tab, opens the started detail and waits up to
     * five seconds for the status 审核中, so callers press buttons only after the detail has shown
     * the pending state.
     */
    private ExaminationApprovalDetailActivity detail(ExaminationApprovalActivity hub, String title) {
        tap(row(list(hub, ExaminationApproval01Fragment.class), title));
        ExaminationApprovalDetailActivity detail = open(nextStarted(3000));
        assertTrue(idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().toString().equals("审核中"), 5000));
        return detail;
    }

    @Test
    public void passToTheNextApproverOrFinishThenItIsReviewed() {
        signIn(101);
        ExaminationApprovalActivity hub = open(hub(ExaminationApprovalActivity.class));
        ExaminationApprovalDetailActivity ad = detail(hub, "小区广告位招租");
        assertEquals("小区广告位招租", ((TextView) ad.findViewById(R.id.tv_title)).getText().toString());
        // Passing the advertisement opens the approver picker, and confirming 李强 there must close
        // the picker.
        ad.findViewById(R.id.tv_tongguo).performClick();
        ExaminationApprovalOrderActivity next = open(nextStarted(3000));
        tap(row(next.findViewById(R.id.rv_assigned_order), "李强"));
        next.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(next::isFinishing, 5000));
        // Record 1's review chain then holds the current reviewer first with status 2 and 李强
        // second, and approvedUser is 102, the id of the user chosen.
        JsonArray chain = server.find("infoReview", 1).getAsJsonArray("reviewUsers");
        assertEquals(2, chain.get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("李强", chain.get(1).getAsJsonObject().get("userName").getAsString());
        assertEquals("102", server.find("infoReview", 1).get("approvedUser").getAsString());

        ExaminationApprovalDetailActivity notice = detail(hub, "电梯维保公告");
        // Passing the notice finishes it through a dialog's 完成 button instead of a picker, and
        // record 2's own status becomes 2.
        notice.findViewById(R.id.tv_tongguo).performClick();
        tapInDialog("完成");
        assertTrue(idleUntil(notice::isFinishing, 5000));
        assertEquals(2, server.find("infoReview", 2).get("status").getAsInt());
        // Looking the notice up in the second tab's list checks that the finished release moved to
        // the reviewed list.
        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(list(hub, ExaminationApproval02Fragment.class), "电梯维保公告");
    }

    @Test
    public void rejectNeedsAReason() {
        signIn(101);
        ExaminationApprovalActivity hub = open(hub(ExaminationApprovalActivity.class));
        ExaminationApprovalDetailActivity ad = detail(hub, "小区广告位招租");
        ad.findViewById(R.id.tv_bohui).performClick();
        ExaminationApprovalBohuiActivity reject = open(nextStarted(3000));
        // Rejecting with an empty reason only shows a toast, and no reject request may reach the
        // server.
        reject.findViewById(R.id.tv_vaction_turn_down).performClick();
        assertEquals("请输入驳回理由", lastToast());
        assertNull(server.lastRequest("/inforelease/information-review/reject"));
        ((EditText) reject.findViewById(R.id.et_bohui)).setText("图片不清晰");
        reject.findViewById(R.id.tv_vaction_turn_down).performClick();
        // A successful reject closes both the reason screen and the detail behind it.
        assertTrue(idleUntil(() -> reject.isFinishing() && ad.isFinishing(), 5000));
        // Status 3 marks the rejected release, and the reason is stored as rejection on the first
        // reviewer in its chain.
        assertEquals(3, server.find("infoReview", 1).get("status").getAsInt());
        assertEquals("图片不清晰", server.find("infoReview", 1).getAsJsonArray("reviewUsers").get(0)
                .getAsJsonObject().get("rejection").getAsString());
    }
}
