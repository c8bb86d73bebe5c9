package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

/** Helpers of the tests of the office modules (leave, review, regulations, task map, meal care). */
public abstract class OfficeJobTest extends JobTest {

    /** The intent WorkFragment starts for a tile: the hub with the whole top-level menu list. */
    protected Intent hub(UserLocalObj user, Class<?> hub) {
        final String[] answer = new String[1];
        HttpUtil.loadGongzuotai02(2, user.getJobId(), Integer.parseInt(user.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String result) {
                answer[0] = "";
            }
        });
        assertTrue(idleUntil(() -> answer[0] != null, 5000));
        GongZuoTaiObj02 menu = JSONParser.JSON2Object(answer[0], GongZuoTaiObj02.class);
        return new Intent(RuntimeEnvironment.getApplication(), hub)
                .putExtra("menuChildList", (Serializable) menu.getObject().getMenuNodes().get(0).getMenuChildList());
    }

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

    /** The first view under root that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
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
