package com.valvavan.zhms.shyz.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were created, so screens can close one another.
 */
public class ActivityTaskManeger {

    private static ActivityTaskManeger instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityTaskManeger() {
    }

    public static synchronized ActivityTaskManeger getInstance() {
        if (instance == null) {
            instance = new ActivityTaskManeger();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Closes the activity added last, i.e. the one on top.
     */
    public void closeActivity() {
        if (!activities.isEmpty()) {
            closeActivity(activities.get(activities.size() - 1));
        }
    }

    /**
     * Stops tracking the activity and finishes it unless it is already finishing.
     */
    public void closeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Closes every open activity of the given class.
     */
    public void closeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                closeActivity(activity);
            }
        }
    }

    public void closeAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            closeActivity(activity);
        }
    }
}
