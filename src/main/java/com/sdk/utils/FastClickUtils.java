/*
 * Throttles actions per string tag with a shared map holding the last check time for each tag.
 */
package com.sdk.utils;

import java.util.HashMap;
import java.util.Map;

public class FastClickUtils {
    public static final String TAG_PAYBYH5 = "payByH5";
    private static final long MIN_INTERVAL = 1000;
    private static final Map<String, Long> sLastTimes = new HashMap<>();

    /** True when the same tag came again within a second. */
    public static synchronized boolean isFastClickByTag(String tag) {
        long now = System.currentTimeMillis();
        // Every call stores its time, so taps that keep coming less than a second apart stay
        // refused.
        Long last = sLastTimes.put(tag, now);
        return last != null && now - last < MIN_INTERVAL;
    }
}
