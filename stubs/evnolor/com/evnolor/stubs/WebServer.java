/*
 * Stand-in for the app's web servers, which can't be had here: the wallpaper API at api.example and
 * the backgrounds API at app-api.example. It builds each API's JSON from the image files of the
 * folder that it is given, and serves those files under /files/. The app reaches it as this JVM's
 * HTTP proxy (http.proxyHost and http.proxyPort point at this machine), so no URL in the app changes.
 */
package evnolor.com.evnolor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class WebServer {
    private final HttpServer server;
    private final File folder;

    public WebServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/App/wp-content/apps_lock/wallpaper_API/", e -> send(e, json(e, "Animals wallpaper"), "application/json"));
        server.createContext("/App/wp-content/text-studio/API/1.3/", e -> send(e, json(e, "Backgrounds"), "application/json"));
        server.createContext("/files/", e -> {
            File file = new File(folder, new File(e.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(e, Files.readAllBytes(file.toPath()), URLConnection.guessContentTypeFromName(file.getName()));
            } else {
                e.sendResponseHeaders(404, -1);
                e.close();
            }
        });
        server.start();
    }

    /** Sends this JVM's plain HTTP through the server. */
    public WebServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** {"name": [{"guid": "http://host/files/a.png", "object_id": 1}, ...]} over the folder's images, by name. */
    private byte[] json(HttpExchange exchange, String name) {
        String[] images = folder.list((dir, file) -> file.matches("(?i).+\\.(png|jpe?g|gif|webp)"));
        Arrays.sort(images);
        StringBuilder json = new StringBuilder("{\"").append(name).append("\":[");
        for (int i = 0; i < images.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"guid\":\"http://").append(exchange.getRequestHeaders().getFirst("Host"))
                    .append("/files/").append(images[i]).append("\",\"object_id\":").append(i + 1).append('}');
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
