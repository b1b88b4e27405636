/*
 * Stand-in bank API server: the endpoints of registration and account share.
 *
 * Registration: an account's holder is its user, or, for an account no app user holds yet, the bank's
 * "customers" row of its customerNumber. 035 checks branch, account, kana name, birth date and the last
 * phone digits against the holder and keeps a pending registration (with the holder's user id, or a new
 * one); 036 checks the account's PIN, then creates the user (on a first registration) and links the
 * account to it. 037 (only after the PIN of a main account) sets the login password and logs the user in;
 * 056 sets the mail address on a code mailed by the mail module (Ma). 047 switches an account to the
 * passbook-less service.
 *
 * Account share: "shares" rows, each one account of its owner (share*) shown to another user (shared*),
 * with the scope the owner chose and its state (accountShareUsageStatusFlag "1" in use, "0" paused;
 * accountShareUsageStatusSuspension "1" paused by the owner, "2" by the viewer; "notices", the deposit and
 * withdrawal notices sent for it: userId, date yyyy-MM-dd). 074 lists both sides for the user, with names read
 * from the bank's data and the last notice's user and date; 076 registers (conductCode 0), changes the scope (1),
 * pauses (2 owner, 3 viewer) and resumes (4, 5); 077 ends a share.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.List;
import java.util.Set;

final class RegistrationShare implements Area {

    /** Refusal codes of registration. CANT_REGISTER closes the app's screen (a stopped or already held account). */
    static final int NOT_MATCHED = 16001, WRONG_PIN = 16002, NOT_CONFIRMED = 16003, REGISTERED_ELSEWHERE = 16010,
            CANT_REGISTER = 16017, BAD_PASSWORD = 16030, NO_SUCH_CONTRACT = 14601, NO_PASSBOOK_LESS = 14701;
    /** Refusal codes of account share. */
    static final int NO_SUCH_VIEWER = 17501, OWN_ACCOUNT = 17502, SHARE_EXISTS = 17601, NO_SUCH_SHARE = 17602,
            STALE_LIST = 17603, CANT_RESUME = 17604, BAD_SCOPE = 17605;

    private static final String[] SCOPE = {"balanceDisplayFlag", "depositDisplayPattern", "depositBaseAmount",
            "withdrawalDisplayPattern", "withdrawalBaseAmount", "notificationProprietyFlag"};

    @Override
    public void register(BankServer s) {
        // 061: the branches.
        s.post("/getBranchInfo", CSRF, c -> Call.obj("branchInfoList", c.bank.list("branches")));
        // The branch list on the bank's site (account_info_regist_link: "Find your branch number").
        s.page("/branches", c -> {
            StringBuilder list = new StringBuilder("<ul>");
            for (var b : c.bank.list("branches")) {
                list.append("<li>").append(Bank.str(b.getAsJsonObject(), "branchNumber")).append(' ')
                        .append(Bank.str(b.getAsJsonObject(), "branchName")).append("</li>");
            }
            return "<html><body><h1>Branches</h1>" + list.append("</ul></body></html>");
        });
        // 046: a contract's text.
        s.post("/getContract", CSRF, c -> {
            JsonObject contract = c.bank.first("contracts", "contractCode", c.need("contractCode"));
            if (contract == null) {
                throw c.refuse(NO_SUCH_CONTRACT, "This document can't be shown.");
            }
            return Call.obj("contractText", Bank.str(contract, "contractText"));
        });
        // 044: the user's mail address.
        s.post("/getMailAddress", CSRF | ENC_IN | ENC_OUT, c -> Call.obj("mail", Bank.str(c.user(), "mail")));
        s.post("/userConfirm2", CSRF | ENC_IN | ENC_OUT, RegistrationShare::confirmCustomer);
        // 032: whether the account is already registered in the app (as on another device).
        s.post("/mainAccountRegisteredCheck", CSRF | ENC_IN, c -> {
            JsonObject account = account(c, c.need("branchNumber"), c.need("accountNumber"));
            JsonObject holder = account == null ? null : c.bank.first("users", "userId", Bank.str(account, "userId"));
            if (holder != null && !Bank.str(holder, "password").isEmpty()) {
                throw c.refuse(REGISTERED_ELSEWHERE, "This account is already registered in the app on another device. "
                        + "Registering it here ends that registration.");
            }
            return null;
        });
        s.post("/passWordConfirm2", CSRF | ENC_IN | ENC_OUT, RegistrationShare::confirmPin);
        s.post("/addAccount2", CSRF | ENC_IN | ENC_OUT, RegistrationShare::setPassword);
        // 056: the mail address, on the code mailed to it.
        s.post("/updateMailAddress2", CSRF | ENC_IN, c -> {
            JsonObject user = c.user();
            String mail = c.need("mail");
            if (!mail.equals(c.param("confirmationMail"))) {
                throw c.refuse(Call.BAD_PARAMETER, "The mail address and its confirmation differ.");
            }
            Ma.checkCode(c, mail, null, c.need("authenticationCode"));
            user.addProperty("mail", mail);
            return Call.obj("mailResult", "1");
        });
        // 047: the account goes passbook-less.
        s.post("/addPassbookLess", CSRF | ENC_IN, c -> {
            JsonObject account = c.bank.first("accounts", "userId", c.userId(), "branchNumber", c.need("branchNumber"),
                    "accountCd", c.need("accountCd"), "accountNumber", c.need("accountNumber"));
            if (account == null || "1".equals(Bank.str(account, "webPassbookFlag"))
                    || "1".equals(Bank.str(account, "passbookUnusableFlg"))) {
                throw c.refuse(NO_PASSBOOK_LESS, "This account can't be switched to the passbook-less service.");
            }
            account.addProperty("webPassbookFlag", "1");
            return null;
        });
        s.post("/accountShareServiceList", CSRF | TOKEN | ENC_IN | ENC_OUT, RegistrationShare::shareList);
        // 075: the account of the person to share with, who must hold it in the app under that kana name.
        s.post("/accountShareCheck", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject account = c.bank.first("accounts", "branchNumber", c.need("branchNumber"),
                    "accountCd", c.need("accountCode"), "accountNumber", c.need("accountNumber"));
            JsonObject viewer = account == null ? null : c.bank.first("users", "userId", Bank.str(account, "userId"));
            if (viewer == null || !sameName(Bank.str(viewer, "customerKanaName"), c.need("customerKanaName"))) {
                throw c.refuse(NO_SUCH_VIEWER, "No app user holds this account under that name.");
            }
            if (viewer == c.user()) {
                throw c.refuse(OWN_ACCOUNT, "This is your own account.");
            }
            return Call.obj("sharedCustomerNumber", Bank.str(viewer, "customerNumber"),
                    "sharedAccountName", Bank.str(account, "accountName"));
        });
        s.post("/accountShareAddUpdate", CSRF | TOKEN | ENC_IN, RegistrationShare::addUpdateShare);
        // 077: the owner ends a share.
        s.post("/accountShareDelete", CSRF | TOKEN | ENC_IN, c -> {
            JsonObject share = share(c, true);
            c.bank.list("shares").remove(share);
            usingFlags(c.bank);
            return null;
        });
    }

    /** 035: the holder's data must match; keeps a pending registration and answers its user id. */
    private static Object confirmCustomer(Call c) throws Call.Refusal {
        String branch = c.need("branchNumber");
        String number = c.need("accountNumber");
        JsonObject account = account(c, branch, number);
        JsonObject holder = account == null ? null : holder(c.bank, account);
        String phone = holder == null ? "" : Bank.str(holder, "telNumber");
        if (holder == null || !sameName(Bank.str(holder, "customerKanaName"), c.need("customerKanaName"))
                || !Bank.str(holder, "birth").equals(c.need("birth").replace("/", ""))
                || !phone.endsWith(c.need("telNum4DigitsDown")) || phone.length() < 4) {
            throw c.refuse(NOT_MATCHED, "The details do not match the bank's records. Please check them.");
        }
        if ("1".equals(Bank.str(account, "stopped"))) {
            throw c.refuse(CANT_REGISTER, "This account is stopped and can't be registered. Please contact your branch.");
        }
        String userId = Bank.str(holder, "userId");
        if (!"1".equals(c.need("mainAccountFlag"))) {
            JsonObject user = c.user();
            if (!Bank.str(user, "customerNumber").equals(Bank.str(holder, "customerNumber"))) {
                throw c.refuse(NOT_MATCHED, "The details do not match the bank's records. Please check them.");
            }
            if (Bank.str(user, "userId").equals(Bank.str(account, "userId"))) {
                throw c.refuse(CANT_REGISTER, "This account is already registered.");
            }
            userId = Bank.str(user, "userId");
        } else if (userId.isEmpty()) {
            userId = newId(c.bank, "userId", "U", 7);
        }
        String id = userId;
        c.bank.list("registrations").asList().removeIf(e -> id.equals(Bank.str(e.getAsJsonObject(), "userId")));
        c.bank.list("registrations").add(Call.obj("userId", userId, "branchNumber", branch, "accountNumber", number,
                "mainAccountFlag", c.param("mainAccountFlag"), "customerNumber", Bank.str(holder, "customerNumber")));
        return Call.obj("userId", userId);
    }

    /** 036: the PIN of the account confirmed by 035; creates the user (first registration) and links the account. */
    private static Object confirmPin(Call c) throws Call.Refusal {
        String userId = c.need("userId");
        JsonObject pending = c.bank.first("registrations", "userId", userId, "branchNumber", c.need("branchNumber"),
                "accountNumber", c.need("accountNumber"));
        if (pending == null) {
            throw c.refuse(NOT_CONFIRMED, "Please enter your details again.");
        }
        JsonObject account = account(c, Bank.str(pending, "branchNumber"), Bank.str(pending, "accountNumber"));
        if ("1".equals(Bank.str(account, "stopped"))) {
            throw c.refuse(CANT_REGISTER, "This account is stopped and can't be registered. Please contact your branch.");
        }
        if (!c.need("accountCypherNum").equals(Bank.str(account, "accountCypherNum"))) {
            throw c.refuse(WRONG_PIN, "The PIN is not correct.");
        }
        if (c.bank.first("users", "userId", userId) == null) {
            JsonObject customer = c.bank.first("customers", "customerNumber", Bank.str(pending, "customerNumber"));
            JsonObject user = customer.deepCopy();
            user.addProperty("userId", userId);
            user.addProperty("displayuserId", newId(c.bank, "displayuserId", "1", 9));
            user.addProperty("password", "");
            user.addProperty("mail", "");
            user.addProperty("authMethod", "0");
            user.addProperty("passwordInputOmittedSet", "0");
            c.bank.list("users").add(user);
            c.bank.list("customers").remove(customer);
        }
        account.addProperty("userId", userId);
        boolean main = "1".equals(Bank.str(pending, "mainAccountFlag"));
        account.addProperty("mainAccountFlag", main ? "1" : "0");
        if (main) {
            c.bank.first("users", "userId", userId).addProperty("pinConfirmed", "1");
        }
        c.bank.list("registrations").remove(pending);
        return Call.obj("status", Bank.str(c.bank.data.getAsJsonObject("appInfo"), "status"),
                "passbookUnusableFlg", flag(account, "passbookUnusableFlg"), "webPassbookFlag", flag(account, "webPassbookFlag"));
    }

    /** 037: the login password and style of the user whose account's PIN 036 has just confirmed; logs the user in. */
    private static Object setPassword(Call c) throws Call.Refusal {
        JsonObject user = c.user();
        JsonObject account = c.bank.first("accounts", "userId", c.userId(), "branchNumber", c.need("branchNumber"),
                "accountNumber", c.need("accountNumber"));
        if (account == null || !"1".equals(Bank.str(user, "pinConfirmed"))) {
            throw c.refuse(NOT_CONFIRMED, "Please register your account first.");
        }
        String password = c.need("password");
        if (!password.matches("[0-9A-Za-z]{8,32}") || !password.equals(c.param("confirmationPassword"))) {
            throw c.refuse(BAD_PASSWORD, "The password must be 8 to 32 letters and digits, the same in both fields.");
        }
        String omitted = c.need("passwordInputOmittedSet");
        user.remove("pinConfirmed");
        user.addProperty("password", password);
        user.addProperty("passwordInputOmittedSet", omitted);
        user.addProperty("authMethod", c.need("authMethod"));
        JsonObject data = Call.obj("accessToken", c.bank.issueAccessToken(c.userId()), "csrfToken", c.newCsrfToken(),
                "refreshTokenValidTime", c.bank.setting("refreshTokenValidDays"), "webPassbookFlag", flag(account, "webPassbookFlag"));
        if ("1".equals(omitted)) {
            data.addProperty("refreshToken", c.bank.issueRefreshToken(c.userId()));
        }
        return data;
    }

    /** 074: the user's shares (as owner) and the accounts shared with the user, and a token for changing them. */
    private static Object shareList(Call c) throws Call.Refusal {
        JsonObject user = c.user();
        String me = Bank.str(user, "unityCustNo");
        JsonArray own = new JsonArray();
        JsonArray shown = new JsonArray();
        for (JsonObject share : c.bank.where("shares", "shareUnityCustNo", me)) {
            own.add(describe(c.bank, share));
        }
        for (JsonObject share : c.bank.where("shares", "sharedUnityCustNo", me)) {
            shown.add(describe(c.bank, share));
        }
        String token = Bank.randomText(24);
        user.addProperty("shareUserToken", token);
        return Call.obj("accountShareServiceInfo", Call.obj("shareAccountListInfo", own, "sharedAccountListInfo", shown,
                "shareUserToken", token));
    }

    /** 076: registers a share, changes its scope, pauses or resumes it. */
    private static Object addUpdateShare(Call c) throws Call.Refusal {
        String code = c.need("conductCode");
        JsonObject user = c.user();
        if ("0".equals(code)) {
            JsonObject mine = c.bank.first("accounts", "userId", c.userId(), "branchNumber", c.need("shareBranchNumber"),
                    "accountNumber", c.need("shareAccountNumber"));
            JsonObject viewerAccount = account(c, c.need("sharedBranchNumber"), c.need("sharedAccountNumber"));
            JsonObject viewer = viewerAccount == null ? null : c.bank.first("users", "userId", Bank.str(viewerAccount, "userId"));
            if (mine == null || viewer == null || viewer == user
                    || !Bank.str(viewer, "customerNumber").equals(c.need("sharedCustomerNumber"))) {
                throw c.refuse(NO_SUCH_VIEWER, "This share can't be registered.");
            }
            if (c.bank.first("shares", "shareUnityCustNo", Bank.str(user, "unityCustNo"), "shareAccountNumber",
                    Bank.str(mine, "accountNumber"), "sharedUnityCustNo", Bank.str(viewer, "unityCustNo")) != null) {
                throw c.refuse(SHARE_EXISTS, "This account is already shared with this person.");
            }
            JsonObject share = Call.obj("shareUnityCustNo", Bank.str(user, "unityCustNo"),
                    "shareBranchNumber", Bank.str(mine, "branchNumber"), "shareAccountCode", Bank.str(mine, "accountCd"),
                    "shareAccountNumber", Bank.str(mine, "accountNumber"), "sharedUnityCustNo", Bank.str(viewer, "unityCustNo"),
                    "sharedBranchNumber", Bank.str(viewerAccount, "branchNumber"),
                    "sharedAccountCode", Bank.str(viewerAccount, "accountCd"),
                    "sharedAccountNumber", Bank.str(viewerAccount, "accountNumber"),
                    "relationshipToSharedPerson", c.need("relationshipToSharedPerson"),
                    "accountShareUsageStatusFlag", "1", "accountShareUsageStatusSuspension", "");
            scope(c, share);
            c.bank.list("shares").add(share);
            usingFlags(c.bank);
            return null;
        }
        boolean owner = Set.of("1", "2", "4").contains(code);
        JsonObject share = share(c, owner);
        switch (code) {
            case "1" -> {
                if (!c.need("shareUserToken").equals(Bank.str(user, "shareUserToken"))) {
                    throw c.refuse(STALE_LIST, "The share list has changed. Please open it again.");
                }
                scope(c, share);
            }
            case "2", "3" -> {
                share.addProperty("accountShareUsageStatusFlag", "0");
                share.addProperty("accountShareUsageStatusSuspension", owner ? "1" : "2");
            }
            case "4", "5" -> {
                if (!Bank.str(share, "accountShareUsageStatusSuspension").equals(owner ? "1" : "2")) {
                    throw c.refuse(CANT_RESUME, "Only the one who paused this share can resume it.");
                }
                share.addProperty("accountShareUsageStatusFlag", "1");
                share.addProperty("accountShareUsageStatusSuspension", "");
            }
            default -> throw c.refuse(Call.BAD_PARAMETER, "This request is not known.");
        }
        return null;
    }

    /** The share a request names, the user being its owner (or its viewer). */
    private static JsonObject share(Call c, boolean owner) throws Call.Refusal {
        String me = Bank.str(c.user(), "unityCustNo");
        JsonObject share = c.bank.first("shares", "shareUnityCustNo", c.need("shareUnityCustNo"),
                "shareBranchNumber", c.need("shareBranchNumber"), "shareAccountNumber", c.need("shareAccountNumber"),
                "sharedUnityCustNo", c.need("sharedUnityCustNo"));
        if (share == null || !me.equals(Bank.str(share, owner ? "shareUnityCustNo" : "sharedUnityCustNo"))) {
            throw c.refuse(NO_SUCH_SHARE, "This share can't be found.");
        }
        return share;
    }

    /** Sets the scope of a share from the request: flags 0/1, patterns 0 none, 1 all, 2 up to a base amount. */
    private static void scope(Call c, JsonObject share) throws Call.Refusal {
        for (String name : SCOPE) {
            String value = c.param(name) == null ? "" : c.param(name);
            String rule = name.endsWith("Amount") ? "\\d{0,5}" : name.endsWith("Pattern") ? "[012]" : "[01]";
            if (!value.matches(rule) || name.endsWith("Amount") && value.isEmpty()
                    && "2".equals(Bank.str(share, name.replace("BaseAmount", "DisplayPattern")))) {
                throw c.refuse(BAD_SCOPE, "The scope of the share is not valid.");
            }
            share.addProperty(name, value);
        }
    }

    /** A share as 074 shows it: its fields, the names of both sides and its last notice (the user's display id). */
    private static JsonObject describe(Bank bank, JsonObject share) {
        JsonObject d = share.deepCopy();
        JsonArray notices = (JsonArray) d.remove("notices");
        JsonObject last = notices == null || notices.isEmpty() ? null : notices.get(notices.size() - 1).getAsJsonObject();
        JsonObject notified = last == null ? null : bank.first("users", "userId", Bank.str(last, "userId"));
        d.addProperty("notificationUserID", notified == null ? "" : Bank.str(notified, "displayuserId"));
        d.addProperty("lastNotificationDayAccountShare", last == null ? "" : Bank.str(last, "date"));
        for (String side : List.of("share", "shared")) {
            JsonObject user = bank.first("users", "unityCustNo", Bank.str(share, side + "UnityCustNo"));
            JsonObject account = bank.first("accounts", "branchNumber", Bank.str(share, side + "BranchNumber"),
                    "accountNumber", Bank.str(share, side + "AccountNumber"));
            JsonObject branch = bank.first("branches", "branchNumber", Bank.str(share, side + "BranchNumber"));
            d.addProperty(side + "CustomerNumber", Bank.str(user, "customerNumber"));
            d.addProperty(side + "CustomerKanaName", Bank.str(user, "customerKanaName"));
            d.addProperty(side + "AccountName", account == null ? "" : Bank.str(account, "accountName"));
            d.addProperty(side + "BranchName", branch == null ? "" : Bank.str(branch, "branchName"));
        }
        return d;
    }

    /** Each user's accountShareServiceUsingFlag: "1" while the user has a share on either side. */
    private static void usingFlags(Bank bank) {
        for (var e : bank.list("users")) {
            String no = Bank.str(e.getAsJsonObject(), "unityCustNo");
            boolean using = !bank.where("shares", "shareUnityCustNo", no).isEmpty()
                    || !bank.where("shares", "sharedUnityCustNo", no).isEmpty();
            e.getAsJsonObject().addProperty("accountShareServiceUsingFlag", using ? "1" : "0");
        }
    }

    /** The ordinary account of this branch and number, or null. */
    private static JsonObject account(Call c, String branch, String number) {
        return c.bank.first("accounts", "branchNumber", branch, "accountCd", "02", "accountNumber", number);
    }

    /** The account's holder: its user, or the bank's customer of its customerNumber. */
    private static JsonObject holder(Bank bank, JsonObject account) {
        String userId = Bank.str(account, "userId");
        if (!userId.isEmpty()) {
            return bank.first("users", "userId", userId);
        }
        JsonObject user = bank.first("users", "customerNumber", Bank.str(account, "customerNumber"));
        return user != null ? user : bank.first("customers", "customerNumber", Bank.str(account, "customerNumber"));
    }

    /** Kana names compare in one width, spaces aside. */
    private static boolean sameName(String a, String b) {
        return Normalizer.normalize(a, Normalizer.Form.NFKC).replaceAll("[ \\u3000]", "")
                .equals(Normalizer.normalize(b, Normalizer.Form.NFKC).replaceAll("[ \\u3000]", ""));
    }

    private static String flag(JsonObject o, String field) {
        return "1".equals(Bank.str(o, field)) ? "1" : "0";
    }

    /** A new value of a users field: prefix and digits, one more than any held. */
    private static String newId(Bank bank, String field, String prefix, int digits) {
        long max = 0;
        for (var e : bank.list("users")) {
            String id = Bank.str(e.getAsJsonObject(), field);
            if (id.startsWith(prefix) && id.length() == prefix.length() + digits) {
                max = Math.max(max, Long.parseLong(id.substring(prefix.length())));
            }
        }
        return prefix + String.format("%0" + digits + "d", max + 1);
    }
}
