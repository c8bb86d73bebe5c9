package com.valvavan.zhms.shyz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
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
        JsonObject user = server.find("users", userId);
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

    /**
     * The intent a workbench tile starts, as WorkFragment builds it: the hub with "menuChildList" =
     * the whole top-level menu list of the stored log-in's job, so sign in first.
     */
    public static Intent hub(Class<?> type) {
        UserLocalObj user = ConstantParser.getUserLocalObj();
        final Object[] menu = new Object[1];
        HttpUtil.loadGongzuotai02(2, user.getJobId(), Integer.parseInt(user.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                menu[0] = JSONParser.JSON2Object(result, GongZuoTaiObj02.class).getObject().getMenuNodes().get(0).getMenuChildList();
            }

            @Override
            public void onFailure(String error) {
            }
        });
        assertTrue(idleUntil(() -> menu[0] != null, 5000));
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("menuChildList", (Serializable) menu[0]);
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

    /** The first view under view (itself included) that shows exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
