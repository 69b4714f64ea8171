// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

import af.okio.Buffer;

import java.io.IOException;

public class RequestBody {
    final okhttp3.RequestBody real;

    RequestBody(okhttp3.RequestBody real) {
        this.real = real;
    }

    static RequestBody wrap(okhttp3.RequestBody real) {
        if (real == null) {
            return null;
        }
        return real instanceof okhttp3.FormBody ? new FormBody((okhttp3.FormBody) real) : new RequestBody(real);
    }

    public static RequestBody create(MediaType contentType, String content) {
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.real, content));
    }

    public void writeTo(Buffer sink) throws IOException {
        real.writeTo(sink.real);
    }
}
