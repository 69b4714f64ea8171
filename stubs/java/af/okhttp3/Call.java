// Stand-in for the relocated OkHttp 3 (af.okhttp3, not served here): hands on to the real okhttp3 3.14.9.
package af.okhttp3;

import java.io.IOException;

public class Call {
    private final okhttp3.Call real;

    Call(okhttp3.Call real) {
        this.real = real;
    }

    public Response execute() throws IOException {
        return new Response(real.execute());
    }

    public void cancel() {
        real.cancel();
    }

    public boolean isCanceled() {
        return real.isCanceled();
    }
}
