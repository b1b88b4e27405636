/*
 * Stand-in bank API server: the protocol's own endpoints, which shinkinabk's AccessTokenFlow and
 * MakeTokenRequest call: the version check that hands out the CSRF token, the R1/R2 key exchange, the
 * access token from a refresh token, and the login with user id and password.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;

import com.google.gson.JsonObject;

final class CoreTokens implements Area {

    /** Refusal codes: wrong user id or password; refresh token unknown or another user's; expired. */
    static final int BAD_LOGIN = 10601, BAD_REFRESH_TOKEN = 1072, REFRESH_TOKEN_EXPIRED = 1074;

    @Override
    public void register(BankServer s) {
        // 012: the app's settings, and a new CSRF token for this client.
        s.get("/updateCheckVersion", 0, c -> {
            JsonObject data = c.bank.data.getAsJsonObject("appInfo").deepCopy();
            data.add("csrfToken", c.newCsrfToken());
            data.addProperty("pushNotificationDescriptionUrl", StartHome.url(c, Bank.str(data, "pushNotificationDescriptionUrl")));
            return data;
        });
        // 021: keeps the client's R1 and answers the R2 that goes with it.
        s.post("/exchangeCommonKey", CSRF, c -> {
            String r1 = c.need("commonKeyR1");
            if (r1.length() != 16) {
                throw c.refuse(Call.BAD_PARAMETER, "The key is not valid.");
            }
            return Call.obj("commonKeyR2", c.session.exchange(r1));
        });
        // 007: a new access token for a refresh token of this user.
        s.post("/makeAccessToken", CSRF | ENC_IN | ENC_OUT, c -> {
            String refreshToken = c.need("refreshToken");
            if (!c.need("userId").equals(c.bank.refreshTokenUser(refreshToken))) {
                throw c.refuse(BAD_REFRESH_TOKEN, "Please log in again with your password.");
            }
            if (c.bank.refreshTokenExpired(refreshToken)) {
                throw c.refuse(REFRESH_TOKEN_EXPIRED, "Your login has expired. Please log in again with your password.");
            }
            JsonObject data = tokens(c, c.user());
            data.addProperty("refreshToken", refreshToken);
            return data;
        });
        // 006: login. A refresh token comes back when the user sets password input to be omitted.
        s.post("/makeToken", CSRF | ENC_IN | ENC_OUT, c -> {
            String password = c.need("password");
            JsonObject user = c.bank.first("users", "userId", c.need("userId"));
            if (user == null || !password.equals(Bank.str(user, "password"))) {
                throw c.refuse(BAD_LOGIN, "The user ID or password is not correct.");
            }
            JsonObject data = tokens(c, user);
            if ("1".equals(c.param("passwordInputOmittedSet"))) {
                data.addProperty("refreshToken", c.bank.issueRefreshToken(Bank.str(user, "userId")));
            }
            data.addProperty("refreshTokenValidTime", c.bank.setting("refreshTokenValidDays"));
            return data;
        });
    }

    /** A new access token for user and a new CSRF token for the client. */
    private static JsonObject tokens(Call c, JsonObject user) {
        return Call.obj("accessToken", c.bank.issueAccessToken(Bank.str(user, "userId")), "csrfToken", c.newCsrfToken());
    }
}
