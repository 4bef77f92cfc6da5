/*
 * Each request must carry a user name and password found in the accounts list, or it gets 401.
 * With no action the account comes back under user_info. get_series_info returns the episodes
 * entry named by series_id. Any other action returns the top-level list of that name. A missing
 * entry gives 404. The data file is read once, at construction.
 */
package panel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the media panel, which can't be had here: an HTTP server on this machine serving
 * boxbr_api.php and xmltv.php from the JSON file panel/panel.json beside it.
 */
public class PanelServer {
    private final JsonObject data;
    private final HttpServer server;

    public PanelServer() throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/panel/panel.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/boxbr_api.php", exchange -> answer(exchange, false));
        server.createContext("/xmltv.php", exchange -> answer(exchange, true));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean guide) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JsonObject account = null;
        for (JsonElement user : data.getAsJsonArray("accounts")) {
            JsonObject a = user.getAsJsonObject();
            if (a.get("username").getAsString().equals(query.get("username"))
                    && a.get("password").getAsString().equals(query.get("password"))) {
                account = a;
            }
        }
        String action = query.get("action");
        String body;
        int status = 200;
        if (account == null) {
            status = 401;
            body = "{\"error\":\"wrong account\"}";
        } else if (guide) {
            body = xmltv();
        } else if (action == null) {
            JsonObject info = new JsonObject();
            info.add("user_info", account);
            body = info.toString();
        } else if (action.equals("get_series_info")) {
            JsonObject series = new JsonObject();
            series.add("episodes", data.getAsJsonObject("episodes").get(String.valueOf(query.get("series_id"))));
            status = series.get("episodes") == null ? 404 : 200;
            body = series.toString();
        } else {
            JsonElement list = data.get(action);
            status = list == null ? 404 : 200;
            body = String.valueOf(list);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String xmltv() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (JsonElement c : data.getAsJsonArray("get_live_streams")) {
            JsonObject channel = c.getAsJsonObject();
            xml.append("<channel id=\"").append(channel.get("stream_id").getAsInt()).append("\"><display-name>")
                    .append(channel.get("name").getAsString()).append("</display-name></channel>\n");
        }
        for (JsonElement g : data.getAsJsonArray("guide")) {
            JsonObject entry = g.getAsJsonObject();
            xml.append("<programme start=\"").append(entry.get("start").getAsString())
                    .append("\" stop=\"").append(entry.get("stop").getAsString())
                    .append("\" channel=\"").append(entry.get("stream_id").getAsInt()).append("\"><title>")
                    .append(entry.get("title").getAsString()).append("</title></programme>\n");
        }
        return xml.append("</tv>\n").toString();
    }
}
