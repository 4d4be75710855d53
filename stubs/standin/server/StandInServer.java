// Stands in for the app's backend servers (currency rates, integrity nonce, equation recognition,
// solving), which can't be reached here: one small HTTP server on this machine's loopback address.
// Each path is served by its own handler class beside this file, registered in start(). The start
// command and the tests start it and point the app's base URL at it with the system property
// "backend.url" (read by app.network.RetrofitFactory; the code's default stays).
package standin.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StandInServer {

    public static final String BASE_URL_PROPERTY = "backend.url";

    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server on a free loopback port and points the app's base URL at it. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/rates", new RatesHandler());
            server.createContext("/getRandom", new RandomHandler());
            server.createContext("/prireren", new RecognitionHandler());
            server.createContext("/wolfram", new SolvingHandler());
            // No executor is set, so the JDK default runs every exchange on the server's own
            // thread, one request at a time, unlike a backend that serves many clients at once.
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, url);
        return url;
    }

    /** Stops the server; the app's base URL still points at its port, which now refuses. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
