package server;

import com.norbetro.analysis.util.ByteCodec;
import com.norbetro.analysis.util.Signer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the analytics collector (https://collector.example), which can't be had here.
 * Serves /android/device, /android/role and /android/logout on port 443 of this machine, with the
 * key store named by javax.net.ssl.trustStore. It decodes a report, checks its safety signature
 * against the app's key in stubs/collector-apps.properties, and answers in the report's framing
 * with what it recorded, or with a refusal.
 */
public final class CollectorServer {
    public static HttpsServer start() throws Exception {
        Properties apps = new Properties();
        try (InputStream in = new FileInputStream("stubs/collector-apps.properties")) {
            apps.load(in);
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (String kind : new String[] {"device", "role", "logout"}) {
            server.createContext("/android/" + kind, exchange -> answer(exchange, kind, apps));
        }
        server.start();
        return server;
    }

    private static JSONObject refusal(String why) {
        return new JSONObject(Map.of("result", 1, "desc", why));
    }

    private static void answer(HttpExchange exchange, String kind, Properties apps) throws java.io.IOException {
        JSONObject answer = new JSONObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes());
            JSONObject fields = new JSONObject();
            for (String pair : new String(ByteCodec.toBytes(body.substring(1))).split("&")) {
                int eq = pair.indexOf('=');
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            String key = apps.getProperty(fields.optString("app_id"));
            if (key == null) {
                answer = refusal("unknown app");
            } else if (!Signer.sign(fields.optString("app_id") + fields.optString("channel") + fields.optString("mac")
                    + fields.optString("sid") + fields.optString("timestamp") + key).equals(fields.optString("safety"))) {
                answer = refusal("bad signature");
            } else {
                answer.put("result", 0).put("kind", kind).put("recorded", fields);
            }
        } catch (Exception e) {
            answer = refusal("bad report: " + e);
        }
        byte[] framed = ("0" + ByteCodec.encode(answer.toString().getBytes())).getBytes();
        exchange.sendResponseHeaders(200, framed.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(framed);
        }
    }
}
