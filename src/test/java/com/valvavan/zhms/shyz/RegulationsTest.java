/*
 * Signs in as user 101, opens the regulations list and checks the badge and excerpt of a pinned
 * row and of an unpinned one, then taps the pinned row and compares the detail's loaded HTML with
 * the server record's content.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.activity.task.RegulatoryReformActivity;
import com.valvavan.zhms.shyz.activity.task.RegulatoryReformDetailActivity;

import org.junit.Test;

/** Property regulations — the list with its pinned badge and excerpt, then the content. */
public class RegulationsTest extends OfficeJobTest {

    @Test
    public void pinnedRegulationShowsItsBadgeAndOpensItsContent() {
        signIn(101);
        RegulatoryReformActivity hub = open(hub(RegulatoryReformActivity.class));
        RecyclerView list = hub.findViewById(R.id.rv_regulatory);
        View pinned = row(list, "物业服务规范");
        // The pinned row shows its badge and its text view carries an excerpt of the regulation's
        // full text.
        assertEquals(View.VISIBLE, pinned.findViewById(R.id.tv_top).getVisibility());
        assertTrue(((TextView) pinned.findViewById(R.id.tv_html)).getText().toString().contains("物业服务规范全文"));
        // GONE rather than INVISIBLE is required for the unpinned row, so a hidden badge that
        // still takes up space also fails.
        assertEquals(View.GONE, row(list, "安全管理制度").findViewById(R.id.tv_top).getVisibility());

        tap(pinned);
        RegulatoryReformDetailActivity detail = open(nextStarted(3000));
        WebView content = detail.findViewById(R.id.wv_task);
        // The WebView's shadow keeps the last loadDataWithBaseURL call, whose data must equal the
        // content of propertySystem record 1, the regulation behind the pinned row.
        assertEquals(server.find("propertySystem", 1).get("content").getAsString(), shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}
