/*
 * Acts as the single entry point a game calls into: it forwards Activity lifecycle events, login,
 * pay, logout and role reports to helper singletons and runs SDK setup. Setup has two stages: init
 * stores config and registers lifecycle callbacks from the Application, then activityInit stores
 * the game listener and main activity. If consent is already recorded, activityInit runs
 * initAfterPrivacyAgreement at once; otherwise it shows the privacy dialog, and
 * agreePrivacyAgreement finishes setup after asking for permissions. onPause and onResume return
 * early until the privacy agreement is recorded. The broadcast receiver registered during setup is
 * held in a field that onDestroy releases.
 */
package com.sdk.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.misania.sdk.initSdk.TopSenseSDK;

import com.sdk.app.appchannel.OAID.MiitHelperBean;
import com.sdk.app.appchannel.OAID.MiitHelperDateUtils;
import com.sdk.app.lifecycle.AppLifecycleCallbacks;
import com.sdk.appupdate.AppUpdateHelper;
import com.sdk.broadcast.DBBroadcastReceiver;
import com.sdk.data.local.SpHelper;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.HttpManager;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.download.DownloadConfig;
import com.sdk.download.core.QuietDownloader;
import com.sdk.module.domain.DomainHelper;
import com.sdk.module.init.InitHelper;
import com.sdk.module.login.LoginHelper;
import com.sdk.module.pay.PayHelper;
import com.sdk.module.user.UserHelper;
import com.sdk.openapi.bean.GameSdkOrderInfo;
import com.sdk.openapi.bean.GameSdkRoleInfo;
import com.sdk.openapi.enums.GameSdkDataTypeEnum;
import com.sdk.openapi.inf.GameSdkListener;
import com.sdk.permison.PermissonUtil;
import com.sdk.permison.listener.PermissionListener;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.tasks.HeartBeatTask;
import com.sdk.tasks.LoganTask;
import com.sdk.utils.AppUtils;
import com.sdk.utils.SDKTools;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.ThreadUtils;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.oaid.DyPhoneUtils;
import com.sdk.utils.oaid.OaidListener;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.utils.setting.SDKConfig;
import com.sdk.utils.verify.PlatformBean;
import com.sdk.utils.verify.SDKChannelDataUtils;
import com.sdk.widget.LodingDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static SdkManager mInstance;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (mInstance == null) {
            mInstance = new SdkManager();
        }
        return mInstance;
    }

    /**
     * LodingDialog
     */
    private LodingDialog lodingDialog;

    // 关闭系统对话框和关闭屏幕的监听广播
    private DBBroadcastReceiver dbBroadcastReceiver;

    /**
     * 注册关闭系统对话框和关闭屏幕的监听
     */
    private void regBroadcastReceiver() {
        // The null check makes repeat calls do nothing, so running setup twice registers no second
        // receiver; unRegBroadcastReceiver clears the field so a later call can register again.
        if (dbBroadcastReceiver == null) {
            dbBroadcastReceiver = new DBBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // 关闭系统对话框的广播
            intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // 关闭屏幕的广播
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // When no Application is known, registration is skipped but the field stays set, so
            // later calls do not retry.
            if (AppUtils.getApp() != null) {
                AppUtils.getApp().registerReceiver(dbBroadcastReceiver, intentFilter);
            }
        }
    }

    /**
     * TopSense统计SDK的超级属性
     */
    private void setTopSenseSuperProperties(String areaid, String roleid, String rolelevel, String rolename) {
        // Both areaid and serverid carry the server id passed in; a JSONException is only printed,
        // and the object built so far is still sent.
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put("areaid", areaid);
            superProperties.put("serverid", areaid);
            superProperties.put("roleid", roleid);
            superProperties.put("rolelevel", rolelevel);
            superProperties.put("rolename", rolename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TopSenseSDK.setSuperProperties(superProperties);
    }

    /**
     * Time in ms of the last back press that showed the exit toast; it is 0 until the first press,
     * so the first press always toasts.
     */
    private long mExitTime;

    public void onBackPressed() {
        GLog.w("GameCallSDK > onBackPressed[]:", LogType.CodeLog);
        // A press more than 2000 ms after the last toast shows the toast again and restarts the
        // window; a press within it reports exit. Presses at t=0 and t=1500 exit; at t=0 and
        // t=2500 they only toast twice.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.getInstance().showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            SdkListenerManager.getInstance().onExit();
        }
    }

    public void onCreate(Activity gameMainActivity) {
        GLog.w("GameCallSDK > onCreate[gameMainActivity]:", LogType.CodeLog);
    }

    public void onDestroy(Activity gameMainActivity) {
        // Releases the receiver registered during setup; if setup never registered one, this does
        // nothing.
        unRegBroadcastReceiver();
    }

    public void onNewIntent(Intent intent) {
        GLog.w("GameCallSDK > onNewIntent[intent]:", LogType.CodeLog);
    }

    public void onPause(Activity gameMainActivity) {
        GLog.w("GameCallSDK > onPause[gameMainActivity]:", LogType.CodeLog);
        // Statistics are not paused before the privacy agreement is accepted, nor for a null
        // activity.
        if (!SpHelper.checkHasPrivacyAgreement()) {
            return;
        }
        if (gameMainActivity == null) {
            return;
        }
        ThirdStatisticsManager.onPause(gameMainActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onRestart(Activity gameMainActivity) {
        GLog.w("GameCallSDK > onRestart[gameMainActivity]:", LogType.CodeLog);
    }

    public void onResume(Activity gameMainActivity) {
        GLog.w("GameCallSDK > onResume[gameMainActivity]:", LogType.CodeLog);
        if (!SpHelper.checkHasPrivacyAgreement()) {
            return;
        }
        if (gameMainActivity == null) {
            return;
        }
        // agreePrivacyAgreement also calls this directly after setup, so the hidden dialog and
        // statistics resume run for the current activity even though the earlier resume returned
        // early.
        DialogHelper.getInstance().showHideDialog();
        ThirdStatisticsManager.onResume(gameMainActivity);
    }

    public void onStart(Activity gameMainActivity) {
        GLog.w("GameCallSDK > onStart[gameMainActivity]:", LogType.CodeLog);
    }

    public void onStop(Activity gameMainActivity) {
    }

    public void showUCenter(Activity gameMainActivity) {
    }

    public void activityInit(Activity activity, GameSdkListener gameSdkListener) {
        // activity is dereferenced here, so a null activity throws before anything is stored.
        GLog.w("GameCallSDK > activityInit[activity, gameSdkListener]:" + "activity的hashCode=" + activity.hashCode(), LogType.CodeLog);
        // The listener and main activity are stored before the consent check so both setup paths
        // can use them.
        SdkListenerManager.getInstance().setGameSdkListener(gameSdkListener);
        AppUtils.initGameMainActivity(activity);
        if (SpHelper.checkHasPrivacyAgreement()) {
            GLog.w("SdkManager-checkHasPrivacyAgreement:true", LogType.CodeLog);
            initAfterPrivacyAgreement();
        } else {
            GLog.w("SdkManager-checkHasPrivacyAgreement:false", LogType.CodeLog);
            // Setup is deferred in this branch; nothing else runs until the user responds to the
            // dialog.
            DialogHelper.getInstance().showDialog(DialogNameEnum.PRIVACY_AGREEMENT_TIPS, null);
        }
    }

    /**
     * 同意隐私协议
     */
    public void agreePrivacyAgreement() {
        // Maps each permission to the reason text shown to the user; both storage permissions
        // share one text.
        HashMap<String, String> permissionMap = new HashMap<>();
        permissionMap.put(Manifest.permission.READ_PHONE_STATE, "获取手机基本信息--------(涉及账号安全）");
        permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, "读写手机存储----(快速登录账号相册留存）");
        permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写手机存储----(快速登录账号相册留存）");
        // Both outcomes continue the same way: setup proceeds whether or not the permissions are
        // granted, then onResume is called by hand for the current activity.
        PermissonUtil.checkPermission(AppUtils.getCurrentActivity(), new PermissionListener() {
            @Override
            public void havePermission() {
                initAfterPrivacyAgreement();
                onResume(AppUtils.getCurrentActivity());
                GLog.log("Event-已授权");
            }

            @Override
            public void requestPermissionFail() {
                initAfterPrivacyAgreement();
                onResume(AppUtils.getCurrentActivity());
                GLog.log("Event-未授权");
            }
        }, permissionMap);
    }

    /**
     * 同意隐私协议后的初始化
     */
    public void initAfterPrivacyAgreement() {
        // Logging is initialized first so the configuration lines below are written.
        GLog.init(AppUtils.getApp());
        GLog.w("----------------------------------------------配置参数START", LogType.CodeLog);
        // Reads AppUtils.getApp() without a null check, so init must already have stored the
        // Application.
        GLog.w("GameCallSDK > 接入SDK初始化 init[context, gameid, dxappid]:" + AppUtils.getApp().getClass().getName() + "," + SDKConfig.getInstance().getGameId(), LogType.CodeLog);
        SDKTools.checkSDK();
        DownloadConfig downloadConfig = new DownloadConfig(AppUtils.getAppContext());
        // 设置并发下载任务数
        downloadConfig.setMaxDownloadTasks(5);
        // 设置每个下载任务最大的线程数量
        downloadConfig.setMaxDownloadThreads(5);
        // 设置下载目录
        if (AppUtils.getAppContext() != null) {
            downloadConfig.setDownloadDir(AppUtils.getAppContext().getExternalFilesDir(""));
        }
        // Must come after the settings above, since the downloader is initialized from this config
        // object.
        QuietDownloader.initializeDownloader(downloadConfig);
        // Init success is reported to the game before the update check, the OAID lookup and
        // InitHelper.toInit, so it does not wait for them.
        SdkListenerManager.getInstance().onInitSuccess();
        checkIsNeedUpdate();
        // 初始化适配OAID
        try {
            // When the OAID arrives it is saved, the domain list is fetched and init runs from the
            // callback; if starting the lookup throws, init runs at once without an OAID.
            DyPhoneUtils.isReadyAndroidOAID(new OaidListener() {
                @Override
                public void OnGet(String oaid) {
                    MiitHelperBean result = new MiitHelperBean("0", oaid, "", "", "");
                    MiitHelperDateUtils.getInstance().save(result);
                    DomainHelper.getInstance().getDomainListFromNet();
                    InitHelper.toInit(null);
                }
            });
        } catch (Exception e) {
            InitHelper.toInit(null);
        }
        PlatformBean platformBean = SDKChannelDataUtils.getInstance().getGamePlatform();
        //统计SDK----
        ThirdStatisticsManager.init(AppUtils.getApp(), platformBean, SDKChannelDataUtils.getInstance().getChildChannel(), true);
        // 开启日志SDK
        LoganTask.getInstance().startLoop();
        // 注册广播接收器
        regBroadcastReceiver();
    }

    /**
     * 检查更新
     */
    public void checkIsNeedUpdate() {
        // Skips the update check when no main activity is stored or it is finishing.
        if (AppUtils.getGameMainActivity() != null && !AppUtils.getGameMainActivity().isFinishing())
            AppUpdateHelper.update(AppUtils.getGameMainActivity());
    }

    public void doLogin(Activity gameMainActivity) {
        //拦截当前点击事件执行操作
        boolean isIntercept = LoginHelper.getInstance().loginIntercept();
        // The intercept flag blocks repeat taps while a login is running; it is set below and
        // cleared here only on an exception, so clearing it after a normal login happens outside
        // this method.
        if (isIntercept) {
            //拦截显示过快点击
            ToastUtils.getInstance().showToast("请勿频繁点击");
            GLog.w("屏蔽过快点击loginIntercept", LogType.CodeLog);
            return;
        }
        SdkListenerManager.getInstance().onLoading(gameMainActivity);
        LoginHelper.getInstance().setLoginIntercept(true);
        GLog.w("BaseSdk > 触发SDK登陆 doLogin:" + gameMainActivity.getClass().getName(), LogType.CodeLog);
        try {
            // Open dialogs and stored user info are cleared first so each login starts from a
            // logged-out state.
            DialogHelper.getInstance().closeAndRemoveAllDialog();
            UserHelper.getInstance().removeUserInfo();
            LoginHelper.getInstance().toLogin();
        } catch (Exception e) {
            // Resetting the flag lets the player tap login again after a failure.
            LoginHelper.getInstance().setLoginIntercept(false);
        }
    }

    /**
     * 调用支付功能
     */
    public void doPay(Activity gameMainActivity, GameSdkOrderInfo userOrderInfo, GameSdkRoleInfo gameRoleInfo) {
        PayHelper.getInstance().payByH5(userOrderInfo, gameRoleInfo);
    }

    /**
     * 退出界面
     *
     * @param gameMainActivity 游戏入口acyivity
     */
    public void doExit(Activity gameMainActivity) {
        GLog.w("GameCallSDK > 触发SDK退出用户 doExit[]:", LogType.CodeLog);
        // The heartbeat is stopped before the game is told to exit.
        HeartBeatTask.getInstance().stopLoop();
        SdkListenerManager.getInstance().onExit();
    }

    /**
     * type is passed unchanged to the game's onLogout callback; doLogout passes 1.
     */
    public void toDealWithUserLogout(final int type) {
        // 关闭心跳
        HeartBeatTask.getInstance().stopLoop();
        // 关闭网络请求
        HttpManager.getInstance().cancelAllRequest();
        // 清除统计SDK的用户ID
        ThirdStatisticsManager.setUserUniqueID(null);
        // Set here as well as in doLogout, so callers that come straight here get the same tag.
        SDKModel.setiswitchTag(true);
        // The game is notified only while a token is still stored; the token is removed below, so
        // a second call in a row does not notify again.
        if (!TextUtils.isEmpty(TokenDataUtils.getInstance().getToken())) {
            SdkListenerManager.getInstance().onLogout(type);
        }
        UserHelper.getInstance().removeUserInfo();
        TokenDataUtils.getInstance().removeToken();
        DialogHelper.getInstance().closeAndRemoveAllDialog();
        AppUtils.closeAllSdkActivity();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        //退出统计SDK
        ThirdStatisticsManager.onExitApp("");
        GLog.w("BaseSDK-toDealWithUserLogout[]:客户端已退出", LogType.CodeLog);
    }

    /**
     * 注销功能
     *
     * @param gameMainActivity 游戏入口activity
     * @param needDialog       是否需要弹出二次确认对话框
     */
    public void doLogout(Activity gameMainActivity, boolean needDialog) {
        // With needDialog the choice is left to the logout dialog; without it logout runs at once
        // as type 1.
        if (needDialog) {
            UserHelper.getInstance().showLogoutDialog(AppUtils.getCurrentActivity());
        } else {
            SDKModel.setiswitchTag(true);
            toDealWithUserLogout(1);
        }
    }

    /**
     * 初始化SDK
     *
     * @param application 应用程序Application 入口
     * @param gameid      游戏id
     * @param isLog       是否显示日志
     * @param isDemo      是否测试环境
     */
    public void init(final Application application, final String gameid,
                     final boolean isLog, final boolean isDemo) {
        // A null Application leaves the SDK entirely unconfigured.
        if (application == null) {
            return;
        }
        // Clears any login block left from an earlier run so the first doLogin is accepted.
        LoginHelper.getInstance().setLoginIntercept(false);
        AppUtils.init(application);
        application.registerActivityLifecycleCallbacks(AppLifecycleCallbacks.getInstance());
        // The stored uuid is cleared on every init before the game id and the log and demo flags
        // are stored.
        SDKConfig.getInstance().clearUuid();
        SDKConfig.getInstance().setGameId(gameid).setIsLog(isLog).setIsDemo(isDemo);
    }

    public void unRegBroadcastReceiver() {
        // Nulling the field after unregistering keeps a second call from unregistering again,
        // which Android rejects with an IllegalArgumentException.
        if (AppUtils.getApp() != null && dbBroadcastReceiver != null) {
            AppUtils.getApp().unregisterReceiver(dbBroadcastReceiver);
            dbBroadcastReceiver = null;
        }
    }

    /**
     * 设置用户信息校验等必须接口
     *
     * @param gameMainActivity
     * @param userDate         用户角色信息
     */
    public void setGameRoleInfo(Activity gameMainActivity, GameSdkRoleInfo userDate) {
        // A null role report is ignored entirely, including the statistics properties.
        if (userDate == null) {
            return;
        }
        // 设置TopSense超级属性
        setTopSenseSuperProperties(userDate.getServerId(), userDate.getRoleId(), userDate.getRoleLevel(), userDate.getRoleName());
        // 上传角色信息
        GameSdkDataTypeEnum dateType = userDate.getDataType();
        // ENTER_GAME reports go to enterGame; every other data type, null included, is sent as a
        // role report, and the statistics properties above are set in both cases.
        if (GameSdkDataTypeEnum.ENTER_GAME.equals(dateType)) {
            GLog.w("GameCallSDK > 触发SDK进入游戏 enterGame[enterGame]:" + userDate.toString(), LogType.CodeLog);
            UserHelper.getInstance().enterGame(userDate);
        } else {
            GLog.w("GameCallSDK > 触发SDK提交角色 setGameRoleInfo[userDate]:" + userDate.toString(), LogType.CodeLog);
            UserHelper.getInstance().reportGameRole(userDate);
        }
    }
}
