// Stand-in for WebRTC's SurfaceViewRenderer (org.webrtc for Android, not served here): a real SurfaceView
// that decodes nothing; it reports the first frame and each new frame size to its events.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    private RendererCommon.RendererEvents events;
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        frameWidth = 0;
        frameHeight = 0;
    }

    /** A frame of the attached stream arrived. */
    public void onFrame(int width, int height) {
        RendererCommon.RendererEvents e = events;
        if (e == null || (width == frameWidth && height == frameHeight)) {
            return;
        }
        if (frameWidth == 0) {
            e.onFirstFrameRendered();
        }
        frameWidth = width;
        frameHeight = height;
        // The rotation is always 0 in this stub, whereas WebRTC reports each frame's rotation.
        e.onFrameResolutionChanged(width, height, 0);
    }

    public void release() {
        events = null;
    }
}
