/*
 * Stand-in bank API server: the bank, kept in memory. Its state is the JSON tree of bank.json (users,
 * branches, accounts, statements, fixed deposits, retained assets, contracts, application types, ...),
 * read and changed by the handlers, plus the access and refresh tokens it has issued.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Bank {

    private record Token(String userId, Instant expires) {
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** The whole state, seeded from bank.json. */
    public final JsonObject data;
    /** The bank's clock (token expiry, dates of new records). */
    public Clock clock = Clock.systemDefaultZone();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();

    public Bank(JsonObject data) {
        this.data = data;
    }

    static Bank load(Path file) throws IOException {
        return new Bank(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A top-level list of the state (made empty when absent). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The objects of a list whose fields hold the given values: where("accounts", "userId", id, ...). */
    public List<JsonObject> where(String list, String... fieldsAndValues) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            boolean match = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                match &= fieldsAndValues[i + 1].equals(str(e.getAsJsonObject(), fieldsAndValues[i]));
            }
            if (match) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first object of where(...), or null. */
    public JsonObject first(String list, String... fieldsAndValues) {
        List<JsonObject> found = where(list, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A field as text; "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A value of the "settings" object. */
    public String setting(String name) {
        return str(data.getAsJsonObject("settings"), name);
    }

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    String issueAccessToken(String userId) {
        String token = randomText(40);
        accessTokens.put(token, new Token(userId,
                clock.instant().plus(Duration.ofMinutes(Long.parseLong(setting("accessTokenMinutes"))))));
        return token;
    }

    /** A refresh token valid for refreshTokenValidDays ("0": no limit). */
    String issueRefreshToken(String userId) {
        String token = randomText(40);
        long days = Long.parseLong(setting("refreshTokenValidDays"));
        refreshTokens.put(token, new Token(userId, days == 0 ? null : clock.instant().plus(Duration.ofDays(days))));
        return token;
    }

    /** The user of a valid access token, or null (unknown or expired). */
    public String accessTokenUser(String token) {
        Token t = accessTokens.get(token);
        return t == null || clock.instant().isAfter(t.expires) ? null : t.userId;
    }

    /** The user of a refresh token, expired or not, or null (unknown). */
    public String refreshTokenUser(String token) {
        Token t = refreshTokens.get(token);
        return t == null ? null : t.userId;
    }

    boolean refreshTokenExpired(String token) {
        Token t = refreshTokens.get(token);
        return t.expires != null && clock.instant().isAfter(t.expires);
    }

    static String randomText(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return s.toString();
    }
}
