/*
 * Stand-in bank API server: the endpoint of shinkinrav, retained assets. The user's holdings are grouped
 * into the bank's "assetCategories": deposit categories by account code (the accounts' balances, time
 * deposits by the fixed deposits of time deposit and composite accounts), the others by the kind of the
 * user's "retainedAssets". Each category's amount is the sum of its rows, its percent its share of the
 * total (insurance, data type "24", has no amount).
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

final class Rav implements Area {

    /** The list each kind of holding fills, and the field that is its amount. */
    private static final List<String[]> KINDS = List.of(new String[]{"deposit", "depositList", "handleAmount"},
            new String[]{"bonds", "bondsList", "initialParValue"},
            new String[]{"investmentTrust", "investmentTrustList", "valuation"},
            new String[]{"insurance", "insuranceList", null});

    @Override
    public void register(BankServer s) {
        // RAV01_01_01.
        s.post("/retainedAssetsView", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            c.need("appRlsVersionFlg");
            String userId = c.userId();
            JsonArray categories = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : c.bank.list("assetCategories")) {
                JsonObject category = e.getAsJsonObject().deepCopy();
                String kind = category.has("accountCd") ? "deposit" : Bank.str(category, "kind");
                String[] list = KINDS.stream().filter(k -> k[0].equals(kind)).findFirst().orElseThrow();
                JsonArray rows = kind.equals("deposit") ? deposits(c.bank, userId, Bank.str(category, "accountCd"))
                        : holdings(c.bank, userId, kind);
                if (rows.isEmpty()) {
                    continue;
                }
                BigDecimal amount = BigDecimal.ZERO;
                for (JsonElement row : rows) {
                    amount = list[2] == null ? amount : amount.add(new BigDecimal(Bank.str(row.getAsJsonObject(), list[2])));
                }
                category.remove("accountCd");
                category.remove("kind");
                category.addProperty("amount", amount.toPlainString());
                category.add(list[1], rows);
                categories.add(category);
                total = total.add(amount);
            }
            JsonObject legacy = new JsonObject();
            for (JsonElement e : categories) {
                JsonObject category = e.getAsJsonObject();
                String percent = percent(new BigDecimal(Bank.str(category, "amount")), total);
                category.addProperty("amountPercent", percent);
                for (String[] k : KINDS) {
                    if (category.has(k[1]) && k[2] != null) {
                        JsonObject sum = legacy.has(k[0]) ? legacy.getAsJsonObject(k[0]) : Call.obj("amount", "0");
                        sum.addProperty("amount", new BigDecimal(Bank.str(sum, "amount"))
                                .add(new BigDecimal(Bank.str(category, "amount"))).toPlainString());
                        sum.addProperty("amountPercent", percent(new BigDecimal(Bank.str(sum, "amount")), total));
                        legacy.add(k[0], sum);
                    }
                }
            }
            JsonObject answer = Call.obj("totalBalance", total.toPlainString(), "responseInfo202303",
                    Call.obj("categoryInfo", categories, "totalBalance", total.toPlainString(),
                            "infoMsg", c.bank.setting("retainedAssetsInfoMsg"), "infoMsgTitle", "Notice",
                            "supplementaryText", c.bank.setting("retainedAssetsHelp")));
            legacy.entrySet().forEach(en -> answer.add(en.getKey(), en.getValue()));
            return answer;
        });
    }

    /** The share of total as the app shows it: one decimal and "%". */
    private static String percent(BigDecimal amount, BigDecimal total) {
        return (total.signum() == 0 ? BigDecimal.ZERO : amount.multiply(BigDecimal.valueOf(100))
                .divide(total, 1, RoundingMode.HALF_UP)).setScale(1, RoundingMode.HALF_UP) + "%";
    }

    /**
     * The user's accounts of this code by balance; time deposits (11) by the fixed deposits of the time
     * deposit accounts and of the composite accounts (whose ordinary part counts under its own code).
     */
    private static JsonArray deposits(Bank bank, String userId, String accountCd) {
        JsonArray rows = new JsonArray();
        boolean time = "11".equals(accountCd);
        List<JsonObject> accounts = time ? Tc.timeAccounts(bank, userId) : bank.where("accounts", "userId", userId, "accountCd", accountCd);
        for (JsonObject a : accounts) {
            String branch = Bank.str(bank.first("branches", "branchNumber", Bank.str(a, "branchNumber")), "branchName");
            List<JsonObject> fixed = !time ? List.of() : bank.where("fixedDeposits", "branchNumber", Bank.str(a, "branchNumber"),
                    "accountNumber", Bank.str(a, "accountNumber"));
            if (fixed.isEmpty() && accountCd.equals(Bank.str(a, "accountCd"))) {
                rows.add(Call.obj("accountName", Bank.str(a, "accountName"), "accountNumber", Bank.str(a, "accountNumber"),
                        "branchName", branch, "handleAmount", Bank.str(a, "balance")));
            }
            for (JsonObject f : fixed) {
                int months = Integer.parseInt(Bank.str(f, "termYearNum")) * 12 + Integer.parseInt(Bank.str(f, "termMonthNum"));
                rows.add(Call.obj("accountName", Bank.str(f, "goodsName"), "accountNumber", Bank.str(a, "accountNumber"),
                        "branchName", branch, "handleAmount", Bank.str(f, "amount"), "handleDateNumber", Bank.str(f, "depositNumber"),
                        "handlePeriod", String.valueOf(months), "interestRate", Bank.str(f, "interestRate"),
                        "maturityDate", Bank.str(f, "maturityDate").replace("/", "")));
            }
        }
        return rows;
    }

    /** The user's holdings of this kind, all values as text and dates as yyyyMMdd. */
    private static JsonArray holdings(Bank bank, String userId, String kind) {
        JsonArray rows = new JsonArray();
        for (JsonObject h : bank.where("retainedAssets", "userId", userId, "kind", kind)) {
            JsonObject row = new JsonObject();
            h.entrySet().stream().filter(en -> !en.getKey().equals("userId") && !en.getKey().equals("kind"))
                    .forEach(en -> row.addProperty(en.getKey(), en.getValue().getAsString().replaceAll("^(\\d{4})/(\\d{2})/(\\d{2})$", "$1$2$3")));
            rows.add(row);
        }
        return rows;
    }
}
