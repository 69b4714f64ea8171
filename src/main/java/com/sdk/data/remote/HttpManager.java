/*
 * Sends GET, JSON POST and signed form POST requests through OkHttpUtils and turns each reply into
 * calls on an SdkHttpCallback. Each request resolves its URL with HttpAddress, then sends failures
 * to dealOnError and replies to dealOnSuccess, which parses the common result wrapper. A success
 * code is re-parsed into the callback's type argument; any other code goes to parseErrorData,
 * which may toast, log the user out, or clear the uuid and re-init. HTTP 501 to 505 leads to
 * changeHost, which records the failed URL, asks DomainHelper to change domain and resends after a
 * growing delay. The failure list, switch count and delay are shared instance state that any
 * successful reply resets.
 */
package com.sdk.data.remote;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sdk.app.SdkManager;
import com.sdk.app.appchannel.OAID.MiitHelperDateUtils;
import com.sdk.common.data.remote.OkHttpUtils;
import com.sdk.data.KeysUtils;
import com.sdk.data.bean.ResultCommonBean;
import com.sdk.data.enums.ReturnCodeEnum;
import com.sdk.data.local.LocalDataHelper;
import com.sdk.data.remote.interceptor.CommonDataInterceptor;
import com.sdk.data.remote.interceptor.InitInterceptor;
import com.sdk.data.remote.interceptor.UAInterceptor;
import com.sdk.module.domain.DomainHelper;
import com.sdk.module.init.InitHelper;
import com.sdk.module.user.UserHelper;
import com.sdk.utils.StringUtil;
import com.sdk.utils.ThreadUtils;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.entity.UserRoleData;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.utils.params.ParamsUtils;
import com.sdk.utils.setting.HttpAddress;
import com.sdk.utils.setting.ParamsKey;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.SDKChannelDataUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * 网络请求
 */
public class HttpManager {
    /**
     * Lazily created by getInstance, which is synchronized so only one instance runs the
     * OkHttpUtils init.
     */
    private static HttpManager mInstance;
    /**
     * URLs that failed with a 501 to 505 status since the last successful reply; changeHost gives
     * up once the URL for an address is already in this list.
     */
    private List<String> mAccessNetFailureUrlList; //访问网络失败地址
    /**
     * Delay passed to the next changeHost scheduling; it is set inside the retry, so each value
     * applies to the switch after the one that set it.
     */
    private long mDelayTime = 0L; //延时时间
    private final String mErrorMsg = "当前网络不稳定，请稍后再试"; //网络错误
    /**
     * Count of consecutive domain switches, reset to 0 on any successful reply, used to pick the
     * retry delay.
     */
    private int mChangeDomainTimes = 0; //切换域名次数

