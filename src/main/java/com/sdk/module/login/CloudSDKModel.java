/*
 * Groups static entry points for the login flow. The request methods add apiVersion "1.0" to the
 * caller's map and post it with the caller's callback to one HttpAddress endpoint each. The
 * navigation methods build a Bundle, usually holding a title, and ask DialogHelper to show a named
 * dialog. setXYAction attaches listeners that open the agreement detail dialog with a URL.
 * toRealName chains into toBindPhone when its dialog reports success.
 */
package com.sdk.module.login;

import android.os.Bundle;
import android.view.View;

import com.sdk.common.inf.CommonCallBack;
import com.sdk.data.bean.GenerateAcctBean;
import com.sdk.data.bean.RegisterBean;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.realname.RealNameBeanInfo;
import com.sdk.module.realname.RealNameViewBean;
import com.sdk.utils.DoubleClickListener;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.HttpAddress;

import java.util.HashMap;

/**
 * Class: 发行SDK 内部动作
 *
 */
public class CloudSDKModel {
    private static final String TAG = "发行SDK 内部动作";

    public static void accountLogin(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {
        // Writes into the caller's map, so the map must be non-null and mutable, and any
        // apiVersion value already in it is overwritten.
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.accountLogin, map, callback);
    }

    public static void mobileLogin(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.mobileLogin, map, callback);
    }

    public static void toLogin(HashMap<String, Object> map, SdkHttpCallback<RegisterBean> callback) {

        map.put("apiVersion", "1.0");
        // Despite its name, this posts to the generateLogin endpoint, not to accountLogin.
        HttpManager.getInstance().post(HttpAddress.generateLogin, map, callback);
    }

    public static void generateAcct(HashMap<String, Object> map, SdkHttpCallback<GenerateAcctBean> callback) {
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.generateAcct, map, callback);
    }

    /**
     * Takes a raw HashMap, so the compiler checks neither key nor value types.
     */
    public static void getSms(HashMap map, SdkHttpCallback<Object> callback) {

        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.sendsms, map, callback);
    }

    public static void toAccountLogin() {
        GLog.w("CloudSDKModel-toAccountLogin[账号登录]:", LogType.CodeLog);
        Bundle bundle = new Bundle();
        // The dialog's title is the enum's own code string; BindPhoneFragment shows how dialogs
        // read it back under the "title" key.
        bundle.putString("title", DialogNameEnum.ACCOUNT_LOGIN.getCode());
        DialogHelper.getInstance().showDialog(DialogNameEnum.ACCOUNT_LOGIN, bundle);
    }

    public static void toPhoneLogin() {
        GLog.w("CloudSDKModel-toPhoneLogin[手机号登录]:", LogType.CodeLog);
        Bundle bundle = new Bundle();
        bundle.putString("title", DialogNameEnum.PHONE_LOGIN.getCode());
        DialogHelper.getInstance().showDialog(DialogNameEnum.PHONE_LOGIN, bundle);
    }

    /**
     * Both views open the same agreement detail dialog and differ only in the URL, taken from YSXY
     * for ysView and XY for yhView.
     */
    public static void setXYAction(View ysView, View yhView) {
        ysView.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GLog.w("CloudSDKModel-onNoDoubleClick[ysView]:", LogType.CodeLog);
                Bundle bundle = new Bundle();
                // The URL is built on each click rather than when the listener is set.
                bundle.putString("url", HttpAddress.getInstance().gethtturl(HttpAddress.YSXY));
                DialogHelper.getInstance().showDialog(DialogNameEnum.PRIVACY_AGREEMENT_DETAIL, bundle);
            }
        });
        yhView.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GLog.w("CloudSDKModel-onNoDoubleClick[yhView]:", LogType.CodeLog);
                Bundle b = new Bundle();
                b.putString("url", HttpAddress.getInstance().gethtturl(HttpAddress.XY));
                DialogHelper.getInstance().showDialog(DialogNameEnum.PRIVACY_AGREEMENT_DETAIL, b);
            }
        });
    }

    public static void switchAccount() {
        GLog.w("CloudSDKModel-switchAccount[切换账号]:", LogType.CodeLog);
        // A null bundle means the fast login dialog gets no title or callback.
        DialogHelper.getInstance().showDialog(DialogNameEnum.FAST_LOGIN, null);
    }

    //绑定手机
    public static void toBindPhone() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "绑定手机");
        // putSerializable requires a Serializable value, so CommonCallBack must be Serializable;
        // BindPhoneFragment reads it back through getCommonCallBack, and both empty handlers make
        // the result ignored here.
        bundle.putSerializable("commonCallBack", new CommonCallBack() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(Object object) {

            }
        });
        DialogHelper.getInstance().showDialog(DialogNameEnum.BIND_PHONE, bundle);
    }

    //到实名认证
    public static void toRealName() {
        Bundle bundle = new Bundle();
        bundle.putString("title", DialogNameEnum.REAL_NAME_DIALOG.getCode());
        RealNameBeanInfo realNameBean=new RealNameBeanInfo();
        realNameBean.setTitle(new RealNameViewBean("实名认证",true,0));
        realNameBean.setContent(new RealNameViewBean("内容",true,0));
        realNameBean.setEdContent(new RealNameViewBean("内容",true,0));
        // The button entry passes 3 as its number, while the title and both content entries pass
        // 0.
        realNameBean.setButton(new RealNameViewBean("实名认证",true,3));

        bundle.putSerializable("realNameBean",realNameBean);
        bundle.putSerializable("commonCallBack", new CommonCallBack() {
            @Override
            public void onSuccess(Object object) {
                // A successful real-name step goes straight on to phone binding; a failure opens
                // nothing further.
                toBindPhone();
            }

            @Override
            public void onFailure(Object object) {

            }
        });
        DialogHelper.getInstance().showDialog(DialogNameEnum.REAL_NAME_DIALOG, bundle);
    }
}
