// Stand-in for WebRTC's RendererCommon (org.webrtc for Android, not served here): the renderer events.
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
