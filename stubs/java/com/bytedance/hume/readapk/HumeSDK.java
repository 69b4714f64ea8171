// Stand-in for the ByteDance Hume channel reader (not served here): the APK carries no channel block, so none.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
