/*
 * Holds the user's name and mobile number. It is Serializable, so it can travel in a Bundle or be
 * stored as a whole.
 */
package com.sdk.module.user.bean;

import java.io.Serializable;

/**
 * The logged-in user, as kept by UserHelper.
 */
public class UserBean implements Serializable {
    private String userName;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
