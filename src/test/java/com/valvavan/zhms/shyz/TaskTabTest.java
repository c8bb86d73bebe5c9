/*
 * Drives the main activity's task tab against the server: the header and to-do counts, the three
 * card pages with their paging, sort and search, the filter dialog with its date picker, and the
 * bell's badge. Expected numbers are recomputed from the server's message records joined to the
 * order each one points at. In each test, signIn comes before openTaskTab, which builds a fresh
 * MainActivity. report posts orders as another user before sign-in, so the manager's messages
 * exist before the tab loads.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.bean.CardObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.fragment.CardOneFrament;
import com.valvavan.zhms.shyz.fragment.CardThreeFrament;
import com.valvavan.zhms.shyz.fragment.CardTwoFrament;
import com.valvavan.zhms.shyz.fragment.TaskFragment;
import com.valvavan.zhms.shyz.witget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The task tab's header, counts, card pages, filter, sort, search and bell. */
public class TaskTabTest extends JobTest {
    /** The collection a message's order lives in, by its messageType (index). */
    private static final String[] ORDERS = {"", "repair", "task", "maintain", "inspection", "", "patrol", "complaint", "lookRoom"};

    /**
     * Set by openTaskTab and read by the tests and by filterToHandleSinceJune2024, so any helper
     * that touches main must run after openTaskTab.
     */
    private MainActivity main;

