/*
 * A RelativeLayout button that inflates a text label and a progress bar. The first click locks it:
 * it turns off clicking, swaps in the loading text, shows the spinner, and then calls the listener
 * supplied by the caller. resetLb unlocks it and restores the normal text. The setters keep the
 * label and spinner styled together.
 */
package com.sdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.utils.ResourceUtils;

public class LoadingButton extends RelativeLayout {

    private TextView mTv;
    private String mCommonText;
    private ProgressBar mPb;
    private int mTextSize;
    private int mTextColor;
    private String mLoadingText;
    /**
     * Caller's listener. The view's own OnClickListener is used internally, so callers must
     * register through setLbClickListener; calling setOnClickListener would replace the loading
     * behaviour.
     */
    private OnClickListener mClickListener;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadingButton(context, attrs);
        initEvent();

    }

    private void initEvent() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking is disabled before the callback runs, so repeated taps cannot start the
                // action twice until resetLb is called.
                setClickable(false);
                // If no loading text has been set, the current label stays while the spinner
                // shows.
                if (!TextUtils.isEmpty(mLoadingText)) {
                    mTv.setText(mLoadingText);
                }
                mPb.setVisibility(View.VISIBLE);
                if (mClickListener != null) {
                    mClickListener.onClick(LoadingButton.this);
                }
            }
        });

    }

    private void initLoadingButton(Context context, AttributeSet attrs) {
        // The layout is inflated with this as the root, so the label and spinner become children;
        // the findViewById calls depend on those layout ids.
        LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("jalvirio_loading_button"), this);
        mPb = findViewById(ResourceUtils.getId("jalvirio_loading_button_pb"));
        mTv = findViewById(ResourceUtils.getId("jalvirio_loading_button_tv"));
    }

    private void setPbWidthAndHeight(int length) {
        ViewGroup.LayoutParams params = mPb.getLayoutParams();
        params.width = length;
        params.height = length;
        mPb.setLayoutParams(params);
    }

    /**
     * Restores the state from before the click. If setLbCommonText was never called, mCommonText
     * is null and the label shows as empty.
     */
    public void resetLb() {
        setClickable(true);
        mTv.setText(mCommonText);
        mPb.setVisibility(View.GONE);
    }

    public void setLbClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    public void setLbCommonText(String text) {
        this.mCommonText = text;
        mTv.setText(text);
    }

    public void setLbLoadingText(String text) {
        this.mLoadingText = text;
    }

    public void setLbTextColor(int color) {
        this.mTextColor = color;
        mTv.setTextColor(color);
    }

    /**
     * The size is in raw pixels, and the spinner is sized to match it as a square. For example, 42
     * px text gives a 42x42 progress bar.
     */
    public void setLbTextSize(int size) {
        this.mTextSize = size;
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setPbWidthAndHeight(size);
    }

}
