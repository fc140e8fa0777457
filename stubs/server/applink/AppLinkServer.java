// Stand-in for the app-link server (can't be had): serves the app list (stubs/server/applinks.json) for the splash
// and exit screens and the apps' icons (stubs/server/images), and takes the device-token POST; a JDK HttpServer on
// 127.0.0.1 port 80 at the code's own paths (surefire's -Djdk.net.hosts.file maps the code's host here).
package applink;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLinkServer {

    // relative to the working directory (Maven runs tests in the project folder)
    public static final Path DATA = Paths.get("stubs/server/applinks.json");
    public static final Path IMAGES = Paths.get("stubs/server/images");

    static final String JSON = "application/json; charset=utf-8";

    public final HttpServer server;
    // the decoded form of every token POST received
    public final List<Map<String, String>> tokens = new CopyOnWriteArrayList<>();

    private AppLinkServer(HttpServer server) {
        this.server = server;
    }

    public static AppLinkServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            AppLinkServer appLinkServer = new AppLinkServer(server);
            server.createContext("/", appLinkServer::handle);
            server.start();
            return appLinkServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String image = path.startsWith("/diversity/images/") ? path.substring("/diversity/images/".length()) : "";
        if (method.equals("GET") && path.matches("/diversity/service/app_link/pro_magic_(splash|exit)_1/[^/]+")) {
            respond(exchange, 200, JSON, Files.readAllBytes(DATA));
        } else if (method.equals("GET") && image.matches("[\\w-]+\\.png") && Files.isRegularFile(IMAGES.resolve(image))) {
            respond(exchange, 200, "image/png", Files.readAllBytes(IMAGES.resolve(image)));
        } else if (method.equals("POST") && path.equals("/diversity/service/storeGCM/pro_magic")) {
            tokens.add(decodeForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            respond(exchange, 200, JSON, "{\"status\":1,\"message\":\"token stored\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            respond(exchange, 404, JSON, "{\"status\":0,\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> decodeForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void respond(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
