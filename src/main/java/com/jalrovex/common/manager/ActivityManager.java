/*
 * Tracks the app's activities through lifecycle callbacks: each created activity goes into a
 * static list, started activities are counted, and the last resumed one is held weakly. These
 * callbacks must be registered on the Application for any of the static state to fill. The static
 * helpers then read that state to tell whether the app is in the background and which activity is
 * current. They can also finish every listed activity or end the process.
 */
package com.jalrovex.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so the last resumed activity can still be garbage collected after it is
     * destroyed, in which case get() returns null.
     */
    private static WeakReference<Activity> currentAct;
    private static List<Activity> activityTask = new ArrayList<>();
    /**
     * Incremented on start and decremented on stop, so two started activities with one stopped
     * leave it at 1.
     */
    private static int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentAct = new WeakReference<Activity>(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);

    }

    public static boolean isInBack() {
        // Zero or less means no activity is currently between onStart and onStop.
        return startedCount <= 0;
    }

    public static Activity getCurrentAct() {
        // Once any activity has resumed, the weak reference is returned even if it has since been
        // cleared. The list's last entry is used only before the first resume.
        return currentAct != null ? currentAct.get() : (activityTask.size() > 0 ? activityTask.get(activityTask.size() - 1) : null);
    }

    public static void remove(Activity activity) {
        activityTask.remove(activity);
    }

    public static void add(Activity activity) {
        activityTask.add(activity);
    }

    public static void removeAll() {
        // Finishes each listed activity not already finishing. Clearing afterwards empties the
        // list before their destroy callbacks run.
        for (Activity activity : activityTask) {
            if (!activity.isFinishing())
                activity.finish();
        }
        activityTask.clear();
    }

    public static void exit() {
        removeAll();
        int myPid = android.os.Process.myPid();
        android.os.Process.killProcess(myPid);

        System.exit(0);
    }
}
