/*
 * Inflates view_rtc_panel into this layout, exposes its signal, top-frame and placeholder views to
 * subclasses, and forwards exit clicks to a settable listener. Latency display is gated: only
 * after showNetIcon() succeeds do setNetDelay calls post, one second later, an icon and colour
 * chosen by latency band.
 */
package com.jalvirio.dygamepaas.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirio.dygamepaas.R;
import com.jalvirio.dygamepaas.utils.DUtils;
import com.jalvirio.dygamepaas.view.widget.MoveLinearLayout;

public class BaseControlView extends RelativeLayout {
    /**
     * Bound to the main looper, so delayed updates touch views on the UI thread whichever thread
     * calls setNetDelay.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected RelativeLayout mRlMotionPlaceholder;
    protected TextView mSignalTv;
    protected ImageView mSignalIv;
    protected MoveLinearLayout mLlSignal;
    protected FrameLayout mTopPanel;
    /**
     * Only ever assigned true or false, so the auto-unboxing in setNetDelay cannot hit null.
     */
    private Boolean mNetIconShown = false;

    private OnClickListener mExitListener = null;


    public BaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseControlView(Context context) {
        this(context, null);
    }

    public BaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.view_rtc_panel, this);
        mLlSignal = findViewById(R.id.rtc_signal_ll);
        mSignalIv = findViewById(R.id.rtc_panel_signal_iv);
        mSignalTv = findViewById(R.id.rtc_panel_signal_tv);
        mRlMotionPlaceholder = findViewById(R.id.rtc_motion_placeholder);
        mTopPanel = findViewById(R.id.rtc_panel_top_frame);
        initEvent();
    }

    private void initEvent() {
        // The listener is read at click time, so setOnExitListener may run after construction, and
        // null disables it.
        findViewById(R.id.rtc_panel_exit).setOnClickListener(v -> {
            if (mExitListener != null) {
                mExitListener.onClick(v);
            }
        });
    }

    /**
     * type 1 is the worst band and uses red text, and 2 to 4 use green; any other value updates
     * only the millisecond text.
     */
    private void showNetIcon(int type, long netQuality) {
        mSignalTv.setText(netQuality + "ms");
        if (type == 1) {
            mSignalIv.setImageResource(R.drawable.ic_net_1);
            mSignalTv.setTextColor(Color.parseColor("#f20909"));
        } else if (type == 2) {
            mSignalIv.setImageResource(R.drawable.ic_net_2);
            mSignalTv.setTextColor(Color.parseColor("#52d70a"));
        } else if (type == 3) {
            mSignalIv.setImageResource(R.drawable.ic_net_3);
            mSignalTv.setTextColor(Color.parseColor("#52d70a"));
        } else if (type == 4) {
            mSignalIv.setImageResource(R.drawable.ic_net_4);
            mSignalTv.setTextColor(Color.parseColor("#52d70a"));
        }
    }

    public void setNetDelay(final long delay) {
        if (mNetIconShown) {
            // The flag is read when posting, not when the Runnable runs a second later.
            mHandler.postDelayed(new Runnable() {
                long delayTime = delay;

                @Override
                public void run() {
                    // For example, 120 gives type 3 and the text "120ms"; a negative value falls
                    // into type 4.
                    if (delayTime < 100) {
                        showNetIcon(4, delayTime);
                    } else if (delayTime >= 100 && delayTime < 150) {
                        showNetIcon(3, delayTime);
                    } else if (delayTime >= 150 && delayTime < 200) {
                        showNetIcon(2, delayTime);
                    } else {
                        // Caps the shown value, so 800 is displayed as "460ms" with the red icon.
                        if (delayTime > 460) {
                            delayTime = 460;
                        }
                        showNetIcon(1, delayTime);
                    }
                }
            }, 1000);

        }
    }


    public void showNetIcon() {
        // If this returns false, nothing changes, and visibility and the flag stay as they were.
        if (DUtils.isShowMonitor(getContext())) {
            mLlSignal.setVisibility(View.VISIBLE);
            mNetIconShown = true;
        }
    }

    public void hideNetIcon() {
        mLlSignal.setVisibility(View.GONE);
        mNetIconShown = false;
    }

    public void setOnExitListener(OnClickListener l) {
        mExitListener = l;
    }
}
