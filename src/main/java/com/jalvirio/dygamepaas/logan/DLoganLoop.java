/*
 * Runs DLogan.report every three minutes. A Timer task fires on the Timer's background thread and
 * posts message 1 to a main-looper Handler, which calls report on the main thread. stopLoop
 * cancels only the task, so the Timer stays alive and startLoop can schedule again.
 */
package com.jalvirio.dygamepaas.logan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class DLoganLoop {

  private final Timer mTimer = new Timer();
  private TimerTask mTimerTask = null;
  private final long mDelayTime = 180000;

  private final Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1) {
        DLogan.report();
      }
      super.handleMessage(msg);
    }
  };

  private static DLoganLoop mInstance;

  public static DLoganLoop getInstance() {
    if (mInstance == null) {
      mInstance = new DLoganLoop();
    }
    return mInstance;
  }

  public DLoganLoop() {

  }

  public void startLoop() {
    // Builds a new task on each call, because a cancelled TimerTask cannot be scheduled again.
    mTimerTask = new TimerTask() {
      @Override
      public void run() {
        mHandler.sendEmptyMessage(1);
      }
    };
    // The first run comes 180000 ms (three minutes) after startLoop, and later runs follow every
    // 180000 ms, so an hour gives about 20 reports.
    mTimer.schedule(mTimerTask, mDelayTime, mDelayTime);
  }

  public void stopLoop() {
    if (mTimerTask != null) {
      mTimerTask.cancel();
    }
  }
}
