/*
 * Inflates a tip layout and forwards taps to a TipListener through closeFrozenTipView: the
 * change-quality text reports 1 and the close area reports 2, and neither tap does anything else.
 */
package com.jalvirio.dygamepaas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirio.dygamepaas.R;
import com.jalvirio.dygamepaas.inf.TipListener;

public class FrozenGameView extends LinearLayout {

  private TextView changeQualityTxt;
  private View closeLayout;
  /**
   * May stay null; taps are then ignored because both handlers check it first.
   */
  private TipListener listener;

  public FrozenGameView(Context context) {
    this(context, null);
  }

  public FrozenGameView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FrozenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * All constructors end here, so the layout is inflated once, and the id lookups need view_frozen
   * to contain both ids.
   */
  public FrozenGameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  public void setListener(TipListener listener) {
    this.listener = listener;
  }

  private void initView(final Context context) {
    View.inflate(context, R.layout.view_frozen, this);
    changeQualityTxt = findViewById(R.id.changeQualityTxt);
    changeQualityTxt.setOnClickListener(view -> {
      if (listener != null) {
        listener.closeFrozenTipView(1);
      }
    });
    closeLayout = findViewById(R.id.closeLayout);
    closeLayout.setOnClickListener(view -> {
      if (listener != null) {
        listener.closeFrozenTipView(2);
      }
    });
  }
}
