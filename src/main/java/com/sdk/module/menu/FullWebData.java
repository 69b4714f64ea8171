/*
 * Serializable holder for one web popup menu entry. It carries a first-level menu code, the popup
 * link, a source name, where closing the popup leads, and integer modes for showing, opening and
 * closing. The constructor fills every field except secondMenuCode, which stays null until
 * setSecondMenuCode is called. All other members are plain getters and setters with no checks, so
 * any value, null strings included, is stored as given.
 */
package com.sdk.module.menu;

import java.io.Serializable;

public class FullWebData implements Serializable {

    private String SourceName;      //国内、国际
    /**
     * Stored without a range check, so values other than the two the comment names are kept
     * unchanged.
     */
    private int ShowType;           //0当前不显示，1显示
    /**
     * Not a constructor parameter, so it is null on every new instance until its setter runs.
     */
    private String secondMenuCode;  //二级个人中心标识代码
    private String closeMenuUrl;      // 关闭弹窗跳转第一级
    private String  closeMenuCode;  //关闭弹窗打开的第一级菜单标识代码
    private String menuCode;        //第一级菜单
    private String popupUrl;        //弹窗链接
    private int openType;           //进入游戏类型 1、直接弹出 2、游戏二级菜单点击进入 3：游戏点击特殊按钮(实名认证) 4:购买成功后4秒自动弹出(每次登录成功后4秒弹出不提示)
    /**
     * Read together with openType; the class itself does not enforce that pairing.
     */
    private int closeopenType;      // 关闭弹窗跳转第一级类型 用于如果openType = 2 点击购买成功后关闭时自动进入个人
    // 中心并弹出第一级菜单的某个一级返回当前界面弹出某特
    // 殊地址填1，各个模块回调地址填2


    public FullWebData(String menuCode, String popupUrl, String sourceName, String closeMenuUrl,String closeMenuCode, int openType,
                       int closeopenType, int showType) {
        this.menuCode = menuCode;
        this.popupUrl = popupUrl;
        // The capitalised field names differ from the lowercase parameters, so these assignments
        // could drop this. and still hit the fields, as the setters below do.
        this.SourceName = sourceName;
        this.closeMenuUrl = closeMenuUrl;
        this.closeMenuCode = closeMenuCode;
        this.openType = openType;
        this.closeopenType = closeopenType;
        this.ShowType = showType;
    }

    public String getCloseMenuCode() {
        return closeMenuCode;
    }

    public String getCloseMenuUrl() {
        return closeMenuUrl;
    }

    public int getCloseopenType() {
        return closeopenType;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    /**
     * Returns null unless setSecondMenuCode was called.
     */
    public String getSecondMenuCode() {
        return secondMenuCode;
    }

    public int getShowType() {
        return ShowType;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setCloseMenuCode(String closeMenuCode) {
        this.closeMenuCode = closeMenuCode;
    }

    public void setCloseMenuUrl(String closeMenuUrl) {
        this.closeMenuUrl = closeMenuUrl;
    }

    public void setCloseopenType(int closeopenType) {
        this.closeopenType = closeopenType;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public void setSecondMenuCode(String secondMenuCode) {
        this.secondMenuCode = secondMenuCode;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }
}
