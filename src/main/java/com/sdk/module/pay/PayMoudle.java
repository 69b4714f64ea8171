/*
 * Keeps a list of paid orders still waiting to be reported, persists it through SpUtils under the
 * key "PayMoudle", and reports the orders to ThirdStatisticsManager one at a time. init loads the
 * saved list and starts a 5-second Timer. sync does nothing until SDKConfig has a uuid. It then
 * reloads the list and asks the server, through getSDKPayInfo, about each order not yet marked for
 * reporting. A server status of 0 fills in the order's report fields, marks it, saves the list and
 * starts the timer. Expired orders and orders unknown to the server are removed. Each timer tick
 * removes the first marked order and reports it as a purchase, and the timer stops once the list
 * is empty. mOrderList is read and changed by the public methods, the HTTP callback and the Timer
 * thread.
 */
package com.sdk.module.pay;

import android.text.TextUtils;

import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.SpUtils;
import com.sdk.utils.StringUtil;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.SDKConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 待同步订单管理类
 */

public class PayMoudle {
    private static final String TAG = "PayMoudle";
    /**
     * Public, and replaced wholesale whenever get() finds a stored list, so a reference held
     * elsewhere may no longer be the live list.
     */
    public List<PayOrder> mOrderList = new ArrayList<>();
    public boolean forTheFirstTime = true;
    private static PayMoudle instance;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private PayMoudle() {
    }

    public static PayMoudle getInstance() {
        if (instance == null)
            instance = new PayMoudle();
        return instance;
    }

    /*保存订单信息*/
    private void saveOrderList() {
        // The whole list is written on every add, remove and status change, not just the changed
        // order.
        PayOrderList mOrderListObj = new PayOrderList();
        mOrderListObj.setList(mOrderList);
        SpUtils.getInstance().putSerializable("PayMoudle", mOrderListObj);
    }

