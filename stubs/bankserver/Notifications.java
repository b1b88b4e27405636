/*
 * Stand-in bank API server: notifications, push and open-API consent. The deposit and withdrawal
 * notification settings are kept per user ("notificationSettings"); the open-API clients come from the
 * bank's "openApiClients", and each consent is issued a code, kept in "openApiCodes". Pages: the coupon
 * list that the app's coupon URL loads (from "coupons"), and an in-app message whose link opens the notices.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

final class Notifications implements Area {

    /** Refusal codes: settings that break a rule; a client the bank doesn't know. */
    static final int BAD_SETTING = 11301, NO_SUCH_CLIENT = 11302;

    private static final String[] SETTINGS = {"notificationSetFlag", "accountShareServiceNotificationSetFlag",
            "notificationDateFlag", "notificationSundayFlag", "notificationDate1", "notificationDate2",
            "notificationDate3", "notificationDate4", "notificationSunday"};

    @Override
    public void register(BankServer s) {
        // 052: the user's notification settings. When a notice is on, it comes on days of the month (up to
        // four, 1-31, none twice) or on one weekday (0 Sunday - 6 Saturday), not both.
        s.post("/setNotification2", CSRF | TOKEN | ENC_IN, c -> {
            JsonObject settings = Call.obj("userId", c.userId());
            for (String name : SETTINGS) {
                settings.addProperty(name, c.params().getOrDefault(name, ""));
            }
            check(c, settings);
            c.bank.list("notificationSettings").remove(c.bank.first("notificationSettings", "userId", c.userId()));
            c.bank.list("notificationSettings").add(settings);
            return null;
        });
        // 063: who asks for the consent (the client's company and contract).
        s.post("/getAuthScreensInfo", CSRF, c -> {
            JsonObject client = client(c);
            return Call.obj("companyName", Bank.str(client, "companyName"), "contract", Bank.str(client, "contract"),
                    "fintechMethod", Bank.str(client, "fintechMethod"));
        });
        // 064: the user's consent: a code for the client, or the error the redirect carries.
        s.post("/getAuthorizationCode", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject client = client(c);
            String error = null;
            if (!client.getAsJsonArray("redirectUris").contains(new JsonPrimitive(c.need("redirectUri")))) {
                error = "invalid_request";
            } else if (!"code".equals(c.param("responseType"))) {
                error = "unsupported_response_type";
            } else if (!scopes(client).containsAll(Set.of(c.need("scope").split(" ")))) {
                error = "invalid_scope";
            }
            if (error != null) {
                return Call.obj("error", error, "errorDescription", error.replace('_', ' ') + ".");
            }
            String code = Bank.randomText(24);
            c.bank.list("openApiCodes").add(Call.obj("code", code, "clientId", Bank.str(client, "clientId"),
                    "userId", c.userId(), "redirectUri", c.param("redirectUri"), "scope", c.param("scope"),
                    "approveEachTime", c.params().getOrDefault("approveEachTime", ""), "issuedAt", c.bank.now().toString()));
            return Call.obj("code", code);
        });
        // The coupon list (the app's coupon_list_url, with the coupon link's query after it).
        s.page("/coupons.html", c -> {
            StringBuilder body = new StringBuilder("<h1>Coupons</h1>");
            for (JsonElement e : c.bank.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (c.param("coupon_id") == null || c.param("coupon_id").equals(Bank.str(coupon, "couponId"))) {
                    body.append("<p>").append(Bank.str(coupon, "title")).append(" <a href=\"https://maps.google.com/maps?q=")
                            .append(URLEncoder.encode(Bank.str(coupon, "shop"), StandardCharsets.UTF_8)).append("\">Map</a></p>");
                }
            }
            return page(body + "<p><a href=\"native://popinfoId?callback=showId\">My coupon card</a>"
                    + " <a href=\"native://location?callback=showNear&amp;error=noLocation\">Shops near me</a></p>");
        });
        // An in-app message (push data inapp_event, url): its links open the bank's notices in the app, the
        // app's notification settings and the bank's site in the browser.
        s.page("/web/inapp/notice", c -> page("<h1>News from the bank</h1><p><a href=\"webview://open?url="
                + URLEncoder.encode(c.pageUrl("/web/notices"), StandardCharsets.UTF_8) + "\">Read the notices</a>"
                + " <a href=\"native://systemSettings\">Notification settings</a>"
                + " <a href=\"https://www.service.example/news\">More news</a></p>"));
    }

    private static void check(Call c, JsonObject s) throws Call.Refusal {
        for (String flag : new String[]{"notificationSetFlag", "accountShareServiceNotificationSetFlag",
                "notificationDateFlag", "notificationSundayFlag"}) {
            if (!Bank.str(s, flag).matches("[01]")) {
                throw c.refuse(Call.BAD_PARAMETER, "A required item is missing: " + flag + ".");
            }
        }
        Set<String> days = new HashSet<>();
        for (int i = 1; i <= 4; i++) {
            String day = Bank.str(s, "notificationDate" + i);
            if (!day.isEmpty() && (!day.matches("[1-9]|[12][0-9]|3[01]") || !days.add(day))) {
                throw c.refuse(BAD_SETTING, "The days of the month must be different days from 1 to 31.");
            }
        }
        if (!Bank.str(s, "notificationSunday").matches("[0-6]?")) {
            throw c.refuse(BAD_SETTING, "The weekday is not valid.");
        }
        boolean on = "1".equals(Bank.str(s, "notificationSetFlag")) || "1".equals(Bank.str(s, "accountShareServiceNotificationSetFlag"));
        boolean byDate = "1".equals(Bank.str(s, "notificationDateFlag"));
        boolean byDay = "1".equals(Bank.str(s, "notificationSundayFlag"));
        if (on && (byDate == byDay || byDate && days.isEmpty() || byDay && Bank.str(s, "notificationSunday").isEmpty())) {
            throw c.refuse(BAD_SETTING, "Choose either days of the month or a weekday for the notices.");
        }
    }

    private static JsonObject client(Call c) throws Call.Refusal {
        JsonObject client = c.bank.first("openApiClients", "clientId", c.need("clientId"));
        if (client == null) {
            throw c.refuse(NO_SUCH_CLIENT, "This service is not registered with the bank.");
        }
        return client;
    }

    private static Set<String> scopes(JsonObject client) {
        Set<String> scopes = new HashSet<>();
        client.getAsJsonArray("scopes").forEach(e -> scopes.add(e.getAsString()));
        return scopes;
    }

    private static String page(String body) {
        return "<html><body>" + body + "</body></html>";
    }
}
