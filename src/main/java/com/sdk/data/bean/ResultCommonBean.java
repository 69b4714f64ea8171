/*
 * Holds the five values of an answer as read-only fields. data stays an untyped Object, which the
 * caller converts to the type it expects.
 */
package com.sdk.data.bean;

/**
 * The envelope of every answer of the SDK's server.
 */
public class ResultCommonBean {
    private String code;
    private String message;
    private Object data;
    private String linkUrl;
    private String keepId;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getKeepId() {
        return keepId;
    }
}
