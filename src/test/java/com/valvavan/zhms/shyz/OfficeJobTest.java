package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the tests of the office modules (leave, review, regulations, task map, meal care). */
public abstract class OfficeJobTest extends JobTest {

    /** The list of the hub's page that holds this fragment. */
    protected static RecyclerView list(FragmentActivity hub, Class<? extends Fragment> tab) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return firstList(fragment.getView());
            }
        }
        throw new AssertionError("no page " + tab.getSimpleName());
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Waits until a row of the list shows all these parts in its texts, and returns that row;
     * the list is scrolled a row further on each look, so rows below the screen are found too.
     */
    protected static View row(RecyclerView list, String... parts) {
        final View[] found = new View[1];
        final int[] next = new int[1];
        idleUntil(() -> {
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            }
            for (int i = 0; list.getAdapter() != null && i < list.getChildCount(); i++) {
                String shown = String.join("", texts(list.getChildAt(i)));
                boolean all = true;
                for (String part : parts) {
                    all &= shown.contains(part);
                }
                if (all) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 5000);
        assertNotNull("no row shows " + String.join(", ", parts), found[0]);
        return found[0];
    }

    /** Taps the view showing this text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        final View[] view = new View[1];
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && (view[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null, 5000);
        assertNotNull("the dialog shows no " + text, view[0]);
        tap(view[0]);
    }

    /** Taps the view, or its nearest ancestor that listens to taps, as a finger would. */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
