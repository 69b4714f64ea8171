// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

public final class FormBody extends RequestBody {
    FormBody(okhttp3.FormBody real) {
        super(real);
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder real = new okhttp3.FormBody.Builder();

        public Builder add(String name, String value) {
            real.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(real.build());
        }
    }
}
