/*
 * Game view for touch devices that lays a MobileControlView over the parent's render view.
 * Construction adds the control view as a child, then posts a pass that stretches both views to
 * fill this one. Remote screen size and orientation changes are applied by the parent first, then
 * posted to the control view's queue. The exit listener is handed only to the control view.
 */
package com.jalvirio.dygamepaas.platform.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalvirio.dygamepaas.base.BaseGameView;
import com.jalvirio.dygamepaas.view.MobileControlView;

public class MobileGameView extends BaseGameView {
    private MobileControlView mMobileControlView;

    public MobileGameView(Context context) {
        this(context, null);
    }

    public MobileGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMobileGameView(context);
    }

    private void initMobileGameView(Context context) {
        mMobileControlView = new MobileControlView(context);
        addView(mMobileControlView);
        // Posting defers the resize until the message queue runs, after construction and the
        // parent's own setup have finished.
        post(new Runnable() {
            @Override
            public void run() {
                adapterMobileGameView();
            }
        });
    }

    @Override
    public void setRemoteScreenSize(int width, int height, int screenOrientation) {
        super.setRemoteScreenSize(width, height, screenOrientation);
        // The Runnable captures the arguments, so the control view gets them on the UI thread
        // after the parent has applied them.
        mMobileControlView.post(new Runnable() {
            @Override
            public void run() {
                mMobileControlView.setRemoteScreenSize(width, height, screenOrientation);
            }
        });
    }

    private void adapterMobileGameView() {
        //设置渲染区域参数
        RelativeLayout.LayoutParams layoutParamsRenderView = (RelativeLayout.LayoutParams) getViewRenderer().getLayoutParams();
        // Both children fill this view, so the touch controls cover the whole render area. The
        // casts need this view to give its children RelativeLayout params.
        layoutParamsRenderView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsRenderView.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        getViewRenderer().setLayoutParams(layoutParamsRenderView);

        //设置触屏控制盘参数
        RelativeLayout.LayoutParams layoutParamsControlView = (RelativeLayout.LayoutParams) mMobileControlView.getLayoutParams();
        layoutParamsControlView.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParamsControlView.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mMobileControlView.setLayoutParams(layoutParamsControlView);
    }

    @Override
    public void setOnExitListener(OnClickListener listener) {
        // super is not called, so only the control view receives the listener.
        mMobileControlView.setOnExitListener(listener);
    }

    @Override
    public void changeOrientation(int screenOrientation) {
        super.changeOrientation(screenOrientation);
        // The control view receives the new orientation after the parent has handled it.
        mMobileControlView.post(new Runnable() {
            @Override
            public void run() {
                mMobileControlView.changeOrientation(screenOrientation);
            }
        });
    }
}
