/*
 * Inflates a tip layout with two clickable views and reports the tapped one to a TipListener. The
 * change text opens the system Wi-Fi settings and then reports 1; the close area reports 2.
 */
package com.jalvirio.dygamepaas.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirio.dygamepaas.R;
import com.jalvirio.dygamepaas.inf.TipListener;

public class FlowChangeView extends LinearLayout {

  private TextView changeTxt;
  private View closeLayout;
  /**
   * Optional; with none set, a tap on the change text still opens Wi-Fi settings but reports
   * nothing.
   */
  private TipListener listener;

  public FlowChangeView(Context context) {
    this(context, null);
  }

  public FlowChangeView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * Every shorter constructor funnels here, so inflation and click wiring run once per instance.
   */
  public FlowChangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView(context);
  }

  public void setListener(TipListener listener) {
    this.listener = listener;
  }

  private void initView(final Context context) {
    View.inflate(context, R.layout.view_flow, this);
    changeTxt = findViewById(R.id.changeTxt);
    changeTxt.setOnClickListener(view -> {
      Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
      // The activity is started before the listener runs, so the Wi-Fi screen opens whether or not
      // a listener is attached.
      context.startActivity(intent);
      if (listener != null) {
        listener.closeFlowTipView(1);
      }
    });
    closeLayout = findViewById(R.id.closeLayout);
    closeLayout.setOnClickListener(view -> {
      if (listener != null) {
        listener.closeFlowTipView(2);
      }
    });
  }
}
