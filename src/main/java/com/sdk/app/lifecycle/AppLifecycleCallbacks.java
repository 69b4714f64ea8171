/*
 * One shared instance is meant to be registered as the activity lifecycle callbacks. It points
 * AppUtils' current activity at the latest created or resumed one. It also tracks activities under
 * com.sdk. on AppUtils' stack and counts started activities.
 */
package com.sdk.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sdk.utils.AppUtils;

/**
 * Follows the app's activities: the top one, whether the app is in front, and the SDK's own activities.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final AppLifecycleCallbacks sInstance = new AppLifecycleCallbacks();
    /**
     * Counts onStart calls minus onStop calls. A new activity starts before the old one stops, so
     * switching between them keeps the count above zero.
     */
    private int mStarted;

    public static AppLifecycleCallbacks getInstance() {
        return sInstance;
    }

    public boolean isForeground() {
        return mStarted > 0;
    }

    private static boolean isSdkActivity(Activity activity) {
        return activity.getClass().getName().startsWith("com.sdk.");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppUtils.setCurrentActivity(activity);
        if (isSdkActivity(activity)) {
            AppUtils.getAllSdkActivity().push(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppUtils.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStarted--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppUtils.getAllSdkActivity().remove(activity);
        if (AppUtils.getCurrentActivity() == activity) {
            // When the destroyed activity was the current one, the pointer falls back to AppUtils'
            // game main activity.
            AppUtils.setCurrentActivity(AppUtils.getGameMainActivity());
        }
    }
}
