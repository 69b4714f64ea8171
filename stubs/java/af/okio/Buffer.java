// Stand-in for the relocated Okio (af.okio, not served here): hands on to the real okio Buffer.
package af.okio;

public final class Buffer {
    public final okio.Buffer real = new okio.Buffer();

    public String readUtf8() {
        return real.readUtf8();
    }
}
