/*
 * Declares static fields for this class's native methods: a Context, a boolean, a field of its own
 * type, fields of types a_2 and c, a HandlerThread with its Handler, and four Strings. a(Context)
 * is the only method whose return type is this class.
 */
package com.bun.miitmdid.c.j.b;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

// Method bodies are provided by native code.
public class b {
    private static Context a;
    private static boolean b;
    private static b c;
    private static a_2 d;
    private static c e;
    private static c f;
    private static c g;
    private static HandlerThread i;
    private static Handler j;
    private static String k;
    private static String l;
    private static String m;
    private static String n;
    /**
     * Only field given a value at class load; every other static starts as null or false until
     * something assigns it.
     */
    private static Object h = new Object();

    /**
     * Private, so no other Java class can create an instance.
     */
    private b() {}

    public static native b a(Context context);

    public static native String a(String key, String value);

    private static native void a(Context context, int code, String message);

    private native void b(int code, String message);

    static native a_2 access$3700();

    static native String access$3800(String key);

    static native Object access$3900();

    public static native void e();

    private static native void f();

    public native String a();

    public native String a(String key);

    public native void a(int code, String message);

    public native String b(String key);

    public native boolean b();
}
