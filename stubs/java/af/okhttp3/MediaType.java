// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

public final class MediaType {
    final okhttp3.MediaType real;

    private MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    public static MediaType parse(String string) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(string);
        return type == null ? null : new MediaType(type);
    }
}
