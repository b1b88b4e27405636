/*
 * Stand-in for the bank's API server, which can't be had. A small HTTP server on loopback that speaks
 * the protocol the app's client (shinkinabk RequestExecutor, HttpClientManager, ApiResponseHandler)
 * implements: URL = base path + sub-URL; the envelope {resultType, code, data} (message, messageTitle,
 * detailCode, messageCode on refusals); the CSRF triple; the R1/R2 key exchange kept per client through a
 * cookie; AES of the listed parameter names both ways (EncryptedNames); access and refresh tokens. Its bank
 * lives in memory (Bank), seeded from bank.json; every answer is computed from that state and the request.
 *
 * Run it standalone: `java -cp target/classes:<gson jar> bankserver.BankServer 8080` (see README), or
 * in-process: `BankServer s = BankServer.start(0); s.baseUrl(); ... s.stop();`.
 *
 * How an area adds endpoints: its class (one per area, listed in AREAS below) registers them in
 * register(BankServer s), with the flags its request class sets (RequestSpec):
 *     s.post("/getMailAddress", ENC_IN | ENC_OUT, c -> Call.obj("mail", Bank.str(c.user(), "mail")));
 * CSRF = isShowLoading() (CSRF header and parameter checked), TOKEN = isSecure() (accessToken checked;
 * c.user() is its user), ENC_IN = isAuthRequired() (listed parameters and files decrypted before the
 * handler sees them), ENC_OUT = isRetryable() (listed names in the answer's data encrypted). The handler
 * reads parameters with c.param / c.need / c.file, reads and changes c.bank, returns the data (a JsonObject,
 * any object Gson can write, or null) or throws c.refuse(code, message). A WebView page is added with
 * s.page("/web/<path>", c -> html) and its address handed out with c.pageUrl("/web/<path>").
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BankServer {

    /** The areas, each registering its endpoints and pages. */
    static final List<Area> AREAS = List.of(new CoreTokens(), new StartHome(), new LoginSettings(),
            new RegistrationShare(), new Applications(), new AccountsPassbook(), new Lt(), new Ma(), new Mul(),
            new Odd(), new Rav(), new Tc(), new Notifications());

    /** Flags of an endpoint, as its request class sets them. */
    public static final int CSRF = 1, TOKEN = 2, ENC_IN = 4, ENC_OUT = 8;
    /** The path the app's base URL ends in; sub-URLs follow it. */
    public static final String BASE_PATH = "/api_base/api";
    /** The setting the app reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "bank.api.base";
    static final String COOKIE = "BANKSESSION";
    static final String DATA = "stubs/bankserver/bank.json";

    public interface Endpoint {
        Object answer(Call c) throws Call.Refusal;
    }

    public interface Page {
        String render(Call c) throws Call.Refusal;
    }

    private record Route(String method, int flags, Endpoint endpoint) {
    }

    public final Bank bank;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public BankServer(Bank bank) {
        this.bank = bank;
        for (Area area : AREAS) {
            area.register(this);
        }
    }

    /** Starts a server with the bank of bank.json (or the file the property bank.data names); port 0 = any free port. */
    public static BankServer start(int port) throws IOException {
        BankServer server = new BankServer(Bank.load(Path.of(System.getProperty("bank.data", DATA))));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Bank stand-in at " + server.baseUrl() + " (app setting: -D" + BASE_URL_PROPERTY + "="
                + server.baseUrl() + ")");
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's base URL (property bank.api.base) is set to. */
    public String baseUrl() {
        return origin() + BASE_PATH;
    }

    String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void get(String subUrl, int flags, Endpoint endpoint) {
        routes.put(subUrl, new Route("GET", flags, endpoint));
    }

    /** A POST endpoint; form, JSON and multipart bodies alike. */
    public void post(String subUrl, int flags, Endpoint endpoint) {
        routes.put(subUrl, new Route("POST", flags, endpoint));
    }

    /** A page a WebView loads (GET or POST) at this path. */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (bank) {
                serve(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, null, "");
        } finally {
            ex.close();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // the bank's pictures (its banners): the PNG files beside bank.json
        Path picture = Path.of(DATA).resolveSibling(path.substring(path.lastIndexOf('/') + 1));
        if (path.startsWith("/banners/") && path.endsWith(".png") && Files.isRegularFile(picture)) {
            send(ex, 200, "image/png", Files.readAllBytes(picture));
            return;
        }
        Session session = session(ex);
        Call c;
        try {
            c = new Call(this, session, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
        } catch (Call.Refusal r) {
            send(ex, r.status, null, "");
            return;
        }
        Page page = pages.get(path);
        if (page != null) {
            try {
                send(ex, 200, "text/html; charset=utf-8", page.render(c));
            } catch (Call.Refusal r) {
                send(ex, r.status == 0 ? 400 : r.status, null, "");
            }
            return;
        }
        Route route = path.startsWith(BASE_PATH + "/") ? routes.get(path.substring(BASE_PATH.length())) : null;
        if (route == null) {
            send(ex, 404, null, "");
            return;
        }
        if (!route.method.equals(ex.getRequestMethod())) {
            send(ex, 405, null, "");
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            c.check(route.flags, ex.getRequestHeaders().getFirst(Session.CSRF_HEADER));
            // An API the bank has closed for now (its state's "blockedApis": subUrl, code 1907 or 1908, message).
            JsonObject blocked = bank.first("blockedApis", "subUrl", path.substring(BASE_PATH.length()));
            if (blocked != null) {
                throw c.refuse(Integer.parseInt(Bank.str(blocked, "code")), Bank.str(blocked, "message"));
            }
            Object data = route.endpoint.answer(c);
            envelope.addProperty("resultType", 0);
            envelope.addProperty("code", 0);
            if (data != null) {
                JsonElement tree = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
                envelope.add("data", (route.flags & ENC_OUT) != 0 ? session.encryptListed(tree.deepCopy()) : tree);
            }
        } catch (Call.Refusal r) {
            if (r.status != 0) {
                send(ex, r.status, null, "");
                return;
            }
            envelope.addProperty("resultType", 1);
            envelope.addProperty("code", r.code);
            envelope.addProperty("message", r.getMessage());
            envelope.addProperty("messageTitle", "Error");
            envelope.addProperty("detailCode", String.valueOf(r.code));
            envelope.addProperty("messageCode", "E" + r.code);
        }
        send(ex, 200, "application/json; charset=utf-8", envelope.toString());
    }

    /** The client's session from its cookie; a new one (and its cookie) when it has none the server knows. */
    private Session session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) {
                    return sessions.get(kv[1]);
                }
            }
        }
        Session session = new Session(Bank.randomText(32));
        sessions.put(session.id, session);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        return session;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Parses a urlencoded query or form body into map. */
    static void parseForm(String text, Map<String, String> map) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Parses a JSON object body of plain values into map. */
    static void parseJson(String text, Map<String, String> map) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            map.put(e.getKey(), e.getValue() instanceof JsonNull ? null
                    : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
    }
}
