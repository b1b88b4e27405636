/*
 * Stand-in bank API server: the endpoints of shinkinma, mail address authentication, and the application
 * flows' mail codes (the app's MailAuthPresenter, 070-073). Each send issues a new 6-digit code for the
 * address (and, for 070/071, the authenticationCodeKey it hands out), replacing the address's earlier code
 * under that key, and "mails" it: the mail is appended to the bank's "mailbox" list, where a reader (a
 * test) finds it as the user would. A code is valid for settings.mailCodeMinutes and is used up by a
 * successful check. The registration area's address change checks MS01 codes through checkCode.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.Random;

final class Ma implements Area {

    /** Refusal codes: the code is not the one mailed (or none was); the code has expired. */
    static final int WRONG_CODE = 10701, CODE_EXPIRED = 10702;

    private static final Random RANDOM = new Random();

    @Override
    public void register(BankServer s) {
        // MS01_01_01: first registration, before the user has logged in (userId = the new user's id).
        s.post("/sendFirstAuthenticationCode", CSRF | ENC_IN, c -> {
            c.user();
            send(c, c.need("mail"), null);
            return null;
        });
        // MS01_01_02: a logged-in user's new address (mailOld = the address it replaces).
        s.post("/sendAuthenticationCode", CSRF | TOKEN | ENC_IN, c -> {
            c.user();
            send(c, c.need("mail"), null);
            return null;
        });
        s.post("/sendCommonAuthenticationCode", CSRF | TOKEN | ENC_IN | ENC_OUT, Ma::sendKeyed);
        s.post("/noauth/sendCommonAuthenticationCode", CSRF | ENC_IN | ENC_OUT, Ma::sendKeyed);
        s.post("/checkCommonAuthenticationCode", CSRF | TOKEN | ENC_IN, Ma::checkKeyed);
        s.post("/noauth/checkCommonAuthenticationCode", CSRF | ENC_IN, Ma::checkKeyed);
    }

    /** 070/071: a code under the key the client sends back, or under a new key on the first send. */
    private static Object sendKeyed(Call c) throws Call.Refusal {
        String key = c.param("authenticationCodeKey");
        if (key == null || key.isEmpty()) {
            key = Bank.randomText(24);
        }
        send(c, c.need("mail"), key);
        return Call.obj("authenticationCodeKey", key);
    }

    /** 072/073. */
    private static Object checkKeyed(Call c) throws Call.Refusal {
        checkCode(c, c.need("mail"), c.need("authenticationCodeKey"), c.need("authenticationCode"));
        return null;
    }

    private static void send(Call c, String mail, String key) {
        c.bank.list("mailCodes").asList().removeIf(e -> matches(e.getAsJsonObject(), mail, key));
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        long minutes = Long.parseLong(c.bank.setting("mailCodeMinutes"));
        c.bank.list("mailCodes").add(Call.obj("mail", mail, "key", key, "code", code,
                "expires", c.bank.clock.instant().plus(Duration.ofMinutes(minutes)).toString()));
        c.bank.list("mailbox").add(Call.obj("to", mail, "from", Bank.str(c.bank.data.getAsJsonObject("appInfo"), "senderMail"),
                "subject", "Your authentication code",
                "body", "Your authentication code is " + code + ". It is valid for " + minutes + " minutes."));
    }

    /** Uses up the code mailed to mail under key (null: an MS01 code), or refuses a wrong or expired one. */
    static void checkCode(Call c, String mail, String key, String code) throws Call.Refusal {
        for (var e : c.bank.list("mailCodes")) {
            JsonObject entry = e.getAsJsonObject();
            if (matches(entry, mail, key) && code.equals(Bank.str(entry, "code"))) {
                if (c.bank.clock.instant().isAfter(Instant.parse(Bank.str(entry, "expires")))) {
                    throw c.refuse(CODE_EXPIRED, "The authentication code has expired. Please send a new one.");
                }
                c.bank.list("mailCodes").remove(e);
                return;
            }
        }
        throw c.refuse(WRONG_CODE, "The authentication code is not correct.");
    }

    private static boolean matches(JsonObject entry, String mail, String key) {
        return mail.equals(Bank.str(entry, "mail")) && Objects.equals(key == null ? "" : key, Bank.str(entry, "key"));
    }
}
