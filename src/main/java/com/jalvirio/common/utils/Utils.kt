package com.jalvirio.common.utils

import android.app.Application

/**
 * Holds the application for the utilities that need one (NetworkUtils).
 */
object Utils {
    /**
     * Reading app before init throws UninitializedPropertyAccessException, so call init at
     * application start.
     */
    lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }
}
