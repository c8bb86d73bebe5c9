package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

    /** Waits for a row of the list showing the text and taps it. */
    protected static View tapRow(RecyclerView list, String text) {
        final View[] row = new View[1];
        assertTrue(text, idleUntil(() -> (row[0] = row(list, text)) != null, 5000));
        row[0].performClick();
        return row[0];
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
