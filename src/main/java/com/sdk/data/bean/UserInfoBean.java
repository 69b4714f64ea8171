/*
 * Serializable wrapper that carries a single UserBeanNew user through a getter and setter pair.
 */
package com.sdk.data.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {


    private UserBeanNew user;

    public UserBeanNew getUser() {
        return user;
    }

    public void setUser(UserBeanNew user) {
        this.user = user;
    }
}
