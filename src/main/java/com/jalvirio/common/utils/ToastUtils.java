/*
 * Shows toasts with a custom layout looked up by name through ResourceUtils, holding its context
 * weakly so the helper does not keep it alive. getInstance builds a new helper on each call and
 * stores it in the static instance field. showToast and showToastTip each create a new Toast and
 * remember it in mToast, which cancelToast cancels.
 */
package com.jalvirio.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.utils.ResourceUtils;

import java.lang.ref.WeakReference;

public class ToastUtils {
    private Toast mToast;
    private WeakReference<Context> context;


    private ToastUtils(Context context) {
        this.context = new WeakReference<>(context);
    }

    public static ToastUtils getInstance(Context context) {
        // Replaces the stored helper on each call, so cancelToast on an older helper reaches only
        // toasts that helper itself showed.
        ToastUtils.instance = new ToastUtils(context);
        return instance;
    }

    public void showToast(String message) {
        // Once the context has been collected, both show methods do nothing.
        if (context.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context.get());
        View toast_layout = inflater.inflate(ResourceUtils.getLayoutId("sdk_toast_layout"), null);
        mToast = new Toast(context.get());
        TextView tv = toast_layout.findViewById(ResourceUtils.getId("g3367_toast_tip_tv"));
        tv.setText(message);
        // Shows at the bottom, lifted 100 px, for the long duration. showToastTip instead shows at
        // the top, 200 px down, with Toast's default duration and no empty-message check.
        mToast.setGravity(Gravity.BOTTOM, 0, 100);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(toast_layout);
        mToast.show();
    }

    public void showToastTip(String message) {
        if (context.get() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context.get());
        View toast_layout = inflater.inflate(ResourceUtils.getLayoutId("sdk_toast_layout"), null);
        mToast = new Toast(context.get());
        TextView tv = toast_layout.findViewById(ResourceUtils.getId("g3367_toast_tip_tv"));
        tv.setText(message);
        mToast.setGravity(Gravity.TOP, 0, 200);
        mToast.setView(toast_layout);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public Boolean isdebug;
    private static ToastUtils instance;
}
