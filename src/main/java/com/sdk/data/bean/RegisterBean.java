/*
 * Serializable data holder for a registration result. It carries a token, a UserBeanNew user, a
 * RealNameBeanInfo limit and a user mark string, each readable and writable through accessor
 * pairs.
 */
package com.sdk.data.bean;

import com.sdk.module.realname.RealNameBeanInfo;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    private RealNameBeanInfo healthyLimit;
    private String token;
    private UserBeanNew user;
    /**
     * Unlike the other fields this one is public, so callers can read or write it directly as well
     * as through getUserMark and setUserMark.
     */
    public String userMark;


    public RealNameBeanInfo getHealthyLimit() {
        return healthyLimit;
    }

    public String getToken() {
        return token;
    }

    public UserBeanNew getUser() {
        return user;
    }

    public String getUserMark() {
        return userMark;
    }

    public void setHealthyLimit(RealNameBeanInfo healthyLimit) {
        this.healthyLimit = healthyLimit;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBeanNew user) {
        this.user = user;
    }

    public void setUserMark(String userMark) {
        this.userMark = userMark;
    }
}
