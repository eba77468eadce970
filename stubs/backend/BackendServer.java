// Stand-in for the app's own REST server and for Google's maps web services (not available here).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HTTP server on localhost. {@code /api/Pictures/<name>} serves the PNG files of stubs/backend/Pictures/;
 * other paths under /api/ go to {@link AppApi} (form bodies), paths under /maps/api/ go to
 * {@link MapsApi} (query strings); anything else is 404. Every start() reloads the
 * seed file, so each run begins from the same state.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    /** Folder of the user pictures, relative to the working directory like the seed file. */
    public static final String PICTURES_DIR = "stubs/backend/Pictures";

    private static final String API_PREFIX = "/api/";
    private static final String MAPS_PREFIX = "/maps/api/";
    private static final String PICTURES_PREFIX = "/api/Pictures/";

    private final String seedPath;
    private HttpServer server;
    private ExecutorService executor;
    private AppApi appApi;
    private MapsApi mapsApi;

    public BackendServer() {
        this(DEFAULT_SEED);
    }

    public BackendServer(String seedPath) {
        this.seedPath = seedPath;
    }

    public void start() throws IOException {
        start(DEFAULT_PORT);
    }

    public synchronized void start(int port) throws IOException {
        Seed seed = Seed.load(seedPath);
        appApi = new AppApi(seed);
        mapsApi = new MapsApi(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String json = null;
            if (path.startsWith(PICTURES_PREFIX)) {
                sendPicture(exchange, path.substring(PICTURES_PREFIX.length()));
                return;
            } else if (path.startsWith(API_PREFIX)) {
                String apiBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + API_PREFIX;
                json = appApi.handle(path.substring(API_PREFIX.length()), readForm(exchange), apiBase);
            } else if (path.startsWith(MAPS_PREFIX)) {
                json = mapsApi.handle(path.substring(MAPS_PREFIX.length()),
                        parseForm(exchange.getRequestURI().getRawQuery()));
            }
            if (json == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found");
            } else {
                send(exchange, 200, "application/json; charset=utf-8", json);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Decodes "a=1&b=x%20y" (UTF-8) into a map; a repeated name keeps its last value. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Sends a file of the pictures folder as image/png, or 404 when there is none by that name. */
    private static void sendPicture(HttpExchange exchange, String name) throws IOException {
        Path file = Paths.get(PICTURES_DIR, name);
        if (name.isEmpty() || name.contains("/") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found");
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Runs the server on its own: args[0] is the port (default 8765), args[1] the seed file
     * (default stubs/backend/seed.json, relative to the working directory). Blocks until killed.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        BackendServer backend = new BackendServer(seed);
        backend.start(port);
        System.out.println("Backend escuchando en http://localhost:" + port + "/");
        Thread.currentThread().join();
    }
}
