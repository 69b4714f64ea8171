/*
 * Resolves a game id, preferring the third '#'-separated field of the GameSDK_CHANNEL meta-data
 * over the value the caller passes in.
 */
package com.sdk.app;

import android.content.Context;

import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.StringUtil;

public class GameSigIdUtils {
    private String Gameid;

    public static String sigGameID(Context context, Object gameidObejct) {
        String gameSdkChannel = AppInfoUtil.getAppMetaData(context, "GameSDK_CHANNEL");
        String sigGameid = "";
        if (!StringUtil.isEmpty(gameSdkChannel)) {
            String[] split = gameSdkChannel.split("#");
            // For "x#y#123" the id is "123"; fewer than three fields keep it empty.
            if (split.length >= 3) {
                sigGameid = split[2];
            }
        }
        if (!StringUtil.isEmpty(sigGameid)) {
            return sigGameid;
        } else {
            // Concatenation turns a null object into the text "null" instead of throwing.
            return gameidObejct + "";
        }
    }

    /**
     * 设置GameId
     *
     * @param gameid
     */
    public void setGameid(String gameid) {
        Gameid = gameid;
    }

}
