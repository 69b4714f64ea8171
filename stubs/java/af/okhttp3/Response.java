// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

public final class Response {
    final okhttp3.Response real;

    Response(okhttp3.Response real) {
        this.real = real;
    }

    public int code() {
        return real.code();
    }

    public boolean isSuccessful() {
        return real.isSuccessful();
    }

    public ResponseBody body() {
        return real.body() == null ? null : new ResponseBody(real.body());
    }
}
