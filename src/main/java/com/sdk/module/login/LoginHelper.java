/*
 * Runs the SDK login flow from one shared instance. toLogin clears the stored user and makes sure
 * activation has run, re-entering itself once InitHelper succeeds. It then either tries a silent
 * token login or opens the fast-login dialog. A successful login from either path ends in
 * toParseRealNameInfo, which persists the token after the real-name check, may ask for a phone
 * binding, starts the heartbeat loop and reports success to SdkListenerManager. The
 * mLoginIntercept flag is cleared when activation fails, when the silent login finishes and when
 * the dialog is shown.
 */
package com.sdk.module.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.sdk.common.inf.CommonCallBack;
import com.sdk.data.bean.TokenLoginBean;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.init.InitHelper;
import com.sdk.module.realname.RealNameBeanInfo;
import com.sdk.module.realname.RealNameHelper;
import com.sdk.module.user.UserHelper;
import com.sdk.module.user.bean.UserBean;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.tasks.HeartBeatTask;
import com.sdk.utils.AppUtils;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.openapi.TokenDataUtils;

import java.util.HashMap;

/**
 * 说明：登录相关调用
 */
public class LoginHelper {
    /**
     * Created lazily in getInstance, so every caller shares the same mLoginIntercept flag.
     */
    private static LoginHelper mInstance;
    /**
     * This class only ever writes false here; a true value can come in only through
     * setLoginIntercept.
     */
    private boolean mLoginIntercept = false;

    public static LoginHelper getInstance() {
        if (mInstance == null) {
            mInstance = new LoginHelper();
        }

        return mInstance;
    }

    //静默登录
    private void toSilenceLogin() {
        HashMap<String, Object> params = new HashMap<>();

        // An error, or a success with a null body, falls back to the fast-login dialog, so a
        // failed silent login still leaves the user a way to log in; onFinish clears the intercept
        // flag in both cases.
        SDKModel.tokenLogin(params, new SdkHttpCallback<TokenLoginBean>() {
            @Override
            public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {
                //静默登录 错误 提示登录弹窗 登录
                showLoginDialog();
            }

            @Override
            public void onFinish() {
                setLoginIntercept(false);
            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, TokenLoginBean result) {
                if (result != null) {
                    GLog.w("TokenDataUtils-getToken1:" + !TextUtils.isEmpty(TokenDataUtils.getInstance().getToken()) + "_" + Thread.currentThread().getName(), LogType.CodeLog);
                    String token = result.getToken();
                    // A response without a token keeps the token already stored, so an empty value
                    // never replaces the one this silent login started from.
                    if(!TextUtils.isEmpty(token)){
                        TokenDataUtils.getInstance().setToken(token);
                    }
                    GLog.w("TokenDataUtils-getToken2:" + !TextUtils.isEmpty(TokenDataUtils.getInstance().getToken()) + "_" + Thread.currentThread().getName(), LogType.CodeLog);
                    UserHelper.getInstance().saveUserInfo(result.getUser());
                    UserBean mUserInfo = UserHelper.getInstance().getUserInfo();
                    // The user is read back after saving, so statistics use whatever UserHelper
                    // kept; if that is null the login event is skipped but the real-name step
                    // still runs.
                    if (mUserInfo != null) {
                        ThirdStatisticsManager.onLogin(mUserInfo.getUserName());
                        GLog.log("Event-无界面登录-成功" + mUserInfo.getUserName());
                    }
                    // Silent login passes false, so no bind-phone dialog follows it.
                    toParseRealNameInfo(result.getHealthyLimit(), mUserInfo, false);
                } else {
                    showLoginDialog();
                }
            }
        });
    }

    /**
     * Runs only once the real-name check has passed: the current token from getToken goes to
     * saveToken, and the switch-account tag is cleared so a later toLogin can log in silently
     * again.
     */
    public void afterRealName() {
        TokenDataUtils.getInstance().saveToken(TokenDataUtils.getInstance().getToken());
        SDKModel.setiswitchTag(false);
    }

