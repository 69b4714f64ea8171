/*
 * Carries the signed-in user's name, token, and channel, game and package codes as plain strings,
 * each set and read through a matching setter and getter without validation. Being Serializable,
 * it travels as one object, and it is the type that GameSdkListener.onLoginSuccess receives.
 */
package com.sdk.openapi.bean;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class GameSdkUserInfo implements Serializable {
    private String userName;        /*用户名*/
    private String token;           /*用户 token*/
    private String mainChl;         /*渠道号*/
    private String subChl;          /*子渠道号*/
    private String mainGame;          /*主游戏id*/
    private String subGame;         /*子游戏id*/
    private String pkgCode;         /*打包前缀*/

    /**
     * Every getter returns the stored value unchanged, or null if its setter was never called.
     */
    public String getMainChl() {
        return mainChl;
    }

    public String getMainGame() {
        return mainGame;
    }

    public String getPkgCode() {
        return pkgCode;
    }

    public String getSubChl() {
        return subChl;
    }

    public String getSubGame() {
        return subGame;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public void setMainChl(String mainChl) {
        this.mainChl = mainChl;
    }

    public void setMainGame(String mainGame) {
        this.mainGame = mainGame;
    }

    public void setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
    }

    public void setSubChl(String subChl) {
        this.subChl = subChl;
    }

    public void setSubGame(String subGame) {
        this.subGame = subGame;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
