/*
 * Checks the visitor records screen's two tabs against the server: the first lists visitors not
 * yet visited and the second those already visited, under day headings. The taller screen lets
 * every row lay out, so texts finds them without scrolling.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valvavan.zhms.shyz.activity.VisitorsRecordActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The not-visited and visited tabs list the stand-in's visitor records. A day's visitors show
 * when its heading is open (the first day's is); the screen is tall enough for all of them.
 */
@Config(qualifiers = "h1200dp")
public class VisitorsTest extends WorkbenchHubTest {

    @Test
    public void bothTabsListTheirVisitors() {
        signIn(101);
        VisitorsRecordActivity visitors = open(hub(VisitorsRecordActivity.class));
        View notVisited = visitors.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order);
        // Tapping a day heading opens that day's visitors; the wait ends once one of them appears.
        tapText(notVisited, "2024-06-13");
        assertTrue(idleUntil(() -> texts(notVisited).contains("郑浩"), 5000));
        List<String> shown = texts(notVisited);
        assertTrue(shown.toString(), shown.containsAll(List.of("2024-06-12", "孙涛", "沪A12345", "探亲访友", "吴静", "2024-06-13")));
        assertFalse(shown.contains("冯磊"));
        // The first tab's list request must have sent visitStatus 1.
        assertEquals("1", server.lastRequest("/access/visitor-info/loadForApp").get("visitStatus"));

        visitors.findViewById(R.id.tv_reservation_over).performClick();
        // The visited tab's list is looked up after the tab tap, in the fragment at index 1.
        View visited = visitors.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order);
        tapText(visited, "2024-06-11");
        assertTrue(idleUntil(() -> texts(visited).contains("何云"), 5000));
        assertTrue(texts(visited).containsAll(List.of("2024-06-10", "冯磊", "2024-06-11", "沪C11111", "装修施工")));
        assertFalse(texts(visited).contains("孙涛"));
        // The tab tap must also leave its label selected.
        assertTrue(visitors.findViewById(R.id.tv_reservation_over).isSelected());
    }
}
