package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Jobs opened from a workbench tile (the hub's intent is JobTest.hub): list taps and the screens they open. */
public abstract class WorkbenchHubTest extends JobTest {

    /** Waits for a text under root and taps the nearest view around it that takes clicks. */
    protected static View tapText(View root, String text) {
        final View[] shown = new View[1];
        assertTrue(text, idleUntil(() -> (shown[0] = withText(root, text)) != null, 5000));
        View target = shown[0];
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        return target;
    }

    /** Taps the text under root (as tapText) and opens the screen the tap starts, which must be of this class. */
    protected static <T extends Activity> T openFrom(View root, String text, Class<T> screen) {
        tapText(root, text);
        Intent next = nextStarted(3000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** Waits until the activity's TextView of this id shows the text, and returns the activity. */
    protected static <T extends Activity> T showing(T activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertTrue(idleUntil(() -> view.getText().toString().equals(text), 5000));
        return activity;
    }

    /** The row of a list that shows the text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
