// Stand-in for the VasDolly channel reader (not served here): the APK carries no channel block, so none.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /**
     * Always null in this stub, whereas VasDolly returns the channel written into the APK's
     * signing block, or null when it has none.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
