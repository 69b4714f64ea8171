/*
 * Holds process-wide settings in static fields with plain getters and setters, so classes can
 * share them without references to each other. Each value lasts until overwritten.
 * DgpSdkImpl.reconnect reads the screen orientation from here.
 */
package com.jalvirio.dygamepaas.constant;

import android.content.Context;

public class DStaticConstants {
    /**
     * Null until setAppContext is called, so getAppContext returns null before that.
     */
    private static Context APP_CONTEXT = null;
    private static int TERMINAL_TYPE = 1;
    /**
     * The string settings start as "" rather than null, so callers get a non-null value before any
     * setter runs.
     */
    private static String APP_ID = "";
    private static String USER_ID = "";
    private static String GAME_CODE = "";
    private static String GAME_TOKEN = "";
    /**
     * A boxed Boolean, so a null passed to setIsFirst is stored and returned as is.
     */
    private static Boolean IS_FIRST = true;
    private static String PLAY_TOKEN = "";
    /**
     * Starts at 1. DgpSdkImpl.reconnect uses whatever value is here at call time.
     */
    private static int SCREEN_ORIENTATION = 1;
    private static String UUID_C = "";

    private static Boolean PC_IS_MOUSE_VISIBLE = true;
    private static PcMouseMode PC_MOUSE_MODE = PcMouseMode.TOUCH_MODE;

    private static boolean IS_KEY_VIBRATE = true;

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    public static void setAppContext(Context appContext) {
        DStaticConstants.APP_CONTEXT = appContext;
    }

    public static int getTerminalType() {
        return TERMINAL_TYPE;
    }

    public static void setTerminalType(int terminalType) {
        TERMINAL_TYPE = terminalType;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static void setAppId(String appId) {
        APP_ID = appId;
    }

    public static String getUserId() {
        return USER_ID;
    }

    public static void setUserId(String userId) {
        USER_ID = userId;
    }

    public static String getGameCode() {
        return GAME_CODE;
    }

    public static void setGameCode(String gameCode) {
        GAME_CODE = gameCode;
    }

    public static String getGameToken() {
        return GAME_TOKEN;
    }

    public static void setGameToken(String gameToken) {
        GAME_TOKEN = gameToken;
    }

    public static Boolean getIsFirst() {
        return IS_FIRST;
    }

    public static void setIsFirst(Boolean isFirst) {
        IS_FIRST = isFirst;
    }

    public static String getPlayToken() {
        return PLAY_TOKEN;
    }

    public static void setPlayToken(String playToken) {
        PLAY_TOKEN = playToken;
    }

    public static int getScreenOrientation() {
        return SCREEN_ORIENTATION;
    }

    /**
     * The parameter is named screenDirection but sets the same orientation that
     * getScreenOrientation returns.
     */
    public static void setScreenOrientation(int screenDirection) {
        SCREEN_ORIENTATION = screenDirection;
    }

    public static String getUuidC() {
        return UUID_C;
    }

    public static void setUuidC(String uuid_c) {
        UUID_C = uuid_c;
    }

    public static Boolean getPcIsMouseVisible() {
        return PC_IS_MOUSE_VISIBLE;
    }

    public static void setPcIsMouseVisible(Boolean pcIsMouseVisible) {
        DStaticConstants.PC_IS_MOUSE_VISIBLE = pcIsMouseVisible;
    }

    public static PcMouseMode getPcMouseMode() {
        return PC_MOUSE_MODE;
    }

    public static void setPcMouseMode(PcMouseMode pcMouseMode) {
        DStaticConstants.PC_MOUSE_MODE = pcMouseMode;
    }

    /**
     * Starts as true until setIsKeyVibrate changes it.
     */
    public static boolean isIsKeyVibrate() {
        return IS_KEY_VIBRATE;
    }

    public static void setIsKeyVibrate(boolean isKeyVibrate) {
        IS_KEY_VIBRATE = isKeyVibrate;
    }

    /**
     * The stored mode starts as TOUCH_MODE.
     */
    public enum PcMouseMode {
        DISABLE_MODE,
        TOUCH_MODE,
        SLIDE_MODE
    }
}
