/*
 * Forwards SDK events (init, login result, logout, payment result, exit and generic actions) to
 * the one GameSdkListener that the game registers, through a lazily created singleton. Each
 * callback checks the listener for null and only logs an error to Logcat when none is set; events
 * are not queued for later. Each callback also writes a GLog entry after forwarding. The login,
 * logout and exit paths call onLoadingDismiss first, and onExit also calls
 * AppUtils.closeAllSdkActivity before notifying the game.
 */
package com.sdk.utils;

import android.app.Activity;
import android.util.Log;

import com.sdk.module.user.bean.UserBean;
import com.sdk.openapi.bean.GameSdkUserInfo;
import com.sdk.openapi.inf.GameSdkListener;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.SDKChannelDataUtils;
import com.sdk.widget.LodingDialog;

import org.json.JSONObject;

public class SdkListenerManager {
    private static final String TAG = "GamseSDK-OnListener";

    private GameSdkListener mGameSdkListener;

    private static SdkListenerManager instance;

    private SdkListenerManager() {

    }

    /**
     * Creates the single instance on first call and returns that same instance on every later
     * call.
     */
    public static SdkListenerManager getInstance() {
        if (instance == null) {
            instance = new SdkListenerManager();
        }
        return instance;
    }

    private LodingDialog lodingDialog;

    public void onLoading(Activity activity) {
    }

    public void onLoadingDismiss() {
    }

    public void onAction(JSONObject object) {
        if (mGameSdkListener != null) {
            mGameSdkListener.onAction(object);
        } else {
            Log.e(TAG, "onAction: 未集成");
        }
        // The log line holds only a fixed label, not the contents of the object.
        GLog.w("SdkListenerManager-onAction[object]:", LogType.CodeLog);
    }

    public void onExit() {
        SdkListenerManager.getInstance().onLoadingDismiss();
        // Runs before onExitGame, so the game is told of the exit only after
        // AppUtils.closeAllSdkActivity has been called.
        AppUtils.closeAllSdkActivity();
        if (mGameSdkListener != null) {
            mGameSdkListener.onExitGame();
        } else {
            Log.e(TAG, "onExit: 未集成");
        }

        GLog.w("SDKCallGame > onExit[]:" + mGameSdkListener, LogType.CodeLog);
    }

    public void onInitSuccess() {
        if (mGameSdkListener != null) {
            mGameSdkListener.onInitSuccess();
        } else {
            Log.e(TAG, "onInitSuccess: 未集成");
        }

        GLog.w("SDKCallGame > onInitSuccess[]:" + mGameSdkListener, LogType.CodeLog);
    }

    public void onLoginFailure(Object obj) {
        SdkListenerManager.getInstance().onLoadingDismiss();
        if (mGameSdkListener != null) {
            // The obj argument is not passed on; the game always receives empty code and message
            // strings.
            mGameSdkListener.onLoginFailure("", "");
        } else {
            Log.e(TAG, "onLoginFailure: 未集成");
        }

        GLog.w("SDKCallGame > onLoginFailure[obj]:" + mGameSdkListener, LogType.CodeLog);

    }

    /**
     * 登陆成功
     *
     */
    public void onLoginSuccess(UserBean userBean) {
        SdkListenerManager.getInstance().onLoadingDismiss();

        // Needs both a listener and a non-null userBean; if either is missing the game gets no
        // login callback at all, only the error log.
        if (mGameSdkListener != null && userBean != null) {
            GLog.w("TokenDataUtils-getToken4:" + "_" + Thread.currentThread().getName(), LogType.CodeLog);
            GameSdkUserInfo userInfo = new GameSdkUserInfo();
            // The token is read from TokenDataUtils at this moment, not from userBean, so whatever
            // token it holds now is what the game receives.
            userInfo.setToken(TokenDataUtils.getInstance().getToken());
            userInfo.setUserName(userBean.getUserName());
            // Concatenating with an empty string turns getGameMain() into a String whatever its
            // type.
            userInfo.setMainGame(SDKTools.getInstance().getGameMain() + "");
            userInfo.setSubGame(SDKConfig.getInstance().getGameId());
            userInfo.setMainChl(SDKTools.getInstance().getFchl());
            userInfo.setSubChl(SDKTools.getInstance().getZchl());

            userInfo.setSubChl(SDKTools.getInstance().getZchl());
            // The package code comes from the channel data held by SDKChannelDataUtils, not from
            // the user.
            userInfo.setPkgCode(SDKChannelDataUtils.getInstance().getGamechannel());

            mGameSdkListener.onLoginSuccess(userInfo);
        } else {
            Log.e(TAG, "onLoginSuccess: 未集成 或者 userBean为空");
        }

        GLog.w("SDKCallGame > onLoginSuccess[userBean, code]:" + mGameSdkListener, LogType.CodeLog);

    }

    /**
     * 账号登出
     */
    public void onLogout(int code) {
        SdkListenerManager.getInstance().onLoadingDismiss();
        if (mGameSdkListener != null) {
            // The code is handed to the game unchanged.
            mGameSdkListener.onLogout(code);
        } else {
            Log.e(TAG, "onLogout: 未集成");
        }
        GLog.w("SDKCallGame > onLogout[]:" + mGameSdkListener, LogType.CodeLog);
    }

    /**
     * 支付成功
     */
    public void onPaySuccess(String billNo) {
        if (mGameSdkListener != null) {
            // Only the bill number reaches the game; the second argument is always an empty
            // string.
            mGameSdkListener.onPaySuccess(billNo, "");
        } else {
            Log.e(TAG, "onPaySuccess: 未集成");
        }

        GLog.w("SDKCallGame > onPaySuccess[]:" + mGameSdkListener, LogType.CodeLog);
    }

    /**
     * 支付失败
     */
    public void onPayFailure(String errorCode, String errorMsg) {
        // Payment callbacks do not call onLoadingDismiss, unlike the login, logout and exit paths.
        if (mGameSdkListener != null) {
            mGameSdkListener.onPayFailure(errorCode, errorMsg);
        } else {
            Log.e(TAG, "onPayFailure: 未集成");
        }

        GLog.w("SDKCallGame > onPayFailure[]:" + mGameSdkListener, LogType.CodeLog);
    }

    /**
     * 登录取消
     */
    public void onnLoginCancel() {
        SdkListenerManager.getInstance().onLoadingDismiss();
        if (mGameSdkListener != null) {
            mGameSdkListener.onLoginCancel();
        } else {
            Log.e(TAG, "onnLoginCancel: 未集成");
        }

        GLog.w("SDKCallGame > onLoginCancel[]:" + mGameSdkListener, LogType.CodeLog);
    }

    public void onPayCancel(String transactionId) {
        if (mGameSdkListener != null) {
            mGameSdkListener.onPayCancel(transactionId);
        } else {
            Log.e(TAG, "onPayCancel: 未集成");
        }

        GLog.w("SDKCallGame > onPayCancel[]:" + mGameSdkListener, LogType.CodeLog);
    }

    /**
     * Replaces any earlier listener; passing null makes every later event only log an error.
     */
    public void setGameSdkListener(GameSdkListener mGameSdkListener) {
        this.mGameSdkListener = mGameSdkListener;
    }
}
