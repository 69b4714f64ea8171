// Stand-in for OWT's ContextInitialization (Open WebRTC Toolkit for Android, not served here): there is
// no native stack to start, so it only takes the settings.
package owt.base;

import android.content.Context;

import org.webrtc.EglBase;

public class ContextInitialization {
    public static ContextInitialization create() {
        return new ContextInitialization();
    }

    public ContextInitialization setApplicationContext(Context context) {
        return this;
    }

    public ContextInitialization setVideoHardwareAccelerationOptions(EglBase.Context encoderContext,
                                                                     EglBase.Context decoderContext) {
        return this;
    }

    /**
     * Does nothing in this stub, whereas OWT's initialize starts the native WebRTC stack.
     */
    public void initialize() {
    }
}
