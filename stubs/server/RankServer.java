package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the rank server (http://relation.gamebox.360.cn), which can't be had here. Serves
 * /11/rank/get (friends) and /11/rank/getapp (the app) on port 80 of this machine: it ranks the
 * scores in stubs/rank-scores.txt kept for the asked app id and topnid, ordered by orderby, cut by
 * start and count. A request without an access token is refused.
 */
public final class RankServer {
    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/11/rank/get", RankServer::answer);
        server.createContext("/11/rank/getapp", RankServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        JSONObject answer;
        if (query.getOrDefault("access_token", "").isEmpty()) {
            answer = new JSONObject(Map.of("errno", 4010, "errmsg", "access token missing"));
        } else {
            List<String[]> scores = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("stubs/rank-scores.txt"))) {
                String[] entry = line.trim().split("\\s+");
                if (entry.length == 4 && entry[0].equals(query.get("appid")) && entry[1].equals(query.get("topnid"))) {
                    scores.add(entry);
                }
            }
            Comparator<String[]> byScore = Comparator.comparingLong(entry -> Long.parseLong(entry[3]));
            scores.sort("asc".equals(query.get("orderby")) ? byScore : byScore.reversed());
            int start = Integer.parseInt(query.getOrDefault("start", "0"));
            int count = Integer.parseInt(query.getOrDefault("count", "20"));
            JSONArray data = new JSONArray();
            for (int i = start; i < Math.min(scores.size(), start + count); i++) {
                data.put(new JSONObject(Map.of("rank", i + 1, "name", scores.get(i)[2],
                        "score", Long.parseLong(scores.get(i)[3]))));
            }
            answer = new JSONObject(Map.of("errno", 0, "data", data));
        }
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
