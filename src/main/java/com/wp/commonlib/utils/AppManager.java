package com.wp.commonlib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the live activities in the order they were created; the top one is the newest.
 * addActivity also hooks the application's activity callbacks, so activities that never add
 * themselves are tracked from then on, and destroyed ones drop out.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();
    private Application application;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (application != activity.getApplication()) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * The newest activity that is not destroyed yet, or null when none is tracked.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public void killTopActivity() {
        Activity activity = getTopActivity();
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
