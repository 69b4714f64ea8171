/*
 * Shows a short welcome banner and then closes itself. initCommonView binds the views and starts
 * the animations: the banner fades from half to full opacity in 250 ms. A HIDE message, posted to
 * a main-thread handler, fires after 1000 ms and starts a 1000 ms upward slide, whose end closes
 * the dialog. The change-account link cuts this short by switching account and closing at once.
 */
package com.sdk.module.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.utils.DoubleClickListener;
import com.sdk.utils.ResourceUtils;

public class OnlyWelComeFragment extends BaseDialogFragment {
    private static final int HIDE = 222;
    private static final String TAG = "OnlyWelComeFragment";

    private LinearLayout llWel;
    private TextView tvWelcomeUsername;
    private TextView tvWelcomeChangeaccount;
    private ObjectAnimator welInAnimator;
    private ObjectAnimator welEndAnimator;

    /**
     * Bound to the main looper, so hideAnim starts the animator on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (HIDE == msg.what) {
                hideAnim();
            }
        }
    };

    private void hideAnim() {
        welEndAnimator.start();
    }

    private void initView() {
        llWel = mRootView.findViewById(ResourceUtils.getId("ll_welcome"));
        tvWelcomeUsername = mRootView.findViewById(ResourceUtils.getId("tv_welcome_username"));
        tvWelcomeChangeaccount = mRootView.findViewById(ResourceUtils.getId("tv_welcome_changeaccount"));
        tvWelcomeChangeaccount.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (welEndAnimator != null) {
                    // Removing the end listener matters because the delayed HIDE message still
                    // fires later; without this the slide's end would call closeCurrentDialog a
                    // second time.
                    welEndAnimator.removeAllListeners();
                }
                CloudSDKModel.switchAccount();
                closeCurrentDialog();
            }
        });
    }

    private void startAnim() {
        // The fade starts at 0.5, so the banner is half visible at once rather than appearing from
        // nothing.
        welInAnimator = ObjectAnimator.ofFloat(llWel, "alpha", 0.5f, 1f);
        welInAnimator.setDuration(250);
        welInAnimator.start();

        // Queued before welEndAnimator is built, which works because hideAnim runs only 1000 ms
        // later.
        handler.sendEmptyMessageDelayed(HIDE, 1000);

        //向上
        welEndAnimator = ObjectAnimator.ofFloat(llWel, "translationY", 0, -llWel.getBottom());
        // The slide moves the banner up by its own bottom edge: a bottom of 300 px gives a move
        // from 0 to -300, which takes it above the top of its parent.
        welEndAnimator.setDuration(1000);
        welEndAnimator.setInterpolator(new DecelerateInterpolator());
        welEndAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd: ");
                closeCurrentDialog();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("cloudsdk_welcome_view");
    }

    @Override
    public void initCommonView() {
        initView();
        initEvent();
        initData();
        startAnim();
    }

    private void initEvent() {
    }

    private void initData() {
    }
}
