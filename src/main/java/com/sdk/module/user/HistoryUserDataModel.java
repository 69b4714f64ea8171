/*
 * Stores one name per login mode through SpUtils, under "historyLoginName" followed by the mode's
 * code. A mode whose code is 2 uses the key "historyLoginName2". A single instance is created
 * lazily under a lock.
 */
package com.sdk.module.user;

import com.sdk.dialog.DialogNameEnum;
import com.sdk.utils.SpUtils;

/**
 * The last name used with each login mode, offered again next time.
 */
public class HistoryUserDataModel {
    private static HistoryUserDataModel mInstance;

    public static synchronized HistoryUserDataModel getInstance() {
        if (mInstance == null) {
            mInstance = new HistoryUserDataModel();
        }
        return mInstance;
    }

    public String getLoginName(DialogNameEnum mode, String defaultName) {
        // defaultName is passed to SpUtils as the fallback, and the cast needs the stored value to
        // be a String.
        return (String) SpUtils.getInstance().get("historyLoginName" + mode.getCode(), defaultName);
    }

    public void saveLoginName(DialogNameEnum mode, String name) {
        SpUtils.getInstance().put("historyLoginName" + mode.getCode(), name);
    }
}
