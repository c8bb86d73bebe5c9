package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Jobs opened from a workbench tile: the hub's intent as WorkFragment builds it, and list taps. */
public abstract class WorkbenchHubTest extends JobTest {

    /** The hub with "menuChildList" = the whole top-level menu list, as WorkFragment passes it. */
    protected Intent hub(Class<? extends Activity> hub) {
        final String[] answer = new String[1];
        HttpUtil.loadGongzuotai02(2, 1, 1, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                answer[0] = json;
            }

            @Override
            public void onFailure(String message) {
                answer[0] = message;
            }
        });
        assertTrue(idleUntil(() -> answer[0] != null, 5000));
        GongZuoTaiObj02 menu = JSONParser.JSON2Object(answer[0], GongZuoTaiObj02.class);
        return new Intent(RuntimeEnvironment.getApplication(), hub).putExtra("menuChildList",
                new ArrayList<>(menu.getObject().getMenuNodes().get(0).getMenuChildList()));
    }

    /** Waits for a text under root and taps the nearest view around it that takes clicks. */
    protected static View tapText(View root, String text) {
        final View[] shown = new View[1];
        assertTrue(text, idleUntil(() -> (shown[0] = shown(root, text)) != null, 5000));
        View target = shown[0];
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        return target;
    }

    static View shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
