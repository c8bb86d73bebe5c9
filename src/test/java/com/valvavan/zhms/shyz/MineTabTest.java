/*
 * Robolectric tests drive the profile tab of MainActivity and the screens its rows start, checking
 * what they show against the records and requests held by the `server` that JobTest provides. Each
 * test signs in as a user id and opens the tab through openMine. It then clicks a row, takes the
 * started Intent from nextStarted, opens it, and polls with idleUntil until the asynchronous loads
 * have landed. The helpers read a TextView by id, collect one text per laid-out RecyclerView row,
 * and drive the month picker dialog. The tall-screen qualifier keeps every row laid out, so child
 * counts equal row counts.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valvavan.zhms.shyz.activity.DaikaifaActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.MyIssueActivity;
import com.valvavan.zhms.shyz.activity.myself.MyFeedbackActivity;
import com.valvavan.zhms.shyz.activity.myself.MyGradeActivity;
import com.valvavan.zhms.shyz.activity.myself.MyGradeRankingActivity;
import com.valvavan.zhms.shyz.activity.myself.MySetingActivity;
import com.valvavan.zhms.shyz.activity.myself.MyYuangongGradeActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskNewActivity;
import com.valvavan.zhms.shyz.adapter.MyIssueAdapter;
import com.valvavan.zhms.shyz.bean.MyIssueObj;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The "我的" tab and the screens it opens (on a tall screen, so whole lists show). */
@Config(qualifiers = "h2000dp")
public class MineTabTest extends JobTest {

    /** MainActivity on its third tab "我的", once the tab's profile and unread count have come. */
    private MainActivity openMine(int userId) {
        // Sign-in comes before the activity is built, so the tab's first loads already run as this
        // user; user 104 below gets a different set of rows than 101.
        signIn(userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        // All three conditions must hold, with a limit of 10000: the name view exists, it has
        // text, and the unread-count request has reached the server. Returning earlier would let a
        // test read views that the profile and badge loads have not filled yet.
        assertTrue(idleUntil(() -> main.findViewById(R.id.mine_name) != null
                && text(main, R.id.mine_name).length() > 0
                && server.lastRequest("/push/loadMessageListByOrderCount") != null, 10000));
        return main;
    }

    /**
     * Casts whatever view the id finds to TextView, so an id of another view type fails with
     * ClassCastException and an unknown id fails with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the children that are laid out, not the adapter's whole data, so the result
     * covers every row only because the tall screen fits them all.
     */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return shown;
    }

    /** Picks a month in the shown CustomDatePicker and confirms it. */
    private static void pickMonth(int year, int month) {
        // Takes the most recent dialog, so this must run right after the click that opens the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each pair is a wheel's view id followed by the value to put on it; the year wheel is set
        // before the month wheel.
        for (int[] wheel : new int[][]{{R.id.np_date_picker_year, year}, {R.id.np_date_picker_month, month}}) {
            NumberPicker numbers = picker.findViewById(wheel[0]);
            numbers.setValue(wheel[1]);
            // NumberPicker.setValue does not notify the listener when called from code, so the
            // listener is invoked by hand with the new value and an old value of 0.
            shadowOf(numbers).getOnValueChangeListener().onValueChange(numbers, 0, wheel[1]);
        }
        picker.findViewById(R.id.tv_date_picker_confirm).performClick();
    }

