/*
 * Checks three rules on their own. JSONParser.getStringFromJsonString reads a reply field as text,
 * and gives null when there is nothing to read. Taps on the log-in screen's logo flip
 * ConstantParser's server choice only when five of them land close together in time.
 * homework03.main prints one time after each of its steps. The logo test reads
 * ConstantParser.isOnline first, so it passes whichever server was active when it started.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.View;

import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.demo.homework03;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Rules that the jobs rest on: reading replies, the hidden server switch, the Time demo. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void replyCodesAreReadAsTextAndAbsentOrBrokenRepliesGiveNull() {
        // A numeric code and a quoted code both come back as plain text, so callers compare
        // strings however the server typed the field.
        assertEquals("200", JSONParser.getStringFromJsonString("code", "{\"code\":200}"));
        assertEquals("401", JSONParser.getStringFromJsonString("code", "{\"code\":\"401\"}"));
        // A missing key, a body that is not JSON (such as an HTML error page) and a null reply all
        // give null rather than an exception.
        assertNull(JSONParser.getStringFromJsonString("code", "{\"msg\":\"x\"}"));
        assertNull(JSONParser.getStringFromJsonString("code", "<html>502</html>"));
        assertNull(JSONParser.getStringFromJsonString("code", null));
    }

    @Test
    public void fiveQuickTapsOnTheLogoSwitchTheServerAndFourDoNot() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        View logo = loading.findViewById(R.id.denglu);
        boolean before = ConstantParser.isOnline();
        // Four taps are one short of the switch, so no toast may appear yet.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // Sleeping moves the clock forward 1500 ms, which puts the first four taps out of reach of
        // the next tap.
        SystemClock.sleep(1500);
        // This tap does not complete the old run; it starts a new one, counted as the first of
        // five.
        logo.performClick();
        assertNull("a run older than the window starts again", ShadowToast.getTextOfLatestToast());
        // These four plus the tap above make five within the window, so the server choice flips.
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        // The toast text depends on the direction of the switch, so it is chosen from the state
        // read before any tap.
        assertEquals(before ? "切换为本地域名" : "切换为线上域名", ShadowToast.getTextOfLatestToast());
        assertEquals(!before, ConstantParser.isOnline());
    }

    @Test
    public void homeworkPrintsTheTimeAfterEachStep() {
        // The real stream is kept so the finally block can restore it, even if main throws, and
        // later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            homework03.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Carriage returns are stripped so the expected text also matches where println ends lines
        // with \r\n.
        assertEquals("01:01:01\n02:01:01\n00:01:01\n00:02:01\n00:08:01\n01:08:01\n",
                printed.toString().replace("\r", ""));
    }
}
