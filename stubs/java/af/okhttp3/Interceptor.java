// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
