/*
 * Holds one TimeLapse for the whole process, created together with the Singleton on the first
 * getInstance call.
 */
package com.jalvirio.dygamepaas.performancedata;

/**
 * Singleton
 * 打点时间存储类
 */
public class Singleton {
    public static volatile Singleton instance = null;
    public static Singleton getInstance() {
        // Every call takes the class lock, so threads racing on the first call all get the same
        // instance.
        synchronized (Singleton.class) {
            if (instance == null) {
                instance = new Singleton();
            }
        }
        return instance;
    }
    /**
     * Protected, so subclasses and this package can still create further instances.
     */
    protected Singleton() {
    }
    private final TimeLapse timeLapse= new TimeLapse();

    public TimeLapse getTimeLapse() {
        return timeLapse;
    }
}
