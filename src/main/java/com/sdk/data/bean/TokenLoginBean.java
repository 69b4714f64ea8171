/*
 * Serializable data holder for a token login result. It has the same token, user and
 * RealNameBeanInfo fields as RegisterBean but no user mark, and its accessors store and return
 * values unchanged.
 */
package com.sdk.data.bean;

import com.sdk.module.realname.RealNameBeanInfo;

import java.io.Serializable;

public class TokenLoginBean implements Serializable {
    private RealNameBeanInfo healthyLimit;
    private String token;
    private UserBeanNew user;


    public RealNameBeanInfo getHealthyLimit() {
        return healthyLimit;
    }

    public String getToken() {
        return token;
    }

    public UserBeanNew getUser() {
        return user;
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


}
