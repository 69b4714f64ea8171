/*
 * Keeps the SDK's runtime settings in one lazily created object: demo and log flags, a game id, a
 * persisted uuid and a device id. Base addresses are read from DomainHelper on each call. Lookups
 * here and in HttpAddress read the demo flag at call time, so only calls made after setIsDemo see
 * the new value.
 */
package com.sdk.utils.setting;

import android.text.TextUtils;

import com.sdk.data.local.LocalDataHelper;
import com.sdk.data.local.SpHelper;
import com.sdk.module.domain.DomainHelper;

import java.io.Serializable;

public class SDKConfig implements Serializable {


    /**
     * All three start false: the middle initializer assigns false to islog and isSDKlog, then
     * isdemo copies isSDKlog. Because the fields are boxed, a null set later makes isPrintLog and
     * getDxid throw on unboxing.
     */
    private Boolean islog, isSDKlog = islog = false, isdemo = isSDKlog;

    private String mGameId, mUuid, mHotCloudDeviceId;

    public void clearUuid() {
        this.mUuid = "";
        SpHelper.clearUuid();
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
        SpHelper.setUuid(uuid);
    }

    private SDKConfig() {
    }


    public String getDxid() {
      return isdemo ? LocalDataHelper.getDxTestId() : LocalDataHelper.getDxId();
    }

    public String getNameSpace() {
        return DomainHelper.getInstance().getDomainMain();
    }


    public String getUuid() {
        // An empty cache, including after clearUuid, rereads SpHelper on each call until a
        // non-empty value comes back.
        if (TextUtils.isEmpty(mUuid)) {
            mUuid = SpHelper.getUuid();
        }
        return mUuid;
    }





    public String getWxNameSpace() {
        return DomainHelper.getInstance().getDomainWxReferer();
    }


    public Boolean getIsDemo() {
        return isdemo;
    }




    public String getAnalyticsNameSpace() {
        return DomainHelper.getInstance().getDomainAnalyse();
    }


    public boolean isPrintLog() {
        return islog;
    }

    public static String iswitch = "iswitch";

    public String getDxTestURl() {
        return LocalDataHelper.getDxTestURl();
    }


    public SDKConfig setIsLog(Boolean islog) {
        this.islog = islog;
        return this;
    }


    public SDKConfig setIsDemo(Boolean isdemo) {
        this.isdemo = isdemo;
        return this;
    }



    private static SDKConfig instance;

    public static SDKConfig getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance==null){
            instance = new SDKConfig();
        }
        return instance;
    }

    public String getGameId() {
        return mGameId;
    }

    public SDKConfig setGameId(String gameId) {
        this.mGameId = gameId;
        return this;
    }

    public String getHotCloudDeviceId() {
        return mHotCloudDeviceId;
    }

    public void setHotCloudDeviceId(String hotCloudDeviceId) {
        this.mHotCloudDeviceId = hotCloudDeviceId;
    }

    @Override
    public String toString() {
        return "SDKConfig{" +
                "islog=" + islog +
                ", isSDKlog=" + isSDKlog +
                ", isdemo=" + isdemo +
                ", gameId=" + mGameId +
                '}';
    }

    public static String AfterAuthorization = "AfterAuthorization";

    public static String savelist = "savelist";
    public static String save = "save";

    public static String SpaceList = "SpaceList";

}
