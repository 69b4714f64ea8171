/*
 * Decides whether the real-name dialog has to appear and opens it through DialogHelper.
 * parseRealNameInfo reports success straight away for a null bean or a status of 0. It does
 * nothing while the dialog is already showing, and otherwise hands the bean and callback to
 * showRealNameViewX. That method opens the dialog only when a user is logged in.
 */
package com.sdk.module.realname;

import android.os.Bundle;

import com.sdk.common.inf.CommonCallBack;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.user.UserHelper;

public class RealNameHelper
{
    /**
     * Created on the first getInstance call and reused afterwards, with no locking around the
     * creation.
     */
    private static RealNameHelper mInstance;
    
    public static RealNameHelper getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new RealNameHelper();
        }
        return mInstance;
    }
    
    
    /**
     * 显示实名认证框
     */
    private void showRealNameViewX(RealNameBeanInfo bean,CommonCallBack commonCallBack)
    {
        //如果当前没有用户登录则不显示实名认证
        if(!UserHelper.getInstance().isLogin())
        {
            // With no logged-in user the callback is never invoked, so the caller gets no answer.
            return;
        }

        Bundle bundle = new Bundle();
        // Only the bean goes into the bundle; the callback travels as a separate argument to
        // showDialog.
        bundle.putSerializable("realNameBean",bean);
        DialogHelper.getInstance().showDialog(DialogNameEnum.REAL_NAME_DIALOG,bundle,commonCallBack);
    }
    
    
    public void parseRealNameInfo(RealNameBeanInfo realNameBean, CommonCallBack commonCallBack)
    {
        //如果对象为空
        if(null==realNameBean)
        {
            if(null!=commonCallBack)
            {
                commonCallBack.onSuccess(null);
            }
            return;
        }
        
        //如果是当前正在显示实名认证弹框，就不显示了
        if(DialogHelper.getInstance().isCurrentShowRealNameDialog())
        {
            // Returns without calling the callback, so a second request while the dialog is open
            // gets no answer.
            return;
        }
        
        // For example, status 1 or any other non-zero value opens the dialog.
        if(realNameBean.getStatus() == 0 )
        {
            if(null!=commonCallBack)
            {
                commonCallBack.onSuccess(null);
            }
        }else
        {
            //启动弹出实名框
            showRealNameViewX(realNameBean,commonCallBack);
            
        }
        
        
    }
    
    
}
