/*
 * Singleton that starts an H5 web payment for a game order. payByH5 blocks repeat taps with a
 * tag-based fast-click check plus the mIsCanPay flag. It clears the flag on entry and sets it back
 * on each early return, on any thrown exception, and in the request's onFinish. Missing order
 * data, missing role data and a logged-out user are reported as pay failures through
 * SdkListenerManager. Otherwise the order is recorded with ThirdStatisticsManager and
 * SDKModel.webPay is called. A reply status of 1 opens the WEB_PAY dialog with the returned URL.
 * Status 0 shows real-name handling or a toast and reports a cancel.
 */
package com.sdk.module.pay;

import android.os.Bundle;

import com.sdk.data.bean.PayBean;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.realname.RealNameHelper;
import com.sdk.module.user.UserHelper;
import com.sdk.openapi.bean.GameSdkOrderInfo;
import com.sdk.openapi.bean.GameSdkRoleInfo;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.FastClickUtils;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;

/**
 * 支付
 */

public class PayHelper {

    /**
     * Created on the first getInstance call and kept for the process lifetime.
     */
    private static PayHelper mInstance;

    /**
     * true lets a new payment start; false while a payment request is in flight.
     */
    private boolean mIsCanPay = true;

    private PayHelper() {
    }

    public static PayHelper getInstance() {
        if (mInstance == null)
            mInstance = new PayHelper();
        return mInstance;
    }

    //执行支付
    public void payByH5(final GameSdkOrderInfo gameSdkOrderInfo, final GameSdkRoleInfo gameSdkRoleInfo) {
        // A rejected repeat tap is only logged; no failure or cancel callback reaches the game.
        if (FastClickUtils.isFastClickByTag(FastClickUtils.TAG_PAYBYH5) || !mIsCanPay) {
            GLog.w("SdkManger > 触发SDK支付 doPay > 正在支付中 请勿重复点击", LogType.CodeLog);
            return;
        }
        // The flag is cleared before the checks below. Each exit path has to restore it, otherwise
        // every later payByH5 call would be refused.
        setIsCanPay(false); //避免重复点击支付

        try {
            if (gameSdkOrderInfo == null) {
                // There is no order to take an id from, so an empty cp order id is reported.
                SdkListenerManager.getInstance().onPayFailure("", "订单数据为空");
                setIsCanPay(true);
                return;
            }
            if (gameSdkRoleInfo == null) {
                SdkListenerManager.getInstance().onPayFailure(gameSdkOrderInfo.getCpOrderId(), "角色信息为空");
                setIsCanPay(true);
                return;
            }
            GLog.w("SdkManger > 触发SDK支付 doPay > gameSdkOrderInfo:" + gameSdkOrderInfo.toString(), LogType.CodeLog);
            GLog.w("SdkManger > 触发SDK支付 doPay > gameSdkRoleInfo:" + gameSdkRoleInfo.toString(), LogType.CodeLog);

            //下单统计
            ThirdStatisticsManager.onCompleteOrder(gameSdkOrderInfo.getCpOrderId());

            //检测是否登录，如果没有登录，需要先登录游戏
            if (!UserHelper.getInstance().isLogin()) {
                GLog.w("当前用户未支付doPay-(BaseSDK:958", LogType.CodeImport);
                // The statistics call above has already run, so an order is counted even when the
                // user turns out not to be logged in.
                SdkListenerManager.getInstance().onPayFailure(gameSdkOrderInfo.getCpOrderId(), "用户未登录");
                setIsCanPay(true);
                return;
            }

            //H5 支付接口调用
            SDKModel.webPay(gameSdkOrderInfo, gameSdkRoleInfo, new SdkHttpCallback<PayBean>() {

                @Override
                public void onSuccess(String code, String message, String linkUrl,
                                      String keepId, PayBean data) {
                    // A null body ends without any callback to the game; onFinish still re-enables
                    // payment.
                    if (data == null)
                        return;
                    if (data.getStatus() == 0) {//开通 未开通会有字段提示
                        // A missing health-limit object or one with status 0 gives only a toast.
                        // Otherwise the object goes to RealNameHelper. In both cases the game then
                        // receives onPayCancel.
                        if (data.getHealthyLimitVO() == null || (data.getHealthyLimitVO().getStatus() == 0)) {
                            ToastUtils.getInstance().showToastTip("实名网络异常");
                        } else {
                            RealNameHelper.getInstance().parseRealNameInfo(data.getHealthyLimitVO(), null);
                        }
                        SdkListenerManager.getInstance().onPayCancel(gameSdkOrderInfo.getCpOrderId());
                    } else if (data.getStatus() == 1) {
                        // The payment page URL is passed to the dialog under the key "url".
                        // Statuses other than 0 and 1 trigger nothing.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", data.getH5Url());
                        DialogHelper.getInstance().showDialog(DialogNameEnum.WEB_PAY, bundle);
                    }
                }

                @Override
                public void onError(String code, String message, String linkUrl, String keepId) {
                    if (HttpManager.getInstance().getNoToastCodeList().contains(code)) {
                        ToastUtils.getInstance().showToast(message);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after the request ends, re-enabling payment whether it succeeded or
                    // failed.
                    setIsCanPay(true);
                }
            });
        } catch (Exception e) {
            // An exception re-enables payment but reports no failure to the game.
            setIsCanPay(true);
        }
    }

    /**
     * Despite the parameter name, the value is stored as the can-pay flag: true allows the next
     * payByH5 call.
     */
    public void setIsCanPay(boolean isPaying) {
        mIsCanPay = isPaying;
    }
}
