// Stands in for the backend's currency rates path (GET rates?base=EUR&symbols=AED,AFN,...): answers
// {"timestamp","base","rates"} from the table in stubs/standin/rates.csv (units per 1 EUR),
// converted to the requested base. Every response carries the ExpressToken header the app stores.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class RatesHandler implements HttpHandler {

    static final String EXPRESS_TOKEN = UUID.randomUUID().toString();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, Double> table = new HashMap<>();
        // Rates come from a fixed file rather than from live market data, so between answers only
        // the timestamp changes; a currency missing from the file is left out of "rates" without
        // an error.
        for (String line : Files.readAllLines(Paths.get("stubs/standin/rates.csv"))) {
            String[] fields = line.split(",");
            table.put(fields[0], Double.parseDouble(fields[1]));
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String base = query.getOrDefault("base", "EUR");
        Double baseRate = table.get(base);
        if (baseRate == null) {
            send(exchange, 404, "{\"error\":\"unknown base " + base + "\"}");
            return;
        }
        StringBuilder rates = new StringBuilder();
        for (String code : query.getOrDefault("symbols", "").split(",")) {
            Double rate = table.get(code);
            if (rate == null) continue;
            rates.append(rates.length() == 0 ? "" : ",").append('"').append(code).append("\":").append(rate / baseRate);
        }
        send(exchange, 200, "{\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"base\":\"" + base
                + "\",\"rates\":{" + rates + "}}");
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("ExpressToken", EXPRESS_TOKEN);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
