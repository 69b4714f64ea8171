// Stand-in for the Kuaishou attribution SDK (com.kwai.monitor.log, not served here): a plain stand-in that sends nothing.
package com.kwai.monitor.log;

import android.app.Activity;

public final class TurboAgent {
    private TurboAgent() {
    }

    public static void init(TurboConfig config) {
    }

    public static void onPagePause(Activity activity) {
    }

    public static void onPageResume(Activity activity) {
    }

    public static void onAppActive() {
    }

    public static void onRegister() {
    }

    public static void onPay(double amount) {
    }
}
