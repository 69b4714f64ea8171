package cn.misania.sdk.initSdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker pool on which the TopSense requests run.
 */
public class ThreadManager {
    private static ExecutorService sThreadPollProxy;

    /**
     * The pool is made on the first call. Synchronized so parallel first calls share one pool of
     * three threads.
     */
    public static synchronized ExecutorService getThreadPollProxy() {
        if (sThreadPollProxy == null) {
            sThreadPollProxy = Executors.newFixedThreadPool(3);
        }
        return sThreadPollProxy;
    }
}
