/*
 * Static logging front end over Logan. ONE through SEVEN pass the message to Logan.w with type
 * number 1 to 7; all of them except FOUR also echo it to Logcat, and THREE, FIVE, SIX and SEVEN
 * call Logan.f right after the write. init creates the sender that setIp, setUserId and report
 * depend on; before init, setIp and setUserId do nothing. startLoop and stopLoop drive the
 * DLoganLoop timer, which calls report.
 */
package com.jalvirio.dygamepaas.logan;

import android.content.Context;
import android.util.Log;

import com.dy.logan.Logan;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DLogan {

    /**
     * Constant true, so every level method writes every message.
     */
    private static final boolean mEnable = true;

    /**
     * Shared sender that report hands to Logan.s; it stays null until init runs.
     */
    private static RealSendLogRunnable mSendLogRunnable = null;

    public static String getCachePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getPath(Context context) {
        // Log folder named logan_v1 under the app-specific external files directory.
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_v1";
    }

    public static void init(Context context) {
        mSendLogRunnable = new RealSendLogRunnable(context);
    }

    public static void setIp(String ip){
        if (mSendLogRunnable != null) {
            mSendLogRunnable.setIp(ip);
        }
    }

    public static void setUserId(String userId){
        if (mSendLogRunnable != null) {
            mSendLogRunnable.setUserId(userId);
        }
    }

    public static void startLoop(){
        DLoganLoop.getInstance().startLoop();
    }

    public static void stopLoop(){
        DLoganLoop.getInstance().stopLoop();
    }

    /**
     * Requests only the current day's logs, as a one-element array holding a yyyy-MM-dd date in
     * the device's default time zone.
     */
    public static void report() {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = dataFormat.format(new java.util.Date(System.currentTimeMillis()));
        String[] temp = {strDate};
        Logan.s(temp, mSendLogRunnable);
    }

    public static void ONE(String msg) {
        if (mEnable) {
            Logan.w(msg, 1);
            Log.d("LoganOne", msg);
        }
    }

    public static void TWO(String msg) {
        if (mEnable) {
            Logan.w(msg, 2);
            Log.d("LoganTwo", msg);
        }
    }

    public static void THREE(String msg) {
        if (mEnable) {
            Logan.w(msg, 3);
            Logan.f();
            Log.d("LoganThree", msg);
        }
    }

    public static void FOUR(String msg) {
        if (mEnable) {
            Logan.w(msg, 4);
        }
    }

    public static void FIVE(String msg) {
        if (mEnable) {
            Logan.w(msg, 5);
            Logan.f();
            Log.d("LoganFive", msg);
        }
    }

    public static void SIX(String msg) {
        if (mEnable) {
            Logan.w(msg, 6);
            Logan.f();
            Log.d("LoganSix", msg);
        }
    }

    public static void SEVEN(String msg) {
        if (mEnable) {
            Logan.w(msg, 7);
            Logan.f();
            Log.d("LoganSeven", msg);
        }
    }
}
