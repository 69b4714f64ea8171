/*
 * Shows network and stream statistics in four text views inflated from one layout. Delay, packet
 * loss and frame rate are coloured by fixed thresholds, while bitrate is shown uncoloured. Callers
 * push values through the update methods, and each method touches only its own view.
 */
package com.jalvirio.dygamepaas.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirio.dygamepaas.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GameSettingView extends LinearLayout {

  private TextView delayTxt;
  private TextView lossTxt;

  private TextView rateTxt;

  private TextView fpsTxt;

  public GameSettingView(Context context) {
    this(context, null);
  }

  public GameSettingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GameSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public GameSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  private void initView(Context context) {
    View.inflate(context, R.layout.view_game_setting_new, this);
    delayTxt = findViewById(R.id.delayTxt);
    lossTxt = findViewById(R.id.lossTxt);
    rateTxt = findViewById(R.id.rateTxt);
    fpsTxt = findViewById(R.id.fpsTxt);
  }

  public void updateDelay(long delay) {
    // Delay colour bands: below 40 ms takes one colour, 40 to 69 ms a second and 70 ms or more a
    // third; for example, 55 gives the middle colour.
    if (delay < 40) {
      delayTxt.setTextColor(Color.parseColor("#2ED58F"));
    } else if (delay >= 40 && delay <= 69) {
      delayTxt.setTextColor(Color.parseColor("#FF781E"));
    } else {
      delayTxt.setTextColor(Color.parseColor("#FF3737"));
    }
    delayTxt.setText(delay + "ms");
  }

  public void updatePacketLossRate(double packetLossRate) {
    // Fixed '.' separator so the formatted value can be parsed back in any locale
    DecimalFormat df = new DecimalFormat("####.00", DecimalFormatSymbols.getInstance(Locale.US));
    // Rounds to two decimals by formatting and parsing back, so 1.234 becomes 1.23, and both the
    // colour checks and the shown text use the rounded value.
    double newRate = Double.valueOf(df.format(packetLossRate));
    if (newRate <= 0) {
      lossTxt.setTextColor(Color.parseColor("#2ED58F"));
    } else if (newRate >= 0.01 && newRate <= 3.99) {
      lossTxt.setTextColor(Color.parseColor("#FF781E"));
    } else {
      lossTxt.setTextColor(Color.parseColor("#FF3737"));
    }
    lossTxt.setText(newRate + "%");
  }

  public void updateBrandRate(int rate) {
    rateTxt.setText(rate + "KB/S");
  }

  public void updateFps(float fps) {
    // Truncates rather than rounds, so 15.7 is shown as 15, while the colour check uses the
    // original float.
    int tmp = (int) fps;
    if (fps >= 15) {
      fpsTxt.setTextColor(Color.parseColor("#ffffff"));
    } else {
      fpsTxt.setTextColor(Color.parseColor("#FF3737"));
    }
    fpsTxt.setText(tmp + "");
  }
}