    private Gson mGson = new Gson();
    //不弹出Toast提示的返回码
    private List<String> mNoToastCodeList = new ArrayList<>(Arrays.asList(
            ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), ReturnCodeEnum.SDK_SUCCESS.getCode(),
            ReturnCodeEnum.MISSING_UUID.getCode(), ReturnCodeEnum.INVALID_UUID.getCode(),
            ReturnCodeEnum.INIT_PARAMS_CHECK_ERROR.getCode(), ReturnCodeEnum.INIT_GAME_CHL_CHECK_ERROR.getCode(),
            ReturnCodeEnum.INIT_UUID_GEN_ERROR.getCode(), ReturnCodeEnum.TOKEN_IS_VALID.getCode()));

    /**
     * Constructing directly skips the interceptor setup that getInstance performs on OkHttpUtils.
     */
    public HttpManager() {
        mAccessNetFailureUrlList = new ArrayList<>();
    }

    /**
     * The first call creates the instance and installs the Init, CommonData and UA interceptors on
     * OkHttpUtils in that order; later calls return the same instance.
     */
    public static synchronized HttpManager getInstance() {
        if (mInstance == null) {
            mInstance = new HttpManager();
            List<Interceptor> interceptorList = new ArrayList<>();
            interceptorList.add(new InitInterceptor());
            interceptorList.add(new CommonDataInterceptor());
            interceptorList.add(new UAInterceptor());
            OkHttpUtils.getInstance().init(interceptorList);
        }
        return mInstance;
    }

    public void cancelAllRequest() {
        OkHttpUtils.getInstance().cancelAllRequest();
    }

    public void cancelRequestByTag(String tag) {
        OkHttpUtils.getInstance().cancelRequestByTag(tag);
    }

    /**
     * Shows a toast on error unless the code is in the no-toast list.
     */
    public <T> void get(String address, HashMap<String, Object> params, SdkHttpCallback<T> callback) {
        get(address, params, callback, true);
    }

    /**
     * Returns the live list, so codes a caller adds here are also suppressed by showToast.
     */
    public List<String> getNoToastCodeList() {
        return mNoToastCodeList;
    }

    /**
     * Toasting variant of post; params must still contain apiVersion.
     */
    public <T> void post(String address, HashMap<String, Object> params, SdkHttpCallback<T> callback) {
        post(address, params, callback, true);
    }

    /**
     * Mutates the caller's map: adds token, uuid, version, device and role fields, then a sign,
     * before sending as a form; errors are never toasted.
     */
    public <T> void postForm(final String address, final HashMap<String, Object> params, final SdkHttpCallback<T> callback) {
        String url = HttpAddress.getInstance().gethtturl(address);
        params.put(ParamsKey.utoken, TokenDataUtils.getInstance().getToken());
        params.put(ParamsKey.apkuuid, SDKConfig.getInstance().getUuid());
        params.put(ParamsKey.APP_PACKAGE_VERSION, LocalDataHelper.getGameSdkVersionName());
        params.put(ParamsKey.APP_PACKAGE_VERSION_CODE, LocalDataHelper.getGameSdkVersionCode());
        //添加设备标识到请求参数中
        MiitHelperDateUtils.getInstance().addDeviceId(params);
        // The hot-cloud device id is only sent when present, so the key is absent rather than
        // empty otherwise.
        if (!TextUtils.isEmpty(SDKConfig.getInstance().getHotCloudDeviceId())) {
            params.put(ParamsKey.SDK_RYDEVICEID, SDKConfig.getInstance().getHotCloudDeviceId());
        }
        // Brand and model are URL-encoded; if UTF-8 encoding throws, both are sent as empty
        // strings.
        try {
            params.put(ParamsKey.DEVICE_BRAND, URLEncoder.encode(Build.BRAND, "utf-8"));
            params.put(ParamsKey.DEVICE_MODEL, URLEncoder.encode(Build.MODEL, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            GLog.w("获取设备品牌:" + e.toString() + "getBaseDate-(AgentDataUtils:57", LogType.CatchLog);
            params.put(ParamsKey.DEVICE_BRAND, "");
            params.put(ParamsKey.DEVICE_MODEL, "");
        }
        UserRoleData userRoleData = UserHelper.getInstance().getUserRoleData();
        // Role fields go out under two spellings of each key, for example both areaid and areaId,
        // so either name can be read from the form.
        if (userRoleData != null) {
            params.put("areaid", userRoleData.getAreaId());
            params.put("areaId", userRoleData.getAreaId());
            params.put("roleid", userRoleData.getRoleId());
            params.put("roleID", userRoleData.getRoleId());
            params.put("rolelevel", userRoleData.getRoleLevel());
            params.put("rolename", userRoleData.getRoleName());
            params.put("roleName", userRoleData.getRoleName());
        }
        SDKChannelDataUtils.getInstance().addOnlineConfig(params);
        //进行签名
        String sortData = "";
        // The signed text is every value concatenated in key order with no keys or separators,
        // null values counting as empty; for values {a=1, b=null, c=x} it is "1x".
        Map<String, Object> signMap = ParamsUtils.sortMapByKey(ParamsUtils.GetMap(params));
        if (signMap.size() > 0) {
            for (String key : signMap.keySet()) {
                if (signMap.get(key) == null) {
                    signMap.put(key, "");
                }
                sortData = sortData + signMap.get(key);
            }
        }
        // A sign is only added when the isSign entry is a non-empty string; its value must be a
        // String or the cast fails.
        if (!StringUtil.isEmpty((String) signMap.get(ParamsKey.isSign))) {
            params.put(ParamsKey.sign, KeysUtils.getInstance().encryption(sortData));
        }
        OkHttpUtils.getInstance().postForm(address, url, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(int code, String result, Exception exception) {
                dealOnError(address, url, params, callback, code, result, exception, false, "FORM");
            }

            @Override
            public void onSuccess(String result) {
                dealOnSuccess(address, url, params, callback, result, false);
            }
        });
    }

    /**
     * All replies for this URL, success or failure, go back through the shared deal methods tagged
     * "GET" so a retry resends as GET.
     */
    public <T> void get(final String address, final HashMap<String, Object> params, final SdkHttpCallback<T> callback, final boolean isToastError) {
        final String url = HttpAddress.getInstance().gethtturl(address);
        OkHttpUtils.getInstance().get(address, url, params, new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(int code, String result, Exception exception) {
                dealOnError(address, url, params, callback, code, result, exception, isToastError, "GET");
            }

            @Override
            public void onSuccess(String result) {
                dealOnSuccess(address, url, params, callback, result, isToastError);
            }
        });
    }

    /**
     * Requests without an apiVersion key are not sent: the callback gets SDK_ERROR and a toast is
     * shown even when isToastError is false, and onFinish is not called.
     */
    public <T> void post(final String address, final HashMap<String, Object> params, final SdkHttpCallback<T> callback, final boolean isToastError) {
        if (params != null && params.containsKey("apiVersion")) {
            final String url = HttpAddress.getInstance().gethtturl(address);
            OkHttpUtils.getInstance().post(address, url, params, new OkHttpUtils.NetCallBack() {
                @Override
                public void onError(int code, String result, Exception exception) {
                    dealOnError(address, url, params, callback, code, result, exception, isToastError, "POST");
                }

                @Override
                public void onSuccess(String result) {
                    dealOnSuccess(address, url, params, callback, result, isToastError);
                }
            });
        } else {
            // Requires a non-null callback, unlike the other error paths.
            callback.onError(ReturnCodeEnum.SDK_ERROR.getCode(),
                    "缺失apiVersion", "", "");
            ToastUtils.getInstance().showToast("缺失apiVersion");
        }
    }

    //访问网络错误
    private <T> void changeHost(final String address, final String url,
                                final HashMap<String, Object> params, final SdkHttpCallback<T> callback,
                                final String method) {
        // The retry runs on ThreadUtils after mDelayTime, which is read now, before this run
        // updates it.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a failed URL there is nothing to switch from, so the request ends with a
                // silent network error.
                if (TextUtils.isEmpty(url)) {
                    parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), mErrorMsg,
                            "", "", callback, false);
                } else {
                    // The failed URL is recorded before switching so a domain that failed earlier
                    // in the same streak is not retried.
                    mAccessNetFailureUrlList.add(url);
                    DomainHelper.getInstance().changeDomain(url);
                    String key = HttpAddress.getInstance().gethtturl(address);
                    // If the URL HttpAddress now gives for the address has already failed, the
                    // retry stops with a silent network error instead of looping.
                    if (mAccessNetFailureUrlList.contains(key)) {
                        parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), mErrorMsg,
                                "", "", callback, false);
                    } else {
                        // The retry is sent the way the failed request was: GET, form or JSON POST.
                        if ("GET".equals(method)) {
                            get(address, params, callback, false);
                        } else if ("FORM".equals(method)) {
                            // The old sign is still in params; removing it keeps it out of the
                            // values signed again by postForm.
                            params.remove(ParamsKey.sign);
                            postForm(address, params, callback);
                        } else {
                            post(address, params, callback, false);
                        }
                        // Delay ladder for the next switch: switch 1 gives 0 ms, 2 to 3 give 1000,
                        // 4 to 10 give 5000, 11 to 20 give 10000, then 15000; so the third switch
                        // waits 1000 ms set by the second.
                        mChangeDomainTimes++;
                        if (mChangeDomainTimes == 1) {
                            mDelayTime = 0;
                        } else if (mChangeDomainTimes <= 3) {
                            mDelayTime = 1000;
                        } else if (mChangeDomainTimes <= 10) {
                            mDelayTime = 5000;
                        } else if (mChangeDomainTimes <= 20) {
                            mDelayTime = 10000;
                        } else {
                            mDelayTime = 15000;
                        }
                    }
                }
            }
        }, mDelayTime);
    }

    //网络请求失败
    private <T> void dealOnError(final String address, final String url,
                                 final HashMap<String, Object> params, final SdkHttpCallback<T> callback,
                                 int code, String result, Exception exception, boolean isToastError,
                                 String method) {
        // Logs with the exception message when there is one, so transport failures can be told
        // apart from HTTP codes.
        if (exception != null) {
            GLog.w("HttpManager134:onError:code" + code + ":msg:" + result +
                    ":exception:" + exception.getMessage(), LogType.NetWorkLog);
        } else {
            GLog.w("HttpManager136:onError:code" + code + ":msg:" + result, LogType.NetWorkLog);
        }
        // Exceptions thrown while handling the error are only logged, so onFinish below still
        // runs.
        try {
            // A transport-level failure only leads to a domain switch when its exception message
            // contains one of the texts 501 to 505; otherwise it is a silent network error.
            if (code == OkHttpUtils.E_FAILURE) {
                if (exception == null) {
                    parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), mErrorMsg,
                            "", "", callback, isToastError);
                } else if (exception.getMessage() == null) {
                    parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), mErrorMsg,
                            "", "", callback, isToastError);
                } else {
                    String msg = exception.getMessage();
                    if (msg != null && (msg.contains("501") || msg.contains("502") || msg.contains("503")
                            || msg.contains("504") || msg.contains("505"))) {
                        changeHost(address, url, params, callback, method);
                    } else {
                        parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), mErrorMsg,
                                "", "", callback, isToastError);
                    }
                }
            } else if (code == 501 || code == 502 || code == 503 || code == 504 || code == 505) {
                changeHost(address, url, params, callback, method);
            } else {
                // Any other status becomes the error code as a string, for example 404 gives
                // "404", with the generic network message.
                parseErrorData("" + code, mErrorMsg, "", "", callback, isToastError);
            }
        } catch (Exception systemException) {
            GLog.w("HttpManager:onError158:Exception:" + systemException.getMessage(), LogType.NetWorkLog);
        }
        // Runs even when changeHost has scheduled a retry, so a request that switches domain
        // reaches onFinish once for each attempt.
        if (callback != null) {
            callback.onFinish();
        }
    }

    //数据请求成功
    private <T> void dealOnSuccess(String address, String url, HashMap<String, Object> params,
                                   SdkHttpCallback<T> callback, String result, boolean isToastError) {
        GLog.w("HttpManager:onSuccess:" + result, LogType.NetWorkLog);
        // Any successful reply ends a failure streak, so the switch count and failed URL list
        // start fresh for the next outage.
        mChangeDomainTimes = 0;
        mAccessNetFailureUrlList.clear();
        try {
            parseSuccessData(result, callback, isToastError);
        } catch (JsonParseException e) {
            // A body that is not the expected JSON still ends the request with onError.
            GLog.w("HttpManager:onSuccess:解析数据失败:" + e.getMessage(), LogType.NetWorkLog);
            // Uses the silent error code, so a malformed body is shown only if this code is
            // removed from the no-toast list.
            parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(), mErrorMsg, "", "", callback, isToastError);
        } catch (Exception e) {
            GLog.w("HttpManager:onSuccess:解析数据失败:" + e.getMessage(), LogType.NetWorkLog);
        }
        // onFinish follows the success or error callback fired during parsing.
        if (callback != null) {
            callback.onFinish();
        }
    }

    //解析错误数据
    private <T> void parseErrorData(String errorCode, String errorMsg,
                                    String linkUrl, String keepId,
                                    final SdkHttpCallback<T> callback, boolean isToastError) {
        // The toast is shown before the code-specific handling and before the callback hears the
        // error.
        showToast(errorCode, errorMsg, isToastError);
        // A NO_LOGIN code logs the user out; a missing or invalid uuid clears the stored uuid and
        // restarts init with no callback.
        if (ReturnCodeEnum.NO_LOGIN.getCode().equals(errorCode)) {
            // token失效
            SdkManager.getInstance().toDealWithUserLogout(0);
        } else if (ReturnCodeEnum.INVALID_UUID.getCode().equals(errorCode)
                || ReturnCodeEnum.MISSING_UUID.getCode().equals(errorCode)) {
            // 缺失uuid或uuid失效
            SDKConfig.getInstance().clearUuid();
            InitHelper.toInit(null);
        }
        if (callback != null) {
            callback.onError(errorCode, errorMsg, linkUrl, keepId);
        }
    }

    //解析数据报文
    private <T> void parseSuccessData(String result, final SdkHttpCallback<T> callback, boolean isToastError) {
        // Recreates the parser if the field was cleared, so fromJson below has a non-null Gson.
        if (mGson == null) {
            mGson = new Gson();
        }
        ResultCommonBean resultBean = mGson.fromJson(result, ResultCommonBean.class);
        // Gson returns null for an empty body, which is treated as a silent network error.
        if (resultBean == null) {
            parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(),
                    mErrorMsg, "", "", callback, isToastError);
            return;
        }
        String code = resultBean.getCode();
        String keepId = resultBean.getKeepId();
        Object data = resultBean.getData();
        String linkUrl = resultBean.getLinkUrl();
        String msg = resultBean.getMessage();
        // Both the SDK success code and a plain "0" count as success.
        if (ReturnCodeEnum.SDK_SUCCESS.getCode().equals(code) ||
                "0".equals(code)) {
            if (callback != null) {
                // T is read from the callback's superclass, so callbacks must be subclasses that
                // fix the type, such as new SdkHttpCallback<UserRoleData>() {...}; data is then
                // re-serialized and parsed into that type.
                Type type = callback.getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    callback.onSuccess(code, msg, linkUrl, keepId,
                            mGson.fromJson(mGson.toJson(data), parameterizedType.getActualTypeArguments()[0]));
                } else {
                    // A callback whose superclass has no type argument cannot receive typed data,
                    // so it gets a silent error with the reply's link and keep id.
                    parseErrorData(ReturnCodeEnum.SDK_ERROR_NO_TOAST.getCode(),
                            mErrorMsg, linkUrl, keepId, callback, isToastError);
                }
            } else {
                GLog.w("HttpManager:parseSuccessData:callback为空", LogType.NetWorkLog);
            }
        } else {
            // A non-success code passes the server's own code and message to the caller, which may
            // trigger logout or re-init.
            parseErrorData(code, msg, linkUrl, keepId, callback, isToastError);
        }
    }

    /**
     * Toasts only when the caller allows it and the code is not in mNoToastCodeList.
     */
    private void showToast(String errorCode, String errorMsg, boolean isToastError) {
        if (!isToastError) return;
        if (!mNoToastCodeList.contains(errorCode)) {
            GLog.w("HttpCallBackImpl_showToast:" + errorMsg, LogType.CodeLog);
            ToastUtils.getInstance().showToast(errorMsg);
        }
    }
}
