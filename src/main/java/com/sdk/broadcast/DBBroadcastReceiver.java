package com.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;

/**
 * When the player leaves (home key, screen off) the log lines written so far go to the file.
 */
public class DBBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged before f, so it is among the lines written out.
        GLog.w("DBBroadcastReceiver-onReceive:" + intent.getAction(), LogType.CodeLog);
        GLog.f();
    }
}
