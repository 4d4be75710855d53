// Stands in for the solving server (POST {base}/wolfram, the request and answer shapes of
// app.wolfram.WolframApi): computes arithmetic and linear equations in one unknown from the query and
// answers with Input and Result/Solution pods, success:false for anything else; GET {base}/wolfram
// serves a pod's image, its plaintext drawn as a PNG.
package standin.server;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class SolvingHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            String text = URLDecoder.decode(exchange.getRequestURI().getRawQuery().substring("text=".length()), StandardCharsets.UTF_8);
            BufferedImage image = new BufferedImage(12 * text.length() + 8, 24, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(Color.BLACK);
            graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
            graphics.drawString(text, 4, 18);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            respond(exchange, "image/png", png.toByteArray());
            return;
        }
        Map<?, ?> request = new Moshi.Builder().build().adapter(Map.class)
                .fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // The query is the recognised equation's markup: its text without the tags.
        String query = ((String) request.get("input")).replaceAll("<[^>]*>", "").replaceAll("\\s", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        String imageBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/wolfram?text=";
        List<Object> pods = new ArrayList<>();
        try {
            String unknown = query.replaceAll("[^a-z]", "");
            String[] sides = query.split("=", -1);
            // Only plain arithmetic and linear equations in one unknown get pods. Anything else,
            // such as a quadratic or two unknowns, gets success:false here, where a general
            // solving service would answer it.
            if (sides.length == 1 && unknown.isEmpty()) {
                pods.add(pod("Input", "Input", 100, query, imageBase));
                pods.add(pod("Result", "Result", 200, format(new Expression(query, 0).value()), imageBase));
            } else if (sides.length == 2 && !unknown.isEmpty() && unknown.chars().distinct().count() == 1) {
                // Left minus right is a*v + b: its values at 0, 1 and 2 give a and b and show it is linear.
                double b = new Expression(sides[0], 0).value() - new Expression(sides[1], 0).value();
                double a = new Expression(sides[0], 1).value() - new Expression(sides[1], 1).value() - b;
                double two = new Expression(sides[0], 2).value() - new Expression(sides[1], 2).value();
                if (a != 0 && Math.abs(two - (2 * a + b)) < 1e-9) {
                    pods.add(pod("Input", "Input interpretation", 100, query, imageBase));
                    pods.add(pod("Solution", "Solution", 200, unknown.charAt(0) + " = " + format(-b / a), imageBase));
                }
            }
        } catch (IllegalArgumentException unsolvable) {
            pods.clear();
        }
        Map<String, Object> result = Map.of("success", !pods.isEmpty(), "numpods", pods.size(), "pods", pods);
        respond(exchange, "application/json", new Moshi.Builder().build().adapter(Object.class)
                .toJson(Map.of("queryresult", result)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> pod(String id, String title, int position, String text, String imageBase) {
        Map<String, Object> image = Map.of("src", imageBase + URLEncoder.encode(text, StandardCharsets.UTF_8),
                "width", 12 * text.length() + 8, "height", 24);
        return Map.of("id", id, "title", title, "numsubpods", 1, "position", position,
                "subpods", List.of(Map.of("plaintext", text, "img", image)));
    }

    private static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException("no finite value");
        }
        return new BigDecimal(value).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static void respond(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("ExpressToken", RatesHandler.EXPRESS_TOKEN);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Numbers, one unknown (a letter, given its value), + - * / and brackets; a product may be written without *. */
    private static final class Expression {
        private final String text;
        private final double unknown;
        private int at;

        Expression(String text, double unknown) {
            this.text = text.replace('×', '*').replace('÷', '/').replace('−', '-');
            this.unknown = unknown;
        }

        double value() {
            double value = sum();
            if (at != text.length()) {
                throw new IllegalArgumentException("unexpected " + text.charAt(at));
            }
            return value;
        }

        private double sum() {
            double value = product();
            while (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) {
                value = text.charAt(at++) == '+' ? value + product() : value - product();
            }
            return value;
        }

        private double product() {
            double value = factor();
            while (at < text.length() && "*/(.0123456789abcdefghijklmnopqrstuvwxyz".indexOf(text.charAt(at)) >= 0) {
                char sign = text.charAt(at);
                if (sign == '*' || sign == '/') {
                    at++;
                }
                value = sign == '/' ? value / factor() : value * factor();
            }
            return value;
        }

        private double factor() {
            if (at >= text.length()) {
                throw new IllegalArgumentException("missing operand");
            }
            char c = text.charAt(at);
            if (c == '-' || c == '+') {
                at++;
                return c == '-' ? -factor() : factor();
            }
            if (c == '(') {
                at++;
                double value = sum();
                if (at >= text.length() || text.charAt(at++) != ')') {
                    throw new IllegalArgumentException("missing )");
                }
                return value;
            }
            if (Character.isLetter(c)) {
                at++;
                return unknown;
            }
            int start = at;
            while (at < text.length() && (Character.isDigit(text.charAt(at)) || text.charAt(at) == '.')) {
                at++;
            }
            if (start == at) {
                throw new IllegalArgumentException("unexpected " + c);
            }
            return Double.parseDouble(text.substring(start, at));
        }
    }
}
