/*
 * Creates a statistics reporter by class name using reflection, which needs a public no-argument
 * constructor. Any Throwable is logged as a warning tagged with the class name, and the method
 * then returns null.
 */
package com.sdk.statistics;

import android.util.Log;

/**
 * 分发到第三方中-util
 *
 */
public class StatisticsImplUtil {
    public static IStatistics getThirdImpl(String className){
        IStatistics statistics=null;
        try {
            statistics=(IStatistics) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Log.w(className, "not support："+e);
        }
        return statistics;
    }

}
