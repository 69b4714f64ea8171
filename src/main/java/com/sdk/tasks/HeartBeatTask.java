/*
 * Runs a repeating server heartbeat on the main thread through one Handler and one Runnable that
 * reposts itself. startLoop cancels any pending beat, marks the next beat as the first,
 * initialises PayMoudle and posts the Runnable at once. Each run then sends a beat and schedules
 * the next one a minute later, until stopLoop removes it. A successful answer updates user and
 * real-name state only while UserHelper still reports a login. Every beat calls PayMoudle.sync
 * right after sending, without waiting for the answer.
 */
package com.sdk.tasks;

import android.os.Handler;
import android.os.Looper;

import com.sdk.data.bean.HeartBeatBeanNew;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.module.pay.PayMoudle;
import com.sdk.module.realname.RealNameHelper;
import com.sdk.module.user.UserHelper;
import com.sdk.utils.setting.ParamsKey;

import java.util.HashMap;

/**
 * While a user is logged in, beats to the server every minute: the answer refreshes the user, may demand the
 * real-name / play-time check, and the beat syncs the pending orders.
 */
public class HeartBeatTask {
    private static final long INTERVAL = 60_000L;
    private static HeartBeatTask sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by startLoop and cleared after the first run, so only the first beat of each loop
     * carries heartType_login.
     */
    private boolean mFirst;
    private final Runnable mBeat = new Runnable() {
        @Override
        public void run() {
            beat(mFirst ? ParamsKey.heartType_login : ParamsKey.heartType_hearts);
            mFirst = false;
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public static synchronized HeartBeatTask getInstance() {
        if (sInstance == null) {
            sInstance = new HeartBeatTask();
        }
        return sInstance;
    }

    public void startLoop() {
        // Removing the pending beat first keeps a second startLoop from running two chains at
        // once.
        stopLoop();
        mFirst = true;
        PayMoudle.getInstance().init();
        mHandler.post(mBeat);
    }

    public void stopLoop() {
        mHandler.removeCallbacks(mBeat);
    }

    private void beat(String heartType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(ParamsKey.heartType, heartType);
        SDKModel.heartBeat(map, new SdkHttpCallback<HeartBeatBeanNew>() {
            @Override
            public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, HeartBeatBeanNew data) {
                if (data == null || !UserHelper.getInstance().isLogin()) {
                    return;
                }
                UserHelper.getInstance().saveUserInfo(data.getUser());
                RealNameHelper.getInstance().parseRealNameInfo(data.getHealthyLimit(), null);
            }
        });
        PayMoudle.getInstance().sync();
    }
}
