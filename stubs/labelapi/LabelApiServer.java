// Stand-in for the label API server behind Remote Config's "api_url" (the real server can't be had).
// Run:  java stubs/labelapi/LabelApiServer.java [settings.properties]   (listens on 127.0.0.1 only)
// Settings (java.util.Properties): port (default 8089), label ("webview" or "native", default "native"),
// frontent_url, url2 (optional: left out of the answer when unset), fraud (true/false, default false).
// In frontent_url and url2, {lat}, {lon} and {os} are replaced by the request's values. A POST body must be
// a JSON object carrying "os"; without it the answer is 400.
package labelapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LabelApiServer {
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.eE+]+)");

    private final Properties settings;

    public LabelApiServer(Properties settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        if (args.length > 0) {
            try (InputStream in = new FileInputStream(args[0])) {
                settings.load(in);
            }
        }
        int port = Integer.parseInt(settings.getProperty("port", "8089"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LabelApiServer api = new LabelApiServer(settings);
        server.createContext("/", api::handle);
        server.start();
        System.out.println("label API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** The request body's top-level fields (strings and numbers). */
    static Map<String, String> fields(String body) {
        Map<String, String> fields = new HashMap<>();
        Matcher m = FIELD.matcher(body);
        while (m.find()) {
            fields.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        }
        return fields;
    }

    /** The answer for one request body, or null when the request is refused. */
    String answer(String body) {
        Map<String, String> request = fields(body);
        if (!request.containsKey("os")) {
            return null;
        }
        StringBuilder user = new StringBuilder();
        user.append("\"label\":\"").append(escape(settings.getProperty("label", "native"))).append('"');
        user.append(",\"frontent_url\":\"").append(escape(fill(settings.getProperty("frontent_url", ""), request))).append('"');
        if (settings.getProperty("url2") != null) {
            user.append(",\"url2\":\"").append(escape(fill(settings.getProperty("url2"), request))).append('"');
        }
        user.append(",\"fraud\":").append(Boolean.parseBoolean(settings.getProperty("fraud", "false")));
        return "{\"data\":{\"user\":{" + user + "}}}";
    }

    private static String fill(String template, Map<String, String> request) {
        for (String key : new String[]{"lat", "lon", "os"}) {
            template = template.replace("{" + key + "}", request.getOrDefault(key, ""));
        }
        return template;
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "POST".equals(exchange.getRequestMethod()) ? answer(body) : null;
        int status = answer == null ? ("POST".equals(exchange.getRequestMethod()) ? 400 : 405) : 200;
        byte[] bytes = (answer == null ? "{\"error\":\"a JSON body with os is required\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
