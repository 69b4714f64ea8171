/*
 * Typed getters and setters over the SpUtils key-value store for login, device and UI state that
 * must survive restarts. Plain strings and ints go through put/get with a default, objects through
 * putSerializable and a class-typed get, and the backup domain list through a Gson JSON string.
 * The backup entries are keyed with the package last-update time appended, so each setter and
 * getter pair must build the same suffix to meet.
 */
package com.sdk.data.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.module.init.bean.BackupBean;
import com.sdk.module.user.bean.UserBean;
import com.sdk.utils.SDKTools;
import com.sdk.utils.SpUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;

import java.util.ArrayList;
import java.util.List;

public class SpHelper {

    private static final String KEY_USER_BEAN = "UserBean";
    private static final String KEY_UUID = "deviceUuid";
    //备用域名备份数据
    private static final String KEY_BACKUP_BEAN_LIST = "backupBeanList";
    /**
     * Used only as a prefix; the stored key also carries the package last-update time.
     */
    private static final String KEY_BACKUP_BEAN = "backupBean";
    private static final String KEY_FLOAT_BALL_PARAMS_X = "floatBallParamsX";
    private static final String KEY_FLOAT_BALL_PARAMS_Y = "floatBallParamsY";
    private static final String KEY_PRIVACY_AGREEMENT_TIPS_SHOW = "privacy_agreement_tips_show";

    //隐私协议确认
    public static boolean checkHasPrivacyAgreement() {
        // Any non-empty stored string counts as agreed; only the absent-key default "" reads as
        // not agreed.
        return !TextUtils.isEmpty((String) SpUtils.getInstance().get(KEY_PRIVACY_AGREEMENT_TIPS_SHOW, ""));
    }

    //隐私协议确认完成
    public static void agreePrivacyAgreement() {
        SpUtils.getInstance().put(KEY_PRIVACY_AGREEMENT_TIPS_SHOW, "done");
    }

    public static void setUserBean(UserBean userBeanNew) {
        SpUtils.getInstance().putSerializable(KEY_USER_BEAN, userBeanNew);
    }

    public static void removeUserBean() {
        SpUtils.getInstance().remove(KEY_USER_BEAN);
    }

    public static void setUuid(String uuid) {
        SpUtils.getInstance().put(KEY_UUID, uuid);
    }

    public static String getUuid() {
        return (String) SpUtils.getInstance().get(KEY_UUID, "");
    }

    public static void clearUuid() {
        SpUtils.getInstance().remove(KEY_UUID);
    }

    public static UserBean getUserBean() {
        return SpUtils.getInstance().get(KEY_USER_BEAN, UserBean.class);
    }

    public static void setBackupBeanList(List<BackupBean> backupBeanList) {
        String json = new Gson().toJson(backupBeanList);
        // Appending getPackageLastUpdateTime means a list saved under one value is not found once
        // that value changes, and getBackupBeanList then returns an empty list.
        SpUtils.getInstance().put(KEY_BACKUP_BEAN_LIST + SDKTools.getInstance().getPackageLastUpdateTime(), json);
    }

    public static List<BackupBean> getBackupBeanList() {
        List<BackupBean> backupBeanList = new ArrayList<>();
        try {
            String json = (String) SpUtils.getInstance().get(KEY_BACKUP_BEAN_LIST + SDKTools.getInstance().getPackageLastUpdateTime(), "");
            if (!TextUtils.isEmpty(json)) {
                // On a missing key or a parse error the method still returns the empty ArrayList
                // created above, since the assignment only happens after a successful parse.
                backupBeanList = new Gson().fromJson(json, new TypeToken<List<BackupBean>>() {
                }.getType());
            }

        } catch (Exception e) {
            GLog.w("SpHelper:getBackupBeanList:" + e.toString(), LogType.CatchLog);
        }
        return backupBeanList;
    }

    public static void setCurrentBackupBean(BackupBean currentBackupBean) {
        SpUtils.getInstance().putSerializable(KEY_BACKUP_BEAN + SDKTools.getInstance().getPackageLastUpdateTime(), currentBackupBean);
    }

    public static BackupBean getCurrentBackupBean() {

        return SpUtils.getInstance().get(KEY_BACKUP_BEAN + SDKTools.getInstance().getPackageLastUpdateTime(), BackupBean.class);
    }

    public static void setFloatBallParamsX(int x) {
        SpUtils.getInstance().put(KEY_FLOAT_BALL_PARAMS_X, x);

    }

    public static int getFloatBallParamsX() {
        // -1 is the default for a never-saved position, so callers can tell it apart from a real
        // coordinate; the cast needs the stored value to be an Integer.
        return (int) SpUtils.getInstance().get(KEY_FLOAT_BALL_PARAMS_X, -1);

    }

    public static void setFloatBallParamsY(int y) {
        SpUtils.getInstance().put(KEY_FLOAT_BALL_PARAMS_Y, y);
    }

    public static int getFloatBallParamsY() {
        return (int) SpUtils.getInstance().get(KEY_FLOAT_BALL_PARAMS_Y, -1);
    }
}
