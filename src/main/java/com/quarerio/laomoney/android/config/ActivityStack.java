package com.quarerio.laomoney.android.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's open screens, oldest first. Each screen adds itself when created and removes itself
 * when destroyed, so screens can be closed by name or all at once.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Starts with an empty stack; called once when the application is created.
     */
    public synchronized void init() {
        activities.clear();
    }

    /**
     * Adds a screen on top; a screen already held is not added twice.
     */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every held screen whose class has this simple name (e.g.
     * CashierActivity.class.getSimpleName()).
     */
    public synchronized void finishActivity(String simpleName) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * True when a screen of this class is held and not finishing.
     */
    public synchronized boolean contains(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activityClass.isInstance(activity) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every held screen.
     */
    public synchronized void finishAll() {
        List<Activity> all = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen and ends the app's process.
     */
    public void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
