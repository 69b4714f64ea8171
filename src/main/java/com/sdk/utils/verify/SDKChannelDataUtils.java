/*
 * Reads channel settings from the app's manifest meta-data and caches them in one shared instance.
 * getChannel splits the SDK channel value on '#' into ChildChannel and Subchannel, with "test" as
 * the fallback, while getGamePlatform parses GameSDK_REPORT_CHANNEL into platformBean, which
 * addOnlineConfig then copies into maps. getGamechannel picks a channel reader from that bean and
 * falls back to getChannel(1). The Ry methods each reparse GAMESDK_ANALYTICS_RY on their own.
 */
package com.sdk.utils.verify;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.hume.readapk.HumeSDK;
import com.sdk.data.local.LocalDataHelper;
import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.AppUtils;
import com.sdk.utils.SDKTools;
import com.sdk.utils.StringUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.Map;

public class SDKChannelDataUtils {
    PlatformBean platformBean;
    private boolean issave = false;

    /**
     * Built once, when this call first loads SingletonInstance; every field below is shared
     * through that instance.
     */
    public static SDKChannelDataUtils getInstance() {
        return SingletonInstance.INSTANCE;
    }

    //私有构造方法，保证实例唯一。
    private SDKChannelDataUtils() {

    }

    //静态内部类持有单例实例。该内部类在调用的时候才进行加载。
    private static class SingletonInstance {

        private static final SDKChannelDataUtils INSTANCE = new SDKChannelDataUtils();
    }

    //子渠道
    String ChildChannel;
    String channelid;
    public String gameid;