    public boolean loginIntercept() {
        return mLoginIntercept;
    }

    public void setLoginIntercept(boolean loginIntercept) {
        mLoginIntercept = loginIntercept;
    }

    /**
     * An empty mobile opens the bind-phone dialog with the caller's callback; otherwise
     * callBack.onSuccess("") is called at once, so the caller sees one completion path either way.
     */
    public void showBindPhoneNum(UserBean userBean, CommonCallBack callBack) {
        if (TextUtils.isEmpty(userBean.getMobile())) {
            //未绑定手机号则直接弹窗绑定
            Bundle bundle = new Bundle();
            bundle.putString("title", "绑定手机");
            DialogHelper.getInstance().showDialog(DialogNameEnum.BIND_PHONE, bundle, callBack);
        } else {
            callBack.onSuccess("");
        }
    }

    /**
     * Dismisses the loading indicator first so it does not stay over the dialog.
     */
    public void showLoginDialog() {
        SdkListenerManager.getInstance().onLoadingDismiss();
        DialogHelper.getInstance().showDialog(DialogNameEnum.FAST_LOGIN, null);
    }

    public void toLogin() {
        //清除用户信息
        UserHelper.getInstance().removeUserInfo();

        ThirdStatisticsManager.onLaunchAty(AppUtils.getCurrentActivity());
        //登录前判断是否调用激活接口
        if (!SDKModel.getActivateTag()) {
            //激活
            InitHelper.toInit(new CommonCallBack() {
                @Override
                public void onFailure(Object result) {
                    SdkListenerManager.getInstance().onLoginFailure(null);
                    LoginHelper.this.setLoginIntercept(false);
                }

                @Override
                public void onSuccess(Object result) {
                    // Re-enters from the top, so user info is cleared again and the activation
                    // check runs a second time before any login is tried.
                    LoginHelper.this.toLogin();
                }
            });
            // Without this return the login would go ahead before activation had answered.
            return;
        }
        // Example: a stored token with the switch tag set skips silent login and opens the dialog,
        // so the user can pick another account.
        boolean isSwitchACC = SDKModel.getiswitchTag();//是否切换账号
        //是否有token 无token显示登录窗 静默登录
        if (!TextUtils.isEmpty(TokenDataUtils.getInstance().getToken()) && !isSwitchACC) {
            toSilenceLogin();
        } else {
            showLoginDialog();
            // The dialog path stops waiting here, whereas silent login clears the flag in its
            // onFinish.
            setLoginIntercept(false);
        }
    }

    /**
     * Both outcomes of the bind-phone step start the heartbeat and report success, so binding
     * never blocks a login; a real-name failure goes to onLoginFailure with the helper's result
     * and starts no heartbeat.
     */
    public void toParseRealNameInfo(RealNameBeanInfo realNameBeanInfo, UserBean userBean, boolean queryBindPhoneNum) {
        RealNameHelper.getInstance().parseRealNameInfo(realNameBeanInfo, new CommonCallBack() {
            @Override
            public void onFailure(Object result) {
                SdkListenerManager.getInstance().onLoginFailure(result);
            }

            @Override
            public void onSuccess(Object result) {
                afterRealName();
                if (queryBindPhoneNum) {
                    showBindPhoneNum(userBean, new CommonCallBack() {
                        @Override
                        public void onFailure(Object result) {
                            HeartBeatTask.getInstance().startLoop();
                            SdkListenerManager.getInstance().onLoginSuccess(userBean);
                        }

                        @Override
                        public void onSuccess(Object result) {
                            HeartBeatTask.getInstance().startLoop();
                            SdkListenerManager.getInstance().onLoginSuccess(userBean);
                        }
                    });
                } else {
                    GLog.w("TokenDataUtils-getToken3:" + !TextUtils.isEmpty(TokenDataUtils.getInstance().getToken()) + "_" + Thread.currentThread().getName(), LogType.CodeLog);
                    HeartBeatTask.getInstance().startLoop();
                    SdkListenerManager.getInstance().onLoginSuccess(userBean);
                }
            }
        });
    }
}
