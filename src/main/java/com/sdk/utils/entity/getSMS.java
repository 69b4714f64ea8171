/*
 * Serializable holder for a mobile number and its id; both fields start null and have plain
 * getters and setters.
 */
package com.sdk.utils.entity;

import java.io.Serializable;

public class getSMS implements Serializable {
    private String mobile;
    private String mobileId;

    public String getMobile() {
    return mobile;
}

    public String getMobileId() {
        return mobileId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
