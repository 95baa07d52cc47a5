package com.telbefen.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds the Application for code that has no Context of its own, and keeps the list of live
 * activities (oldest first) that ActivityUtils works on.
 */
public class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private Utils() {
    }

    /**
     * Called once from the Application's onCreate. From then on every activity is added to the
     * list when it is created and removed when it is destroyed.
     */
    public static void init(Application app) {
        // A second call with the same Application does nothing, so the callbacks are not
        // registered twice and no activity is listed twice.
        if (sApp == app) {
            return;
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added at creation, so the list stays oldest first.
                ACTIVITY_LIST.add(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removed on destroy, so the list holds only activities that are not yet
                // destroyed.
                ACTIVITY_LIST.remove(activity);
            }
        });
    }

    /**
     * Null until init has run.
     */
    public static Application getApp() {
        return sApp;
    }

    /**
     * Returns the live list itself; callers see every later add and remove.
     */
    static LinkedList<Activity> getActivityList() {
        return ACTIVITY_LIST;
    }
}
