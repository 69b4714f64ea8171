/*
 * Captures every touch on this view and sends it as a JSON touchPoint message, with coordinates
 * scaled from view pixels to the remote screen size. setRemoteScreenSize stores the remote sides,
 * and resizeStandard picks which side serves as width and which as height for the orientation.
 * These must be set before touches arrive, or all coordinates scale to 0.
 */
package com.jalvirio.dygamepaas.view;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvirio.dygamepaas.manager.DManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileMotionView extends View {

  private float mStandardWidth;
  private float mStandardHeight;

  public static boolean FLAG = false;

  private float mRemoteShortSide = 0;
  private float mRemoteLongSide = 0;

  public MobileMotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public MobileMotionView(Context context) {
    this(context, null);
  }

  public MobileMotionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MobileMotionView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public void setRemoteScreenSize(float width, float height, int screenOrientation){
    mRemoteShortSide = Math.min(width,height);
    mRemoteLongSide = Math.max(width,height);
    resizeStandard(screenOrientation);
  }

  public void resizeStandard(int orientation) {
    if (orientation == ORIENTATION_PORTRAIT) {
      mStandardWidth = mRemoteShortSide;//竖屏
      mStandardHeight = mRemoteLongSide;
    } else {
      mStandardWidth = mRemoteLongSide;//横屏
      mStandardHeight = mRemoteShortSide;
    }
  }

  /**
   * Y of the first pointer at the last ACTION_UP, in view pixels, shared by all instances.
   */
  public static int lastY = 0;

  public void changeOrientation(int orientation) {
    resizeStandard(orientation);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    DManager.resetTouchTimer(2);
    try {
      int pointerCount = event.getPointerCount();
      JSONArray touchBeanList = new JSONArray();
      for (int i = 0; i < pointerCount; i++) {
        // Scales view pixels to remote units; for example, x = 540 on a 1080-wide view with a
        // 1920-wide standard gives 960.
        float rX = event.getX(i) * (mStandardWidth / getWidth());
        float rY = event.getY(i) * (mStandardHeight / getHeight());
        int pointId = event.getPointerId(i);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("x", rX);
        jsonObj.put("y", rY);
        // getAction returns the full action word, so for secondary pointers it also carries
        // pointer index bits, and every entry gets the same value.
        jsonObj.put("action", event.getAction());
        jsonObj.put("pointerId", pointId);
        touchBeanList.put(jsonObj);
      }

      JSONObject touchTransferBean = new JSONObject();
      touchTransferBean.put("type", "touchPoint");
      touchTransferBean.put("touchBeanList", touchBeanList);
      touchTransferBean.put("delayTimeBean", null);
      String contentStr = touchTransferBean.toString();
      if (event.getAction() == MotionEvent.ACTION_UP) {
        lastY = (int) event.getY();
        DManager.sendTouchData(contentStr,null);
      }else{
        DManager.sendData(contentStr,null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Always consumes the event, so this view keeps receiving the rest of the gesture even when
    // building the message fails.
    return true;
  }
}
