package com.jalvirio.dygamepaas.performancedata;

/**
 * Singleton
 * 打点时间存储类
 */
public class Singleton {
    public static volatile Singleton s = null;
    /**
     * Locks on every call; the instance is created once, on first use.
     */
    public static Singleton getSinglen() {
        synchronized (Singleton.class) {
            if (s == null) {
                s = new Singleton();
            }
        }
        return s;
    }
    protected Singleton() {
    }
    private final TimeLapse timeLapse= new TimeLapse();

    public TimeLapse getTimeLapse() {
        return timeLapse;
    }
}
