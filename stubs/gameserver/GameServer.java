package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's server, which is not part of this library: a small HTTP server on a free
 * loopback port that keeps in memory which third-party id belongs to which user. Nothing here adds
 * gold, so every user has 0.
 */
public class GameServer {
    private final HttpServer server;
    private final Map<String, Integer> owners = new HashMap<>();
    private int lastUserId = 1000;

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/account/thirdPartyLogin", exchange -> answer(exchange, false));
        server.createContext("/user/bindThirdParty", exchange -> answer(exchange, true));
        server.start();
    }

    /** The base address that the manifest's game_server_url setting takes. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void answer(HttpExchange exchange, boolean bind) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String thirdUserId = query.get("third_user_id");
        String userId = query.get("user_id");
        int code = 200;
        String body;
        if (thirdUserId == null || thirdUserId.isEmpty() || (bind && userId == null)) {
            code = 400;
            body = bind ? "third_user_id and user_id are needed" : "third_user_id is needed";
        } else if (bind) {
            owners.putIfAbsent(thirdUserId, Integer.valueOf(userId));
            body = "{\"user_id\": " + owners.get(thirdUserId) + "}";
        } else {
            Integer user = owners.get(thirdUserId);
            if (user == null) {
                user = ++lastUserId;
                owners.put(thirdUserId, user);
            }
            body = "{\"user_id\": " + user + ", \"gold\": 0}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
