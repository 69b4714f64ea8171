package com.jalvirio.dygamepaas.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool for short jobs off the main thread.
 */
public class ThreadManager {
    /**
     * At most 3 jobs run at once. Further ones wait in an unbounded queue.
     */
    private static final ExecutorService mNormalPool = Executors.newFixedThreadPool(3);

    public static ExecutorService getNormalPool() {
        return mNormalPool;
    }
}
