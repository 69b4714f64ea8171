/*
 * A full-screen, non-cancelable progress dialog. Its content is a custom layout with an image that
 * spins without end. Setup runs in onCreate, so the view and animation are built on the first
 * show, and dismiss stops the rotation before closing.
 */
package com.sdk.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sdk.utils.ResourceUtils;

public class LodingDialog extends ProgressDialog {

    private RotateAnimation mAnim;

    public LodingDialog(Context context) {
        super(context, THEME_TRADITIONAL);
    }

    public LodingDialog(Context context, int theme) {
        super(context, theme);
    }

    private void init(Context context) {
        // The user can dismiss it neither with Back nor by tapping outside, so the owning code
        // must call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initAnim();
        // initAnim must run before the image looks up mAnim below. The content view must be set
        // before findViewById can find "iv_route".
        setContentView(ResourceUtils.getLayoutId("view_load"));

        // Stretching the window to match parent in both directions, with no dimming, lets the
        // layout cover the screen without a darkened backdrop.
        Window mDialogWindow = getWindow();
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        mDialogWindow.setAttributes(lp);
        ImageView iv_route = findViewById(ResourceUtils.getId("iv_route"));
        iv_route.startAnimation(mAnim);
        // 设置透明度
        getWindow().setDimAmount(0);
    }

    private void initAnim() {
        // Rotating from 360 to 0 degrees about the image's centre gives a counter-clockwise turn
        // every 2 seconds, restarted forever.
        mAnim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        mAnim.setDuration(2000L);
        mAnim.setRepeatCount(Animation.INFINITE);
        mAnim.setRepeatMode(Animation.RESTART);
        mAnim.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    @Override
    public void dismiss() {
        // mAnim is null if dismiss is called before the dialog was ever created, hence the check.
        if (mAnim != null) {
            mAnim.cancel();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    @Override
    public void show() {
        super.show();
    }
}
