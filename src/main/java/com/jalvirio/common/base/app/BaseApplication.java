package com.jalvirio.common.base.app;

import android.app.Application;

/**
 * The application every part of the app reaches: Java reads the field, Kotlin either the field or getInstance().
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until this runs; any code reading instance earlier gets null.
        instance = this;
    }
}
