/*
 * Builds the key/value maps sent as analytics events. A lazily created singleton reads device
 * facts once into baseMap: network type, screen size, URL-encoded brand and model, OS name, API
 * level and release. Each event builder starts a new map with an event type, a millisecond
 * timestamp and a tag from orderGeneral, then merges baseMap in. The pause and resume builders
 * also add the current user name when user info exists, plus the fields of an AppLogObj. Both
 * orderGeneral overloads draw on one static counter, so the counter part of every tag differs
 * between calls.
 */
package com.sdk.app.appchannel;

import android.content.Context;
import android.os.Build;

import com.sdk.module.user.UserHelper;
import com.sdk.utils.AppUtils;
import com.sdk.utils.JsonUtils;
import com.sdk.utils.SDKTools;
import com.sdk.utils.WindowUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.ParamsKey;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AgentDataUtils {
    private static final String TAG = "AgentDataUtils";
    /**
     * Filled once by the constructor and shared by every event map; each builder copies its
     * entries in with putAll.
     */
    HashMap<String, Object> baseMap = new HashMap();
    /**
     * Static and shared by both orderGeneral overloads; it starts at 0, so the first tag carries
     * 1.
     */
    private static AtomicInteger atomicInteger = new AtomicInteger(0);

    public static AgentDataUtils getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Runs only when SingletonInstance is first touched, so AppUtils.getApp() must already return
     * a Context by the first getInstance call.
     */
    private AgentDataUtils() {
        getBaseDate(AppUtils.getApp());
    }

    private void getBaseDate(Context context) {
        // Appending "" turns the returned value into a String, so every base entry is text.
        baseMap.put(ParamsKey.DEVICE_CARRIER, SDKTools.getInstance().getCurrentNetType(context)+"");//运营商
        baseMap.put(ParamsKey.DEVICE_DENSITY_DPI, WindowUtil.getScreenSize(context)+"");//分辨率
        // Java requires every platform to support UTF-8, so this catch is not expected to run; if
        // it did, brand and model would be left out of baseMap.
        try {
            baseMap.put(ParamsKey.DEVICE_BRAND, URLEncoder.encode(android.os.Build.BRAND, "utf-8"));//获取设备品牌
            baseMap.put(ParamsKey.DEVICE_MODEL, URLEncoder.encode(android.os.Build.MODEL, "utf-8"));//获取设备型号
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            GLog.w("获取设备品牌:" + e.toString() + "getBaseDate-(AgentDataUtils:57", LogType.CatchLog);
        }
        baseMap.put(ParamsKey.DEVICE_OS, "Android");//系统
        baseMap.put(ParamsKey.DEVICE_OS_API, Build.VERSION.SDK_INT + "");//api
        baseMap.put(ParamsKey.DEVICE_OS_VERSION, Build.VERSION.RELEASE);//操作系统版本号
    }

    /**
     * The JVM initializes this holder class on first access and only once, which gives one shared
     * instance without explicit locking.
     */
    private static class SingletonInstance {
        private static final AgentDataUtils INSTANCE = new AgentDataUtils();
    }

    /**
     * 授权成功上报数据
     */
    public HashMap<String, Object> getAuthorizationDate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(ParamsKey.APP_EVENT_TYPE, ParamsKey.event_type_authorization);
        hashMap.put(ParamsKey.APP_TIME, System.currentTimeMillis() + "");//触发时间戳
        // The tag is the orderGeneral result followed by event_type_init; for example, time 1234
        // and counter 5 give "12345_" plus that suffix. Each builder here appends the same suffix.
        hashMap.put(ParamsKey.APP_DATA_TAG, orderGeneral() + ParamsKey.event_type_init);
        hashMap.put("str", "授权");
        // baseMap is merged last, so any of its keys would replace an entry of the same name added
        // above.
        hashMap.putAll(baseMap);
        return hashMap;
    }

    /**
     * 暂停
     */
    public HashMap<String, Object> getPausedate(Context context, AppLogObj appLogObj) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(ParamsKey.APP_EVENT_TYPE, ParamsKey.event_type_pause);
        hashMap.put(ParamsKey.APP_TIME, System.currentTimeMillis() + "");//触发时间戳
        // Looks up the user info twice; when it is null, the username key is omitted rather than
        // set to "null".
        if (UserHelper.getInstance().getUserInfo() != null) {
            hashMap.put(ParamsKey.username, UserHelper.getInstance().getUserInfo().getUserName() + "");
        }
        // The bean is written to JSON and read back as a map, so its name and hashcode fields
        // become entries under their JSON keys.
        hashMap.putAll(JsonUtils.strTomap(JsonUtils.beanTostr(appLogObj)));
        hashMap.put(ParamsKey.APP_DATA_TAG, orderGeneral() + ParamsKey.event_type_init);
        hashMap.putAll(baseMap);
        // Put after the baseMap merge, so this label wins over any same-named key.
        hashMap.put("str", "暂停");
        return hashMap;
    }

    /**
     * 重新进入
     */
    public HashMap<String, Object> getResumedate(Context context, AppLogObj appLogObj) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(ParamsKey.APP_EVENT_TYPE, ParamsKey.event_type_resume);
        hashMap.put(ParamsKey.APP_TIME, System.currentTimeMillis() + "");//触发时间戳
        if (UserHelper.getInstance().getUserInfo() != null) {
            hashMap.put(ParamsKey.username, UserHelper.getInstance().getUserInfo().getUserName() + "");
        }
        hashMap.putAll(JsonUtils.strTomap(JsonUtils.beanTostr(appLogObj)));
        hashMap.put(ParamsKey.APP_DATA_TAG, orderGeneral() + ParamsKey.event_type_init);
        hashMap.putAll(baseMap);
        hashMap.put("str", "重新进入");
        return hashMap;
    }

    /**
     * 打开登陆界面
     */
    public HashMap<String, Object> getstartLogindate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(ParamsKey.APP_EVENT_TYPE, ParamsKey.event_type_startlogin);
        hashMap.put(ParamsKey.APP_TIME, System.currentTimeMillis() + "");//触发时间戳
        hashMap.put(ParamsKey.APP_DATA_TAG, orderGeneral() + ParamsKey.event_type_init);
        hashMap.putAll(baseMap);
        hashMap.put("str", "发起登陆");
        return hashMap;
    }


    /**
     * Joins the time and the counter with no separator and ends with "_"; for example, time 1234
     * and counter 7 give "12347_".
     */
    public static String orderGeneral(){
        String time = System.currentTimeMillis() + "";
        int i = atomicInteger.incrementAndGet();
        return time + i + "_";
    }

    /**
     * Separates the parts with underscores; for example, prefix "pay", time 1234 and counter 8
     * give "pay_1234_8".
     */
    public static String orderGeneral(String prefix){
        String time = System.currentTimeMillis() + "";
        int i = atomicInteger.incrementAndGet();
        return prefix + "_"+time + "_" + i;
    }
}
