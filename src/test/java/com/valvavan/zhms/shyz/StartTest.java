/*
 * Runs the start as one flow. The launcher, with no stored user, moves to log-in after a delay.
 * Log-in with the test account stores the server's token. The workbench then fills its tile list,
 * and tapping the repair-service tile opens RePairsServiceTaskActivity with the menu's children. A
 * second test shows that a short password is refused before any request.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.activity.LaunchActivity;
import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.task.RePairsServiceTaskActivity;
import com.valvavan.zhms.shyz.app.App;
import com.valvavan.zhms.shyz.common.ConstantParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The start as the program runs it: launcher, log-in, workbench, a tile. */
public class StartTest extends JobTest {

    @Test
    public void launchLogInAndOpenATile() {
        // The application object is App, so its startup runs as it does in the program.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Advancing the main looper by 1100 ms fires the launcher's delayed move to log-in;
        // nothing is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent toLogin = nextStarted(3000);
        assertEquals(LoadingActivity.class.getName(), toLogin.getComponent().getClassName());

        LoadingActivity loading = open(toLogin);
        ((EditText) loading.findViewById(R.id.et_common_account)).setText(PHONE);
        ((EditText) loading.findViewById(R.id.et_common_passworld)).setText(PASSWORD);
        loading.findViewById(R.id.tv_fast_loading).performClick();
        Intent toMain = nextStarted(10000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The token ConstantParser holds equals the one the server keeps for user 101.
        assertEquals(server.find("users", 101).get("token").getAsString(), ConstantParser.getTokent());

        MainActivity main = open(toMain);
        RecyclerView tiles = main.findViewById(R.id.work_recyclerview);
        // The test waits for adapter items and laid-out children both, since texts reads laid-out
        // views.
        assertTrue(idleUntil(() -> tiles.getAdapter().getItemCount() > 0 && tiles.getChildCount() > 0, 10000));
        List<String> shown = texts(tiles);
        assertTrue(shown.toString(), shown.contains("报修服务"));
        // At least one tile shows a to-do count: any run of digits followed by the suffix.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d+个待办")));

        // Every laid-out tile showing the repair-service label is clicked.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains("报修服务")) {
                tiles.getChildAt(i).performClick();
            }
        }
        Intent hub = nextStarted(3000);
        assertEquals(RePairsServiceTaskActivity.class.getName(), hub.getComponent().getClassName());
        // The hub receives the tile's child menu as a serializable extra.
        assertNotNull(hub.getSerializableExtra("menuChildList"));
    }

    @Test
    public void shortPasswordIsRefusedAndNothingIsSent() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ((EditText) loading.findViewById(R.id.et_common_account)).setText(PHONE);
        ((EditText) loading.findViewById(R.id.et_common_passworld)).setText("12345");
        loading.findViewById(R.id.tv_fast_loading).performClick();
        // The looper runs for 300 ms so that any request would already have been recorded.
        idleUntil(() -> false, 300);
        assertEquals("请输入6-8密码", lastToast());
        assertNull(server.lastRequest("/manager/checkLoginByApp"));
    }
}
