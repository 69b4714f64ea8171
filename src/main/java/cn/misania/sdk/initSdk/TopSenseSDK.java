/*
 * Keeps the analytics state in statics. init stores the application and app key, picks the
 * receiver address (the configured base url, or else the analyse domain from DomainHelper) and
 * passes the device identifiers to InitSdkManager, whose result reaches the caller's DSCallBack.
 * track builds each event from three layers of properties merged in order: the static
 * super-properties, then the dynamic tracker's, then the call's own. A later layer therefore
 * overwrites an earlier one on the same key. The event is posted on the ThreadManager pool, and
 * events tracked before init sets send_url are dropped, not queued.
 */
package cn.misania.sdk.initSdk;

import android.app.Application;
import android.text.TextUtils;

import cn.misania.sdk.utils.TopSenseLog;

import com.sdk.module.domain.DomainHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TopSense analytics: init registers the device and user with the receiver (InitSdkManager), track posts each
 * event with the super-properties to {send_url}/receiver/track.
 */
public class TopSenseSDK {
    /**
     * Stays null until init; track checks it so that early events are dropped.
     */
    public static String send_url;
    private static Application sApp;
    private static String sAppKey;
    /**
     * Written under the class lock by setSuperProperties and unsetSuperProperty, and copied under
     * the same lock by track; the tracker's and the call's properties are merged outside it.
     */
    private static final JSONObject sSuperProperties = new JSONObject();
    private static DynamicSuperPropertiesTracker sTracker;

    public interface DSCallBack {
        void onSuccess(String deviceUnionId);

        void onFail(String msg);
    }

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    public static void init(Application app, String appKey, TopSenseConfig config, final DSCallBack callBack) {
        sApp = app;
        sAppKey = appKey;
        // An empty or null base url from the config falls back to the analyse domain.
        send_url = TextUtils.isEmpty(config.getBaseUrl()) ? DomainHelper.getInstance().getDomainAnalyse() : config.getBaseUrl();
        JSONObject device = new JSONObject();
        try {
            // org.json leaves out a key whose value is null; a JSONException is only logged, and
            // the keys put before it stay.
            device.put("appKey", appKey).put("androidid", config.getAndroidid()).put("imei", config.getImei())
                    .put("imei1", config.getImei1()).put("oaid", config.getOaid()).put("mac", config.getMac())
                    .put("utdid", config.getUtdid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InitSdkManager.getInstance().init(app, device, new InitSdkManager.InitSdkCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // The success data is not read; the id handed on is the one DeviceUnionIdManager
                // has stored.
                callBack.onSuccess(DeviceUnionIdManager.getInstance(sApp).getDevice_union_id());
            }

            @Override
            public void onFail(String errorMessage) {
                callBack.onFail(errorMessage);
            }
        });
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        merge(sSuperProperties, properties);
    }

    public static synchronized void unsetSuperProperty(String key) {
        sSuperProperties.remove(key);
    }

    public static void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        sTracker = tracker;
    }

    /** The user leaves: the next init asks the receiver for a new user. */
    public static void logout() {
        // Before init sApp is null and nothing is cleared.
        if (sApp != null) {
            DeviceUnionIdManager.getInstance(sApp).setmStorageUserID("");
            DeviceUnionIdManager.getInstance(sApp).setmStorageUserIDVersion("");
        }
    }

    public static void track(String event, JSONObject properties) {
        if (TextUtils.isEmpty(send_url)) {
            return;
        }
        final JSONObject body = new JSONObject();
        try {
            JSONObject all = new JSONObject();
            // The copy is taken under the setters' lock, so a concurrent set cannot change the map
            // during the copy.
            synchronized (TopSenseSDK.class) {
                merge(all, sSuperProperties);
            }
            if (sTracker != null) {
                merge(all, sTracker.getDynamicSuperProperties());
            }
            // Example: super {a:1,b:1}, dynamic {b:2} and call {a:3} give {a:3,b:2}.
            merge(all, properties);
            // time is taken on the calling thread, not when the pool sends the event; after a
            // JSONException the partly filled body is still sent.
            body.put("appKey", sAppKey).put("event", event).put("time", System.currentTimeMillis())
                    .put("#device_union_id", DeviceUnionIdManager.getInstance(sApp).getDevice_union_id())
                    .put("#user_id", DeviceUnionIdManager.getInstance(sApp).getmStorageUserID())
                    .put("properties", all);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // send_url is read again when the task runs, so an init in between changes where the event
        // goes.
        ThreadManager.getThreadPollProxy().execute(() -> InitRemoteService.httpPost(send_url + "/receiver/track", body,
                new InitRemoteService.HttpCallBack() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        TopSenseLog.d("track " + event);
                    }

                    @Override
                    public void onFail(String error) {
                        TopSenseLog.d("track " + event + " failed: " + error);
                    }
                }));
    }

    /**
     * Copies every top-level key of from into into, replacing equal keys; it is a shallow copy,
     * and a null source is ignored.
     */
    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                // opt does not throw here, but put can (for a NaN number, say), and then only that
                // key is skipped.
                into.put(key, from.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