    @Test
    public void mineShowsProfileUnreadBadgeAndPendingMarquee() {
        MainActivity main = openMine(101);
        assertEquals("张伟", text(main, R.id.mine_name));
        assertEquals(" | 工程部", text(main, R.id.mine_bumen));
        assertEquals("物业经理", text(main, R.id.mine_gangwei));
        assertEquals("36", text(main, R.id.tv_totalcount));
        // The expected badge count is derived from the server's message records (user 101,
        // readStatus 0), so the check follows the seeded data instead of a fixed number.
        long unread = server.records("message").stream()
                .filter(m -> m.get("userId").getAsInt() == 101 && m.get("readStatus").getAsInt() == 0).count();
        // The badge is taken as the second child (index 1) of the bell icon's parent layout.
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.iv_message_notifice).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());
        View marquee = main.findViewById(R.id.marqueeTv);
        // The marquee becomes visible only after the pending counts load, hence the wait before
        // reading its lines.
        assertTrue(idleUntil(() -> marquee.getVisibility() == View.VISIBLE, 5000));
        List<String> pending = texts(marquee);
        assertEquals(pending.toString(), 3, pending.size());
        // Exactly three lines are expected, each matching one of the three statuses with a count.
        assertTrue(pending.toString(), pending.stream().allMatch(t -> t.matches("当前有\\d+个(待处理|处理中|待审核)任务")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_fabu_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_shenqin_layout).getVisibility());
    }

    @Test
    public void rowsTheJobIsNotGrantedAreHidden() {
        MainActivity main = openMine(104);
        // The check waits for GONE instead of reading it at once, since the hiding can arrive
        // after openMine has already returned.
        assertTrue(idleUntil(() -> main.findViewById(R.id.mine_fabu_layout).getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, main.findViewById(R.id.mine_shenqin_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.work_statu_tv).getVisibility());
        assertEquals("本月分数90.0", text(main, R.id.mine_jixiao_content));
    }

    @Test
    public void issuedTasksSortSearchAndOpenTheDetailTheirStatusCallsFor() {
        openMine(101).findViewById(R.id.mine_fabu).performClick();
        MyIssueActivity issue = open(nextStarted(3000));
        RecyclerView list = issue.findViewById(R.id.rv_issue);
        Supplier<List<MyIssueObj.RowsBean>> rows = () -> ((MyIssueAdapter) list.getAdapter()).getData();
        // The expected dates come from all four record kinds submitted by user 101, sorted
        // ascending. The list's default order therefore puts the last of them first, and after
        // home_paixu is toggled it puts the first of them first.
        List<String> dates = Stream.of("repair", "task", "maintain", "complaint").flatMap(c -> server.records(c).stream())
                .filter(r -> r.has("submitUserId") && r.get("submitUserId").getAsInt() == 101).map(r -> r.get("createDate").getAsString())
                .sorted().collect(Collectors.toList());
        assertTrue(idleUntil(() -> rows.get().size() == dates.size(), 5000));
        assertEquals(dates.get(dates.size() - 1), rows.get().get(0).getCreateDate());
        issue.findViewById(R.id.home_paixu).performClick();
        assertTrue(idleUntil(() -> dates.get(0).equals(rows.get().get(0).getCreateDate()), 5000));
        // Besides the order on screen, the request sent for the toggled list must carry sort=asc.
        assertEquals("asc", server.lastRequest("/work/task-manager/loadByQuery").get("sort"));

        issue.findViewById(R.id.search_btn).performClick();
        ((EditText) issue.findViewById(R.id.tv_search)).setText("电梯运行异响");
        // Both the adapter data and the laid-out children must be down to one, so the row that
        // gets clicked is the one the search matched.
        assertTrue(idleUntil(() -> rows.get().size() == 1 && list.getChildCount() == 1, 5000));
        assertEquals("电梯运行异响", rowTexts(list, R.id.tv_remark).get(0));
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(3000);
        // An equipment-maintenance row opens EquipmentMaintainDetailActivity with TASK_ID 1, the
        // "equipment" marker and a serialized menu list.
        assertEquals(EquipmentMaintainDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("TASK_ID", 0));
        assertEquals("equipment", detail.getStringExtra("equipment"));
        assertNotNull(detail.getSerializableExtra("menuChildList"));

        ((EditText) issue.findViewById(R.id.tv_search)).setText("阳台水管破裂");
        // Waiting for cood "BXMK" in addition to a single row keeps the earlier search's one-row
        // result from passing this wait too early.
        assertTrue(idleUntil(() -> rows.get().size() == 1 && "BXMK".equals(rows.get().get(0).getCood()) && list.getChildCount() == 1, 5000));
        list.getChildAt(0).performClick();
        Intent rated = nextStarted(3000);
        assertEquals(PingfenActivity.class.getName(), rated.getComponent().getClassName());
        // A repair row in this status opens the rating screen with repairServiceId 10 instead of a
        // detail screen.
        assertEquals(10, rated.getIntExtra("repairServiceId", 0));
    }

    @Test
    public void aTaskIssuedThroughTheMineTabsPlusListsUnderMyIssues() throws IOException {
        openMine(101).findViewById(R.id.v_new).performClick();
        GridView tiles = open(nextStarted(3000)).findViewById(R.id.gv_viewnew);
        // The grid must show three tiles, and the second one must read "创建任务", before position 1
        // is clicked.
        assertTrue(idleUntil(() -> tiles.getChildCount() == 3 && texts(tiles.getChildAt(1)).contains("创建任务"), 3000));
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        TaskNewActivity form = open(nextStarted(3000));
        TextView dispatch = form.findViewById(R.id.task_new_ok_renwu);
        assertTrue(idleUntil(() -> "派单".contentEquals(dispatch.getText()), 5000));
        form.findViewById(R.id.task_new_renwu_tv).performClick();
        WorkOrderTest.pick("公共区域保洁");
        form.findViewById(R.id.task_new_jinji_renwu).performClick();
        WorkOrderTest.pick("普通");
        ((EditText) form.findViewById(R.id.task_new_input_ev_renwu)).setText("清理3号楼地下车库积水");
        WorkOrderTest.attachPhoto(form, R.id.rl_add_images_renwu);
        ((EditText) form.findViewById(R.id.et_time02)).setText("1");
        dispatch.performClick();
        Activity staff = open(nextStarted(3000));
        // Picks 王芳 on the dispatch screen; confirming it returns to MainActivity, which the next
        // line waits up to 10000 for.
        WorkOrderTest.row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "王芳").performClick();
        staff.findViewById(R.id.tv_sure).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());

        // A fresh MainActivity is opened here to reach the issued list, because the one the
        // dispatch restarted exists only as an Intent.
        openMine(101).findViewById(R.id.mine_fabu).performClick();
        MyIssueActivity issue = open(nextStarted(3000));
        RecyclerView list = issue.findViewById(R.id.rv_issue);
        // The new task must be row 0, since the list puts the newest date first.
        assertTrue(idleUntil(() -> list.getChildCount() > 0 && "清理3号楼地下车库积水".equals(rowTexts(list, R.id.tv_remark).get(0)), 5000));
        assertEquals("张伟", rowTexts(list, R.id.tv_name).get(0));
        list.getChildAt(0).performClick();
        Activity detail = open(nextStarted(3000));
        // The title shows the order number as RW followed by nine digits.
        assertTrue(idleUntil(() -> text(detail, R.id.task_details_title).matches("订单号：RW\\d{9}"), 5000));
    }

    @Test
    public void myPerformanceOfAMonthAndTheRanking() {
        openMine(101).findViewById(R.id.mine_jixiao).performClick();
        MyYuangongGradeActivity mine = open(nextStarted(3000));
        // The month shown on opening has a score of 0.0 in the seeded data, unlike June 2024
        // below.
        assertTrue(idleUntil(() -> "0.0".equals(text(mine, R.id.grade_yuangong_total_score)), 5000));
        mine.findViewById(R.id.grade_yuangong_shijian).performClick();
        pickMonth(2024, 6);
        assertTrue(idleUntil(() -> "96.5".equals(text(mine, R.id.grade_yuangong_total_score)), 5000));
        // After the pick, the month label reads as year, a space, then a two-digit month with 月.
        assertEquals("2024年 06月", text(mine, R.id.grade_yuangong_shijian));
        assertEquals("33", text(mine, R.id.grade_yuangong_wancheng));
        assertEquals("83%", text(mine, R.id.grade_yuangong_jishi));
        assertEquals("8%", text(mine, R.id.grade_yuangong_bohui));
        RecyclerView tasks = mine.findViewById(R.id.grade_yuangong_recyclerview);
        assertTrue(idleUntil(() -> tasks.getChildCount() == 2, 5000));
        assertEquals("单号：BX20240601", rowTexts(tasks, R.id.grade_item_ddh).get(0));

        // nmember_next opens the ranking. The top three fill fixed name and score views, and the
        // list below holds the rest, starting at rank 4.
        mine.findViewById(R.id.nmember_next).performClick();
        MyGradeRankingActivity ranking = open(nextStarted(3000));
        assertTrue(idleUntil(() -> "张伟".equals(text(ranking, R.id.ranking_name_01)), 5000));
        assertEquals("96.5", text(ranking, R.id.ranking_fenshu_01));
        assertEquals("李强", text(ranking, R.id.ranking_name_02));
        assertEquals("赵敏", text(ranking, R.id.ranking_name_03));
        RecyclerView rest = ranking.findViewById(R.id.grade_ranking_recyclerview);
        assertTrue(idleUntil(() -> rest.getChildCount() == 1, 5000));
        assertEquals("王芳", rowTexts(rest, R.id.manger_item_name).get(0));
        assertEquals("4", rowTexts(rest, R.id.manger_item_paiming).get(0));
    }

    @Test
    public void staffPerformanceAndAMembersPage() {
        openMine(101).findViewById(R.id.yuangong_jixiao).performClick();
        MyGradeActivity staff = open(nextStarted(3000));
        RecyclerView list = staff.findViewById(R.id.manger_recyclerview);
        // Four staff rows appear in the same order as the completed counts checked below.
        assertTrue(idleUntil(() -> list.getChildCount() == 4, 5000));
        assertEquals("90", text(staff, R.id.manger_gongdan));
        assertEquals("84%", text(staff, R.id.manger_jishi));
        assertEquals("[张伟, 李强, 赵敏, 王芳]", rowTexts(list, R.id.manger_item_name).toString());
        assertEquals("[33, 22, 12, 15]", rowTexts(list, R.id.manger_item_wancheng).toString());
        // Row index 1 is 李强; its page is the member version of MyYuangongGradeActivity, titled
        // with his name.
        list.getChildAt(1).performClick();
        MyYuangongGradeActivity member = open(nextStarted(3000));
        assertEquals("李强的绩效", text(member, R.id.title));
        assertTrue(idleUntil(() -> server.lastRequest("/work/task-manager/loadViewingTotalByUser") != null, 5000));
        // The totals request carries the member's userId 102, not the signed-in user 101.
        assertEquals("102", server.lastRequest("/work/task-manager/loadViewingTotalByUser").get("userId"));
    }

    @Test
    public void myApplicationsListMaterialsOnBothTabs() {
        openMine(101).findViewById(R.id.shenqing).performClick();
        DaikaifaActivity apply = open(nextStarted(3000));
        // The first fragment's list holds the tools tab; the second fragment is read only after
        // its tab is tapped.
        RecyclerView tools = apply.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_warehouse);
        assertTrue(idleUntil(() -> tools.getChildCount() == 2, 5000));
        assertEquals("[冲击钻, 人字梯]", rowTexts(tools, R.id.tv_cailiao_name).toString());
        apply.findViewById(R.id.tv_vaction_two).performClick();
        RecyclerView materials = apply.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_warehouse);
        assertTrue(idleUntil(() -> materials.getChildCount() == 5, 5000));
        assertEquals("水龙头", rowTexts(materials, R.id.tv_cailiao_name).get(0));
        // The materials tab reloads with type 1 in the query.
        assertEquals("1", server.lastRequest("/warehouse/materialScience/loadByQuery").get("type"));
    }

    @Test
    public void settingsShowVersionClearCacheAndListPropertyPhones() throws IOException {
        openMine(101).findViewById(R.id.mine_set).performClick();
        Intent toSettings = nextStarted(3000);
        // A 2048-byte file is written into the cache dir after the settings Intent is taken but
        // before the activity opens. The size shown on creation therefore includes it, and
        // clearing has something to delete.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp"))) {
            out.write(new byte[2048]);
        }
        MySetingActivity settings = open(toSettings);
        assertEquals("当前版本 v1.0", text(settings, R.id.banben));
        assertTrue(text(settings, R.id.cache_tv).endsWith("KB"));
        settings.findViewById(R.id.cache_clear).performClick();
        assertEquals("清理成功", lastToast());
        // After clearing, the size reads "0K", while before it ended with "KB".
        assertEquals("0K", text(settings, R.id.cache_tv));

        settings.findViewById(R.id.mini_property_phone).performClick();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.tipe_recyclerview);
        idleUntil(() -> phones.getChildCount() == 2, 2000);
        List<String> shown = texts(phones);
        assertTrue(shown.toString(), shown.contains("物业服务中心") && shown.contains("021-55550002"));
        // Tapping the second phone row opens a dialog that shows that row's number.
        phones.getChildAt(1).performClick();
        assertEquals("021-55550002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_number)).getText().toString());
    }

    @Test
    public void feedbackWithTextAndAPhotoIsStored() throws IOException {
        MainActivity main = openMine(101);
        main.findViewById(R.id.mine_set).performClick();
        MySetingActivity settings = open(nextStarted(3000));
        settings.findViewById(R.id.mini_feedback_text).performClick();
        MyFeedbackActivity feedback = open(nextStarted(3000));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("电梯间灯光太暗");
        GridView photos = feedback.findViewById(R.id.add_image_fankui);
        // With no photo added, the first grid cell is the one that opens the source menu.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_bottom_menu)).getChildAt(1).performClick();
        Intent pick = nextStarted(3000);
        File picture = File.createTempFile("photo", ".jpg");
        ArrayList<Photo> chosen = new ArrayList<>();
        chosen.add(new Photo(picture.getName(), Uri.fromFile(picture), picture.getPath(), 0, 1, 1, 0, 0, "image/jpeg"));
        // Delivers the album's result by hand, as an EasyPhotos RESULT_PHOTOS list holding the
        // temp file.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, chosen));
        feedback.findViewById(R.id.ok_fankui).performClick();
        assertTrue(idleUntil(() -> !server.records("feedback").isEmpty(), 5000));
        JsonObject stored = server.records("feedback").get(0);
        assertEquals("电梯间灯光太暗", stored.get("content").getAsString());
        assertEquals("101", stored.get("userId").getAsString());
        // The stored path is "upload/" followed by the picked file's name.
        assertEquals("upload/" + picture.getName(), stored.get("photos").getAsString());
        assertEquals(MainActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() {
        signIn(101);
        // The feedback screen is built directly, since the empty check does not depend on how it
        // was reached.
        MyFeedbackActivity feedback = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.ok_fankui).performClick();
        assertEquals("请输入内容", lastToast());
        // Besides the toast, the check proves that no request reached /feedback/add.
        assertNull(server.lastRequest("/feedback/add"));
    }
}
