/*
 * Bridge object that a WebView exposes to page script under JS_INTERFACE_NAME. Android invokes
 * @JavascriptInterface methods on a background thread, so each bridge method except doshare posts
 * its work to the UI thread via ThreadUtils.runOnUiThread. Back, logout, close and recharge-centre
 * requests go to the GobackUserMain callback supplied by the host. Payments go to PayUtils, order
 * ids to PayMoudle and tracking events to ThirdStatisticsManager. The payment entry points differ
 * in whether they first check that the payment app is installed.
 */
package com.sdk.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.pay.PayMoudle;
import com.sdk.module.pay.PayOrder;
import com.sdk.module.pay.PayUtils;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.AppInfoUtil;
import com.sdk.utils.IntentUtil;
import com.sdk.utils.StringUtil;
import com.sdk.utils.ThreadUtils;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.setting.SDKConfig;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class  DyJSInterface implements Serializable{

    /**
     * Activity used for install checks, browser fallbacks and starting the share chooser.
     */
    private Activity mContext;
    /**
     * May be null; the back, logout, close and recharge-centre methods then do nothing.
     */
    GobackUserMain gobackUserMain;
    private static final String TAG = "WyJSInterface";
    /**
     * DyWebView registers this object under this name, so page script calls it as a global of that
     * name.
     */
    public static final String JS_INTERFACE_NAME = "WyJSInterface";
    public static final String UA = " DYSDK";
    private WebView webView;
    /**
     * Device model string that p30pro29 compares against the URL-encoded Build.MODEL.
     */
    private static String p30pro="VOG-AL00";

    public DyJSInterface(Activity mContext, WebView webView, GobackUserMain gobackUserMain) {
        this.mContext = mContext;
        this.webView = webView;
        this.gobackUserMain = gobackUserMain;
    }

    /**
     * 跳转网站
     *
     * @param
     */
    @JavascriptInterface
    public void dowxapplets(final String url) {
        GLog.w(TAG + "-" + "dowxapplets:" + url, LogType.CodeLog);
        // Loads the URL into the hosting WebView itself on the UI thread; a null webView makes the
        // call a no-op.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }


    /**
     * 返回按钮
     *
     */
    @JavascriptInterface
    public void goBackUserMain(String data) {
        // Forwards to the host's onBack on the UI thread.
        if (gobackUserMain != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gobackUserMain.onBack();
                }
            });

        }
    }

    /**
     * 退出到游戏方
     *
     * @param
     */
    @JavascriptInterface
    public void doUserOut(final String message) {
        GLog.w(TAG + "-" + "doUserOut:" + message, LogType.CodeLog);
        // The toast is shown only when a callback exists, and it is posted together with, and
        // before, onUserOut in the same UI-thread task.
        if (gobackUserMain != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().showToast(message);
                    gobackUserMain.onUserOut();
                }
            });
        }
    }

    /**
     * 调用支付宝支付
     *
     * @param
     */
    @JavascriptInterface
    public void doAlPay(final String alPayUrl) {

        // Only a label is logged here; the URL itself is not written out, unlike the other payment
        // entry points.
        GLog.w(TAG + "-" + "doAlPay[alpayurl]:", LogType.CodeLog);
        // An empty or null URL stops here, before anything is posted to the UI thread.
        if (TextUtils.isEmpty(alPayUrl)) {
            GLog.w("doAlPay:" + alPayUrl, LogType.CodeLog);
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Alipay install check runs only on the model matched by p30pro29; on every
                // other device toAliPay is called without it. When the check fails, the user gets
                // a toast and the Alipay site opens in a browser instead.
                if (p30pro29()&&!isAliPayInstalled(mContext)) {
                    ToastUtils.getInstance().showToast("请安装支付宝后再支付");
                    IntentUtil.browser(mContext, "https://www.alipay.com");
                    return;
                }


                new PayUtils().toAliPay(alPayUrl);
            }
        });


    }

    /**
     * 检查支付包
     *
     * @return
     */
    public boolean isAliPayInstalled(Context context) {
        // Installed means some activity resolves an ACTION_VIEW intent for the alipays scheme;
        // resolveActivity returns null when none does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean exist = componentName != null;
        Log.d(TAG, "isAliPayInstalled: " + componentName);
        return exist;
    }
    /**
     * 调用支付宝支付
     *
     * @param
     */
    @JavascriptInterface
    public void doAlPay2(final String alPayUrl,final String extra) {

        GLog.w(TAG + "-" + "doAlPay2:" + alPayUrl, LogType.CodeLog);
        if (TextUtils.isEmpty(alPayUrl)) {
            GLog.w("doAlPay:" + alPayUrl, LogType.CodeLog);
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike doAlPay, no model or install check comes before the payment.
                new PayUtils().toAliPay(alPayUrl);

            }
        });


    }

    /**
     * 调取微信支付
     *
     * @param
     */
    @JavascriptInterface
    public void doWxPay(final String payInfo) {

        GLog.w("WyJSInterface:doWxPay:" + payInfo, LogType.CodeLog);
        if (TextUtils.isEmpty(payInfo)) {
            GLog.w("doWxPay:" + payInfo, LogType.CodeLog);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pays only when the package com.tencent.mm is present; otherwise a toast is
                // shown, the WeChat site opens, and toWxPay is not called.
                if (AppInfoUtil.isApplicationAvilible(mContext, "com.tencent.mm")) {
                    new PayUtils().toWxPay(SDKConfig.getInstance().getWxNameSpace(), payInfo);
                } else {
                    ToastUtils.getInstance().showToast("请安装微信后再支付");
                    IntentUtil.browser(mContext, "https://weixin.qq.com/");
                }
            }
        });

    }

    /**
     * 调取微信支付
     *
     * @param
     */
    @JavascriptInterface
    public void doWxPay2(final String payInfo, final String domain) {

        GLog.w(TAG + "-doWxPay2:" + payInfo + " domain:" + domain, LogType.CodeLog);
        if (TextUtils.isEmpty(payInfo)) {
            GLog.w("doWxPay2:" + payInfo, LogType.CodeLog);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike doWxPay, no install check is made; an empty domain falls back to the
                // configured WeChat namespace from SDKConfig.
                new PayUtils().toWxPay(StringUtil.isEmpty(domain) ? SDKConfig.getInstance().getWxNameSpace() : domain, payInfo);
            }
        });

    }

    /**
     * 关闭页面
     *
     * @param
     */
    @JavascriptInterface
    public void doCloseWindow(String data) {
        if (gobackUserMain != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gobackUserMain.onClose();
                }
            });
        }

    }

    /**
     * 支付宝支付时将支付订单信息保存
     *
     * @param
     */
    @JavascriptInterface
    public void addPayOrderInquire(String orderid) {
        GLog.w(TAG + "-" + "addPayOrderInquire[orderid]:" + orderid, LogType.CodeLog);
        final String THIS_ORDERID = orderid;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Records the order id with the current time in milliseconds in PayMoudle; any
                    // exception is logged and swallowed, so it does not escape the UI-thread
                    // Runnable.
                    PayOrder payOrder = new PayOrder();
                    payOrder.setOrderid(THIS_ORDERID);
                    payOrder.setOrdertime(System.currentTimeMillis());
                    PayMoudle.getInstance().addPayInfo(payOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "addPayOrderInquire: " + e.toString());
                }
            }
        });
    }


    /**
     * 重新加载
     *
     * @param
     */
    @JavascriptInterface
    public void reload() {
        GLog.w(TAG + ":reload:", LogType.CodeLog);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads the current page of the hosting WebView; a null webView is ignored.
                if (webView != null) {
                    webView.reload();
                }
            }
        });

    }

    /**
     * 显示提示
     *
     * @param
     */
    @JavascriptInterface
    public void showToast(final String message) {
        GLog.w(TAG + "-" + "showToast:" + message, LogType.CodeLog);

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showToast(message);
            }
        });

    }


    /**
     * 发送数据
     *
     * @param
     */
    @JavascriptInterface
    public void dotrack(final String eventName, final String data) {
        GLog.w(TAG + ":" + "dotrack:" + eventName + " data:" + data, LogType.CodeLog);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    GLog.w(TAG + ":" + "dotrack:" + eventName + "_value:" + data, LogType.CodeLog);

                    // data must be a JSON object string; malformed JSON raises JSONException,
                    // which is caught, so that event is dropped.
                    ThirdStatisticsManager.trackWeb(eventName, new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * 发送数据
     *
     * @param
     */
    @JavascriptInterface
    public void dotrack(final String eventName, final JSONObject data) {

        // This overload takes a JSONObject; data may be null, in which case it is logged without a
        // payload and passed to trackWeb as null.
        if (data != null) {
            GLog.w(TAG + ":" + "dotrackJsonObject:" + eventName + " data:" + data.toString(), LogType.CodeLog);
        } else {
            GLog.w(TAG + ":" + "dotrackJsonObject:" + eventName, LogType.CodeLog);
        }


        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GLog.w(TAG + ":" + "dotrack:" + eventName, LogType.CodeLog);
                ThirdStatisticsManager.trackWeb(eventName, data);
            }
        });

    }

    /**
     * 调用支付宝支付
     *
     * @param
     */
    @JavascriptInterface
    public void doAlPay(final String alPayUrl, final String extra) {
        GLog.w(TAG + "-" + "doAlPay:" + alPayUrl, LogType.CodeLog);
        if (TextUtils.isEmpty(alPayUrl)) {
            GLog.w("doAlPay:" + alPayUrl, LogType.CodeLog);
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Same flow as the one-argument doAlPay, including the model-limited Alipay
                // install check, but this one logs the URL.
                if (p30pro29()&&!isAliPayInstalled(mContext)) {
                    ToastUtils.getInstance().showToast("请安装支付宝后再支付");
                    IntentUtil.browser(mContext, "https://www.alipay.com");
                    return;
                }

                new PayUtils().toAliPay(alPayUrl);


            }
        });


    }

    /**
     * 检查机型
     *
     * @return
     */
    public boolean p30pro29() {
        String MODEL = null;
        String Models = "";
        try {
            // Build.MODEL is URL-encoded as UTF-8 before an exact, case-sensitive comparison, so
            // spaces in a model name become '+'; letters, digits and '-' pass through unchanged.
            MODEL = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
            Models = p30pro;
            //与设置的手机名称对比
            if (MODEL.equals(Models)) {
                return true;
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch only satisfies the checked exception; the
            // method then returns false.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 调取微信支付
     *
     * @param
     */
    @JavascriptInterface
    public void doWxPay(final String payInfo, final String domain) {

        GLog.w(TAG + "-" + "doWxPay:" + payInfo, LogType.CodeLog);
        if (TextUtils.isEmpty(payInfo)) {
            GLog.w("doWxPay:" + payInfo, LogType.CodeLog);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Combines both WeChat variants: it requires com.tencent.mm like doWxPay and lets
                // a non-empty domain replace the SDKConfig namespace like doWxPay2.
                if (AppInfoUtil.isApplicationAvilible(mContext, "com.tencent.mm")) {
                    new PayUtils().toWxPay(StringUtil.isEmpty(domain) ? SDKConfig.getInstance().getWxNameSpace() : domain, payInfo);
                } else {
                    ToastUtils.getInstance().showToast("请安装微信后再支付");
                    IntentUtil.browser(mContext, "https://weixin.qq.com/");
                }
            }
        });


    }


    /**
     * 返回充值中心
     */
    @JavascriptInterface
    public void goBackRechargeCentre(String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Here the null check runs inside the UI-thread task rather than before posting
                // it.
                if (gobackUserMain != null) {
                    gobackUserMain.goBackRechargeCentre();
                }
            }
        });
    }


    @JavascriptInterface
    public void showPrivacyAgreementDialog(String url) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page-supplied URL is passed in a Bundle under the key "url" to the
                // PRIVACY_AGREEMENT_DETAIL dialog.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                DialogHelper.getInstance().showDialog(DialogNameEnum.PRIVACY_AGREEMENT_DETAIL, bundle);
            }
        });
    }


    /**
     * 分享数据
     *
     * @param
     */
    @JavascriptInterface
    public void doshare(String url) {


        // Unlike the other bridge methods, this runs directly on the calling thread; it opens a
        // system chooser for ACTION_SEND with the URL as plain text and the subject "分享".
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(shareIntent, "分享");
        mContext.startActivity(chooser);

    }


    /**
     * Implemented by the host (DyWebView does so) to react to page requests; this class invokes
     * each callback on the UI thread.
     */
    public interface GobackUserMain {
        /**
         * 关闭返回按钮
         */
        void onClose();

        /**
         * 跳转到游戏主页面
         */
        void onBack();

        /**
         * 退出到游戏方
         */
        void onUserOut();

        /**
         * 返回充值中心
         */
        void goBackRechargeCentre();
    }
}
