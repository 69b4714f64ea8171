package com.sdk.data.bean;

import com.sdk.module.user.bean.UserBean;

/**
 * The user record as the server sends it.
 */
public class UserBeanNew extends UserBean {
}
