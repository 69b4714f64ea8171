// Stand-in for the GDT (Tencent ads) action SDK (com.qq.gdt.action, not served here): a plain stand-in that sends nothing.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

public final class GDTAction {
    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey) {
    }

    public static void logAction(String type) {
    }

    public static void logAction(String type, JSONObject params) {
    }
}
