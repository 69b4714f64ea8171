/*
 * Keeps the active set of server domains and a rotation list of backups. The active bean comes
 * from preferences or from built-in demo or production constants. getDomainListFromNet fills the
 * list, with the active bean placed first. changeDomain then cycles through the list and persists
 * each new choice. Until the list loads, changeDomain leaves the domain unchanged.
 */
package com.sdk.module.domain;

import android.text.TextUtils;

import com.sdk.data.local.LocalDataHelper;
import com.sdk.data.local.SpHelper;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.module.init.bean.BackupBean;
import com.sdk.module.init.bean.ConfigBean;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.SDKConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理域名，从网络去获取最新的域名
 * 当需要更换域名的时候来更换域名
 */
public class DomainHelper {

    private List<BackupBean> mDomainList;
    private BackupBean mCurrentDomainBean;
    private int mCurrentPosition;
    private static volatile DomainHelper instance;

    /**
     * Restoring the saved bean keeps a domain chosen in an earlier run. Only when none is saved
     * are all four addresses built from LocalDataHelper, using the test set when SDKConfig reports
     * demo mode.
     */
    private DomainHelper() {
        BackupBean currentBackupBean = SpHelper.getCurrentBackupBean();
        if (currentBackupBean == null) {
            currentBackupBean = new BackupBean();
            if (SDKConfig.getInstance().getIsDemo()){
                currentBackupBean.setDomain(LocalDataHelper.getDomainMainTest());
                currentBackupBean.setDomainAnalyse(LocalDataHelper.getDomainAnalyseTest());
                currentBackupBean.setWxReferer(LocalDataHelper.getDomainWxRefererTest());
                currentBackupBean.setLogan(LocalDataHelper.getDomainLoganTest());
            } else {
                currentBackupBean.setDomain(LocalDataHelper.getDomainMain());
                currentBackupBean.setDomainAnalyse(LocalDataHelper.getDomainAnalyse());
                currentBackupBean.setWxReferer(LocalDataHelper.getDomainWxReferer());
                currentBackupBean.setLogan(LocalDataHelper.getDomainLogan());
            }
        }
        mCurrentDomainBean = currentBackupBean;
        mCurrentPosition = 0;
    }

    /**
     * Double-checked locking. The field is volatile so other threads never see a half-built
     * instance.
     */
    public static DomainHelper getInstance() {
        if (instance == null) {
            synchronized (DomainHelper.class) {
                if (instance == null) {
                    GLog.w("getInstance-(SDKChannelConfiguration:170", LogType.CodeLog);
                    instance = new DomainHelper();
                }
            }
        }
        return instance;
    }

    /**
     * On success the fetched list (an empty list if null) becomes the rotation and is saved. On
     * failure the previously saved list is loaded instead. In both cases the current bean is
     * inserted at index 0, so position 0 always means the domain in use when the list loaded.
     */
    private void setDomainList(List<BackupBean> beans, boolean isSave) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        if (isSave) {
            mDomainList = beans;
            SpHelper.setBackupBeanList(beans);
        } else {
            //请求失败，从本地获取
            mDomainList = SpHelper.getBackupBeanList();
        }

        if (mDomainList != null) {
            mDomainList.add(0, mCurrentDomainBean);
        }
    }


    /**
     * The chosen bean is written to preferences so the constructor restores it next launch. A null
     * entry leaves the current domain unchanged.
     */
    private void toChange() {
        if (mDomainList.get(mCurrentPosition) != null) {
            mCurrentDomainBean = mDomainList.get(mCurrentPosition);
            SpHelper.setCurrentBackupBean(mCurrentDomainBean);
        }
    }

    /**
     * oldDomain is the address of the failed request. Rotation happens only when it still contains
     * the current main domain, so late failures from a domain already rotated away do not advance
     * it again.
     */
    public void changeDomain(String oldDomain) {
        if (TextUtils.isEmpty(oldDomain) || !oldDomain.contains(getDomainMain())) {
            return;
        }
        if (mDomainList == null || mDomainList.size() <= 0) {
            //如果备用域名列表未请求到，则不切换域名
            return;
        }
        // Example: a list [current, A, B] moves 0→1 (A), then 2 (B), then 3 wraps back to 0, the
        // original domain.
        mCurrentPosition++;
        if (mDomainList.size() <= mCurrentPosition) {
            mCurrentPosition = 0;
        }
        toChange();
    }

    public String getDomainAnalyse() {
        return mCurrentDomainBean != null ? mCurrentDomainBean.getDomainAnalyse() : "";
    }

    /**
     * 从网络获取域名列表
     */
    public void getDomainListFromNet() {
        // The request sends no parameters. The callback runs later, so mDomainList stays null
        // until it returns.
        HashMap<String, Object> params = new HashMap<>();
        SDKModel.getDomainList(params, new SdkHttpCallback<ConfigBean>() {
            @Override
            public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {
                setDomainList(null, false);
            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, ConfigBean data) {
                List<BackupBean> beans = data.getDomains();
                setDomainList(beans, true);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public String getDomainLogan() {
        return mCurrentDomainBean != null ? mCurrentDomainBean.getLogan() : "";
    }

    public String getDomainMain() {

        return mCurrentDomainBean != null ? mCurrentDomainBean.getDomain() : "";
    }

    public String getDomainWxReferer() {
        return mCurrentDomainBean != null ? mCurrentDomainBean.getWxReferer() : "";
    }
}
