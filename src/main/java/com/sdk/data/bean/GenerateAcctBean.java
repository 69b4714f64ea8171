package com.sdk.data.bean;

/**
 * A new account name the server offers for fast login.
 */
public class GenerateAcctBean {
    private String userName;

    /**
     * The class has getters only, so the name is read as received.
     */
    public String getUserName() {
        return userName;
    }
}
