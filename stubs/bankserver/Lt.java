/*
 * Stand-in bank API server: the endpoints of shinkinlt, the loss report. The report's texts and the media
 * that may be reported come from the bank's "lostMaster"; the account must be one of the user's; a report
 * stops the account (its "stopped" flag) and is kept in "lossReports", and a stopped account's second
 * report is refused.
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Lt implements Area {

    /** Refusal codes: not an account of this user; a medium the bank doesn't take; already stopped. */
    static final int NO_SUCH_ACCOUNT = 10801, BAD_MEDIUM = 10802, ALREADY_STOPPED = 10803;

    @Override
    public void register(BankServer s) {
        // LS01_01_01: the texts of the report and the media it takes.
        s.post("/getLostMasterInfoOfLtPkg", CSRF | TOKEN | ENC_IN, c -> {
            JsonObject master = c.bank.data.getAsJsonObject("lostMaster").deepCopy();
            master.addProperty("detailLinkUrl", c.pageUrl("/web/lost"));
            return master;
        });
        s.page("/web/lost", c -> "<html><body><h1>Loss reports</h1><p>" + Bank.str(c.bank.data.getAsJsonObject("lostMaster"),
                "attentionMessage") + "</p></body></html>");
        // LS01_01_03: whether the account keeps a web passbook.
        s.post("/getAccountStatusOfLtPkg", CSRF | TOKEN | ENC_IN,
                c -> Call.obj("webPassbookFlag", Bank.str(account(c), "webPassbookFlag")));
        // LS01_01_02: stops the account.
        s.post("/upLostApplyOfLtPkg", CSRF | TOKEN | ENC_IN, c -> {
            JsonObject account = account(c);
            String medium = c.need("mediaFlg");
            if (!c.bank.data.getAsJsonObject("lostMaster").getAsJsonArray("mediaFlg").contains(new JsonPrimitive(medium))) {
                throw c.refuse(BAD_MEDIUM, "This card or passbook can't be reported here.");
            }
            if ("1".equals(Bank.str(account, "stopped"))) {
                throw c.refuse(ALREADY_STOPPED, "This account has already been reported and is stopped.");
            }
            account.addProperty("stopped", "1");
            c.bank.list("lossReports").add(Call.obj("userId", c.userId(), "branchNumber", Bank.str(account, "branchNumber"),
                    "accountCd", Bank.str(account, "accountCd"), "accountNumber", Bank.str(account, "accountNumber"),
                    "mediaFlg", medium, "applyType", c.param("applyType"), "telNumber", c.need("telNumber"),
                    "reportedAt", c.bank.now().toString()));
            return null;
        });
    }

    /** The user's account that branchNumber, accountCd and accountNumber name. */
    private static JsonObject account(Call c) throws Call.Refusal {
        JsonObject account = c.bank.first("accounts", "userId", c.userId(), "branchNumber", c.need("branchNumber"),
                "accountCd", c.need("accountCd"), "accountNumber", c.need("accountNumber"));
        if (account == null) {
            throw c.refuse(NO_SUCH_ACCOUNT, "This account can't be found.");
        }
        return account;
    }
}