    /**
     * Builds and sets up a new MainActivity, switches the tab host to its second tab and returns
     * the TaskFragment found among the activity's fragments.
     */
    private TaskFragment openTaskTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        // The condition never holds, so this just lets the looper run for 100 ms so the switched
        // tab can attach its fragment before the search.
        idleUntil(() -> false, 100);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskFragment) {
                return (TaskFragment) fragment;
            }
        }
        // Reaching here means the second tab attached no TaskFragment within the wait.
        throw new AssertionError("no task tab");
    }

    /**
     * Returns the first of the tab's child fragments of the given class; the isInstance check
     * backs the unchecked cast, and a missing card fails the test rather than returning null.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T card(TaskFragment tab, Class<T> type) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<CardObj.ObjectBean.RecordsBean> shown(Fragment card) {
        // Reads the items the adapter holds, not the laid-out rows, so every loaded record counts
        // even when fewer fit on screen; the cast expects rv_task_all to be backed by a
        // BaseQuickAdapter of card records.
        return ((BaseQuickAdapter<CardObj.ObjectBean.RecordsBean, ?>) ((RecyclerView) card.getView()
                .findViewById(R.id.rv_task_all)).getAdapter()).getData();
    }

    /** The user's messages whose order is now in one of the statuses. */
    private List<JsonObject> messages(int userId, String statuses) {
        // Keeps a message only if it belongs to the user and its order exists and has one of the
        // listed statuses; the order is found by messageType through ORDERS and by detailsId.
        // Statuses are compared as strings, so "1,2" matches status 1 or 2 but not 12.
        return server.records("message").stream().filter(m -> {
            if (m.get("userId").getAsInt() != userId) {
                return false;
            }
            JsonObject order = server.find(ORDERS[m.get("messageType").getAsInt()], m.get("detailsId").getAsInt());
            return order != null && Arrays.asList(statuses.split(",")).contains(order.get("status").getAsString());
        }).collect(Collectors.toList());
    }

    @Test
    public void theTabShowsHeaderCountsAndCardsAndFiltersSortsAndSearches() throws Exception {
        signIn(101);
        TaskFragment tab = openTaskTab();
        TextView header = main.findViewById(R.id.name);
        // The header loads asynchronously, so it is polled for up to 10 s, and only its ending is
        // checked.
        assertTrue(idleUntil(() -> header.getText().toString().endsWith("张伟"), 10000));
        TextView todo = main.findViewById(R.id.ll_item01_tv);
        // Waits until the to-do count is filled, then expects it to equal the messages whose
        // orders are at status 1 or 2; the second counter covers statuses 3 and 4.
        assertTrue(idleUntil(() -> !todo.getText().toString().isEmpty(), 5000));
        assertEquals(String.valueOf(messages(101, "1,2").size()), todo.getText().toString());
        assertEquals(String.valueOf(messages(101, "3,4").size()), ((TextView) main.findViewById(R.id.ll_item02_tv)).getText().toString());

        // the three pages: to handle (1,2), in progress (3,4) and all, newest first, ten a page
        CardOneFrament one = card(tab, CardOneFrament.class);
        CardTwoFrament two = card(tab, CardTwoFrament.class);
        CardThreeFrament three = card(tab, CardThreeFrament.class);
        // All three pages must reach exactly ten items, one page, so the server must hold at least
        // ten matching messages for each.
        assertTrue(idleUntil(() -> shown(one).size() == 10 && shown(two).size() == 10 && shown(three).size() == 10, 10000));
        assertTrue(shown(one).stream().allMatch(r -> r.getStatus() <= 2));
        assertTrue(shown(two).stream().allMatch(r -> r.getStatus() == 3 || r.getStatus() == 4));
        // Dates are compared as strings, which orders them correctly only while every createDate
        // uses the same fixed-width format.
        String newest = shown(one).get(0).getCreateDate();
        assertTrue(shown(one).stream().allMatch(r -> r.getCreateDate().compareTo(newest) <= 0));
        // The first laid-out row must show the first adapter item's content, which ties the list's
        // data to what is drawn.
        assertTrue(texts(((RecyclerView) one.getView().findViewById(R.id.rv_task_all)).getChildAt(0))
                .contains(shown(one).get(0).getContent()));

        // sort: oldest first
        main.findViewById(R.id.home_paixu).performClick();
        // After the sort toggle the first item must be strictly older than the previous newest,
        // and the last list request must have sent sort=asc.
        assertTrue(idleUntil(() -> shown(one).get(0).getCreateDate().compareTo(newest) < 0, 5000));
        assertEquals("asc", server.lastRequest("/push/loadMessageListByOrder").get("sort"));

        // search
        ((EditText) main.findViewById(R.id.tv_search)).setText("漏水");
        // Fewer than ten items shows the search result has replaced the full page; that result
        // must still be non-empty, and every item must contain the term.
        assertTrue(idleUntil(() -> shown(one).size() < 10, 5000));
        assertTrue(shown(one).size() > 0);
        assertTrue(shown(one).stream().allMatch(r -> r.getContent().contains("漏水")));
        ((EditText) main.findViewById(R.id.tv_search)).setText("");
        // the pages reload; the filter's answer must not be overtaken by that reload
        assertTrue(idleUntil(() -> shown(one).size() == 10 && shown(three).size() == 10, 5000));

        // filter: complaints to handle since 2024-06-01
        filterToHandleSinceJune2024(R.id.tv_baoshitoushu);
        // Expected items are the user's type-7 messages (complaint in ORDERS) whose order is at
        // status 1; page three must hold exactly that many, each of type 7 and status 1.
        List<JsonObject> complaints = messages(101, "1").stream()
                .filter(m -> m.get("messageType").getAsInt() == 7).collect(Collectors.toList());
        assertTrue(idleUntil(() -> shown(three).size() == complaints.size()
                && shown(three).stream().allMatch(r -> r.getMessageType() == 7 && r.getStatus() == 1), 5000));
        // Applying the filter must also move the pager to index 2, the third page, where the
        // filtered items are read.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_cruiser_main)).getCurrentItem());
    }

    /** Filters the task tab by one category, 待处理, from 2024-06-01. */
    private void filterToHandleSinceJune2024(int category) throws Exception {
        // The order of steps matters: the date tap opens a second dialog, and pickDay reads
        // whichever dialog is latest.
        main.findViewById(R.id.iv_screen).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(category).performClick();
        filter.findViewById(R.id.tv_daichuli).performClick();
        filter.findViewById(R.id.tv_screen_date01).performClick();
        pickDay(2024, 6, 1);
        // The variable filter still refers to the filter dialog, so the confirm tap reaches it
        // even after the picker was shown.
        filter.findViewById(R.id.tv_checked).performClick();
    }

    /** Picks a day in the shown CustomDatePicker and confirms it. */
    static void pickDay(int year, int month, int day) throws Exception {
        // The picker is read as the latest dialog, so pickDay must run right after the tap that
        // shows it.
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker.findViewById(R.id.np_date_picker_year), year);
        pick(picker.findViewById(R.id.np_date_picker_month), month);
        pick(picker.findViewById(R.id.np_date_picker_day), day);
        picker.findViewById(R.id.tv_date_picker_confirm).performClick();
    }

    /** Turns a wheel of the date picker to a value, as a swipe would. */
    private static void pick(NumberPicker wheel, int value) throws Exception {
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue alone does not notify the listener, so the private mOnValueChangeListener field
        // is read by reflection and called with the old and new values, as a swipe would.
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFilterShowsOnlyTheKindChosen() throws Exception {
        // a new repair and a new equipment repair, reported by another user, tell the manager
        report("/work/repair-service/add", "propertyId=1&userRemark=厨房水槽堵塞");
        // Both reports are posted as user 104 before sign-in, so these new records hold the
        // highest ids in their collections when the loop looks for them.
        report("/work/maintain-details/add", "propertyId=1&repairRemark=地库照明不亮");
        signIn(101);
        TaskFragment tab = openTaskTab();
        CardThreeFrament three = card(tab, CardThreeFrament.class);
        assertTrue(idleUntil(() -> shown(three).size() == 10, 10000));
        // 设备维修, then 报修: only that kind, its new order first
        for (int[] kind : new int[][] {{R.id.tv_shebeiweifu, 3}, {R.id.tv_chaobiao, 1}}) {
            // Each pass picks one category and confirms without a status or date; kind pairs the
            // category view with the expected messageType, 3 for maintain and 1 for repair in
            // ORDERS.
            main.findViewById(R.id.iv_screen).performClick();
            ShadowDialog.getLatestDialog().findViewById(kind[0]).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_checked).performClick();
            // The newest order of that kind is taken to be the one with the highest id, so the
            // first item on page three must point at it through detailsId.
            int newOrder = server.records(ORDERS[kind[1]]).stream().mapToInt(o -> o.get("id").getAsInt()).max().getAsInt();
            assertTrue(idleUntil(() -> !shown(three).isEmpty() && shown(three).get(0).getDetailsId() == newOrder
                    && shown(three).stream().allMatch(r -> r.getMessageType() == kind[1]), 5000));
        }
        // the new repair opens its details with the manager's repair-service rights
        ((RecyclerView) three.getView().findViewById(R.id.rv_task_all)).getChildAt(0).performClick();
        // The detail screen receives the rights for its module as a serializable menuChildList
        // extra, and the dispatch right must be among them.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> rights =
                (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) nextStarted(3000).getSerializableExtra("menuChildList");
        assertTrue(rights.stream().anyMatch(right -> right.getCode().equals("work_repairservice_dispatch")));
        // the first 看房预约, to handle since 2024-06-01: only viewing appointments
        filterToHandleSinceJune2024(R.id.tv_kanfangyuyue);
        // Every item shown must be a type-8 message, and at least one must show.
        assertTrue(idleUntil(() -> !shown(three).isEmpty() && shown(three).stream().allMatch(r -> r.getMessageType() == 8), 5000));
    }

    /** Posts a new order as user 104 would from another phone. */
    private void report(String path, String form) throws Exception {
        // Sends the form as raw UTF-8 bytes with user 104's token in a token header. Reading the
        // response makes the request finish before the test goes on; an error status throws from
        // getInputStream.
        HttpURLConnection post = (HttpURLConnection) new URL(server.root() + path).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("token", server.find("users", 104).get("token").getAsString());
        try (OutputStream body = post.getOutputStream()) {
            body.write(form.getBytes(StandardCharsets.UTF_8));
        }
        post.getInputStream().close();
    }

    @Test
    public void aBellOverNinetyNineShowsNinetyNinePlus() throws Exception {
        // a hundred repairs reported: each one tells the manager
        for (int i = 0; i < 100; i++) {
            // A hundred reports give the manager at least 100 messages, one more than the badge
            // spells out.
            report("/work/repair-service/add", "propertyId=1&userRemark=" + i);
        }
        signIn(101);
        openTaskTab();
        View bell = main.findViewById(R.id.iv_message_notifice);
        // The badge is found not by id but as the second child of the bell's parent, so the layout
        // must keep that order.
        BadgeView badge = (BadgeView) ((ViewGroup) bell.getParent()).getChildAt(1);
        assertTrue(idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10000));
        // A count over 99 must be shown as 99+.
        assertEquals("99+", badge.getText().toString());
    }
}
