/*
 * Drives the daily-task and equipment-repair screens through their workbench hubs and checks each
 * step against the server's task and maintain records. User 101 dispatches with a work time and an
 * urgency, user 102 accepts and completes with a photo and remark, and 101 passes the order, marks
 * it invalid or urges it. Statuses checked are 2 after dispatch, 3 after acceptance, 4 after
 * completion, 6 after passing and 8 when invalid. The static helpers wait for asynchronous loads
 * and reach list rows, dialogs and the photo picker as a user would.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.TaskNewDetailPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.TaskScoreActivity;
import com.valvavan.zhms.shyz.adapter.TaskScoreAdapter;
import com.valvavan.zhms.shyz.fragment.EquipmentMaintain01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentMaintainTwoFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintain01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintainThreeFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintainTwoFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** Daily tasks and equipment repair orders, from their workbench tiles. */
public class WorkOrderTest extends JobTest {

    /** The shown row (of a list in view) that holds the text, once it shows, scrolling down to it. */
    static View row(View root, int listId, String text) {
        // Each poll checks the laid-out rows; if the text is missing it scrolls half the list's
        // height down, for example 400 px on an 800 px list. Once the list cannot scroll down it
        // jumps back by its whole offset to the top, so the list is swept until the row shows or 5
        // s pass.
        idleUntil(() -> {
            // The list is looked up again on every poll, so a list that appears during the wait is
            // still found.
            RecyclerView list = root.findViewById(listId);
            if (rowOf(list, text) != null) {
                return true;
            }
            list.scrollBy(0, list.canScrollVertically(1) ? list.getHeight() / 2 : -list.computeVerticalScrollOffset());
            return false;
        }, 5000);
        View found = rowOf(root.findViewById(listId), text);
        // After the wait the row is looked up once more, and if it is still missing the test fails
        // with the list's texts.
        assertNotNull(text + " not in " + texts(root.findViewById(listId)), found);
        return found;
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A child counts only while the adapter still places it; rows on their way out report
            // NO_POSITION and are skipped.
            if (texts(child).contains(text) && list.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the class in the activity's manager; a missing one fails the
     * test with the class name instead of returning null.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps, once it shows, the text under root, or the nearest view around it that takes taps. */
    static void tap(View root, String text) {
        // A one-element array lets the lambda hand back the view it found.
        final View[] found = new View[1];
        idleUntil(() -> (found[0] = find(root, text)) != null, 5000);
        assertNotNull(text, found[0]);
        View view = found[0];
        // Climbs from the text to the nearest ancestor with a click listener, since rows often
        // take taps on a container rather than on the label; if none has one, the topmost view
        // reached is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** As JobTest.withText, but only a view that is shown (isShown): hidden views with the text are passed over. */
    private static View find(View view, String text) {
        // Depth-first in child order, returning the first shown TextView whose whole text equals
        // the target; a partial match does not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text in the dialog shown last. */
    static void pick(String text) {
        // Waits up to 3 s for a dialog to be showing and then searches only the latest one, so the
        // text must be in that dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Adds a photo as the app's picker does: its "+" cell, "从照片库选择", the album's answer. */
    static void attachPhoto(Activity activity, int gridId) throws IOException {
        GridView grid = activity.findViewById(gridId);
        assertTrue(idleUntil(() -> grid.getChildCount() > 0, 3000));
        // The grid's last cell is taken as the add cell and clicked with its index as both
        // position and id; with only that cell present the index is 0.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        pick("从照片库选择");
        Intent album = nextStarted(3000);
        // A three-byte temp file gives the Photo a real path. The album's answer is then delivered
        // as RESULT_OK for the intent the activity started, with the photo list under EasyPhotos'
        // result key.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), 0, 1, 1, 3, 0, "image/jpeg"));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    @Test
    public void dailyTaskIsDispatchedTakenAndCounted() {
        signIn(101);
        EquipmentRWLBMaintainAllActivity hub = open(hub(EquipmentRWLBMaintainAllActivity.class));
        TextView toDispatch = hub.findViewById(R.id.tv_status1);
        // The hub's to-dispatch counter must reach 4.
        assertTrue(idleUntil(() -> toDispatch.getText().toString().equals("4"), 5000));

        EquipmentRWLBMaintain01Fragment tab = fragment(hub, EquipmentRWLBMaintain01Fragment.class);
        row(tab.getView(), R.id.rv_equipment, "1号楼大堂地面清洁").performClick();
        Intent toDetail = nextStarted(3000);
        // A daily task opens its detail with the richang extra set to richang.
        assertEquals("richang", toDetail.getStringExtra("richang"));
        EquipmentRWLBMaintainAllDetailActivity detail = open(toDetail);
        TextView title = detail.findViewById(R.id.task_details_title);
        assertTrue(idleUntil(() -> title.getText().toString().equals("订单号：RW202406001"), 5000));
        ((EditText) detail.findViewById(R.id.et_time)).setText("30");
        detail.findViewById(R.id.task_details_jinji_layout).performClick();
        pick("紧急");
        detail.findViewById(R.id.task_details_bottom_next).performClick();

        TaskNewDetailPaidanActivity staff = open(nextStarted(3000));
        // Choosing the worker row and confirming dispatches the task, moving record 1 to status 2
        // with that executor's name.
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "李强").performClick();
        staff.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(() -> server.find("task", 1).get("status").getAsInt() == 2, 5000));
        assertEquals("李强", server.find("task", 1).get("executorName").getAsString());
        assertEquals("30分钟", server.find("task", 1).get("repairTime").getAsString());

        // Signed in as 102, the same task opens from the worker's side, where the detail's button
        // reads 接受 and a tap accepts it.
        signIn(102);
        hub = open(hub(EquipmentRWLBMaintainAllActivity.class));
        tab = fragment(hub, EquipmentRWLBMaintain01Fragment.class);
        row(tab.getView(), R.id.rv_equipment, "1号楼大堂地面清洁").performClick();
        detail = open(nextStarted(3000));
        TextView take = detail.findViewById(R.id.task_details_bottom_next);
        assertEquals("接受", take.getText().toString());
        take.performClick();
        assertTrue(idleUntil(detail::isFinishing, 5000));
        assertEquals("接单成功", lastToast());
        assertEquals(3, server.find("task", 1).get("status").getAsInt());
    }

    @Test
    public void dailyTaskIsCompletedAndPassed() throws IOException {
        signIn(102);
        EquipmentRWLBMaintainAllActivity hub = open(hub(EquipmentRWLBMaintainAllActivity.class));
        // The second tab lists tasks taken; tapping a row opens an action dialog where 完成任务 is
        // picked.
        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(fragment(hub, EquipmentRWLBMaintainTwoFragment.class).getView(), R.id.rv_equipment, "行道树修枝").performClick();
        pick("完成任务");
        Intent toFinish = nextStarted(3000);
        // The finish screen learns the order kind from the tags extra.
        assertEquals("日常任务", toFinish.getStringExtra("tags"));
        TaskFinishOrderActivity finish = open(toFinish);
        TextView done = finish.findViewById(R.id.task_details_bottom_next);
        // Finishing without a photo is refused with a toast; a photo is attached before the retry.
        done.performClick();
        assertEquals("请上传图片", lastToast());
        attachPhoto(finish, R.id.add_images_spiritual);
        ((EditText) finish.findViewById(R.id.task_new_shebei_input_ev)).setText("已修剪完毕");
        done.performClick();
        assertTrue(idleUntil(finish::isFinishing, 5000));
        JsonObject task = server.find("task", 6);
        assertEquals(4, task.get("status").getAsInt());
        assertEquals("已修剪完毕", task.get("completeRemark").getAsString());
        // The stored photo path starts with upload/.
        assertTrue(task.get("repairUserPhotos").getAsString().startsWith("upload/"));

        signIn(101);
        hub = open(hub(EquipmentRWLBMaintainAllActivity.class));
        // The third tab holds completed tasks; for the reviewer the detail's button reads 通过.
        hub.findViewById(R.id.ll_cruiser_three).performClick();
        row(fragment(hub, EquipmentRWLBMaintainThreeFragment.class).getView(), R.id.rv_equipment, "行道树修枝").performClick();
        TaskFinishOrderActivity review = open(nextStarted(3000));
        TextView pass = review.findViewById(R.id.task_details_bottom_next);
        assertEquals("通过", pass.getText().toString());
        pass.performClick();
        // Passing starts the score screen, moves the task to status 6 and stores the reviewer id
        // as a string.
        Intent toScore = nextStarted(5000);
        assertEquals(TaskScoreActivity.class.getName(), toScore.getComponent().getClassName());
        assertEquals(6, server.find("task", 6).get("status").getAsInt());
        assertEquals("101", server.find("task", 6).get("reviewUserId").getAsString());
        TaskScoreAdapter standards = (TaskScoreAdapter) open(toScore).<RecyclerView>findViewById(R.id.pingfen_liebaio).getAdapter();
        // The score list loads asynchronously; a daily task must get the 完成质量 standard and not the
        // repair standard 维修质量.
        assertTrue(idleUntil(() -> standards.getData().stream().anyMatch(item -> "完成质量".equals(item.getName())), 5000));
        assertTrue(standards.getData().stream().noneMatch(item -> "维修质量".equals(item.getName())));
    }

    @Test
    public void dailyTaskNeedsAWorkTimeAndIsMarkedInvalidOrUrged() {
        signIn(101);
        EquipmentRWLBMaintainAllActivity hub = open(hub(EquipmentRWLBMaintainAllActivity.class));
        row(fragment(hub, EquipmentRWLBMaintain01Fragment.class).getView(), R.id.rv_equipment, "中心花园草坪修剪").performClick();
        EquipmentRWLBMaintainAllDetailActivity detail = open(nextStarted(3000));
        // With no work time, next only shows a toast: nothing starts within 300 ms and no dispatch
        // request reaches the server.
        detail.findViewById(R.id.task_details_bottom_next).performClick();
        assertEquals("请输入建议工时", lastToast());
        assertNull(nextStarted(300));
        assertNull(server.lastRequest("/work/details/dispatch"));
        // Marking invalid needs no work time; it finishes the detail and sets the task's status to
        // 8.
        detail.findViewById(R.id.task_details_bottom_wuxiao).performClick();
        assertTrue(idleUntil(detail::isFinishing, 5000));
        assertEquals(8, server.find("task", 2).get("status").getAsInt());

        hub.findViewById(R.id.ll_cruiser_two).performClick();
        // Daily task 6 is urged under the module code RWLB.
        urges(row(fragment(hub, EquipmentRWLBMaintainTwoFragment.class).getView(), R.id.rv_equipment, "行道树修枝"), "RWLB", 6);
    }

    /** The row's 催办 shows, and a tap sends the reminder for its order. */
    private void urges(View row, String cood, int detailsId) {
        // The row's reminder button must be showing. After the success toast, the new reminder is
        // expected at index 0, carrying the module code and the order id.
        assertTrue(row.findViewById(R.id.tv_cuiban).isShown());
        row.findViewById(R.id.tv_cuiban).performClick();
        assertTrue(idleUntil(() -> "催办成功".equals(lastToast()), 5000));
        JsonObject reminder = server.records("reminder").get(0);
        assertEquals(cood, reminder.get("cood").getAsString());
        assertEquals(detailsId, reminder.get("detailsId").getAsInt());
    }

    @Test
    public void repairOrderIsCountedDispatchedAcceptedAndCompleted() throws IOException {
        signIn(101);
        EquipmentMaintainAllActivity hub = open(hub(EquipmentMaintainAllActivity.class));
        TextView toReview = hub.findViewById(R.id.tv_status3);
        // The test waits for the third counter to load, then checks all three: 4, 3 and 1.
        assertTrue(idleUntil(() -> toReview.getText().toString().equals("1"), 5000));
        assertEquals("4", ((TextView) hub.findViewById(R.id.tv_status1)).getText().toString());
        assertEquals("3", ((TextView) hub.findViewById(R.id.tv_status2)).getText().toString());
        row(fragment(hub, EquipmentMaintain01Fragment.class).getView(), R.id.rv_equipment, "WX202406001").performClick();
        EquipmentMaintainDetailActivity detail = open(nextStarted(3000));
        ((EditText) detail.findViewById(R.id.et_time)).setText("2");
        detail.findViewById(R.id.tv_repairtime).performClick();
        pick("小时");
        detail.findViewById(R.id.task_details_jinji_layout).performClick();
        pick("特急");
        detail.findViewById(R.id.task_details_bottom_next).performClick();
        EquipmentMaintainPaidanActivity staff = open(nextStarted(3000));
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "李强").performClick();
        staff.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(staff::isFinishing, 5000));
        // Dispatch must set status 2, the executor's name, the joined repair time and the urgency
        // on maintain record 1.
        JsonObject order = server.find("maintain", 1);
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("李强", order.get("executorName").getAsString());
        assertEquals("2小时", order.get("repairTime").getAsString());
        assertEquals(3, order.get("urgentType").getAsInt());

        signIn(102);
        hub = open(hub(EquipmentMaintainAllActivity.class));
        row(fragment(hub, EquipmentMaintain01Fragment.class).getView(), R.id.rv_equipment, "WX202406001").performClick();
        detail = open(nextStarted(3000));
        assertEquals("接受", ((TextView) detail.findViewById(R.id.task_details_bottom_next)).getText().toString());
        // For 102, next accepts the order and closes the detail, moving it to status 3.
        detail.findViewById(R.id.task_details_bottom_next).performClick();
        assertTrue(idleUntil(detail::isFinishing, 5000));
        assertEquals(3, server.find("maintain", 1).get("status").getAsInt());

        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(fragment(hub, EquipmentMaintainTwoFragment.class).getView(), R.id.rv_equipment, "WX202406001").performClick();
        pick("完成任务");
        TaskFinishOrderActivity finish = open(nextStarted(3000));
        // The finish screen serves both kinds of order; its title shows which kind it was opened
        // for.
        assertEquals("设备维修", ((TextView) finish.findViewById(R.id.tool_title)).getText().toString());
        attachPhoto(finish, R.id.add_images_spiritual);
        ((EditText) finish.findViewById(R.id.task_new_shebei_input_ev)).setText("更换导轨滑块");
        finish.findViewById(R.id.task_details_bottom_next).performClick();
        assertTrue(idleUntil(finish::isFinishing, 5000));
        assertEquals(4, server.find("maintain", 1).get("status").getAsInt());
        assertEquals("更换导轨滑块", server.find("maintain", 1).get("completeRemark").getAsString());
    }

    /**
     * Runs with a 1200dp tall screen, so more rows lay out at once while row searches the lists.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void repairOrderIsMarkedInvalidOrUrged() {
        signIn(101);
        EquipmentMaintainAllActivity hub = open(hub(EquipmentMaintainAllActivity.class));
        row(fragment(hub, EquipmentMaintain01Fragment.class).getView(), R.id.rv_equipment, "WX202406002").performClick();
        EquipmentMaintainDetailActivity detail = open(nextStarted(3000));
        detail.findViewById(R.id.task_details_bottom_wuxiao).performClick();
        assertTrue(idleUntil(detail::isFinishing, 5000));
        assertEquals(8, server.find("maintain", 2).get("status").getAsInt());

        hub.findViewById(R.id.ll_cruiser_two).performClick();
        // Repair order 6 is urged under the code SBWX, where daily tasks use RWLB.
        urges(row(fragment(hub, EquipmentMaintainTwoFragment.class).getView(), R.id.rv_equipment, "WX202406006"), "SBWX", 6);
    }
}
