// Stands in for the backend's integrity nonce path (GET /getRandom): a fresh random value and the
// time, {"random","timestamp"}, which the app binds into its Play Integrity nonce.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.UUID;

final class RandomHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        RatesHandler.send(exchange, 200, "{\"random\":\"" + UUID.randomUUID() + "\",\"timestamp\":"
                + System.currentTimeMillis() / 1000 + "}");
    }
}
