/*
 * Names the two platform kinds an SDK instance can report: PC or mobile.
 */
package com.jalvirio.dygamepaas.platform.emum;

public enum PlatformType {
    //PC客户端平台类型
    PC,
    //移动端平台类型
    MOBILE;
}
