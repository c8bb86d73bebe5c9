/*
 * Tests the message list under Robolectric. It covers the bell on the main screen, whose badge
 * count drops after the list is seen, and the screen and extras that each message opens, chosen by
 * message type and the state of the order it refers to. messagesOf gives the server's messages for
 * a user in stored order, and both tests compare the list and the tap helper's positions against
 * that order. Results from screens started for a result are passed back by hand with
 * receiveResult.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.MessageActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.witget.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

/** The bell opens the messages, which are marked read, and a tap routes by type and status. */
public class MessagesTest extends JobTest {

    /**
     * Keeps the stored order of the message records, so index i here is expected to match adapter
     * position i in the list.
     */
    private List<JsonObject> messagesOf(int userId) {
        return server.records("message").stream()
                .filter(m -> m.get("userId").getAsInt() == userId).collect(Collectors.toList());
    }

    @Test
    public void theBellListsTheMessagesAndTheCountDropsOnReturn() {
        signIn(101);
        // setup() runs the activity through create, start and resume before the tab is switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        // The bell belongs to the content of tab 1, so it may not exist until the tab is laid out.
        assertTrue(idleUntil(() -> main.findViewById(R.id.iv_message_notifice) != null, 3000));
        View bell = main.findViewById(R.id.iv_message_notifice);
        // The badge is expected to be the second child of the bell's parent; any other view fails
        // the cast.
        BadgeView badge = (BadgeView) ((ViewGroup) bell.getParent()).getChildAt(1);
        // The expected badge text is the number of this user's messages with readStatus 0.
        long unread = messagesOf(101).stream().filter(m -> m.get("readStatus").getAsInt() == 0).count();
        assertTrue(idleUntil(() -> badge.getVisibility() == View.VISIBLE, 10000));
        assertEquals(String.valueOf(unread), badge.getText().toString());

        bell.performClick();
        ShadowActivity.IntentForResult toMessages = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), toMessages.intent.getComponent().getClassName());
        MessageActivity messages = open(toMessages.intent);
        RecyclerView list = messages.findViewById(R.id.rl_message_lsit);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));
        assertEquals(messagesOf(101).size(), list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains(messagesOf(101).get(0).get("content").getAsString()));
        // Opening the list marks every one of this user's messages read on the server.
        assertTrue(idleUntil(() -> messagesOf(101).stream().allMatch(m -> m.get("readStatus").getAsInt() == 1), 5000));
        // The message screen sets result code 200, and the main screen reads it once the result is
        // passed back below.
        assertTrue(idleUntil(() -> shadowOf(messages).getResultCode() == 200, 5000));

        shadowOf(main).receiveResult(toMessages.intent, shadowOf(messages).getResultCode(), shadowOf(messages).getResultIntent());
        // With all messages read, the badge is hidden once main gets the result.
        assertTrue(idleUntil(() -> badge.getVisibility() != View.VISIBLE, 5000));
    }

    /** Taps the message about an order (type, id) and gives the screen it opens. */
    private Intent tap(RecyclerView list, int messageType, int detailsId) {
        // Finds the list position by scanning the server's messages in the same order the list
        // shows them.
        List<JsonObject> mine = messagesOf(101);
        for (int i = 0; i < mine.size(); i++) {
            if (mine.get(i).get("messageType").getAsInt() == messageType && mine.get(i).get("detailsId").getAsInt() == detailsId) {
                // Scrolling first lets a view holder exist for that position. The short idle that
                // follows lets layout run, and its false result is ignored.
                list.scrollToPosition(i);
                idleUntil(() -> false, 50);
                // findViewHolderForAdapterPosition returns null if the row is not laid out, which
                // would fail here with a NullPointerException.
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return nextStarted(3000);
            }
        }
        // Fails the test when the user has no message with that type and details id.
        throw new AssertionError("no message " + messageType + "/" + detailsId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapRoutesByTypeAndStatus() {
        signIn(101);
        // The message screen is opened directly, without the bell, because only routing is tested.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rl_message_lsit);
        assertTrue(idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 10000));

        // repair (type 1): to dispatch → the repair detail with the repair permissions; rated → the score
        Intent repair = tap(list, 1, 1);
        assertEquals(EquipmentTaskServiceDetailActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals(1, repair.getIntExtra("TASK_ID", -1));
        // The repair detail receives the task id together with the repair module code.
        assertEquals("BXMK", repair.getStringExtra("TASK_COOD"));
        // The permission list arrives as a serializable extra. The first entry's code shows which
        // permission set was passed, and the unchecked cast is what the suppression above the
        // method covers.
        assertEquals("work_repairservice_dispatch", ((List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>)
                repair.getSerializableExtra("menuChildList")).get(0).getCode());
        Intent rated = tap(list, 1, 10);
        assertEquals(PingfenActivity.class.getName(), rated.getComponent().getClassName());
        // A rated repair opens scoring, with the repair id in repairServiceId rather than TASK_ID.
        assertEquals(10, rated.getIntExtra("repairServiceId", -1));

        // daily task (type 2): to dispatch → its detail; to review → the finish screen in review mode
        Intent task = tap(list, 2, 1);
        assertEquals(EquipmentRWLBMaintainAllDetailActivity.class.getName(), task.getComponent().getClassName());
        // The daily-task detail is marked by a string extra whose key and value are both
        // "richang".
        assertEquals("richang", task.getStringExtra("richang"));
        assertEquals("work_dailytask_dispatch", ((List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>)
                task.getSerializableExtra("menuChildList")).get(0).getCode());
        Intent review = tap(list, 2, 7);
        assertEquals(TaskFinishOrderActivity.class.getName(), review.getComponent().getClassName());
        // Review mode is sent as the string "true", not as a boolean extra.
        assertEquals("true", review.getStringExtra("heicha"));
        assertEquals("RWLB", review.getStringExtra("TASK_COOD"));

        // patrol (type 6): to dispatch → the dispatch detail; to check → the patrol's detail
        Intent patrol = tap(list, 6, 1);
        assertEquals(XunluoPaidanDetailActivity.class.getName(), patrol.getComponent().getClassName());
        // The patrol dispatch detail takes its id under the plain key id.
        assertEquals(1, patrol.getIntExtra("id", -1));
        assertEquals("work_patrol_dispatch", ((List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>)
                patrol.getSerializableExtra("menuChildList")).get(0).getCode());
        Intent check = tap(list, 6, 4);
        assertEquals(CruiserMainTwoDetailActivity.class.getName(), check.getComponent().getClassName());
        // Checking a patrol opens its detail with patrolDetailsId 4, the message's details id.
        assertEquals(4, check.getIntExtra("patrolDetailsId", -1));

        // complaint (type 7): its detail with the complaint permissions
        Intent complaint = tap(list, 7, 1);
        assertEquals(MatterComplaintsDetailsActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("work_complaint_reply", ((List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>)
                complaint.getSerializableExtra("menuChildList")).get(0).getCode());
    }
}
