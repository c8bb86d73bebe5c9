/*
 * Drives the notice management screen as user 101 and checks both what the screens show and the
 * records on the test server. The first test withdraws one notice and toggles its pin from its
 * preview, returns to the list to see the row's status change, then publishes a second notice. The
 * second test switches the list to activities and follows a preview through to its sign-up list.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.activity.MingdanActivity;
import com.valvavan.zhms.shyz.activity.NoticeManagementActivity;
import com.valvavan.zhms.shyz.activity.task.TaskPreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Notices and activities; publish, withdraw, pin, and an activity's sign-up list. */
public class NoticesTest extends WorkbenchHubTest {

    /**
     * Opens the row with this title from the list and returns the preview once its head shows that
     * same title.
     */
    private TaskPreviewActivity preview(RecyclerView notices, String title) {
        return showing(openFrom(notices, title, TaskPreviewActivity.class), R.id.tv_head_notice, title);
    }

    @Test
    public void withdrawUnpinAndPublishNotices() {
        signIn(101);
        NoticeManagementActivity list = open(hub(NoticeManagementActivity.class));
        RecyclerView notices = list.findViewById(R.id.rv_notice);

        TaskPreviewActivity preview = preview(notices, "停水通知");
        preview.findViewById(R.id.chehui).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tipe_ok).performClick();
        assertTrue(idleUntil(() -> "撤回成功".equals(lastToast()), 5000));
        assertEquals("撤回", server.find("announcement", 1).get("status").getAsString());
        preview.findViewById(R.id.checkbox_on_off).performClick();
        assertTrue(idleUntil(() -> "取消置顶".equals(lastToast()), 5000));
        assertEquals(1, server.find("announcement", 1).get("top").getAsInt());

        // Hands the list a cancelled result for the preview it started, as pressing back would.
        // The list then reloads, so the row's new status can be read.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(idleUntil(() -> texts(row(notices, "停水通知")).contains(" 撤回 "), 5000));

        preview = preview(notices, "电梯年检公告");
        preview.findViewById(R.id.fabu).performClick();
        assertTrue(idleUntil(() -> "发布成功".equals(lastToast()), 5000));
        assertEquals("发布中", server.find("announcement", 2).get("status").getAsString());
        assertTrue(preview.findViewById(R.id.fabu).isSelected());
    }

    @Test
    public void anActivityShowsItsSignUps() {
        signIn(101);
        NoticeManagementActivity list = open(hub(NoticeManagementActivity.class));
        // Switches the list from notices to activities before a row is picked.
        list.findViewById(R.id.huodong).performClick();
        TaskPreviewActivity preview = preview(list.findViewById(R.id.rv_notice), "端午节包粽子活动");
        assertEquals("活动详情", ((TextView) preview.findViewById(R.id.tool_title)).getText().toString());
        preview.findViewById(R.id.tool_title_next).performClick();
        MingdanActivity signUps = open(nextStarted(3000));
        RecyclerView names = signUps.findViewById(R.id.recyclerView);
        assertTrue(idleUntil(() -> names.getChildCount() == 2, 5000));
        // The flattened texts hold three fields per sign-up (name, phone and address) for the two
        // rows awaited above.
        assertEquals("[陈国强, 13900000011, 1号楼1单元101, 刘丽, 13900000012, 2号楼1单元201]", texts(names).toString());
    }
}
