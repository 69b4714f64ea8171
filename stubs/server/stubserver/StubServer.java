// Stand-in for the servers that cannot be had here: the cloud-game back end, the streaming platform, the game
// SDK's server and the log upload, all on 127.0.0.1. Each part registers its endpoints; answers are computed
// from what a request carries. Started by the tests and by the start command; `main` runs it alone.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public final class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        BackendStub.register(http);
        BackendDeviceStub.register(http);
        GameSdkStub.register(http);
        PaasStub.register(http);
        http.start();
        server = http;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on http://" + HOST + ":" + PORT + "/");
    }
}
