package com.sdk.utils.params;

import com.sdk.app.appchannel.OAID.MiitHelperDateUtils;
import com.sdk.data.local.LocalDataHelper;
import com.sdk.utils.SDKTools;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.utils.setting.ParamsKey;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.SDKChannelDataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fields every signed request carries, and the key order the sign is computed in.
 */
public class ParamsUtils {
    /**
     * Shallow copy: puts on the result leave the caller's map as it was.
     */
    public static Map<String, Object> GetMap(HashMap<String, Object> params) {
        return new HashMap<>(params);
    }

    /** Keys in case-insensitive order. */
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        // Keys that differ only in case collapse into one entry, so "Sign" and "sign" cannot both
        // be signed.
        Map<String, Object> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(map);
        return sorted;
    }

    /** Adds the common fields into the given map (so that they are both signed and sent) and returns it. */
    public static Map<String, Object> addCommonParams(Map<String, Object> params) {
        // This writes into the caller's map, so that map must be mutable; an immutable map throws
        // here.
        params.put(ParamsKey.SDK_GAMEID, SDKConfig.getInstance().getGameId());
        params.put("uuid", SDKConfig.getInstance().getUuid());
        // Empty string when no token was ever set or saved, never null.
        params.put(ParamsKey.utoken, TokenDataUtils.getInstance().getToken());
        params.put(ParamsKey.APP_PACKAGE_VERSION, LocalDataHelper.getGameSdkVersionName());
        params.put(ParamsKey.APP_PACKAGE_VERSION_CODE, LocalDataHelper.getGameSdkVersionCode());
        params.put(ParamsKey.APP_PACKAGENAME, SDKTools.getInstance().getPageName());
        params.put(ParamsKey.SDK_RYDEVICEID, SDKTools.getInstance().getRyDeviceId());
        params.put("mainChl", SDKTools.getInstance().getFchl());
        params.put("subChl", SDKTools.getInstance().getZchl());
        // Seconds, not milliseconds; 1700000000123 ms is sent as 1700000000.
        params.put(ParamsKey.APP_TIME, System.currentTimeMillis() / 1000);
        MiitHelperDateUtils.getInstance().addDeviceId(params);
        SDKChannelDataUtils.getInstance().addOnlineConfig(params);
        return params;
    }
}
