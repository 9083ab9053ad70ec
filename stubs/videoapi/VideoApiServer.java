// Stand-in for the video site's search API (GET /videos), which can't be reached here. It serves
// the videos of a small catalogue file (catalogue.tsv beside this file: id, title, duration in
// seconds, one video a line) on the JDK's own HTTP server, on a free loopback port.
package videoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VideoApiServer {

    private final List<String[]> catalogue = new ArrayList<>();
    private final HttpServer server;

    public VideoApiServer(Path catalogueFile) throws IOException {
        for (String line : Files.readAllLines(catalogueFile, StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                catalogue.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/videos", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers search (words joined by '+' or spaces, each of which must be a word of the title; an
     * empty search matches every video), page (from 1) and limit with that page of the matches.
     */
    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String[] words = params.getOrDefault("search", "").toLowerCase(Locale.ROOT).trim().split("[+\\s]+");

        List<String[]> matches = new ArrayList<>();
        for (String[] video : catalogue) {
            List<String> titleWords = Arrays.asList(video[1].toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
            boolean all = true;
            for (String word : words) {
                all &= word.isEmpty() || titleWords.contains(word);
            }
            if (all) {
                matches.add(video);
            }
        }

        int page = Math.max(1, number(params.get("page"), 1));
        // Any limit from 1 up is served here; the real API refuses limits above 100.
        int limit = Math.max(1, number(params.get("limit"), 10));
        int from = (int) Math.min((long) (page - 1) * limit, matches.size());
        int to = Math.min(from + limit, matches.size());
        byte[] body;
        try {
            JSONArray list = new JSONArray();
            for (String[] video : matches.subList(from, to)) {
                // The same five fields always go out here, whatever fields parameter is asked; the
                // real API returns only the requested fields.
                list.put(new JSONObject()
                        .put("duration", Integer.parseInt(video[2]))
                        .put("id", video[0])
                        .put("thumbnail_url", "https://www.dailymotion.com/thumbnail/video/" + video[0])
                        .put("title", video[1])
                        .put("url", "https://www.dailymotion.com/video/" + video[0]));
            }
            // Only list, page and has_more are sent; the real API's answer also holds limit and
            // total.
            body = new JSONObject().put("list", list).put("page", page).put("has_more", to < matches.size())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
