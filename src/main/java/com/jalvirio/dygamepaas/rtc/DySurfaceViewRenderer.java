/*
 * A WebRTC SurfaceViewRenderer that adds only a constructor taking a context, so it is created in
 * code.
 */
package com.jalvirio.dygamepaas.rtc;

import android.content.Context;

import org.webrtc.SurfaceViewRenderer;

/**
 * The game view's video surface.
 */
public class DySurfaceViewRenderer extends SurfaceViewRenderer {
    public DySurfaceViewRenderer(Context context) {
        super(context);
    }
}
