/*
 * Static lookups of configuration strings by fixed key from the shared PropertiesUtils instance,
 * with each getter reading the property afresh on every call and holding no state of its own.
 * Production and test variants of the domain keys sit side by side as separate getters, and
 * choosing between them is left to callers.
 */
package com.sdk.data.local;

import com.sdk.utils.PropertiesUtils;

public class LocalDataHelper {

    /**
     * Keys are case-sensitive literals, so each getter returns whatever the properties hold under
     * exactly that spelling.
     */
    public static String getSdPath() {
        return PropertiesUtils.getInstance().getProperties().getProperty("SD_Path");
    }

    public static String getGameSdkVersionName() {
        return PropertiesUtils.getInstance().getProperties().getProperty("GameSDK_VersionName");
    }

    public static String getGameSdkVersionCode() {
        return PropertiesUtils.getInstance().getProperties().getProperty("GameSDK_VersionCode");
    }

    public static String getDxId() {
        return PropertiesUtils.getInstance().getProperties().getProperty("DXID");
    }

    public static String getAppId() {
        return PropertiesUtils.getInstance().getProperties().getProperty("APP_ID");
    }

    public static String getDxTestId() {
        return PropertiesUtils.getInstance().getProperties().getProperty("DXID_TEST");
    }

    /**
     * The key is spelled "DXID_TEST_URl" with a lower-case final letter, and the properties entry
     * must match it exactly.
     */
    public static String getDxTestURl() {
        return PropertiesUtils.getInstance().getProperties().getProperty("DXID_TEST_URl");
    }

    public static String getSdkAppMetaData() {
        return PropertiesUtils.getInstance().getProperties().getProperty("SDKAppMetaData");
    }

    public static String getHelpQQ() {
        return PropertiesUtils.getInstance().getProperties().getProperty("HELPQQ");
    }

    public static String getDomainAnalyse() {
        return PropertiesUtils.getInstance().getProperties().getProperty("ANALYSE_NAME_SPACE");
    }

    public static String getDomainWxReferer() {
        return PropertiesUtils.getInstance().getProperties().getProperty("WXREFERER");
    }

    public static String getDomainLogan() {
        return PropertiesUtils.getInstance().getProperties().getProperty("LOG");
    }

    public static String getDomainMain() {
        return PropertiesUtils.getInstance().getProperties().getProperty("SPACE");
    }


    /**
     * The four test getters mirror the four production getters above key for key, each appending
     * _TEST to the same base key.
     */
    public static String getDomainAnalyseTest() {
        return PropertiesUtils.getInstance().getProperties().getProperty("ANALYSE_NAME_SPACE_TEST");
    }

    public static String getDomainWxRefererTest() {
        return PropertiesUtils.getInstance().getProperties().getProperty("WXREFERER_TEST");
    }

    public static String getDomainLoganTest() {
        return PropertiesUtils.getInstance().getProperties().getProperty("LOG_TEST");
    }

    public static String getDomainMainTest() {
        return PropertiesUtils.getInstance().getProperties().getProperty("SPACE_TEST");
    }

    /** The host of the domain-list files. */
    public static String getDomainListHost() {
        return PropertiesUtils.getInstance().getProperties().getProperty("DOMAIN_LIST_HOST");
    }
}
