/*
 * Posts the app's version code and a fixed API version to the update-check address. When the
 * answer's data holds a non-empty "url", it queues a tips dialog that names the new version, with
 * a later button and an update button that opens that url in the browser. An error, or an answer
 * with no url, shows nothing to the player.
 */
package com.sdk.appupdate;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.other.bean.TipsData;
import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.IntentUtil;
import com.sdk.utils.StringUtil;
import com.sdk.utils.setting.HttpAddress;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether a newer version of the game exists; if so, offers its download page.
 */
public class AppUpdateHelper {
    public static void update(final Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("versionCode", AppInfoUtil.getVersionCode(activity));
        map.put("apiVersion", "1.0");
        HttpManager.getInstance().post(HttpAddress.checkAPP, map, new SdkHttpCallback<Map<String, Object>>() {
            @Override
            public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, Map<String, Object> data) {
                // data may be null or may lack "url", and both give null here, which the empty
                // check then turns into a silent return. The cast needs the stored value to be a
                // String.
                final String url = data == null ? null : (String) data.get("url");
                if (StringUtil.isEmpty(url)) {
                    return;
                }
                TipsData tips = new TipsData("", "发现新版本" + data.get("versionName")).setBtnleft("稍后")
                        .setBtnright("更新", v -> IntentUtil.browser(activity, url));
                Bundle bundle = new Bundle();
                // The tips dialog reads its text and buttons from the "tipsData" key.
                // putSerializable requires TipsData to be Serializable.
                bundle.putSerializable("tipsData", tips);
                DialogHelper.getInstance().showDialog(DialogNameEnum.TIPS_DIALOG, bundle);
            }
        }, false);
    }
}
