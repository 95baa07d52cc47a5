package com.telbefen.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finishes activities from the list Utils keeps (oldest first).
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Finishes every open activity of the given class.
     */
    public static void finishActivity(Class<?> clz) {
        // The loop runs over a copy, so it is unaffected if the kept list changes meanwhile.
        for (Activity activity : new ArrayList<>(Utils.getActivityList())) {
            // The class must match exactly; subclasses are not finished.
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities above the newest one of the given class, so that it comes back to
     * the top; with isIncludeSelf it is finished too. isLoadAnim false turns off the closing
     * animation. Nothing is finished when no activity of that class is open.
     */
    public static boolean finishToActivity(Class<?> clz, boolean isIncludeSelf, boolean isLoadAnim) {
        List<Activity> list = new ArrayList<>(Utils.getActivityList());
        // The search runs from the newest, so the newest instance of the class is the one kept.
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (activity.getClass().equals(clz)) {
                if (isIncludeSelf) {
                    finish(activity, isLoadAnim);
                }
                // For example, with [A, B, C, D] and class B, D and C are finished and B stays on
                // top.
                for (int j = list.size() - 1; j > i; j--) {
                    finish(list.get(j), isLoadAnim);
                }
                return true;
            }
        }
        return false;
    }

    public static void finishAllActivities() {
        finishAllActivities(true);
    }

    /**
     * Finishes every open activity, newest first.
     */
    public static void finishAllActivities(boolean isLoadAnim) {
        List<Activity> list = new ArrayList<>(Utils.getActivityList());
        for (int i = list.size() - 1; i >= 0; i--) {
            finish(list.get(i), isLoadAnim);
        }
    }

    private static void finish(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            // Called right after finish, this suppresses the closing animation.
            activity.overridePendingTransition(0, 0);
        }
    }
}
