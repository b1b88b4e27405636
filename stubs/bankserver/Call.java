/*
 * Stand-in bank API server: one request as a handler sees it (parameters already decrypted, the bank, the
 * user of the access token) and the refusals a handler throws. See BankServer's top comment.
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {

    /** Codes of the refusals every endpoint shares. */
    public static final int BAD_PARAMETER = 1001, BAD_ACCESS_TOKEN = 1071;

    /** A refusal: the envelope with resultType 1 and this code and message, or (status != 0) that HTTP status. */
    public static final class Refusal extends Exception {
        final int code;
        final int status;

        Refusal(int code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    public final Bank bank;
    public final Session session;
    private final BankServer server;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject tokenUser;

    Call(BankServer server, Session session, String query, String contentType, byte[] body) throws Refusal {
        this.server = server;
        this.bank = server.bank;
        this.session = session;
        BankServer.parseForm(query, params);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            BankServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("application/json")) {
            BankServer.parseJson(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType, params, files);
        } else if (body.length > 0) {
            throw status(415);
        }
    }

    /** Runs the checks an endpoint's flags ask for, then the common parameters' check. */
    void check(int flags, String csrfHeader) throws Refusal {
        if ((flags & BankServer.CSRF) != 0 && !session.csrfMatches(csrfHeader, params.get(Session.CSRF_PARAMETER))) {
            throw status(403);
        }
        if ((flags & BankServer.ENC_IN) != 0) {
            if (!session.hasKeys()) {
                throw status(403);
            }
            try {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (EncryptedNames.NAMES.contains(e.getKey())) {
                        e.setValue(session.decrypt(e.getValue()));
                    }
                }
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    if (EncryptedNames.NAMES.contains(e.getKey())) {
                        e.setValue(session.decrypt(e.getValue()));
                    }
                }
            } catch (Exception e) {
                throw status(400);
            }
        }
        if (!need("bankCd").equals(Bank.str(bank.data, "bankCd"))) {
            throw refuse(BAD_PARAMETER, "This bank code is not served here.");
        }
        need("appVersion");
        if ((flags & BankServer.TOKEN) != 0) {
            String userId = bank.accessTokenUser(need("accessToken"));
            tokenUser = userId == null ? null : bank.first("users", "userId", userId);
            if (tokenUser == null) {
                throw refuse(BAD_ACCESS_TOKEN, "Your session has expired. Please start again.");
            }
        }
    }

    /** A parameter (decrypted where the endpoint's parameters are encrypted), or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** A required parameter: refused when absent or empty. */
    public String need(String name) throws Refusal {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw refuse(BAD_PARAMETER, "A required item is missing: " + name + ".");
        }
        return value;
    }

    public Map<String, String> params() {
        return params;
    }

    /** An uploaded file part (decrypted where listed), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /**
     * The user this request acts for: the access token's user on TOKEN endpoints (a userId parameter must
     * then name the same user), else the user the userId parameter names.
     */
    public JsonObject user() throws Refusal {
        String userId = params.get("userId");
        if (tokenUser != null) {
            if (userId != null && !userId.isEmpty() && !userId.equals(Bank.str(tokenUser, "userId"))) {
                throw refuse(BAD_ACCESS_TOKEN, "This session belongs to another user. Please start again.");
            }
            return tokenUser;
        }
        JsonObject user = bank.first("users", "userId", need("userId"));
        if (user == null) {
            throw refuse(BAD_PARAMETER, "This user is not registered.");
        }
        return user;
    }

    public String userId() throws Refusal {
        return Bank.str(user(), "userId");
    }

    /** A refusal to throw: the envelope with resultType 1, this code and this message. */
    public Refusal refuse(int code, String message) {
        return new Refusal(code, message, 0);
    }

    /** A refusal to throw that answers with this HTTP status and no body. */
    public Refusal status(int httpStatus) {
        return new Refusal(0, "HTTP " + httpStatus, httpStatus);
    }

    /** The absolute address of a page of this server (path as registered with BankServer.page). */
    public String pageUrl(String path) {
        return server.origin() + path;
    }

    /** A new CSRF token for this client, as the {token, headerName, parameterName} object the app stores. */
    public JsonObject newCsrfToken() {
        return obj("token", session.newCsrf(), "headerName", Session.CSRF_HEADER, "parameterName",
                Session.CSRF_PARAMETER);
    }

    /** A JSON object of name/value pairs; values are written as Gson writes them. */
    public static JsonObject obj(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            Object v = namesAndValues[i + 1];
            o.add((String) namesAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static final Gson GSON = new Gson();
}
