/*
 * Pairs a DDisposeDataListener with an optional Class. Both fields are public and mutable, and
 * mClass stays null when the one-argument constructor is used.
 */
package com.jalvirio.dygamepaas.htttp.core;

public class DDisposeDataHandle {
    public DDisposeDataListener mListener = null;
    public Class<?> mClass = null;

    public DDisposeDataHandle(DDisposeDataListener listener) {
        this.mListener = listener;
    }

    public DDisposeDataHandle(DDisposeDataListener listener, Class<?> clazz) {
        this.mListener = listener;
        this.mClass = clazz;
    }

}
