/*
 * Serializable data holder for a heartbeat response. It groups a RealNameBeanInfo limit, a
 * UserBeanNew user and a UserBalanceBean balance, and exposes the limit and the user through
 * getter and setter pairs.
 */
package com.sdk.data.bean;

import com.sdk.module.realname.RealNameBeanInfo;

import java.io.Serializable;

public class HeartBeatBeanNew implements Serializable {
    private RealNameBeanInfo healthyLimit;
    private UserBeanNew user;
    private UserBalanceBean userBalance;

    public RealNameBeanInfo getHealthyLimit() {
        return healthyLimit;
    }

    public UserBeanNew getUser() {
        return user;
    }

    public void setHealthyLimit(RealNameBeanInfo healthyLimit) {
        this.healthyLimit = healthyLimit;
    }

    public void setUser(UserBeanNew user) {
        this.user = user;
    }
}
