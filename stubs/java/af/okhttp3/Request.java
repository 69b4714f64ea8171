// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

public final class Request {
    final okhttp3.Request real;

    Request(okhttp3.Request real) {
        this.real = real;
    }

    public okhttp3.HttpUrl url() {
        return real.url();
    }

    public String method() {
        return real.method();
    }

    public RequestBody body() {
        return RequestBody.wrap(real.body());
    }

    public Builder newBuilder() {
        return new Builder(real.newBuilder());
    }

    public static class Builder {
        private final okhttp3.Request.Builder real;

        public Builder() {
            this(new okhttp3.Request.Builder());
        }

        Builder(okhttp3.Request.Builder real) {
            this.real = real;
        }

        public Builder url(String url) {
            real.url(url);
            return this;
        }

        public Builder header(String name, String value) {
            real.header(name, value);
            return this;
        }

        public Builder post(RequestBody body) {
            real.post(body.real);
            return this;
        }

        public Request build() {
            return new Request(real.build());
        }
    }
}
