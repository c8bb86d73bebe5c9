package com.valvavan.zhms.shyz;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.bean.UserLocalObj;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.PropertyServer;

/**
 * Base of the job tests: a fresh server stand-in on a free port, the app pointed at it through
 * the "server"/"root" setting, and waits that run the main looper while xUtils' threads work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /** The seeded manager: phone 13800000001, password 123456. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected PropertyServer server;

    @Before
    public void startServer() throws Exception {
        forgetEarlierScreens();
        server = PropertyServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
                .edit().putString("root", server.root()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        forgetEarlierScreens();
    }

    /**
     * Robolectric keeps static state between tests but never destroys their screens: the app's
     * EventBus and ActivityTaskManeger would still hold the activities of an earlier test.
     */
    private static void forgetEarlierScreens() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        ActivityTaskManeger.getInstance().closeAllActivity();
    }

    /** Stores the log-in of a seeded user, as LoadingActivity does after a log-in. */
    protected UserLocalObj signIn(int userId) {
        LitePal.deleteAll(UserLocalObj.class);
        com.google.gson.JsonObject user = server.find("users", userId);
        UserLocalObj local = new UserLocalObj();
        local.setUserId(String.valueOf(userId));
        local.setPropertyId(user.get("propertyId").getAsString());
        local.setToken(user.get("token").getAsString());
        local.setCharacterType(user.get("characterType").getAsInt());
        local.setDepartmentId(user.get("departmentId").getAsString());
        local.setJobId(user.get("jobId").getAsInt());
        local.setPhone(user.get("phone").getAsString());
        local.setPhoto("");
        local.setName("");
        local.setSignout(false);
        local.save();
        return local;
    }

    /**
     * Runs the main looper until cond holds or the time is up. Waits for the server (2 s and more)
     * get three times as long, so that a loaded machine still passes; short pauses stay as they are.
     */
    public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + (timeoutMs >= 2000 ? 3 * timeoutMs : timeoutMs);
        boolean held;
        while (!(held = cond.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(getMainLooper()).idle();
        return held;
    }

    /** Waits for the next activity the app starts, or null. */
    public static Intent nextStarted(long timeoutMs) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
