/*
 * Serializable data holder for a payment result: an order number, an int status, several URL and
 * domain strings, and a RealNameBeanInfo limit. Each has a plain getter and setter that store and
 * return the value unchanged, without checks.
 */
package com.sdk.data.bean;

import com.sdk.module.realname.RealNameBeanInfo;

import java.io.Serializable;

public class PayBean implements Serializable {
    private String domain;
    private String h5Url;
    /**
     * Its getter and setter expose this as the property healthyLimitVO, while the other beans in
     * this package name the same type healthyLimit.
     */
    private RealNameBeanInfo healthyLimitVO;
    private String mwebUrl;
    private String orderNo;
    private String payUrl;
    /**
     * This is a primitive int, so it reads 0 when never set, while the String fields read null.
     */
    private int status;

    private String wxpayDomain;

    public String getDomain() {
        return domain;
    }

    public String getH5Url() {
        return h5Url;
    }

    public RealNameBeanInfo getHealthyLimitVO() {
        return healthyLimitVO;
    }

    public String getMwebUrl() {
        return mwebUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getWxpayDomain() {
        return wxpayDomain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setHealthyLimitVO(RealNameBeanInfo healthyLimitVO) {
        this.healthyLimitVO = healthyLimitVO;
    }

    public void setMwebUrl(String mwebUrl) {
        this.mwebUrl = mwebUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWxpayDomain(String wxpayDomain) {
        this.wxpayDomain = wxpayDomain;
    }
}
