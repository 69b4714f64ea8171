/*
 * Inflates a small layout with delay and packet-loss text views that callers set directly; values
 * are shown as given with ms or % appended, without colouring or rounding.
 */
package com.jalvirio.dygamepaas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirio.dygamepaas.R;

public class VideoInfoViewNew extends LinearLayout {
	private TextView mTextDelay, mTextPacketLossRate;

	public VideoInfoViewNew(Context context) {
		this(context, null);
	}

	public VideoInfoViewNew(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoInfoViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	/**
	 * All constructors funnel here, so both text views are looked up once, and the update methods
	 * need view_video_info_new to contain both ids.
	 */
	public VideoInfoViewNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.view_video_info_new, this);
		mTextDelay = findViewById(R.id.text_delay);
		mTextPacketLossRate = findViewById(R.id.text_packet_loss_rate);
	}

	public void updateDelay(long delay) {
		mTextDelay.setText(delay + "ms");
	}

	public void updatePacketLossRate(int packetLossRate) {
		mTextPacketLossRate.setText(packetLossRate + "%");
	}
}
