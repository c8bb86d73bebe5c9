/*
 * Drives the appointment hub against the seeded server. Each test signs in user 101 and opens the
 * hub with the menu intent a workbench tile sends, keeping it in a field that the tab lookups
 * read. One test opens one appointment of each kind, each with its own detail activity, and checks
 * its facts, its photo banner and the consult call. The other completes an appointment and follows
 * it from the first list to the second.
 */
package com.valvavan.zhms.shyz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvavan.zhms.shyz.activity.AppointmentApartmentActivity;
import com.valvavan.zhms.shyz.activity.task.RentAndSaleNewDetailActivity;
import com.valvavan.zhms.shyz.activity.task.RentCWNewActivity;
import com.valvavan.zhms.shyz.activity.task.RentSPNewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Viewing appointments in progress and done, their details by type, the call and completing one. */
@Config(qualifiers = "h1200dp")
public class AppointmentsTest extends WorkbenchHubTest {

    private AppointmentApartmentActivity appointments;

    /**
     * The index follows the fragment manager's order: these tests use 0 for the in-progress list
     * and 1 for the done list.
     */
    private View tab(int index) {
        return appointments.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.rv_order);
    }

    /**
     * Always searches the first list, then waits until tv_name shows the title, which confirms
     * that the screen loaded the chosen record.
     */
    private <T extends Activity> T details(String client, Class<T> screen, String title) {
        return showing(openFrom(tab(0), client, screen), R.id.tv_name, title);
    }

    @Test
    public void detailsByTypeWithPhotosAndACall() {
        signIn(101);
        appointments = open(hub(AppointmentApartmentActivity.class));

        RentAndSaleNewDetailActivity home = details("孙先生", RentAndSaleNewDetailActivity.class, "1号楼1单元301 三室两厅");
        assertEquals("租", ((TextView) home.findViewById(R.id.tv_renta_type)).getText().toString());
        assertTrue(texts(home.findViewById(R.id.rv_dispose_info)).containsAll(List.of("空调", "热水器")));
        assertTrue(texts(home.findViewById(R.id.rv_details_list)).containsAll(List.of("面积", "89㎡")));
        View banner = home.findViewById(R.id.banner);
        assertEquals(List.of("1/3"), texts(banner));
        // The banner's page counter moves only as the main looper's clock runs, and advancing it
        // by 3000 ms turns page one of three into page two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("2/3"), texts(banner));

        dials(home, "13500000000");

        dials(details("李女士", RentCWNewActivity.class, "地下车库B-023"), "13500000001");

        tapText(tab(0), "2024-06-13");
        details("王先生", RentSPNewActivity.class, "沿街商铺S-05");
    }

    /** 咨询 offers the owner's number, and confirming it dials that number. */
    private static void dials(Activity detail, String phone) {
        detail.findViewById(R.id.tv_phone_consult).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals(phone, ((TextView) call.findViewById(R.id.phone_number)).getText().toString());
        call.findViewById(R.id.tv_property_confirm).performClick();
        // 1000 ms is below the 2000 ms mark in idleUntil, so this wait is not tripled.
        Intent dial = nextStarted(1000);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    @Test
    public void completingAnAppointmentMovesItToDone() {
        signIn(101);
        appointments = open(hub(AppointmentApartmentActivity.class));
        View inProgress = tab(0);
        // The list fills from the server asynchronously, and idleUntil stretches this 5000 ms wait
        // to 15 s.
        assertTrue(idleUntil(() -> withText(inProgress, "孙先生") != null, 5000));
        // The complete button is searched for only inside the name's parent row, so a matching
        // button in another row is never hit.
        View row = (View) withText(inProgress, "孙先生").getParent();
        withText(row, "完成看房预约").performClick();
        assertTrue(idleUntil(() -> !texts(inProgress).contains("孙先生"), 5000));
        // Status 1 with a non-empty completeDate on record 1 shows the server took the completion.
        assertEquals(1, server.find("lookRoom", 1).get("status").getAsInt());
        assertFalse(server.find("lookRoom", 1).get("completeDate").getAsString().isEmpty());
        assertTrue(texts(inProgress).contains("李女士"));

        // The done page is brought up first, and only then is its list looked up with tab(1).
        appointments.findViewById(R.id.tv_reservation_over).performClick();
        View done = tab(1);
        assertTrue(idleUntil(() -> texts(done).contains("孙先生"), 5000));
        assertTrue(texts(done).contains("1号楼1单元301 三室两厅"));
    }
}
