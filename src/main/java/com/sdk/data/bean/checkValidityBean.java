package com.sdk.data.bean;

/**
 * Whether an account name can be registered.
 */
public class checkValidityBean {
    private int status;

    /**
     * Only a getter, so the value is read as received.
     */
    public int getStatus() {
        return status;
    }
}
