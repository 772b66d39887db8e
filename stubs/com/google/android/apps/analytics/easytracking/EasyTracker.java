package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics' EasyTracker (outside code): writes what it is given to the log
 * and sends nothing.
 */
public final class EasyTracker {
    private static final String TAG = "EasyTracker";
    private static final EasyTracker tracker = new EasyTracker();

    private EasyTracker() {
    }

    public static EasyTracker getTracker() {
        return tracker;
    }

    public void setContext(Context context) {
        Log.d(TAG, "setContext " + context);
    }

    public void trackActivityStart(Activity activity) {
        Log.d(TAG, "start " + activity.getClass().getName());
    }

    public void trackActivityStop(Activity activity) {
        Log.d(TAG, "stop " + activity.getClass().getName());
    }

    public void setCustomVar(int index, String name, String value, int scope) {
        Log.d(TAG, "var " + index + " " + name + "=" + value + " scope " + scope);
    }

    public void trackEvent(String category, String action, String label, int value) {
        Log.d(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
    }
}
