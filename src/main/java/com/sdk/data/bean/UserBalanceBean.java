/*
 * Holds a balance and a temporary balance as strings, stored exactly as given with no numeric
 * parsing or validation.
 */
package com.sdk.data.bean;

public class UserBalanceBean {
    private String balance;
    private String tmpBalance;

    public String getBalance() {
        return balance;
    }

    public String getTmpBalance() {
        return tmpBalance;
    }


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTmpBalance(String tmpBalance) {
        this.tmpBalance = tmpBalance;
    }
}
