/*
 * Shows short text popups on the main thread through ThreadUtils, using a lazily created
 * singleton. showToast and showToastLong each reuse one Toast, so a new message replaces the text
 * of the current one. showToastTip builds a new Toast from the sdk_toast_layout layout, placed
 * near the top of the screen.
 */
package com.sdk.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static ToastUtils mInstance;

    public static ToastUtils getInstance() {
        if (mInstance == null)
            mInstance = new ToastUtils();

        return mInstance;
    }

    private Toast mToast;
    private Toast mLongToast;

    public void showToast(final String text) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // These checks run inside the posted task, so the context and the text are checked
                // when the toast is about to show, not when it is requested.
                if (AppUtils.getAppContext() == null)
                    return;
                if (TextUtils.isEmpty(text))
                    return;

                // 带有不外显标记的提示不显示
                if (text.contains("不外显数据:------"))
                    return;


                // The Toast is created once and then reused; later calls only swap its text, so
                // rapid messages replace each other instead of queuing.
                if (mToast == null) {
                    mToast = Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_LONG);
                }
                mToast.setText(text);
                mToast.setDuration(Toast.LENGTH_LONG);
                mToast.show();
            }
        });
    }

    public void showToastLong(final String text) {
        // Unlike showToast, the context check runs on the caller's thread, and empty or marked
        // text is not filtered out.
        if (AppUtils.getAppContext() == null)
            return;

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLongToast == null) {
                    mLongToast = Toast.makeText(AppUtils.getAppContext(), text, Toast.LENGTH_LONG);
                }
                mLongToast.setText(text);
                mLongToast.setDuration(Toast.LENGTH_LONG);
                mLongToast.show();
            }
        });
    }

    public void showToastTip(final String text) {
        if (AppUtils.getAppContext() == null)
            return;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(AppUtils.getAppContext());
                LayoutInflater inflater = LayoutInflater.from(AppUtils.getAppContext());
                View view = inflater.inflate(ResourceUtils.getLayoutId("sdk_toast_layout"), null);
                // The layout and view ids are looked up by name at runtime through ResourceUtils.
                TextView tvTip = view.findViewById(ResourceUtils.getId("g3367_toast_tip_tv"));
                tvTip.setText(text);
                // Pins the toast to the top edge with a 200 px vertical offset.
                toast.setGravity(Gravity.TOP, 0, 200);
                toast.setView(view);
                toast.show();
            }
        });

    }
}
