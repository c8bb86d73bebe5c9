/*
 * Exercises the repair-order screens behind the 报修服务 hub against the server's repair records,
 * signing in as manager 101 or staff 102 to dispatch, accept, mark invalid, complete, remind,
 * pass, reject and evaluate orders. Static helpers wrap the Robolectric plumbing. tab waits for a
 * tab's fragment list to fill. tapRow and detail scroll a RecyclerView one position at a time so
 * each holder is bound before it is read. dialogShowing waits for the latest dialog, addPhoto
 * returns a generated JPEG as the album's result, and nextOf drains started intents until one of
 * the wanted class comes. Each test walks the screens in order, then checks the server record and
 * which tab the order now sits in.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.RePairsServiceTaskScoreActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.activity.task.GezhiTaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.InspectionStandardActivity;
import com.valvavan.zhms.shyz.activity.task.RePairsServiceTaskActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.TaskNewDetailPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.TaskReplyActivity;
import com.valvavan.zhms.shyz.activity.task.TaskScoreActivity;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/** Repair orders from the 报修服务 hub: lists, dispatch, accept, invalid, complete, remind, review, shelved. */
public class RepairOrderTest extends JobTest {

    /** The hub as WorkFragment opens it: the whole top-level menu list under "menuChildList". */
    static RePairsServiceTaskActivity openHub() {
        return open(hub(RePairsServiceTaskActivity.class));
    }

    /** The list of the hub's tab (0-3) once its first page came. */
    static RecyclerView tab(Activity hub, int index) {
        // Tabs are found by their index in the support fragment manager, so index i relies on the
        // hub adding its four fragments in tab order and on the fragment's view already existing.
        Fragment page = ((FragmentActivity) hub).getSupportFragmentManager().getFragments().get(index);
        RecyclerView list = page.getView().findViewById(R.id.rv_equipment);
        // Waits up to five seconds for the adapter to be set and to hold at least one order, so a
        // tab with no orders fails here rather than returning an empty list.
        assertTrue(idleUntil(() -> list.getAdapter() != null && !orders(list).isEmpty(), 5000));
        return list;
    }

    @SuppressWarnings("unchecked")
    static List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> orders(RecyclerView list) {
        // Unchecked cast to BaseQuickAdapter of RecordsBean. getData gives every order the adapter
        // holds, not just the rows on screen.
        return ((BaseQuickAdapter<EquipmentTaskServiceObj.ObjectBean.RecordsBean, ?>) list.getAdapter()).getData();
    }

