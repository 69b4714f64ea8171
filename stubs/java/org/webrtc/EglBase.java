// Stand-in for WebRTC's EglBase (org.webrtc for Android, not served here): a plain holder of an EGL context.
package org.webrtc;

public class EglBase {
    public static class Context {
    }

    private final Context context = new Context();

    /**
     * Creates no EGL context in this stub, whereas WebRTC's create sets one up.
     */
    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void releaseSurface() {
    }
}
