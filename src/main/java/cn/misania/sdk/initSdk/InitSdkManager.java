/*
 * Runs a chain of POST requests that compares the device and user id versions the server reports
 * with the ones held by DeviceUnionIdManager, refreshes whichever differ, and then reports one
 * result to an InitSdkCallBack. init resets the retry count, keeps the callback and builds a
 * main-looper Handler. get_device_union_id hands the first request to a ThreadManager pool, and
 * each step starts the next request from inside the previous reply's callback through
 * get_device_version. A failed request raises the shared mReTryTimes and uses mHandler to re-run
 * the whole chain after DELAY_MILLIS, so init must run before any step can fail. The success
 * callback receives whichever reply ended the chain, so its "data" may be a version string or a
 * user object.
 */
package cn.misania.sdk.initSdk;

import android.content.Context;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class InitSdkManager {

    /**
     * Each getInstance call overwrites this with a brand-new manager; nothing else in this class
     * reads it.
     */
    static InitSdkManager initSdkManager;

    /**
     * Set by init and read when the chain ends; every use checks for null, so a chain started
     * without a callback finishes without reporting.
     */
    InitSdkCallBack mCallback;

    /**
     * After this many failed attempts the chain stops and the caller gets `onFail`. Restarts are
     * spaced by DELAY_MILLIS.
     */
    private static final int MAX_RETRY_TIMES = 100;
    /**
     * Attempt counter shared by every step: it starts at 1 and rises by one per failed request.
     * For example, after the 100th failure it is 101, and the next restart reports onFail instead
     * of sending a request.
     */
    int mReTryTimes = 1;
    /**
     * Delay in milliseconds before a failed chain restarts. With the cap, a chain that keeps
     * failing spends 100 × 2 s = 200 s in delays before giving up, not counting request time.
     */
    private static final int DELAY_MILLIS = 2_000;
    /** 用于放到主线程队列 */
    Handler mHandler;

    /**
     * Not a singleton: every call constructs a new manager, stores it in initSdkManager and
     * returns it, so the retry count and callback of an earlier instance are not shared with the
     * new one.
     */
    public static InitSdkManager getInstance() {
        initSdkManager = new InitSdkManager();
        return initSdkManager;
    }

    /**
     * Per-request callback used by get_device_version, which calls onFinish right after onSuccess
     * or onFail. Every handler in this chain leaves onFinish empty.
     */
    public interface SdkVersionCallBack {
        void onSuccess(JSONObject remote_data);

        void onFail(String errorMessage);

        void onFinish();
    }

    /**
     * Final result of the whole chain; onFail comes only from the retry cap in
     * get_device_union_id, because request errors trigger restarts instead.
     */
    interface InitSdkCallBack {
        void onSuccess(JSONObject data);

        void onFail(String errorMessage);
    }

    /**
     * Needs a Context whose main looper can host the retry Handler, plus a request body; the same
     * body object is passed to every endpoint in the chain.
     */
    public void init(Context context, JSONObject jsonObject, InitSdkCallBack callback) {
        this.mCallback = callback;
        // Resetting the counter here gives each init call a full set of retries, even when this
        // manager has run a chain before.
        mReTryTimes = 1;
        // Every onFail path dereferences this Handler, so it must exist before the first request
        // goes out. Delayed restarts run on the main looper and then move the work back to the
        // pool.
        mHandler = new Handler(context.getMainLooper());

        // Returns before any request is sent, because the work runs on the pool.
        get_device_union_id(context, jsonObject);
    }

    /**
     * Chain order: device version, then `initDevice` if the version changed, then user version,
     * then `initUser` if that version changed. Any request failure restarts from the first step,
     * until MAX_RETRY_TIMES attempts have failed.
     */
    final void get_device_union_id(final Context context, final JSONObject jsonObject) {
        // Checked at the start of every attempt, including the first, so the cap takes effect on
        // the restart rather than inside the onFail handler that raised the count.
        if (mReTryTimes > MAX_RETRY_TIMES) {
            if (mCallback != null) {
                mCallback.onFail("初始化失败，重试次数已达上限");
            }
            return;
        }
        // This runnable only launches the device version request; get_device_version queues its
        // own pool task, so this pool thread finishes right away.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //判断是否初始化过DeviceUnionId,首先从网络获取版本号
                get_device_version(TopSenseSDK.send_url + "/receiver/deviceVersion", jsonObject, new SdkVersionCallBack() {
                            // A null reply ends the chain as a success with null. A reply without
                            // "data" throws from getString, is caught below and is also reported
                            // as a success. Otherwise the version is compared with the stored one.
                            @Override
                            public void onSuccess(JSONObject remote_data) {
                                try {
                                    if (remote_data != null) {
                                        // Final so the nested initDevice handler can store this
                                        // same version once the new id is saved. If the stored
                                        // version is null, equals is false and initDevice runs.
                                        final String remote_deviceUnionIDVersion
                                                = remote_data.getString("data");
                                        if (!remote_deviceUnionIDVersion.equals(
                                                DeviceUnionIdManager.getInstance(context).getmStorageDeviceUnionIDVersion()
                                        )) {
                                            // Nothing is stored until initDevice succeeds, so a
                                            // failure here leaves the old version in place and the
                                            // restart asks for the version again.
                                            get_device_version(TopSenseSDK.send_url + "/receiver/initDevice", jsonObject,
                                                    new SdkVersionCallBack() {
                                                        @Override
                                                        public void onSuccess(JSONObject remote_data) {
                                                            //保存设备唯一标识及其版本号
                                                            try {
                                                                // This local shadows the request body only inside
                                                                // the try block; the userVersion request below sits
                                                                // outside it and so still posts the original request
                                                                // body.
                                                                JSONObject jsonObject = remote_data.getJSONObject("data");
                                                                String devicetUnionId = jsonObject.getString("#device_union_id");
                                                                // The id comes from data."#device_union_id" of this
                                                                // reply, while the version saved with it comes from
                                                                // the earlier deviceVersion reply.
                                                                DeviceUnionIdManager.getInstance(context).setDeviceUnionId(devicetUnionId);
                                                                DeviceUnionIdManager.getInstance(context)
                                                                        .setmStorageDeviceUnionIDVersion(remote_deviceUnionIDVersion);
                                                            } catch (JSONException e) {
                                                                // A malformed initDevice reply is only logged:
                                                                // nothing is saved, yet the chain still goes on to
                                                                // the user version step, so the next init sees the
                                                                // mismatch and calls initDevice again.
                                                                e.printStackTrace();
                                                            }
                                                            //查询用户id,获取版本号
                                                            get_device_version(TopSenseSDK.send_url + "/receiver/userVersion", jsonObject,
                                                                    new SdkVersionCallBack() {
                                                                        // Same user-version handling as the branch where the
                                                                        // device version already matched, run here after a
                                                                        // new device id was stored.
                                                                        @Override
                                                                        public void onSuccess(JSONObject remote_dataUser) {
                                                                            try {
                                                                                if (remote_dataUser.getString("data") != null) {
                                                                                    final String remote_userIdVersion =
                                                                                            remote_dataUser.getString("data");
                                                                                    // The user id is fetched again only when the
                                                                                    // server's user version differs from the stored one.
                                                                                    // When they match, success is reported at once.
                                                                                    if (!remote_userIdVersion.equals(
                                                                                            DeviceUnionIdManager.getInstance(context).getmStorageUserIDVersion())) {
                                                                                        //更新用户id,版本号
                                                                                        get_device_version(TopSenseSDK.send_url + "/receiver/initUser", jsonObject,
                                                                                                new SdkVersionCallBack() {
                                                                                                    @Override
                                                                                                    public void onSuccess(JSONObject remote_dataUser) {
                                                                                                        try {
                                                                                                            // If "data" is missing, this throws, the catch skips
                                                                                                            // both saves, and success is still reported below
                                                                                                            // with this reply.
                                                                                                            JSONObject jsonObjectUser = remote_dataUser.getJSONObject("data");
                                                                                                            if (jsonObjectUser != null) {
                                                                                                                String userId = jsonObjectUser.getString("userId");
                                                                                                                // userId is read before anything is written, so the
                                                                                                                // user version and id are either both saved or both
                                                                                                                // skipped.
                                                                                                                DeviceUnionIdManager.getInstance(context)
                                                                                                                        .setmStorageUserIDVersion(remote_userIdVersion);
                                                                                                                DeviceUnionIdManager.getInstance(context).setmStorageUserID(userId);
                                                                                                            }
                                                                                                        } catch (JSONException e) {
                                                                                                            e.printStackTrace();
                                                                                                        }
                                                                                                        //完成初始化
                                                                                                        if (mCallback != null) {
                                                                                                            // Success carries the initUser reply, whose "data"
                                                                                                            // is the user object rather than a version string.
                                                                                                            mCallback.onSuccess(remote_dataUser);
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onFail(String errorMessage) {
                                                                                                        //接口请求失败，进行重试
                                                                                                        mReTryTimes += 1;
                                                                                                        // The restart begins at the device version step, not
                                                                                                        // at initUser, so a late failure repeats every
                                                                                                        // earlier request.
                                                                                                        mHandler.postDelayed(new Runnable() {
                                                                                                            @Override
                                                                                                            public void run() {
                                                                                                                get_device_union_id(context, jsonObject);
                                                                                                            }
                                                                                                        }, DELAY_MILLIS);
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onFinish() {

                                                                                                    }
                                                                                                });
                                                                                    } else if (mCallback != null) {
                                                                                        // Here the callback receives the userVersion reply,
                                                                                        // so its "data" holds the version string.
                                                                                        mCallback.onSuccess(remote_dataUser);
                                                                                    }
                                                                                }
                                                                            } catch (JSONException e) {
                                                                                // A userVersion reply without "data" is only logged:
                                                                                // no mCallback method runs and no retry is posted,
                                                                                // so the caller is never told.
                                                                                e.printStackTrace();
                                                                            }
                                                                        }

                                                                        @Override
                                                                        public void onFail(String errorMessage) {
                                                                            //接口请求失败，进行重试
                                                                            mReTryTimes += 1;
                                                                            // Same delayed restart as every other failed
                                                                            // request; each one adds one to the shared count.
                                                                            mHandler.postDelayed(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    get_device_union_id(context, jsonObject);
                                                                                }
                                                                            }, DELAY_MILLIS);
                                                                        }

                                                                        @Override
                                                                        public void onFinish() {

                                                                        }
                                                                    });

                                                        }

                                                        // When initDevice fails, nothing from this step has
                                                        // been stored, so the restart checks the device
                                                        // version again.
                                                        @Override
                                                        public void onFail(String errorMessage) {
                                                            //接口请求失败，进行重试
                                                            mReTryTimes += 1;
                                                            mHandler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    get_device_union_id(context, jsonObject);
                                                                }
                                                            }, DELAY_MILLIS);
                                                        }

                                                        @Override
                                                        public void onFinish() {

                                                        }
                                                    });
                                        } else {
                                            //获取用户ID版本号
                                            get_device_version(TopSenseSDK.send_url + "/receiver/userVersion", jsonObject,
                                                    new SdkVersionCallBack() {
                                                        // The device version matched the stored one, so the
                                                        // device step is skipped and the chain goes straight
                                                        // to the user version check.
                                                        @Override
                                                        public void onSuccess(JSONObject remote_dataUser) {
                                                            try {
                                                                if (remote_dataUser.getString("data") != null) {
                                                                    final String remote_userIdVersion =
                                                                            remote_dataUser.getString("data");
                                                                    // A mismatch, including a stored null, triggers
                                                                    // initUser; a match ends the chain at once.
                                                                    if (!remote_userIdVersion.equals(
                                                                            DeviceUnionIdManager.getInstance(context).getmStorageUserIDVersion())) {
                                                                        //更新用户id,版本号
                                                                        get_device_version(TopSenseSDK.send_url + "/receiver/initUser", jsonObject,
                                                                                new SdkVersionCallBack() {
                                                                                    @Override
                                                                                    public void onSuccess(JSONObject remote_dataUser) {
                                                                                        try {
                                                                                            JSONObject jsonObjectUser = remote_dataUser.getJSONObject("data");
                                                                                            if (jsonObjectUser != null) {
                                                                                                String userId = jsonObjectUser.getString("userId");
                                                                                                // Saved in the same order as the other initUser
                                                                                                // handler, version then id, and both are skipped if
                                                                                                // parsing the reply fails.
                                                                                                DeviceUnionIdManager.getInstance(context)
                                                                                                        .setmStorageUserIDVersion(remote_userIdVersion);
                                                                                                DeviceUnionIdManager.getInstance(context).setmStorageUserID(userId);
                                                                                            }
                                                                                        } catch (JSONException e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                        //完成初始化
                                                                                        if (mCallback != null) {
                                                                                            mCallback.onSuccess(remote_dataUser);
                                                                                        }
                                                                                    }

                                                                                    @Override
                                                                                    public void onFail(String errorMessage) {
                                                                                        //接口请求失败，进行重试
                                                                                        mReTryTimes += 1;
                                                                                        mHandler.postDelayed(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                get_device_union_id(context, jsonObject);
                                                                                            }
                                                                                        }, DELAY_MILLIS);
                                                                                    }

                                                                                    @Override
                                                                                    public void onFinish() {

                                                                                    }
                                                                                });

                                                                    } else {
                                                                        //用户ID版本号一致，直接回调
                                                                        if (mCallback != null) {
                                                                            // As in the other branch, the callback gets the
                                                                            // userVersion reply, whose "data" is a version
                                                                            // string.
                                                                            mCallback.onSuccess(remote_dataUser);
                                                                        }
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                // As above, a missing "data" field stops the chain
                                                                // here with no callback and no retry.
                                                                e.printStackTrace();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(String errorMessage) {
                                                            //接口请求失败，进行重试
                                                            mReTryTimes += 1;
                                                            mHandler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    get_device_union_id(context, jsonObject);
                                                                }
                                                            }, DELAY_MILLIS);
                                                        }

                                                        @Override
                                                        public void onFinish() {

                                                        }
                                                    });
                                        }
                                    } else if (mCallback != null) {
                                        // A null device version reply counts as success and is
                                        // passed on as null, with no further requests.
                                        mCallback.onSuccess(remote_data);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (mCallback != null) {
                                        // Unlike the nested steps, a parse error in the first
                                        // reply is reported as success with the raw reply, ending
                                        // the chain without storing anything.
                                        mCallback.onSuccess(remote_data);
                                    }
                                }

                            }

                            // A failed first request also counts as an attempt. For example, on a
                            // fresh init it sets the count to 2 and retries 2000 ms later.
                            @Override
                            public void onFail(String errorMessage) {
                                //接口请求失败，进行重试
                                mReTryTimes += 1;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        get_device_union_id(context, jsonObject);
                                    }
                                }, DELAY_MILLIS);
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        };
        // Queued on the ThreadManager pool, so this method returns at once; when it is called from
        // a main-looper retry, no network work starts on that thread.
        ThreadManager.getThreadPollProxy().execute(runnable);
    }

    /**
     * 在线程池中向指定url发送POST请求，并把结果交给回调
     *
     * @param url                发送请求的url
     * @param jsonObject         请求体
     * @param sdkVersionCallBack 接收请求结果的回调
     */
    public static void get_device_version(final String url, final JSONObject jsonObject,
                                          final SdkVersionCallBack sdkVersionCallBack) {
        // Each call queues its own pool task, so the caller returns at once and the POST starts on
        // a pool thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Serves every endpoint in the chain: the url picks the step, and the body is
                // always the caller's object.
                InitRemoteService.httpPost(url, jsonObject, new InitRemoteService.HttpCallBack() {
                    @Override
                    public void onFail(String e) {
                        // onFinish always follows onFail here; every caller in this file passes a
                        // non-null callback.
                        sdkVersionCallBack.onFail(e);
                        sdkVersionCallBack.onFinish();
                    }

                    @Override
                    public void onSuccess(JSONObject remote_data) {
                        // With a null callback, the reply is dropped and onFinish is not called
                        // either.
                        if (sdkVersionCallBack != null) {
                            sdkVersionCallBack.onSuccess(remote_data);
                            sdkVersionCallBack.onFinish();
                        }
                    }
                });
            }
        };
        ThreadManager.getThreadPollProxy().execute(runnable);
    }
}
