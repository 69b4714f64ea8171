// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

import java.util.concurrent.TimeUnit;

public class OkHttpClient {
    private final okhttp3.OkHttpClient real;

    OkHttpClient(okhttp3.OkHttpClient real) {
        this.real = real;
    }

    public Call newCall(Request request) {
        return new Call(real.newCall(request.real));
    }

    public static class Builder {
        private final okhttp3.OkHttpClient.Builder real = new okhttp3.OkHttpClient.Builder();

        public Builder addInterceptor(final Interceptor interceptor) {
            real.addInterceptor(chain -> interceptor.intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return new Request(chain.request());
                }

                @Override
                public Response proceed(Request request) throws java.io.IOException {
                    return new Response(chain.proceed(request.real));
                }
            }).real);
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        public OkHttpClient build() {
            return new OkHttpClient(real.build());
        }
    }
}
