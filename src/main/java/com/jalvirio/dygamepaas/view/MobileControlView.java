/*
 * Hosts a MobileMotionView in the base class's placeholder and sizes it to keep the remote
 * screen's aspect ratio inside this view, shrinking one axis. setRemoteScreenSize stores the
 * remote sides and then resizes. resizeScreen measures this view, and changeOrientation refits for
 * a new orientation; each also passes data on to the child views. No fitting happens until a
 * non-zero remote size is set.
 */
package com.jalvirio.dygamepaas.view;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalvirio.dygamepaas.base.BaseControlView;

public class MobileControlView extends BaseControlView{

  private MobileMotionView mMotionView;
  /**
   * Local and remote sizes are kept as short and long sides, so they stay valid across orientation
   * changes.
   */
  private float mShortSide = 0;
  private float mLongSide = 0;
  private float mRemoteShortSide = 0;
  private float mRemoteLongSide = 0;

  public MobileControlView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initMobileControlView(context);
  }

  public MobileControlView(Context context) {
    this(context, null);
  }

  public MobileControlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initMobileControlView(Context context) {
    mMotionView = new MobileMotionView(context);
    mRlMotionPlaceholder.addView(mMotionView);
  }
  /**
   * Any value other than portrait is treated as landscape.
   */
  public void changeOrientation(int orientation){
    if (orientation == ORIENTATION_PORTRAIT) {
      adapterMotionView(ORIENTATION_PORTRAIT);
    } else {
      adapterMotionView(ORIENTATION_LANDSCAPE);
    }
    mMotionView.changeOrientation(orientation);
  }
  public void setRemoteScreenSize(float width, float height, int screenOrientation){
    mRemoteShortSide = Math.min(width,height);
    mRemoteLongSide = Math.max(width,height);
    resizeScreen(screenOrientation);
    mMotionView.setRemoteScreenSize(width,height,screenOrientation);
  }

  /**
   * Reads the current size of this view, so it yields real sides only after layout.
   */
  public void resizeScreen(int screenOrientation) {
    mShortSide = Math.min(getWidth(), getHeight());
    mLongSide = Math.max(getWidth(), getHeight());
    adapterMotionView(screenOrientation);

    mLlSignal.setShortLongSide((int) mShortSide, (int) mLongSide);
  }

  private void adapterMotionView(int orientation) {
    // Without a remote size the ratio would be undefined, so the motion view keeps its current
    // layout.
    if (mRemoteShortSide==0||mRemoteLongSide==0){
      return;
    }
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMotionView.getLayoutParams();
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
    // Remote short-to-long ratio; for example, a 1080x1920 remote gives 0.5625.
    float ratio = mRemoteShortSide/mRemoteLongSide;
    if (orientation == ORIENTATION_PORTRAIT){//vertical
      // If the remote screen is less elongated than the local one, fill the width and shrink the
      // height. For example, ratio 0.5625 on a 1080x2400 local screen (0.45) gives a height of
      // 1080/0.5625 = 1920.
      if (ratio>(mShortSide/mLongSide)) {
        /**
         * |-----------|
         * |-----------|
         * |           |
         * |           |
         * |           |
         * |-----------|
         * |-----------|
         */
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (mShortSide/ratio);
      }else {
        /**
         * |        |
         * |        |
         * |        |
         * |        |
         * |        |
         * |        |
         * |        |
        */
        layoutParams.width = (int) (mLongSide*ratio);
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      }
    }else {//horizontal
      // Mirrors the portrait case: a less elongated remote fills the height with width
      // short/ratio, otherwise it fills the width with height long*ratio.
      if (ratio>(mShortSide/mLongSide)){
        /**
         * |--|------|--|
         * |--|------|--|
         * |  |      |  |
         * |--|------|--|
         * |--|------|--|
         */
        layoutParams.width = (int) (mShortSide/ratio);
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
      }else {
        /**
         * |----------------|
         * |----------------|
         * |                |
         * |----------------|
         * |----------------|
         */
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (mLongSide*ratio);
      }
    }
    mMotionView.setLayoutParams(layoutParams);
  }
}
