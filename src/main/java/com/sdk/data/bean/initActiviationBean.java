/*
 * Serializable holder for activation data: a uuid, main and sub game ids, and base, main and sub
 * channel ids. The accessor names put the role after the kind (getChlMain reads mainChl). As a
 * result, accessor-based tools see chlBase, chlMain, chlSub, gameMain and gameSub, while
 * field-based tools see baseChl, mainChl and so on.
 */
package com.sdk.data.bean;

import java.io.Serializable;

public class initActiviationBean implements Serializable {
    private String uuid;
    // 游戏id的
    private Integer mainGame ;
    private String subGame;
    // 渠道id的
    private String mainChl ;
    private String subChl;
    private String baseChl ;

    /**
     * The no-argument constructor leaves every field null.
     */
    public initActiviationBean() {
    }

    public String getChlBase() {
        return baseChl;
    }

    public String getChlMain() {
        return mainChl;
    }

    public String getChlSub() {
        return subChl;
    }

    /**
     * Returns an Integer, so the result is null rather than 0 when setGameMain was never called or
     * was given null.
     */
    public Integer getGameMain() {
        return mainGame;
    }

    public String getGameSub() {
        return subGame;
    }

    public String getUuid() {
        return uuid;
    }

    public void setChlBase(String chlBase) {
        baseChl = chlBase;
    }

    public void setChlMain(String chlMain) {
        mainChl = chlMain;
    }

    public void setChlSub(String chlSub) {
        subChl = chlSub;
    }

    public void setGameMain(Integer gameMain) {
        mainGame = gameMain;
    }

    public void setGameSub(String gameSub) {
        subGame = gameSub;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
