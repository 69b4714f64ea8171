/*
 * Integer categories passed as the key to GLog.w and Logan.w; GameLog also prefixes each entry
 * with the number.
 */
package com.sdk.utils.log;

public class LogType {
    public final static int CruxLog = 1;
    public final static int UserActionLog = 2;
    public final static int CodeLog = 3;
    public final static int NetWorkLog = 4;
    public final static int CrashLog = 5;
    public final static int CatchLog = 6;
    public final static int CodeImport = 7;
}
