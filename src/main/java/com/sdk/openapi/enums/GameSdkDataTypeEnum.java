/*
 * Event kinds, each paired with a fixed string code from "1" to "4", read through getCode.
 */
package com.sdk.openapi.enums;

public enum GameSdkDataTypeEnum {
    /**
     * 进入游戏
     */
    ENTER_GAME("1"),
    /**
     * 创建游戏角色
     */
    CREATE_ROLE("2"),
    /**
     * 游戏角色升级
     */
    ROLE_UPDATE("3"),
    /**
     * Catch-all kind, code "4".
     */
    OTHER("4");

    //定义一个成员变量---编号
    private final String code;

    //定义构造方法参数为自定义变量
    GameSdkDataTypeEnum(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }
}
