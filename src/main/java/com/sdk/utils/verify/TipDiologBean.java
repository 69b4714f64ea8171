/*
 * Serializable holder with plain getters and setters for a title, content, button text, button
 * type and a close flag; no value is checked or defaulted.
 */
package com.sdk.utils.verify;

import java.io.Serializable;

public class TipDiologBean implements Serializable {
    private String buttonTxt;
    private String buttonType;
    private String content;
    /**
     * This is a boxed Boolean, so it is null until set; unboxing getHasClose() into a boolean
     * before then throws NullPointerException.
     */
    private Boolean hasClose;
    private String title;

    public String getButtonTxt() {
        return buttonTxt;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getContent() {
        return content;
    }

    public Boolean getHasClose() {
        return hasClose;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasClose(Boolean hasClose) {
        this.hasClose = hasClose;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
