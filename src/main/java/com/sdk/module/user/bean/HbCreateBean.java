package com.sdk.module.user.bean;

/**
 * The answer to an invitation (hb) create request.
 */
public class HbCreateBean {
    /**
     * No setter is offered, so this can only be read here.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