    /**
     * 获取子渠道
     *
     * @return
     */
    public String getChannel(int isGame) {
        //如果子渠道为空加载当前包子渠道
        if (StringUtil.isEmpty(ChildChannel) || StringUtil.isEmpty(Subchannel)) {
            //获取子渠道
            try {
                // The meta-data is reread whenever either cached part is empty, so a partial cache
                // is refreshed; a value such as "abc#def#x" gives ChildChannel "abc" and
                // Subchannel "def", and extra parts are ignored.
                String channel = SDKTools.getInstance().getAppMetaData(LocalDataHelper.getSdkAppMetaData());
                if (StringUtil.isEmpty(channel)) {
                    GLog.w("本地无配置渠道:getChannel-(SDKChannelDateUtils:116", LogType.CodeLog);
                    Log.i("GameSDKChannle", "未配置渠道信息");
                } else {
                    String[] channelarr = channel.split("#");
                    // With fewer than two parts, the cached fields stay as they were.
                    if (channelarr.length >= 2) {
                        ChildChannel = channelarr[0];
                        Subchannel = channelarr[1];
                    } else {
                        GLog.w("!!!SDK渠道编码格式不正确,请找平台核对:getChannel-(SDKChannelDateUtils:125", LogType.CodeLog);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                GLog.w("e=" + e.toString() + "getChannel-(SDKChannelDateUtils:127", LogType.CatchLog);
            }
        }
        // This is also the result for isGame values other than 0 and 1.
        String channel = "test";
        //如果子渠道为空加载测试子渠道
        if (StringUtil.isEmpty(ChildChannel) || StringUtil.isEmpty(Subchannel)) {
            ChildChannel = "test";
            Subchannel = "test";
        }
        switch (isGame){
            case 0:
                channel = ChildChannel;
                break;
            case 1:
                channel = Subchannel;
                break;
        }

        return channel;
    }

    public String getChannelid() {
        return channelid;
    }

    /**
     * 获取渠道编码
     */
    public String getChildChannel() {
        // Resolves to getChannel(0), which is the first '#' part or "test".
        return TextUtils.isEmpty("") ? getChannel(0) : "";
    }

    /**
     * 清除子渠道
     */
    public void onRefresh() {
        // Clearing ChildChannel makes the following getChildChannel reread the meta-data;
        // Subchannel is kept but is overwritten too when the reread succeeds.
        ChildChannel = "";
        channelid = "";
        getChildChannel();
    }

    public void remove() {
        ChildChannel = "";
        channelid = "";
    }

    public void setIssave(boolean issave) {
        this.issave = issave;
    }

    String Subchannel;

    public Map<String, Object> addOnlineConfig(Map<String, Object> datamap) {

        try {
            // Both values come from the last getGamePlatform call; a null datamap comes back null,
            // because any exception from put is caught.
            if (getInstance().platformBean != null) {

                datamap.put("isup", getInstance().platformBean.getIsup());
                datamap.put("platform", getInstance().platformBean.getPlatform());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return datamap;

    }

    public PlatformBean getGamePlatform() {
        // Each call first resets the shared field to "0","0","0","", so a missing or short
        // meta-data value overwrites any earlier result.
        platformBean = new PlatformBean("0", "0", "0", "");
        String channel = AppInfoUtil.getAppMetaData(AppUtils.getApp(), "GameSDK_REPORT_CHANNEL");
        if (!StringUtil.isEmpty(channel)) {
            String[] channelArr = channel.split("#");

            // Needs four parts: "2#1#100#name" gives isup "2", platform "1", pid "100" and pname
            // "name". String.split drops trailing empty parts, so "2#1#100#" keeps the defaults.
            if (channelArr.length >= 4) {
                platformBean = new PlatformBean(channelArr[0], channelArr[1], channelArr[2], channelArr[3]);
            }
        }
        return platformBean;
    }


    /**
     * 获取游戏资源位渠道
     *
     * @return
     */
    public String getGamechannel() {
        String GameChannel = "";
        String testGameChannel = "";
        PlatformBean platformBean = SDKChannelDataUtils.getInstance().getGamePlatform();

        // Only isup "2" selects an external reader: platform "1" uses HumeSDK and platform "8"
        // uses VasDolly's ChannelReaderUtil. In both cases a non-empty GameSDK_TestChl meta-data
        // value replaces what the reader returned.
        if ("2".equals(platformBean.getIsup()) && platformBean.getPlatform().equals("1")) {
            GameChannel = HumeSDK.getChannel(AppUtils.getApp());
            testGameChannel = AppInfoUtil.getAppMetaData(AppUtils.getApp(), "GameSDK_TestChl");
            if (!TextUtils.isEmpty(testGameChannel)) {

                GameChannel = testGameChannel;
            }
        }
        if ("2".equals(platformBean.getIsup()) && platformBean.getPlatform().equals("8")) {
            GameChannel = ChannelReaderUtil.getChannel(AppUtils.getApp());
            testGameChannel = AppInfoUtil.getAppMetaData(AppUtils.getApp(), "GameSDK_TestChl");
            if (!TextUtils.isEmpty(testGameChannel)) {

                GameChannel = testGameChannel;
            }
        }


        // Covers every other isup/platform pair and any reader that returns empty, falling back to
        // the second '#' part of the SDK channel or "test".
        if (TextUtils.isEmpty(GameChannel)) {
            GameChannel = SDKChannelDataUtils.getInstance().getChannel(1);
        }
        return GameChannel;

    }


    public boolean isIssave() {
        return issave;
    }


    /**
     * 获取融云渠道
     *
     * @return
     */
    public boolean isRy() {
        // Needs at least two '#' parts with the first exactly "true": "true#key" gives true, while
        // "true" alone or "true#" gives false, because split drops trailing empty parts.
        String sdkStatistics = AppInfoUtil.getAppMetaData(AppUtils.getApp(), "GAMESDK_ANALYTICS_RY");
        String[] channelArr = null;
        String isRy = "";
        if (!StringUtil.isEmpty(sdkStatistics)) {
            channelArr = sdkStatistics.split("#");
            if (channelArr.length >= 2) {
                isRy = channelArr[0];
            }
        }
        if ("true".equals(isRy)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取第三方融云的Key
     *
     * @return
     */
    public String getRykey() {
        // Returns the second part of the same meta-data, or "" when there are fewer than two
        // parts; "true#key#cid" gives "key".
        String sdkStatistics = AppInfoUtil.getAppMetaData(AppUtils.getApp(), "GAMESDK_ANALYTICS_RY");
        String[] channelArr = null;
        String Rykey = "";     // 融云Key
        if (!StringUtil.isEmpty(sdkStatistics)) {
            channelArr = sdkStatistics.split("#");
            if (channelArr.length >= 2) {
                Rykey = channelArr[1];
            }
        }
        if (!StringUtil.isEmpty(Rykey)) {
            return Rykey;
        }
        return "";
    }

    /**
     * 获取第三方融云渠道的渠道ID
     *
     * @return
     */
    public String getRychannelId() {
        // Takes the third part and needs at least three; "true#key#cid" gives "cid", while
        // "true#key" gives "".
        String sdkStatistics = AppInfoUtil.getAppMetaData(AppUtils.getApp(), "GAMESDK_ANALYTICS_RY");
        String[] channelArr = null;
        String Rychannelid = "";   // 融云渠道
        if (!StringUtil.isEmpty(sdkStatistics)) {
            channelArr = sdkStatistics.split("#");
            if (channelArr.length >= 3) {
                Rychannelid = channelArr[2];
            }
        }
        if (!StringUtil.isEmpty(Rychannelid)) {
            return Rychannelid;
        }
        return "";
    }

}