    /** Taps the row of a list that shows the text, scrolling to it. */
    static void tapRow(RecyclerView list, String text) {
        assertTrue(text, idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5000));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to the position and then idling with a never-true condition and a zero
            // timeout lets pending layout run, so the holder for that position can be bound before
            // it is looked up.
            list.scrollToPosition(i);
            idleUntil(() -> false, 0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A null holder is skipped. A row matches only when text equals one of the strings
            // texts collects from it, not when it is merely part of one.
            if (holder != null && texts(holder.itemView).contains(text)) {
                holder.itemView.performClick();
                return;
            }
        }
        // Reached only after every position has been tried without a match.
        throw new AssertionError("no row " + text);
    }

    /** Taps the view showing the text (or its nearest ancestor that listens) under root. */
    static void tap(View root, String text) {
        View found = withText(root, text);
        assertNotNull(text + " in " + texts(root), found);
        // Climbs from the text view to the nearest ancestor with a click listener. The loop
        // assumes such an ancestor exists, because it has no stop at the root.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** The latest dialog's view once it shows the text. */
    static View dialogShowing(String text) {
        // Polls up to five seconds because dialogs appear after asynchronous work. Only the latest
        // dialog is checked, so an older dialog showing the text does not count.
        assertTrue(text, idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 5000));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Adds a photo through the grid's "+" cell, the menu's album entry and the album's result. */
    static void addPhoto(Activity screen, GridView grid) throws IOException {
        // The grid's last child is taken as the add cell, so the grid must already be laid out.
        // Its position doubles as the item id passed to performItemClick.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        tap(dialogShowing("从照片库选择"), "从照片库选择");
        // The album launch is read from the screen's shadow so the result can be sent back with
        // that same intent, which is how Robolectric finds the request code it was started with.
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        File file = new File(screen.getCacheDir(), "photo.jpg");
        // Writes a real 8x8 RGB JPEG into the cache directory, so the app gets a file that exists
        // and can be read and uploaded.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), 0, 1, 1, 4, 0, "image/jpeg"));
        // The photo list goes back under EasyPhotos.RESULT_PHOTOS with RESULT_OK, as the album
        // screen would return it.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
    }

    /** The next activity of this class the app started, skipping others started before it. */
    static Intent nextOf(Class<? extends Activity> type) {
        Intent next;
        do {
            // Each intent of another class is consumed and dropped. A null from nextStarted ends
            // the loop, and assertNotNull then fails with the wanted class name.
            next = nextStarted(3000);
        } while (next != null && !next.getComponent().getClassName().equals(type.getName()));
        assertNotNull(type.getName(), next);
        return next;
    }

    static String text(Activity screen, int id) {
        // Assumes the id names a TextView on this screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean toastIs(String text) {
        // Polls because toasts follow server responses. Calling equals on text keeps a null
        // lastToast from throwing.
        return idleUntil(() -> text.equals(lastToast()), 5000);
    }

    /** The texts of every row of a screen's detail list, scrolling through it once it came. */
    static List<String> detail(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.task_details_recyclerview);
        // Waits until the detail list has at least one row, since it fills after the order loads.
        assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 5000));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            idleUntil(() -> false, 0);
            // Same scroll-and-idle step as tapRow, but the holder is used directly, so a position
            // that did not bind throws NullPointerException instead of being skipped.
            shown.addAll(texts(rows.findViewHolderForAdapterPosition(i).itemView));
        }
        return shown;
    }

    @Test
    public void hubCountsAndListsOrdersByStatus() {
        signIn(101);
        RePairsServiceTaskActivity hub = openHub();
        // Counts the repair records per tab from their status: tab 0 takes 1 and 2, tab 1 takes 3
        // and 5, tab 2 takes 4. Other statuses, such as 6, 7 or 8, count in none of them; for
        // example, a record with status 5 adds one to counts[1].
        int[] counts = new int[3];
        for (JsonObject order : server.records("repair")) {
            int status = order.get("status").getAsInt();
            counts[0] += status == 1 || status == 2 ? 1 : 0;
            counts[1] += status == 3 || status == 5 ? 1 : 0;
            counts[2] += status == 4 ? 1 : 0;
        }
        // Only the first count is waited for, and the other two are expected to be shown by the
        // time it arrives.
        assertTrue(idleUntil(() -> text(hub, R.id.tv_status1).equals(String.valueOf(counts[0])), 5000));
        assertEquals(String.valueOf(counts[1]), text(hub, R.id.tv_status2));
        assertEquals(String.valueOf(counts[2]), text(hub, R.id.tv_status3));

        // A TreeSet's toString sorts its distinct values, so the tab showing statuses 5 and 3
        // reads "[3, 5]". The tab must hold both statuses and nothing else.
        String[] statuses = {"[1, 2]", "[3, 5]", "[4]"};
        for (int i = 0; i < 3; i++) {
            Set<Integer> shown = new TreeSet<>();
            List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> orders = orders(tab(hub, i));
            orders.forEach(order -> shown.add(order.getStatus()));
            assertEquals(statuses[i], shown.toString());
            // The size check means the tab's list holds every order counted for it, not just some
            // of them.
            assertEquals(counts[i], orders.size());
        }
        // each tab names its list and shows beside it the count of that list
        int[] tabs = {R.id.ll_cruiser_one, R.id.ll_cruiser_two, R.id.ll_cruiser_three};
        String[] labels = {"待处理", "处理中", "待核查"};
        for (int i = 0; i < 3; i++) {
            // Each tab's layout must contain exactly two texts, its label first and then the size
            // of its list.
            assertEquals(List.of(labels[i], String.valueOf(orders(tab(hub, i)).size())), texts(hub.findViewById(tabs[i])));
        }
        assertEquals(List.of("全部"), texts(hub.findViewById(R.id.ll_cruiser_fwo)));
        // the fourth tab lists every status, newest first
        List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> all = orders(tab(hub, 3));
        // The all tab holds at most ten orders; with fewer records it holds them all.
        assertEquals(Math.min(10, server.records("repair").size()), all.size());
        // The newest record is picked by comparing createDate strings, and its sRemark must be the
        // first row of the all tab.
        JsonObject newest = server.records("repair").stream()
                .max(Comparator.comparing(order -> order.get("createDate").getAsString())).get();
        assertEquals(newest.get("sRemark").getAsString(), all.get(0).getSRemark());
    }

    @Test
    public void theFilterSendsTheStatusesChosenSinceTheLastReset() {
        signIn(101);
        RePairsServiceTaskActivity hub = openHub();
        hub.findViewById(R.id.fl_shaixuan).performClick();
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        filter.findViewById(R.id.tv_rcrw).performClick();
        filter.findViewById(R.id.tv_kfyy).performClick();
        // 重置 clears the two statuses chosen before it, so the request confirmed afterwards carries
        // no status at all.
        filter.findViewById(R.id.chongzhi).performClick();
        filter.findViewById(R.id.tv_checked).performClick();
        // only the filter's request carries a date range
        assertTrue(idleUntil(() -> server.lastRequest("/manager/loadAllForApp") != null
                && server.lastRequest("/manager/loadAllForApp").get("createDateFrom") != null, 5000));
        assertNull(server.lastRequest("/manager/loadAllForApp").get("status"));

        // 已完成 and 员工用料 chosen together still ask for the completed orders
        hub.findViewById(R.id.fl_shaixuan).performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        again.findViewById(R.id.tv_yiwanchen).performClick();
        again.findViewById(R.id.tv_ygyl).performClick();
        again.findViewById(R.id.tv_checked).performClick();
        // The status is compared as the string "6", the form the request carries it in.
        assertTrue(idleUntil(() -> "6".equals(server.lastRequest("/manager/loadAllForApp").get("status")), 5000));
    }

    @Test
    public void managerDispatchesAndStaffAcceptsWithAReply() {
        signIn(101);
        tapRow(tab(openHub(), 0), "卫生间水龙头漏水");
        EquipmentTaskServiceDetailActivity detail = open(nextOf(EquipmentTaskServiceDetailActivity.class));
        assertEquals("派单", text(detail, R.id.task_details_bottom_next));
        ((EditText) detail.findViewById(R.id.et_time)).setText("2");
        detail.findViewById(R.id.tv_repairtime).performClick();
        tap(dialogShowing("小时"), "小时");
        detail.findViewById(R.id.task_details_jinji_layout).performClick();
        // Choosing 紧急 is recorded on the order as urgentType 2.
        tap(dialogShowing("紧急"), "紧急");
        detail.findViewById(R.id.task_details_bottom_next).performClick();

        Activity staff = open(nextOf(TaskNewDetailPaidanActivity.class));
        tapRow(staff.findViewById(R.id.rv_xunluodian_order), "李强");
        // Tapping a staff row updates the selection counter to one person.
        assertEquals("已选：1 人", text(staff, R.id.tv_door_time_detail));
        staff.findViewById(R.id.tv_sure).performClick();
        assertTrue(toastIs("派单成功"));
        JsonObject order = server.find("repair", 1);
        // Dispatch moves the order to status 2 with 李强 as executor, so it stays in tab 0 for the
        // staff member.
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("李强", order.get("executorName").getAsString());
        assertEquals("2小时", order.get("repairTime").getAsString());
        assertEquals(2, order.get("urgentType").getAsInt());

        // the dispatched staff member accepts the home repair, answering the owner first
        signIn(102);
        tapRow(tab(openHub(), 0), "卫生间水龙头漏水");
        Intent toDetail = nextOf(EquipmentTaskServiceDetailActivity.class);
        // The contains extra is true because 102 is the order's executor, and the detail then
        // offers 接受 instead of 派单.
        assertTrue(toDetail.getBooleanExtra("contains", false));
        EquipmentTaskServiceDetailActivity accept = open(toDetail);
        assertTrue(detail(accept).contains("李强"));
        assertEquals("接受", text(accept, R.id.task_details_bottom_next));
        accept.findViewById(R.id.task_details_bottom_next).performClick();
        // Accepting first asks for a reply to the owner. The chosen reply is stored on the record,
        // and status 3 moves the order into tab 1.
        View replies = dialogShowing("请业主在家等候");
        tap(replies, "请业主在家等候");
        replies.findViewById(R.id.tv_sure).performClick();
        assertTrue(toastIs("接单成功"));
        order = server.find("repair", 1);
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("请业主在家等候", order.get("reply").getAsString());
        assertTrue(orders(tab(openHub(), 1)).stream().anyMatch(o -> o.getId() == 1));
    }

    @Test
    public void anOrderIsTheUsersOnlyWhenTheirWholeIdIsAmongItsExecutors() {
        signIn(101);
        // order 3 dispatched to staff 1010 and 1020, whose ids merely contain the user's 101
        boolean[] dispatched = {false};
        // Dispatches order 3 through HttpUtil directly, without the screens, and waits for the
        // success callback. The one-element array lets the anonymous callback set a flag that the
        // waiting lambda can read.
        HttpUtil.repairServiceDistribution(3, "1010,1020", 1, "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                dispatched[0] = true;
            }

            @Override
            public void onFailure(String result) {
            }
        });
        assertTrue(idleUntil(() -> dispatched[0], 5000));
        tapRow(tab(openHub(), 0), "入户门锁芯损坏");
        // "101" occurs inside "1010" but is not one of its ids, so contains must be false. The
        // default of true makes a missing extra fail as well.
        assertFalse(nextOf(EquipmentTaskServiceDetailActivity.class).getBooleanExtra("contains", true));
    }

    @Test
    public void managerMarksAnOrderInvalid() {
        signIn(101);
        tapRow(tab(openHub(), 0), "2楼楼道灯不亮");
        EquipmentTaskServiceDetailActivity detail = open(nextOf(EquipmentTaskServiceDetailActivity.class));
        // 无效 sets status 8, which none of the first three tabs counts, so the order drops out of
        // tab 0.
        detail.findViewById(R.id.task_details_bottom_wuxiao).performClick();
        assertTrue(toastIs("操作成功"));
        assertEquals(8, server.find("repair", 2).get("status").getAsInt());
        assertTrue(orders(tab(openHub(), 0)).stream().noneMatch(o -> o.getId() == 2));
    }

    @Test
    public void executorCompletesWithSolutionPhotoAndCharge() throws IOException {
        signIn(102);
        tapRow(tab(openHub(), 1), "客厅墙面渗水发霉");
        // An executor tapping an in-progress order gets an action dialog instead of the detail,
        // and 完成任务 leads to the finish screen.
        tap(dialogShowing("完成任务"), "完成任务");
        TaskFinishOrderActivity finish = open(nextOf(TaskFinishOrderActivity.class));
        assertEquals("完成", text(finish, R.id.task_details_bottom_next));
        assertEquals(View.VISIBLE, finish.findViewById(R.id.ll_zhibao).getVisibility());
        ((EditText) finish.findViewById(R.id.task_new_shebei_input_ev)).setText("更换防水层并重新粉刷");
        addPhoto(finish, finish.findViewById(R.id.add_images_spiritual));
        // Tapping ll_fal_man shows the charge field. The saved record then has repairMoney "80"
        // and isWarrantyOrder 2.
        finish.findViewById(R.id.ll_fal_man).performClick();
        assertEquals(View.VISIBLE, finish.findViewById(R.id.rl_money_detail).getVisibility());
        ((EditText) finish.findViewById(R.id.et_repairmoney)).setText("80");
        finish.findViewById(R.id.task_details_bottom_next).performClick();

        assertTrue(toastIs("操作成功"));
        JsonObject order = server.find("repair", 5);
        assertEquals(4, order.get("status").getAsInt());
        assertEquals("更换防水层并重新粉刷", order.get("repairUserRemark").getAsString());
        assertEquals("80", order.get("repairMoney").getAsString());
        assertEquals(2, order.get("isWarrantyOrder").getAsInt());
        // The photo is uploaded first, and the path it comes back with, starting with upload/, is
        // saved as repairUserPhotos.
        assertTrue(order.get("repairUserPhotos").getAsString().startsWith("upload/"));
        // Status 4 puts the completed order into tab 2, the one waiting for review.
        assertTrue(orders(tab(openHub(), 2)).stream().anyMatch(o -> o.getId() == 5));
    }

    @Test
    public void mistakesAreRefusedAndNothingIsSent() throws IOException {
        signIn(101);
        tapRow(tab(openHub(), 0), "卫生间水龙头漏水");
        EquipmentTaskServiceDetailActivity detail = open(nextOf(EquipmentTaskServiceDetailActivity.class));
        // The suggested time is checked before the urgency. Each failure only shows a toast, so no
        // activity starts and no distribution request is sent.
        detail.findViewById(R.id.task_details_bottom_next).performClick();
        assertEquals("请输入建议工时", lastToast());
        ((EditText) detail.findViewById(R.id.et_time)).setText("2");
        detail.findViewById(R.id.task_details_bottom_next).performClick();
        assertEquals("请选择紧急程度", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(server.lastRequest("/work/repair-service/distribution"));

        signIn(102);
        tapRow(tab(openHub(), 1), "客厅墙面渗水发霉");
        tap(dialogShowing("完成任务"), "完成任务");
        TaskFinishOrderActivity finish = open(nextOf(TaskFinishOrderActivity.class));
        // On the finish screen the photo is checked before the solution text, so adding a photo
        // changes the refusal to the missing solution.
        finish.findViewById(R.id.task_details_bottom_next).performClick();
        assertEquals("请上传图片", lastToast());
        addPhoto(finish, finish.findViewById(R.id.add_images_spiritual));
        finish.findViewById(R.id.task_details_bottom_next).performClick();
        assertEquals("请输入问题的解决方案", lastToast());
        // Idles 300 ms so that an upload started late would have time to reach the server before
        // the two null checks.
        idleUntil(() -> false, 300);
        assertNull(server.lastRequest("/download/updatePictures"));
        assertNull(server.lastRequest("/work/repair-service/modify"));
    }

    @Test
    public void managerRemindsTheStaffOfAnOrderInProgress() {
        signIn(101);
        tapRow(tab(openHub(), 1), "电梯按键失灵");
        Intent toRemind = nextOf(TaskFinishOrderActivity.class);
        // A manager tapping an in-progress order opens the finish screen in remind mode, flagged
        // by the string extra cuiban "true" rather than a boolean.
        assertEquals("true", toRemind.getStringExtra("cuiban"));
        TaskFinishOrderActivity remind = open(toRemind);
        assertEquals("催办", text(remind, R.id.task_details_bottom_next));
        remind.findViewById(R.id.task_details_bottom_next).performClick();
        View people = dialogShowing("李强");
        // Confirming with nobody chosen only shows a toast, and no reminder request is made.
        people.findViewById(R.id.tv_check_sure).performClick();
        assertEquals("请先选择员工", lastToast());
        assertNull(server.lastRequest("/manager/reminder"));
        tapRow(people.findViewById(R.id.rv_choose_man), "李强");
        people.findViewById(R.id.tv_check_sure).performClick();
        assertTrue(toastIs("操作成功"));
        // The reminder carries the code BXMK and order 6. userIds lists each chosen id followed by
        // a comma, so one person gives "102,".
        JsonObject reminder = server.records("reminder").get(0);
        assertEquals("BXMK", reminder.get("cood").getAsString());
        assertEquals(6, reminder.get("detailsId").getAsInt());
        assertEquals("102,", reminder.get("userIds").getAsString());
    }

    @Test
    public void managerPassesAReviewedOrderAndScoresIt() {
        signIn(101);
        tapRow(tab(openHub(), 2), "热水器安装");
        TaskFinishOrderActivity review = open(nextOf(TaskFinishOrderActivity.class));
        assertEquals("通过", text(review, R.id.task_details_bottom_next));
        // 通过 has already set status 6 and the reviewer id when the score screen starts, so the
        // record is checked before that screen is opened.
        review.findViewById(R.id.task_details_bottom_next).performClick();
        Intent toScore = nextOf(TaskScoreActivity.class);
        assertEquals(6, server.find("repair", 7).get("status").getAsInt());
        assertEquals("101", server.find("repair", 7).get("reviewUserId").getAsString());

        TaskScoreActivity score = open(toScore);
        // Waits for the 本次打分 hint before submitting the score.
        assertTrue(idleUntil(() -> text(score, R.id.ping_fen_tipe).startsWith("本次打分"), 5000));
        // Submitting the score leads back to MainActivity and sets status 7 with evaluator 101.
        // The all tab then lists the order with status 7.
        score.findViewById(R.id.tool_title_next).performClick();
        nextOf(MainActivity.class);
        JsonObject order = server.find("repair", 7);
        assertEquals(7, order.get("status").getAsInt());
        assertEquals("101", order.get("evaluationUserId").getAsString());
        assertTrue(orders(tab(openHub(), 3)).stream().anyMatch(o -> o.getId() == 7 && o.getStatus() == 7));
    }

    @Test
    public void managerRejectsAReviewedOrderWithAReason() {
        signIn(101);
        tapRow(tab(openHub(), 2), "热水器安装");
        TaskFinishOrderActivity review = open(nextOf(TaskFinishOrderActivity.class));
        // 驳回 opens TaskReplyActivity titled 驳回原因. reply_btn offers set reasons in a dialog, and
        // the chosen one is submitted from the title bar.
        review.findViewById(R.id.tv_bohui).performClick();
        Intent toReason = nextOf(TaskReplyActivity.class);
        assertEquals("驳回原因", toReason.getStringExtra("Title"));
        TaskReplyActivity reason = open(toReason);
        reason.findViewById(R.id.reply_btn).performClick();
        tap(dialogShowing("善后工作不到位，造成问题重现！"), "善后工作不到位，造成问题重现！");
        reason.findViewById(R.id.tool_title_next).performClick();
        assertTrue(toastIs("已驳回"));
        JsonObject order = server.find("repair", 7);
        // Rejecting returns the order to status 3, so it shows in tab 1 again, with the reason
        // stored as overruleRemark.
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("善后工作不到位，造成问题重现！", order.get("overruleRemark").getAsString());
        assertTrue(orders(tab(openHub(), 1)).stream().anyMatch(o -> o.getId() == 7));
    }

    @Test
    public void shelvedOrderIsCheckedAndEvaluated() throws IOException {
        signIn(101);
        tapRow(tab(openHub(), 3), "窗户密封条老化");
        GezhiTaskFinishOrderActivity shelved = open(nextOf(GezhiTaskFinishOrderActivity.class));
        assertTrue(detail(shelved).contains("窗户密封条老化"));
        // A shelved order opens GezhiTaskFinishOrderActivity with its footer GONE, so none of the
        // footer's buttons are shown.
        assertEquals(View.GONE, shelved.findViewById(R.id.rl_foot).getVisibility());
        // The title bar's right button opens a popup menu, and its 核查标准 entry starts
        // InspectionStandardActivity.
        shelved.findViewById(R.id.tool_right).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapRow(menu.findViewById(R.id.listView), "核查标准");
        nextOf(InspectionStandardActivity.class);

        // 核查评分, with the extras GezhiTaskFinishOrderActivity's 通过 passes
        Intent toEvaluate = new Intent(shelved, RePairsServiceTaskScoreActivity.class)
                .putExtra("TASK_ID", 12).putExtra("TASK_COOD", "BXMK").putExtra("PingFeng_Cood", "BXMK")
                .putExtra("TASK_CATEGORY_ID", 0).putExtra("userType", 2);
        // The score screen is opened directly with hand-built extras. Its TASK_ID of 12 must match
        // the record checked below.
        RePairsServiceTaskScoreActivity evaluate = open(toEvaluate);
        assertTrue(idleUntil(() -> text(evaluate, R.id.ping_fen_tipe).startsWith("本次打分"), 5000));
        ((EditText) evaluate.findViewById(R.id.task_new_input_ev_renwu)).setText("密封条已更换，复查合格");
        // Here the photo grid is rl_add_images, whose last child addPhoto treats as the add cell.
        addPhoto(evaluate, evaluate.findViewById(R.id.rl_add_images));
        // Submitting leads back to MainActivity. Order 12 then stores the remark, evaluator 101
        // and an uploaded photos path.
        evaluate.findViewById(R.id.tool_title_next).performClick();
        nextOf(MainActivity.class);
        JsonObject order = server.find("repair", 12);
        assertEquals("密封条已更换，复查合格", order.get("evaluationRemark").getAsString());
        assertEquals("101", order.get("evaluationUserId").getAsString());
        assertTrue(order.get("photos").getAsString().startsWith("upload/"));
    }
}
