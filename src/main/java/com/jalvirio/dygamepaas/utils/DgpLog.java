/*
 * Wraps android.util.Log so each call is written only when the shared threshold set by setStatus
 * is at least the level that method checks. A larger threshold lets more through, so the default
 * LEVEL_ERROR passes every check and LEVEL_NONE silences all output.
 */
package com.jalvirio.dygamepaas.utils;

import android.util.Log;

public class DgpLog {
  public static final int LEVEL_NONE = 0;
  public static final int LEVEL_VERBOSE = 1;
  public static final int LEVEL_DEBUG = 2;
  public static final int LEVEL_INFO = 3;
  public static final int LEVEL_WARN = 4;
  public static final int LEVEL_ERROR = 5;
  /**
   * Process-wide threshold read by every method, so one setStatus call changes logging for all
   * callers at once.
   */
  private static int mDebuggable = LEVEL_ERROR;

  public static void setStatus(int status) {
    mDebuggable = status;
  }

  public static void v(String TAG, String msg) {
    if (mDebuggable >= LEVEL_VERBOSE) {
      Log.v(TAG, msg);
    }
  }

  public static void d(String msg) {
    if (mDebuggable >= LEVEL_DEBUG) {
      Log.d("DyGamePaas", msg);
    }
  }

  public static void d(String TAG, String msg) {
    if (mDebuggable >= LEVEL_DEBUG) {
      Log.d(TAG, msg);
    }
  }

  public static void i(String TAG, String msg) {
    if (mDebuggable >= LEVEL_INFO) {
      Log.i(TAG, msg);
    }
  }

  public static void w(String TAG, String msg) {
    if (mDebuggable >= LEVEL_WARN) {
      Log.w(TAG, msg);
    }
  }

  public static void e(String msg) {
    if (mDebuggable >= LEVEL_DEBUG) {
      Log.e("DyGamePaas", msg);
    }
  }

  public static void e(String TAG, String msg) {
    if (mDebuggable >= LEVEL_ERROR) {
      Log.e(TAG, msg);
    }
  }
}
