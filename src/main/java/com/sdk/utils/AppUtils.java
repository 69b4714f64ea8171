/*
 * Holds the SDK's process-wide references in static fields: the Application from init, the game's
 * main activity, the current activity, and a stack of SDK activities that callers fill through
 * getAllSdkActivity.
 */
package com.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the Application, the game's main activity, the top activity and the stack of the SDK's own activities
 * (fed by com.sdk.app.lifecycle.AppLifecycleCallbacks).
 */
public class AppUtils {
    private static Application sApp;
    private static Activity sGameMainActivity;
    private static Activity sCurrentActivity;
    private static final Stack<Activity> sSdkActivities = new Stack<>();

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    public static Context getAppContext() {
        // Null until init has run.
        return sApp == null ? null : sApp.getApplicationContext();
    }

    public static void initGameMainActivity(Activity activity) {
        sGameMainActivity = activity;
        // The main activity also becomes the current one, so getCurrentActivity has a value before
        // any other activity is reported.
        sCurrentActivity = activity;
    }

    public static Activity getGameMainActivity() {
        return sGameMainActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    public static Stack<Activity> getAllSdkActivity() {
        return sSdkActivities;
    }

    public static void closeAllSdkActivity() {
        // Finishing walks a copy, so changes to the stack during a finish call cannot disturb the
        // loop. The stack is cleared afterwards regardless.
        for (Activity activity : new Stack<Activity>() {{ addAll(sSdkActivities); }}) {
            activity.finish();
        }
        sSdkActivities.clear();
    }
}
