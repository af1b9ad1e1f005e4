package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the SDK's backend (a game's server, not rebuilt here): an HTTP server on 127.0.0.1
 * that keeps every event posted to it and answers each with the answer given for its name by
 * {@link #answer(String, String)}, else with an empty answer.
 */
public class BackendStub {

    private static BackendStub instance;

    /**
     * The events received so far, as JSON objects.
     */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
    private final HttpServer server;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                String answer = "{}";
                try {
                    JSONObject event = new JSONObject(body);
                    received.add(event);
                    if (answers.containsKey(event.optString("name"))) answer = answers.get(event.optString("name"));
                } catch (JSONException e) {
                    answer = "";
                }
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(answer.isEmpty() ? 400 : 200, bytes.length == 0 ? -1 : bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    /**
     * Starts the backend on the port (once; later calls return the running one).
     */
    public static synchronized BackendStub start(int port) throws IOException {
        if (instance == null) {
            instance = new BackendStub(port);
        }
        return instance;
    }

    /**
     * Stops the backend, so that the SDK's sends fail.
     */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    /**
     * Sets the answer (JSON text) to events of the given name.
     */
    public void answer(String eventName, String answer) {
        answers.put(eventName, answer);
    }

    /**
     * Returns the last event of the given name received, or null.
     */
    public JSONObject last(String eventName) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (eventName.equals(received.get(i).optString("name"))) return received.get(i);
            }
        }
        return null;
    }
}
