/*
 * Stand-in for the analytics SDK's collection server (not reachable here): a small HTTP server on
 * loopback. Every POST carries a JSON array of event bodies; it keeps and prints them and
 * answers {"code":0,"server_time":<its clock>}. The time sync is the empty array.
 * Run: main, on the port of the setting dt.port (default 8099); the SDK finds it through the
 * setting dt.server=http://localhost:PORT.
 */
package datatower;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CollectionServer {
    private final HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    public CollectionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            try {
                JSONArray events = new JSONArray(body);
                for (int i = 0; i < events.length(); i++) {
                    received.add(events.get(i).toString());
                    System.out.println("collected " + events.get(i));
                }
                answer = "{\"code\":0,\"server_time\":" + System.currentTimeMillis() + "}";
            } catch (JSONException e) {
                answer = "{\"code\":1,\"msg\":\"not a JSON array\",\"server_time\":" + System.currentTimeMillis() + "}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The event bodies received so far, in order. */
    public List<String> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CollectionServer server = new CollectionServer(Integer.getInteger("dt.port", 8099));
        System.out.println("collection server at " + server.url());
    }
}
