/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text. Tapping the icon's horizontal area empties the field. The focus and text callbacks both
 * route through setClearIconVisible. onMeasure records the measured height, and onLayout sizes the
 * icon from it.
 */
package com.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sdk.utils.ResourceUtils;

public class ClearEditTextJava extends EditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Kept in this field even while hidden, because setClearIconVisible removes it from the view's
     * compound drawables.
     */
    private Drawable mClearDrawble;
    private boolean hasFocus;
    /**
     * Height size from the latest measure spec; onLayout reads it to size the icon.
     */
    private int mFhight;

    public ClearEditTextJava(Context context) {
        super(context);
        init();
    }

    public ClearEditTextJava(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditTextJava(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int dp2px(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    private void init() {

        // An icon set as drawableRight in XML takes priority; the packaged "cloudsdk_clear"
        // drawable is used only when none is set.
        mClearDrawble = getCompoundDrawables()[2];
        if (mClearDrawble == null) {
            mClearDrawble = getResources().getDrawable(ResourceUtils.getDrawableId("cloudsdk_clear"));
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setCompoundDrawables draws with the drawable's own bounds, so the icon is made a square
        // half the measured height. For example, a height of 120 px gives a 60x60 icon. Layout
        // always follows measure, so mFhight is current here.
        mClearDrawble.setBounds(0, 0, (int) (mFhight / 2f), (int) (mFhight / 2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mFhight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes only affect the icon while focused, so text set programmatically on an
        // unfocused field leaves the icon hidden.
        if (hasFocus) {
            if (s.length() > 0) {
                setClearIconVisible(s.length() > 0);
            } else {
                setClearIconVisible(false);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (mClearDrawble != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // The clear zone runs from the right edge of the text area to 10 dp short of
                    // the view's right edge. With width 400, total right padding 60 and 10 dp = 30
                    // px, a release with x between 310 and 370 clears the text.
                    int x = (int) event.getX();
                    boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight() - dp2px(10))) &&
                            (x < (getWidth() - dp2px(10)));
                    //获取删除图标的边界，返回一个Rect对象
                    Rect rect = mClearDrawble.getBounds();
                    int height = rect.height();
                    int y = (int) event.getY();
                    int distance = (getHeight() - height) / 2;

                    // The text is cleared before super.onTouchEvent, so the normal EditText touch
                    // handling still runs afterwards.
                    if (isInnerWidth) {
                        this.setText("");
                    }
                    break;
                default:
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Slots 0, 1 and 3 are read back and passed through unchanged, so only the right-hand drawable
     * changes.
     */
    public void setClearIconVisible(boolean visible) {

        Drawable right = visible ? mClearDrawble : null;

        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

    }
}
