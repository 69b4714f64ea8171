/*
 * Serializable description of one dialog widget: its text, whether it is shown, and the action its
 * click triggers in realnameOnclick. A buttonType outside 1 to 3 makes the click do nothing.
 */
package com.sdk.module.realname;

import java.io.Serializable;

public class RealNameViewBean implements Serializable {
    private String buttonTxt;
    private boolean show;
    private int buttonType;//1 关闭  2注销  3提交

    /**
     * Sets all three values at once; the setters can change them before the bean is passed into a
     * bundle.
     */
    public RealNameViewBean(String txt,boolean show,int buttonType){
        this.buttonTxt = txt;
        this.show = show;
        this.buttonType = buttonType;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public int getButtonType() {
        return buttonType;
    }

    public boolean isShow() {
        return show;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