    /*启动定时器 循环上传补发购买信息*/
    private void startLoop() {
        // At most one timer runs; a call while one is running keeps the existing schedule.
        if (mTimer != null) return;
        stopLoop();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                uploadOrderMsg();
            }
        };
        // The first tick comes after 5000 ms, then one every 5000 ms, on the Timer's own
        // background thread.
        mTimer.schedule(mTimerTask, 5000L, 5000L);
    }

    /*停止定时器*/
    private void stopLoop() {
        if (mTimer != null) {
            // A cancelled java.util.Timer cannot take new tasks, so it is dropped here and
            // startLoop builds a fresh one.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /*轮询上传统计补发购买信息*/
    private void uploadOrderMsg() {
        // An empty list ends the loop. It restarts only through init or a status-0 server reply.
        if (mOrderList == null || mOrderList.size() <= 0) {      //所有上传成功
            stopLoop();
            return;
        }
        PayOrder mOrder = null;
        // Only the first marked order is taken per tick, so three marked orders need three ticks,
        // about 15 seconds.
        for (int i = 0; i < mOrderList.size(); i++) {
            PayOrder order = mOrderList.get(i);
            if (order.isReportStatus()) {
                mOrder = order;
                break;
            }
        }
        // Orders that are still unmarked keep the timer ticking, but nothing is reported for them.
        if (mOrder == null) return;
        // The order is removed and saved before reporting. If setPurchase throws, the catch only
        // logs and the order is not put back.
        remove(mOrder.getOrderid());
        try {
            // Reported as a quantity of 1, with the platform order id passed as the last argument.
            ThirdStatisticsManager.setPurchase("", mOrder.getReportProductName(), mOrder.getReportProductId(), 1,
                    mOrder.getReportGetRtype(), "", true, mOrder.getReportTotalMoney(), mOrder.getOrderid());
        } catch (Exception e) {
            e.printStackTrace();
            GLog.w(TAG + "-onResponse[code, msg, response, strResponse]:" + e, LogType.CodeLog);
        }
    }

    /*添加购买记录*/
    public void addPayInfo(PayOrder mPayOrder) {
        // Orders are not de-duplicated: adding the same id twice stores two entries, and remove
        // later drops both.
        GLog.w("PayMoudle" + "addPayInfo" + "-(PayMoudle:34)-Orderid" + mPayOrder.getOrderid(), LogType.CodeLog);
        mOrderList.add(mPayOrder);
        saveOrderList();
    }

    /*获取本地保存的订单*/
    public List<PayOrder> get() {
        // The in-memory list is replaced only when a stored object with a non-null list exists;
        // otherwise the current list is returned.
        PayOrderList mOrderListObj = SpUtils.getInstance().get("PayMoudle", PayOrderList.class);
        try {
            if (mOrderListObj != null) {
                List<PayOrder> orderList = mOrderListObj.list;
                if (orderList != null) {
                    mOrderList = orderList;
                    GLog.w(TAG + ":内存订单数" + mOrderList.size() + "get" + "-(PayMoudle:50", LogType.CodeLog);
                }
            }
            return mOrderList;
        } catch (Exception e) {
            // On failure the stored entry is cleared and an empty list is returned, while
            // mOrderList keeps whatever it held.
            SpUtils.getInstance().remove("PayMoudle");
            GLog.w(e.toString() + "get" + "-(PayMoudle:47", LogType.CodeLog);
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /*获取服务端该订单的其他参数*/
    public void getSDKPayInfo(final PayOrder order) {
        HashMap<String, Object> map = new HashMap<>();
        // Only the platform order id is sent, under the key "orderNo".
        map.put("orderNo", order.getOrderid());
        SDKModel.order(map, new SdkHttpCallback<PayInfo>() {

            // Errors and onFinish do nothing, so the order stays unmarked and is queried again on
            // the next sync.
            @Override
            public void onError(String errorCode, String errorMsg, String linkUrl, String keepId) {

            }

            @Override
            public void onSuccess(String code, String message, String linkUrl,
                                  String keepId, PayInfo data) {
                if (data == null)
                    return;
                switch (data.status) {
                    case 0:                                              //服务端订单正常
                        // The mark is set before saving so it persists, and sync skips marked
                        // orders from then on.
                        order.setReportStatus(true);
                        // An empty product name is stored as "".
                        if (StringUtil.isEmpty(data.getProductName())) {
                            order.setReportProductName("");
                        } else {
                            order.setReportProductName(data.getProductName());
                        }
                        // String concatenation turns a null product id into the text "null".
                        order.setReportProductId(data.getProductId() + "");
                        order.setReportGetRtype(data.getRtype() + "");
                        // intValue drops the fraction, so a total of 12.99 is reported as 12.
                        order.setReportTotalMoney(data.getTotalMoney().intValue());

                        saveOrderList();
                        // Restarts the timer if it stopped after the list emptied; does nothing if
                        // it is already running.
                        startLoop();
                        break;
                    case 1:
                        // A positive effectiveTime keeps the order for a later sync; zero or below
                        // removes it.
                        if (data.effectiveTime > 0) {           //订单未处理
                        } else {                                //订单过期
                            remove(order.getOrderid());
                        }
                        break;
                    // Status 2 and any unlisted status leave the order as it is.
                    case 2:                                     //待支付
                        break;
                    case 4:                                     //服务端无订单
                        remove(order.getOrderid());
                        break;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the saved orders and starts the timer. With nothing marked the ticks do nothing, and
     * with an empty list the first tick stops the timer.
     */
    public void init() {
        get();
        startLoop();
    }

    /*移除订单*/
    public void remove(String orderId) {
        GLog.w(TAG + ":orderid=" + orderId + "remove" + "-(PayMoudle:46", LogType.CodeLog);
        if (mOrderList == null || mOrderList.size() <= 0) {
            GLog.w(TAG + "-内部无缓存订单删除remove" + "-(PayMoudle:79", LogType.CodeLog);
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException while scanning,
        // and every entry with a matching id is dropped.
        Iterator<PayOrder> iterator = mOrderList.iterator();
        while (iterator.hasNext()) {
            PayOrder bean = iterator.next();
            if (bean.getOrderid().equals(orderId)) {
                iterator.remove();
            }
        }
        // The list is saved even when no entry matched.
        saveOrderList();
    }

    /*支付同步入口*/
    public void sync() {
        try {
            // Until a uuid exists, no orders are queried.
            if (TextUtils.isEmpty(SDKConfig.getInstance().getUuid())) {
                GLog.w(TAG + "-sync[]:未激活不同步支付订单", LogType.CatchLog);
                return;
            }
            // get() reloads from storage and replaces mOrderList, and the loop below walks that
            // reloaded list.
            List<PayOrder> PayList = get();
            if (PayList.size() > 0 && mOrderList != null) {
                for (int i = 0; i < mOrderList.size(); i++) {
                    PayOrder order = mOrderList.get(i);
                    GLog.w(TAG + "-去同步" + order.getOrderid() + "sync" + "-(PayMoudle:77", LogType.CodeLog);
                    // Marked orders already wait for the timer, so they are not queried again.
                    if (!order.isReportStatus())       //已上报状态的订单等待上传，不再查询
                        getSDKPayInfo(order);
                }
            } else
                GLog.w(TAG + ":本地无缓存订单sync" + "-(PayMoudle:52", LogType.CodeLog);
        } catch (Exception e) {
            e.printStackTrace();
            GLog.w("e:" + e.getMessage() + "sync" + "-(PayMoudle:109", LogType.CodeLog);
        }
    }
}
