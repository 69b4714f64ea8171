/*
 * Keeps the logged-in user through SpHelper; isLogin is true exactly when a saved user can be read
 * back. The last reported role is held only in memory, in this single instance. Logout goes
 * through a confirmation tips dialog whose right button calls SDKModel.loginOut, and the local
 * logout runs in that call's onFinish.
 */
package com.sdk.module.user;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.app.SdkManager;
import com.sdk.data.local.SpHelper;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.other.bean.TipsData;
import com.sdk.module.user.bean.UserBean;
import com.sdk.openapi.bean.GameSdkRoleInfo;
import com.sdk.utils.entity.UserRoleData;

/**
 * The logged-in user (kept through SpHelper) and the game's role.
 */
public class UserHelper {
    private static UserHelper mInstance;
    private UserRoleData mUserRoleData;

    public static synchronized UserHelper getInstance() {
        if (mInstance == null) {
            mInstance = new UserHelper();
        }
        return mInstance;
    }

    public void saveUserInfo(UserBean userBean) {
        // A null user is ignored, so saveUserInfo(null) does not log anyone out; removeUserInfo
        // does that.
        if (userBean != null) {
            SpHelper.setUserBean(userBean);
        }
    }

    public UserBean getUserInfo() {
        return SpHelper.getUserBean();
    }

    public void removeUserInfo() {
        SpHelper.removeUserBean();
    }

    public boolean isLogin() {
        // Login state is read from storage on every call; no flag is cached here.
        return getUserInfo() != null;
    }

    /** Asks before logging out; "退出" tells the server and logs the user out. */
    public void showLogoutDialog(Activity activity) {
        TipsData data = new TipsData("", "确定要退出当前账号吗？").setBtnleft("取消")
                .setBtnright("退出", v -> SDKModel.loginOut(new SdkHttpCallback<Object>() {
                    @Override
                    public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {
                    }

                    @Override
                    public void onFinish() {
                        SDKModel.setiswitchTag(true);
                        SdkManager.getInstance().toDealWithUserLogout(1);
                    }

                    @Override
                    public void onSuccess(String code, String message, String linkUrl, String keepId, Object data) {
                    }
                }));
        Bundle bundle = new Bundle();
        bundle.putSerializable("tipsData", data);
        DialogHelper.getInstance().showDialog(DialogNameEnum.TIPS_DIALOG, bundle);
    }

    public UserRoleData getUserRoleData() {
        // Null until the first role report.
        return mUserRoleData;
    }

    public void enterGame(GameSdkRoleInfo roleInfo) {
        // Entering the game is a plain role report, and its type comes from roleInfo.
        reportGameRole(roleInfo);
    }

    /** Keeps the role and reports it to the server with its data type (1 enter, 2 create, 3 update). */
    public void reportGameRole(GameSdkRoleInfo roleInfo) {
        UserRoleData data = new UserRoleData();
        data.setAreaId(roleInfo.getServerId());
        data.setRoleId(roleInfo.getRoleId());
        data.setRoleLevel(roleInfo.getRoleLevel());
        data.setRoleName(roleInfo.getRoleName());
        // A missing data type is sent as a null type; otherwise the enum's code is used.
        data.setType(roleInfo.getDataType() == null ? null : roleInfo.getDataType().getCode());
        // The role is kept before the request, so getUserRoleData holds it even if the report
        // fails.
        mUserRoleData = data;
        // The server's answer is ignored in every case.
        SDKModel.reportGameRole(data, new SdkHttpCallback<Object>() {
            @Override
            public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, Object data) {
            }
        });
    }
}
