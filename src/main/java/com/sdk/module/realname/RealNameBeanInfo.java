/*
 * Serializable description of the real-name verification dialog, made of six optional view
 * descriptions and a status flag. RealNameHelper reads the status to decide whether to show the
 * dialog at all. RealNameFragment maps each view description onto one widget.
 */
package com.sdk.module.realname;

import java.io.Serializable;

public class RealNameBeanInfo implements Serializable {
    
    private RealNameViewBean button;
    private RealNameViewBean content;
    private RealNameViewBean endContent;
    private RealNameViewBean tip;
    private RealNameViewBean title;
    private RealNameViewBean titleRightBtn;
    /**
     * RealNameHelper skips the dialog only when this is 0, so any other value, not just 1, brings
     * it up.
     */
    private int status; //1 需要实名制认证 0 不需要
    
    
    public RealNameViewBean getButton()
    {
        return button;
    }
    
    public RealNameViewBean getContent()
    {
        return content;
    }
    
    /**
     * Returns endContent. The fragment applies it to the name and ID input container, so a null
     * value hides the whole input area.
     */
    public RealNameViewBean getEdContent()
    {
        return endContent;
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public RealNameViewBean getTip()
    {
        return tip;
    }
    
    public RealNameViewBean getTitle()
    {
        return title;
    }
    
    public RealNameViewBean getTitleRightBtn()
    {
        return titleRightBtn;
    }
    
    public void setButton(RealNameViewBean button)
    {
        this.button = button;
    }
    
    public void setContent(RealNameViewBean content)
    {
        this.content = content;
    }
    
    public void setEdContent(RealNameViewBean endContent)
    {
        this.endContent = endContent;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public void setTip(RealNameViewBean tip)
    {
        this.tip = tip;
    }
    
    public void setTitle(RealNameViewBean title)
    {
        this.title = title;
    }
    
    public void setTitleRightBtn(RealNameViewBean titleRightBtn)
    {
        this.titleRightBtn = titleRightBtn;
    }
    
    
}
