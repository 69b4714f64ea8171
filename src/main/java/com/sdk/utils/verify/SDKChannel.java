/*
 * Serializable pair of an int platform code and an isup flag that defaults to 0; both constructors
 * set both fields, and only isup has a getter and setter.
 */
package com.sdk.utils.verify;

import java.io.Serializable;

/**
 * 渠道信息标识
 */
public class SDKChannel implements Serializable {
    public int isup = 0;

    //平台标识
    int platform;

    public SDKChannel(int platform, String pName, int isup) {
        this.platform=platform;
        this.isup = isup;
    }

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }

    public SDKChannel(int platform, int isup) {
        this.platform = platform;
        this.isup = isup;
    }
}
