/*
 * Exposes SDK build settings as compile-time constants, read statically; the class holds no
 * instance state.
 */
package com.sdk.config;

 public final class SdkConfig {

    /**
     * 是否 Debug 模式
     */
     public static final boolean debugMode = false;
    /**
     * 包名
     */
     public static final String packageName = "com.sdk.wytx";
    /**
     * 构建类型
     */
     public static final String buildType = "release";

}
