package com.sdk.module.other.bean;

import android.view.View;

import java.io.Serializable;

/**
 * 提示文字
 */
public class TipsData implements Serializable {

    public String title;
    public String content;
    public String btnleft, btnright;
    /**
     * Listeners are transient: the bundle keeps this same object in memory, and saving the
     * dialog's state leaves them out instead of failing on them.
     */
    public transient View.OnClickListener btnleft_listener, btnright_listener;
    public String type;

    public TipsData() {
    }

    public TipsData(String title, String content, String btnleft, String btnright) {
        this.title = title;
        this.content = content;
        this.btnleft = btnleft;
        this.btnright = btnright;
    }

    public TipsData(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getBtnleft() {
        return btnleft;
    }

    public String getBtnright() {
        return btnright;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this so calls can be chained while building the dialog data.
     */
    public TipsData setBtnleft(String btnleft, View.OnClickListener btnleft_listener) {
        this.btnleft = btnleft;
        this.btnleft_listener = btnleft_listener;
        return this;
    }

    public TipsData setBtnleft(String btnleft) {
        this.btnleft = btnleft;
        return this;
    }

    public TipsData setBtnright(String btnright, View.OnClickListener btnright_listener) {
        this.btnright = btnright;
        this.btnright_listener = btnright_listener;
        return this;
    }

    /**
     * Sets text only; the right button shown in TipsFragment then just closes the dialog.
     */
    public TipsData setBtnright(String btnright) {
        this.btnright = btnright;
        return this;
    }

    public TipsData setContent(String content) {
        this.content = content;
        return this;
    }

    public TipsData setTitle(String title) {
        this.title = title;
        return this;
    }
}
