// Stand-in for OWT's ActionCallback (Open WebRTC Toolkit for Android, not served here).
package owt.base;

public interface ActionCallback<T> {
    void onSuccess(T result);

    void onFailure(OwtError error);
}
