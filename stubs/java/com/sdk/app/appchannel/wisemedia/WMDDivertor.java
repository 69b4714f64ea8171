// Stand-in for the wisemedia (XinShu) attribution SDK (not served here): a plain stand-in that sends nothing.
package com.sdk.app.appchannel.wisemedia;

public final class WMDDivertor {
    private WMDDivertor() {
    }

    public static void loginInfo(String account, int gameId, int cGameId, String time, String deviceId, int platform,
                                 String ip, CallBackInfo callBack) {
    }

    public static void registerInfo(String account, int gameId, int cGameId, String time, String deviceId,
                                    int platform, String ip, CallBackInfo callBack) {
    }
}
