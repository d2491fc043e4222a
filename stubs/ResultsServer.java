/*
 * Stand-in for the board's results web service, which can't be had here. It answers what
 * TSBIEAPI asks, GET /TSBIEExamsAPI/api/Results/GetResult?hallTicketno=...&ytname=..., from the
 * records under stubs/results/<ytname>/<hallTicketno>.json: a JSON array holding that record, or
 * [] where there is none. JDK only; run from the project's root: java stubs/ResultsServer.java [port]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ResultsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/TSBIEExamsAPI/api/Results/GetResult", ResultsServer::getResult);
        server.start();
        System.out.println("Results service stand-in on http://localhost:" + port + "/");
    }

    private static void getResult(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Retrofit sends "GetResult?&hallTicketno=...", so empty pairs are skipped.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Path record = Path.of("stubs", "results", query.getOrDefault("ytname", ""), query.getOrDefault("hallTicketno", "") + ".json");
        String body = Files.isRegularFile(record) ? "[" + Files.readString(record).trim() + "]" : "[]";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
