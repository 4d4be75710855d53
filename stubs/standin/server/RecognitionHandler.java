// Stands in for the equation recognition server (POST {base}/prireren): reads the printed text of the
// posted picture with Debian's tesseract (tesseract-ocr) and answers with the text as "mathml" and
// "svg" data entries; a picture with no text gets an answer with no data.
package standin.server;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class RecognitionHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<?, ?> request = new Moshi.Builder().build().adapter(Map.class)
                .fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String src = (String) request.get("src");
        Path picture = Files.createTempFile("prireren", ".jpg");
        try {
            Files.write(picture, Base64.getDecoder().decode(src.substring(src.indexOf(',') + 1)));
            // A block of text; one thread (its thread pool is slow on a busy machine).
            ProcessBuilder command = new ProcessBuilder("tesseract", picture.toString(), "stdout", "--psm", "6");
            command.environment().put("OMP_THREAD_LIMIT", "1");
            // Tesseract reads printed characters line by line, so layout such as exponents and
            // fractions is lost. The MathML below holds a single mtext run, unlike structured
            // MathML, which marks numbers, identifiers and operators with mn, mi and mo.
            Process tesseract = command.start();
            // Letters are read as the lower-case unknowns math problems use.
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
                    .replaceAll("\\s", "").toLowerCase();
            tesseract.waitFor();
            String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            Object answer = text.isEmpty() ? Map.of("error", "No content found", "data", List.of()) : Map.of("text", text, "data", List.of(
                    Map.of("type", "mathml", "value", "<math xmlns=\"http://www.w3.org/1998/Math/MathML\"><mtext>" + escaped + "</mtext></math>"),
                    Map.of("type", "svg", "value", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + 20 * text.length()
                            + "\" height=\"40\"><text x=\"0\" y=\"30\" font-size=\"32\">" + escaped + "</text></svg>")));
            byte[] body = new Moshi.Builder().build().adapter(Object.class).toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.getResponseHeaders().set("ExpressToken", RatesHandler.EXPRESS_TOKEN);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.delete(picture);
        }
    }
}
