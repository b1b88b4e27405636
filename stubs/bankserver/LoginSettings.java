/*
 * Stand-in bank API server: the endpoints and pages of login and settings (password, authentication
 * method, reset) and the service pages: the authentication-method setting (022), the
 * password change (017: the new password is the one the next /makeToken checks), the app reset (041), all
 * accounts' details for the web POST page (055), the visit reservation page the app POSTs to (it books the
 * visit) and the pages AnyWebViewGet/Post load. The help text (046) is RegistrationShare's contract answer.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;

final class LoginSettings implements Area {

    /** Refusal codes: the current password is wrong; the new password breaks a rule. */
    static final int WRONG_PASSWORD = 10611, BAD_NEW_PASSWORD = 10612;

    private static final Set<String> AUTH_METHODS = Set.of("0", "1", "2");

    @Override
    public void register(BankServer s) {
        // 022: every time ("0"), password omitted ("1") or biometric ("2"); the last two keep a refresh token.
        s.post("/updatePasswordInputOmitted", CSRF | TOKEN | ENC_IN, c -> {
            String method = c.need("authMethod");
            if (!AUTH_METHODS.contains(method) || !c.need("passwordInputOmittedSet").equals("0".equals(method) ? "0" : "1")) {
                throw c.refuse(Call.BAD_PARAMETER, "This authentication method is not offered.");
            }
            c.user().addProperty("authMethod", method);
            c.user().addProperty("passwordInputOmittedSet", c.param("passwordInputOmittedSet"));
            return Call.obj("refreshTokenValidTime", c.bank.setting("refreshTokenValidDays"));
        });
        // 017: the current password, then the new one twice; new access token (and refresh token unless
        // the user types the password every time).
        s.post("/modifyPassword", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject user = c.user();
            String before = c.need("passwordBeforeChange"), after = c.need("passwordAfterChange");
            if (!before.equals(Bank.str(user, "password"))) {
                throw c.refuse(WRONG_PASSWORD, "The current password is not correct.");
            }
            if (!after.matches("[A-Za-z0-9]{8,32}") || after.equals(before) || !after.equals(c.param("confirmationPassword"))) {
                throw c.refuse(BAD_NEW_PASSWORD, "The new password can't be used.");
            }
            user.addProperty("password", after);
            String userId = Bank.str(user, "userId");
            return Call.obj("accessToken", c.bank.issueAccessToken(userId), "refreshToken",
                    "0".equals(Bank.str(user, "passwordInputOmittedSet")) ? "" : c.bank.issueRefreshToken(userId));
        });
        // 041: the app on this device is reset: the user's device token and omitted-password setting go.
        s.post("/accountInitialize2", CSRF | ENC_IN, c -> {
            JsonObject user = c.user();
            user.remove("deviceToken");
            user.addProperty("authMethod", "0");
            user.addProperty("passwordInputOmittedSet", "0");
            return null;
        });
        // 055: every account of the user with its balance (the JSON the web POST page is handed).
        s.post("/getAllBankAccountDetail", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonArray accounts = new JsonArray();
            for (JsonObject a : c.bank.where("accounts", "userId", c.userId())) {
                accounts.add(Call.obj("branchNumber", Bank.str(a, "branchNumber"), "accountCd", Bank.str(a, "accountCd"),
                        "accountName", Bank.str(a, "accountName"), "accountNumber", Bank.str(a, "accountNumber"),
                        "balance", a.get("balance")));
            }
            return Call.obj("accountDetailListInfo", accounts);
        });
        // The reservation site: the app POSTs info (its JSON, Base64, reversed, rotated by 10); the visit is
        // booked at the branch named, and the page links back to the app's callbackURL.
        s.page("/web/visit", c -> {
            JsonObject info = JsonParser.parseString(unwrap(c.need("info"))).getAsJsonObject();
            String callback = Bank.str(info, "callbackURL");
            JsonObject branch = c.bank.first("branches", "branchNumber", Bank.str(info, "branchCode"));
            info.addProperty("branchName", branch == null ? "" : Bank.str(branch, "branchName"));
            info.addProperty("received", c.bank.now().toString());
            c.bank.list("visitReservations").add(info);
            return page("Visit reservation", "<p>Reservation " + c.bank.list("visitReservations").size() + " for "
                    + Bank.str(info, "kanaName") + " at " + (branch == null ? "a branch of your choice" : Bank.str(branch, "branchName"))
                    + ".</p><a href=\"" + callback + "\">Back to the app</a>");
        });
        // AnyWebViewGet (in-app message links): the bank's notices.
        s.page("/web/notices", c -> {
            StringBuilder body = new StringBuilder();
            for (var n : c.bank.list("notices")) {
                body.append("<h2>").append(Bank.str(n.getAsJsonObject(), "title")).append("</h2><p>")
                        .append(Bank.str(n.getAsJsonObject(), "text")).append("</p>");
            }
            return page("Notices", body.toString());
        });
        // AnyWebViewPost: bankCd and params, and jsonData (055) when the user is logged in.
        s.page("/web/post", c -> {
            if (!Bank.str(c.bank.data, "bankCd").equals(c.param("bankCd"))) {
                throw c.status(400);
            }
            String json = c.param("jsonData");
            int count = json == null ? 0 : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("accountDetailListInfo").size();
            return page("Your request", "<p>" + (json == null ? "Not logged in" : count + " accounts") + ", request "
                    + c.param("params") + ".</p><a href=\"native://end\">Finish</a>");
        });
    }

    /** Reverses PopinfoHelper.encodeBase64Wrapped: undo the rotation by 10, the reversal, then Base64. */
    static String unwrap(String wrapped) {
        String reversed = wrapped.substring(10) + wrapped.substring(0, 10);
        return new String(Base64.getDecoder().decode(new StringBuilder(reversed).reverse().toString()), StandardCharsets.UTF_8);
    }

    static String page(String title, String body) {
        return "<html><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
