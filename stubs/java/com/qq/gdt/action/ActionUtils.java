// Stand-in for the GDT (Tencent ads) action SDK (com.qq.gdt.action, not served here): a plain stand-in that sends nothing.
package com.qq.gdt.action;

public final class ActionUtils {
    private ActionUtils() {
    }

    public static void onLogin(String method, boolean success) {
    }

    public static void onRegister(String method, boolean success) {
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency,
                                  int value, boolean success) {
    }
}
