// Stand-in for the two servers the app talks to: the stats server (/addb/getkey.php answers, for
// each key, how many times that key has asked) and the more-apps server (/openapp/appmore.htm and
// the files it links, served from stubs/www). It listens on the loopback address; runs point the
// servers' host names at it with the hosts file stubs/hosts (-Djdk.net.hosts.file).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    private final HttpServer server;
    private final Path root;
    private final Map<String, Integer> counts = new ConcurrentHashMap<String, Integer>();

    private StubServer(int port, Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/addb/getkey.php", this::countKey);
        server.createContext("/", this::serveFile);
        server.start();
    }

    public static StubServer start(int port, Path root) throws IOException {
        return new StubServer(port, root);
    }

    public void stop() {
        server.stop(0);
    }

    private void countKey(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = "";
        for (String pair : body.split("&")) {
            if (pair.startsWith("keyname=")) {
                key = URLDecoder.decode(pair.substring("keyname=".length()), StandardCharsets.UTF_8);
            }
        }
        int count = counts.merge(key, 1, Integer::sum);
        send(exchange, 200, "text/plain", Integer.toString(count).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = file.toString().endsWith(".htm") ? "text/html; charset=utf-8"
                : "application/vnd.android.package-archive";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the servers on port 80 (or the first argument) until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port, Paths.get("stubs", "www"));
        System.out.println("Stub servers listening on 127.0.0.1:" + port);
    }
}
