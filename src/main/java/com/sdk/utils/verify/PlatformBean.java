/*
 * Serializable holder of four strings that SDKChannelDataUtils fills from the '#'-separated
 * GameSDK_REPORT_CHANNEL meta-data value; toString wraps each field in single quotes.
 */
package com.sdk.utils.verify;

import java.io.Serializable;

public class PlatformBean implements Serializable {
    /**
     * Values stay as text: SDKChannelDataUtils compares isup and platform with strings such as
     * "2", "1" and "8", and its default bean uses "0" for the first three fields.
     */
    private String isup;
    private String platform;
    private String pid;
    private String pname;

    public PlatformBean(String isup, String platform, String pid, String pname) {
        this.isup = isup;
        this.platform = platform;
        this.pid = pid;
        this.pname = pname;
    }

    public String getIsup() {
        return isup;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPname() {
        return pname;
    }

    public void setIsup(String isup) {
        this.isup = isup;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    @Override
    public String toString() {
        return "PlatformBean{" +
                "isup='" + isup + '\'' +
                ", platform='" + platform + '\'' +
                ", pid='" + pid + '\'' +
                ", pname='" + pname + '\'' +
                '}';
    }
}
