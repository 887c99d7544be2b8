/*
 * Stand-in for the servers that the app fetches from, which can't be had here: the persons API
 * (www.persons.example and www.maker.example, http on 127.0.0.1:80) and the news feed
 * (news.google.com, https on 127.0.0.1:443, with the self-signed certificate of stubs/server.p12).
 * stubs/hosts points those names at this machine and stubs/truststore.p12 trusts the certificate.
 * Its answers come from the files of stubs/data.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    private static final Path DATA = Paths.get("stubs", "data");

    /** Starts both servers, once per JVM. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubs.started") != null) {
            return;
        }
        HttpServer persons = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        persons.createContext("/api/persons.php", exchange -> {
            String id = query(exchange).getOrDefault("id", "");
            Path file = DATA.resolve("persons-" + id + ".json");
            if (!id.matches("\\d+") || !Files.exists(file)) {
                answer(exchange, 404, "{}");
            } else {
                answer(exchange, 200, Files.readString(file));
            }
        });
        persons.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        // the JVM's default TLS provider: under Robolectric that is Conscrypt, since the JDK's own
        // server side fails to start once Conscrypt provides the EC parameters
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer news = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        news.setHttpsConfigurator(new HttpsConfigurator(ssl));
        news.createContext("/news/feeds", exchange -> {
            String q = query(exchange).getOrDefault("q", "").toLowerCase();
            try {
                JSONArray all = new JSONArray(Files.readString(DATA.resolve("news.json")));
                JSONArray matching = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).getString("title").toLowerCase().contains(q)) {
                        matching.put(all.getJSONObject(i));
                    }
                }
                answer(exchange, 200, new JSONObject().put("news", matching).toString());
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        news.start();
        System.setProperty("stubs.started", "true");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
