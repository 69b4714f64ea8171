// Stand-in for the ByteDance attribution SDK (com.bytedance.applog, not served here): a plain stand-in that sends nothing.
package com.bytedance.applog;

public final class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventLogin(String method, boolean success) {
    }

    public static void onEventRegister(String method, boolean success) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
    }
}
