package com.dradetia.mori;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.g3399.mrtzhbbh5";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "cg_out_online";
    public static final int VERSION_CODE = 1130;
    public static final String VERSION_NAME = "3.0.0.5";
}
