/*
 * Stand-in for the book server behind RequestManager (the real one can't be had here): a small
 * HTTP server on this machine that reads stubs/server/books.tsv and computes each answer from it.
 *   /rank?sex=S&type=T  the books of category S, by hot count (type 1) or popularity count (type 2)
 *   /recommend          the two books with the best score
 *   /like               the other books, the most read first
 *   /book?id=N          that book alone
 *   /cover.png          the cover every book names (a plain placeholder)
 * Answers are {"code":0,"msg":[...]}; code 1 with an error text when there is nothing to answer.
 */
package bookserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

public class BookServer {
    private static final String DATA = "stubs/server/books.tsv";
    private static final String COVER = "stubs/server/cover.png";
    private static HttpServer sServer;

    /** One book: id, sex, name, author, score, hot, popularity, brief. */
    private static List<String[]> books;

    /**
     * Starts the server on the port of the given address, once for this JVM. A port already taken
     * by this server, started from another class loader, is left to it.
     */
    public static synchronized void start(String address) throws IOException {
        if (sServer != null) {
            return;
        }
        books = Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.startsWith("#") && !line.trim().isEmpty())
                .map(line -> line.split("\t"))
                .collect(Collectors.toList());
        try {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(address).getPort()), 0);
        } catch (BindException e) {
            return;
        }
        sServer.createContext("/", BookServer::handle);
        sServer.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String cover = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/cover.png";
        List<String[]> answer;
        switch (path) {
            case "/rank":
                int column = "2".equals(param(query, "type")) ? 6 : 5;
                answer = sorted(books.stream().filter(b -> b[1].equals(param(query, "sex"))).collect(Collectors.toList()),
                        b -> Double.parseDouble(b[column]));
                break;
            case "/recommend":
                answer = sorted(books, b -> Double.parseDouble(b[4])).subList(0, 2);
                break;
            case "/like":
                answer = sorted(books, b -> Double.parseDouble(b[5]) + Double.parseDouble(b[6]));
                answer.removeAll(sorted(books, b -> Double.parseDouble(b[4])).subList(0, 2));
                break;
            case "/book":
                answer = books.stream().filter(b -> b[0].equals(param(query, "id"))).collect(Collectors.toList());
                break;
            case "/cover.png":
                send(exchange, 200, Files.readAllBytes(Paths.get(COVER)));
                return;
            default:
                send(exchange, 404, new byte[0]);
                return;
        }
        JsonObject json = new JsonObject();
        JsonArray msg = new JsonArray();
        for (String[] b : answer) {
            JsonObject book = new JsonObject();
            book.addProperty("book_id", Integer.parseInt(b[0]));
            book.addProperty("book_name", b[2]);
            book.addProperty("book_author", b[3]);
            book.addProperty("book_cover", cover);
            book.addProperty("book_brief", b[7]);
            book.addProperty("score", b[4]);
            msg.add(book);
        }
        json.addProperty("code", answer.isEmpty() ? 1 : 0);
        if (answer.isEmpty()) {
            json.addProperty("error", "暂无数据");
        }
        json.add("msg", msg);
        send(exchange, 200, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** The books, highest value first. */
    private static List<String[]> sorted(List<String[]> list, ToDoubleFunction<String[]> value) {
        List<String[]> result = new ArrayList<>(list);
        result.sort(Comparator.comparingDouble(value).reversed());
        return result;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
