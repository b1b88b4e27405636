/*
 * Stand-in bank API server: the endpoints of accounts and the web passbook. The user's registered accounts
 * are the bank's "accounts" rows (the main one first); an account's statement is its "statements" rows,
 * each row's balance worked back from the account's balance; its fixed deposits are its "fixedDeposits"
 * rows (their details kept on the row, the handling at maturity sent as "maturity", the taxation kind by
 * its name in the bank's "timeDeposit" "taxationKinds"). The account statement (039, 078) covers the
 * previous and the current month; the passbook statement (049) is filtered by the requested range and
 * conditions and served newest first in the requested window. A shared account's statement (078) has the
 * rows its owner's share shows ("shares": balanceDisplayFlag, deposit/withdrawalDisplayPattern "1" all,
 * "0" none, else from the base amount up).
 * A memo is kept on its statement row; a deleted sub account leaves "accounts".
 * The home screen's banners are the bank's "advertisements" ({aspectSizeKbn, imagePath, migrateUrl}).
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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class AccountsPassbook implements Area {

    /** Refusal codes: not an account of this user; the main account can't be deleted; no such statement row; no such share. */
    static final int NO_SUCH_ACCOUNT = 14001, MAIN_ACCOUNT = 14002, NO_SUCH_ROW = 15101, NO_SUCH_SHARE = 17801;

    private static final DateTimeFormatter ROW_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A statement row with the account's balance after it. */
    private record Row(JsonObject row, BigDecimal after) {
        LocalDate date() {
            return LocalDate.parse(Bank.str(row, "date"), ROW_DATE);
        }
    }

    @Override
    public void register(BankServer s) {
        // 038: the user's accounts, the main one apart.
        s.post("/getBankAccountList2", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject user = c.user();
            JsonObject answer = Call.obj("subAccountListInfo", new JsonArray(),
                    "accountShareServiceUsingFlag", flag(Bank.str(user, "accountShareServiceUsingFlag")),
                    "ravIconDisplayFlag", ravFlag(c), "accountInfo", Call.obj("mail", Bank.str(user, "mail")));
            for (JsonObject a : c.bank.where("accounts", "userId", c.userId())) {
                JsonObject info = Call.obj("branchNumber", Bank.str(a, "branchNumber"), "branchName", branchName(c.bank, a),
                        "accountCd", Bank.str(a, "accountCd"), "accountNumber", Bank.str(a, "accountNumber"),
                        "accountName", Bank.str(a, "accountName"), "customerKanaName", Bank.str(user, "customerKanaName"),
                        "customerNumber", Bank.str(user, "customerNumber"), "webPassbookFlag", flag(Bank.str(a, "webPassbookFlag")),
                        "inputWithdraSituation", rows(c.bank, a).stream().anyMatch(r -> r.date().equals(today(c))) ? "1" : "");
                if ("1".equals(Bank.str(a, "mainAccountFlag"))) {
                    answer.add("mainAccountListInfo", info);
                } else {
                    answer.getAsJsonArray("subAccountListInfo").add(info);
                }
            }
            return answer;
        });
        // 039: one account's balance and its statement of this and the previous month, newest first.
        s.post("/getBankAccountDetail2", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            c.need("accountCd");
            JsonObject a = account(c, c.need("branchNumber"), c.need("accountNumber"));
            return Call.obj("webPassbookFlag", flag(Bank.str(a, "webPassbookFlag")), "ravIconDisplayFlag", ravFlag(c),
                    "noPassbookBannerFlag", "1".equals(Bank.str(a, "webPassbookFlag")) ? "0" : "1",
                    "dataGetTime", c.bank.now().format(TIME), "accountBalanceInfo", balanceInfo(c.bank, a, c.user(), true),
                    "accountItemListInfo", recentItems(c, a, r -> true));
        });
        // 078: a shared account's balance (when its owner shows it) and statement, for the user it is shared with.
        s.post("/accountShareGetAccountDetail", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject share = c.bank.first("shares", "shareUnityCustNo", c.need("shareUnityCustNo"),
                    "sharedUnityCustNo", c.need("sharedUnityCustNo"), "shareAccountNumber", c.need("shareAccountNumber"));
            JsonObject owner = c.bank.first("users", "unityCustNo", c.need("shareUnityCustNo"));
            if (share == null || owner == null || !Bank.str(c.user(), "unityCustNo").equals(c.param("sharedUnityCustNo"))
                    || !"1".equals(Bank.str(share, "accountShareUsageStatusFlag"))) {
                throw c.refuse(NO_SUCH_SHARE, "This account is not shared with you.");
            }
            JsonObject a = c.bank.first("accounts", "userId", Bank.str(owner, "userId"),
                    "branchNumber", c.need("shareBranchNumber"), "accountNumber", c.need("shareAccountNumber"));
            if (a == null) {
                throw c.refuse(NO_SUCH_SHARE, "This account is not shared with you.");
            }
            return Call.obj("dataGetTime", c.bank.now().format(TIME),
                    "shareAccountBalanceInfo", balanceInfo(c.bank, a, owner, "1".equals(Bank.str(share, "balanceDisplayFlag"))),
                    "shareAccountItemListInfo", recentItems(c, a, r -> shown(share, r)));
        });
        // 040: takes a sub account off the user's accounts.
        s.post("/deleteBankAccount2", CSRF | TOKEN | ENC_IN, c -> {
            c.need("accountCd");
            JsonObject a = account(c, c.need("branchNumber"), c.need("accountNumber"));
            if ("1".equals(Bank.str(a, "mainAccountFlag"))) {
                throw c.refuse(MAIN_ACCOUNT, "The main account can't be deleted.");
            }
            c.bank.list("accounts").remove(a);
            return null;
        });
        // 053: the bank's handling date and time.
        s.post("/getHandleDate", CSRF | TOKEN | ENC_IN, c -> Call.obj("handleTime", c.bank.now().format(TIME)));
        // 048: the accounts as passbooks, with their time deposit figures.
        s.post("/getPassbookList", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject user = c.user();
            JsonObject answer = Call.obj("subAccountListInfo", new JsonArray());
            for (JsonObject a : c.bank.where("accounts", "userId", c.userId())) {
                BigDecimal fixed = BigDecimal.ZERO;
                List<JsonObject> deposits = fixedDeposits(c.bank, a);
                for (JsonObject f : deposits) {
                    fixed = fixed.add(new BigDecimal(Bank.str(f, "amount")));
                }
                JsonObject info = Call.obj("branchNumber", Bank.str(a, "branchNumber"), "branchName", branchName(c.bank, a),
                        "accountCd", Bank.str(a, "accountCd"), "accountNumber", Bank.str(a, "accountNumber"),
                        "accountType", deposits.isEmpty() ? "0" : "1", "customerKanaName", Bank.str(user, "customerKanaName"),
                        "webPassbookFlag", flag(Bank.str(a, "webPassbookFlag")), "settlementDeposit", flag(Bank.str(a, "settlementDeposit")),
                        "maruyuAmountLimit", "0", "securityRegularlyAcountNum", String.valueOf(deposits.size()),
                        "securityRegularlyAmount", fixed.toPlainString(),
                        // An overdraft of up to 90% of the time deposits.
                        "securityRegularlyBorrowingLimit", fixed.multiply(new BigDecimal("0.9")).setScale(0, RoundingMode.DOWN).toPlainString(),
                        "clAmountLimit", "0");
                if ("1".equals(Bank.str(a, "mainAccountFlag"))) {
                    answer.add("mainAccountListInfo", info);
                } else {
                    answer.getAsJsonArray("subAccountListInfo").add(info);
                }
            }
            return answer;
        });
        // 049: the passbook statement in the range and conditions asked, newest first, rows startNum..endNum.
        s.post("/getPassbookDetail", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            JsonObject a = account(c, c.need("branchNumber"), c.need("accountNumber"));
            String from = c.param("selectTermFrom"), to = c.param("selectTermTo"), kind = c.param("torihikiKind");
            BigDecimal min = amount(c.param("amountFrom")), max = amount(c.param("amountTo"));
            List<Row> found = new ArrayList<>();
            for (Row r : rows(c.bank, a)) {
                String date = r.date().format(YMD);
                BigDecimal amount = new BigDecimal(Bank.str(r.row, "amount"));
                if ((empty(from) || date.compareTo(from) >= 0) && (empty(to) || date.compareTo(to) <= 0)
                        && (empty(kind) || "0".equals(kind) || kind.equals(Bank.str(r.row, "kind")))
                        && (min == null || amount.compareTo(min) >= 0) && (max == null || amount.compareTo(max) <= 0)
                        && Bank.str(r.row, "summary").contains(empty(c.param("summaryDetails")) ? "" : c.param("summaryDetails"))
                        && Bank.str(r.row, "memo").contains(empty(c.param("memo")) ? "" : c.param("memo"))) {
                    found.add(0, r);
                }
            }
            int start = Integer.parseInt(c.need("startNum")), end = Integer.parseInt(c.need("endNum"));
            JsonArray items = new JsonArray();
            for (int i = start - 1; i < Math.min(end, found.size()); i++) {
                Row r = found.get(i);
                String date = r.date().format(YMD);
                items.add(Call.obj("torihikiDate", date, "torihikiTime", Bank.str(r.row, "time").replace(":", ""),
                        "kisanDate", date, "zenzituKisanHyozi", "0", "dairininCardTorihikiHyozi", "0",
                        "nyusyukkinKubun", Bank.str(r.row, "kind"), "torihikiKingaku", Bank.str(r.row, "amount"),
                        "torihikiGoZandaka", r.after.abs().toPlainString(), "torihikiGoZandakaHugo", r.after.signum() < 0 ? "-" : "",
                        "hurikaeTekiyo", Bank.str(r.row, "summary"), "nyusyukkinTekiyo", "",
                        "kanjiHukaJoho", Bank.str(r.row, "detail"), "densiSaikenBango", "", "memo", Bank.str(r.row, "memo")));
            }
            int limit = Integer.parseInt(c.bank.setting("passbookMaxRows"));
            return Call.obj("passbookDetail", items, "fixedFlg", fixedDeposits(c.bank, a).isEmpty() ? "0" : "1",
                    "lastDetailOverFlg", found.size() > limit ? "1" : "0", "shokaiTorokuDate", Bank.str(a, "passbookFrom"));
        });
        // 050: the account's fixed deposits and their total.
        s.post("/getRegularPassbookDetail", CSRF | TOKEN | ENC_IN | ENC_OUT, c -> {
            c.need("accountCd");
            JsonObject a = account(c, c.need("branchNumber"), c.need("accountNumber"));
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject f : fixedDeposits(c.bank, a)) {
                JsonObject item = new JsonObject();
                f.entrySet().forEach(e -> item.addProperty(e.getKey(), e.getValue().getAsString()
                        .replaceAll("^(\\d{4})/(\\d{2})/(\\d{2})$", "$1$2$3")));
                item.addProperty("accountNumber", Bank.str(f, "depositNumber"));
                item.addProperty("handleBranchNo", Bank.str(f, "branchNumber"));
                item.addProperty("depositsBalance", Bank.str(f, "amount"));
                item.addProperty("maturity", Bank.str(f, "maturityHandling"));
                item.addProperty("taxationKind", Bank.str(c.bank.data.getAsJsonObject("timeDeposit").getAsJsonObject("taxationKinds"),
                        Bank.str(f, "taxationKind")));
                items.add(item);
                total = total.add(new BigDecimal(Bank.str(f, "amount")));
            }
            return Call.obj("passbookFixedDetail", items, "depositsBalanceTotal", total.toPlainString());
        });
        // 051: the memo of one statement row.
        s.post("/addPassbookDetailMemo", CSRF | TOKEN | ENC_IN, c -> {
            JsonObject a = account(c, c.need("branchNumber"), c.need("accountNumber"));
            for (Row r : rows(c.bank, a)) {
                if (r.date().format(YMD).equals(c.need("transactionDate"))
                        && Bank.str(r.row, "time").replace(":", "").equals(c.need("transactionTime"))
                        && Bank.str(r.row, "kind").equals(c.param("nyusyukkinKubun"))
                        && Bank.str(r.row, "amount").equals(c.param("torihikiKingaku"))) {
                    r.row.addProperty("memo", c.param("memo") == null ? "" : c.param("memo"));
                    return null;
                }
            }
            throw c.refuse(NO_SUCH_ROW, "This statement row can't be found.");
        });
        // 023: the bank's banners of the sizes asked ("0": both).
        s.post("/getAdvertisementInfo", CSRF, c -> {
            String size = c.need("aspectSizeKbn");
            JsonArray list = new JsonArray();
            for (JsonElement e : c.bank.list("advertisements")) {
                if ("0".equals(size) || size.equals(Bank.str(e.getAsJsonObject(), "aspectSizeKbn"))) {
                    list.add(e);
                }
            }
            return Call.obj("advertisementListInfo", list);
        });
    }

    private static LocalDate today(Call c) {
        return c.bank.now().toLocalDate();
    }

    private static String flag(String value) {
        return value.isEmpty() ? "0" : value;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static BigDecimal amount(String value) {
        return empty(value) ? null : new BigDecimal(value);
    }

    /** "1" when the user holds assets the retained assets screen shows beside the deposits. */
    private static String ravFlag(Call c) throws Call.Refusal {
        return c.bank.where("retainedAssets", "userId", c.userId()).isEmpty() ? "0" : "1";
    }

    private static String branchName(Bank bank, JsonObject account) {
        JsonObject branch = bank.first("branches", "branchNumber", Bank.str(account, "branchNumber"));
        return branch == null ? "" : Bank.str(branch, "branchName");
    }

    /** The user's account of this branch and number. */
    private static JsonObject account(Call c, String branchNumber, String accountNumber) throws Call.Refusal {
        JsonObject a = c.bank.first("accounts", "userId", c.userId(), "branchNumber", branchNumber, "accountNumber", accountNumber);
        if (a == null) {
            throw c.refuse(NO_SUCH_ACCOUNT, "This account can't be found.");
        }
        return a;
    }

    private static List<JsonObject> fixedDeposits(Bank bank, JsonObject account) {
        return bank.where("fixedDeposits", "branchNumber", Bank.str(account, "branchNumber"),
                "accountNumber", Bank.str(account, "accountNumber"));
    }

    /** The account's statement, oldest first, each row with the balance after it (the last one's is the account's balance). */
    private static List<Row> rows(Bank bank, JsonObject account) {
        List<JsonObject> list = bank.where("statements", "branchNumber", Bank.str(account, "branchNumber"),
                "accountNumber", Bank.str(account, "accountNumber"));
        list.sort(Comparator.comparing(r -> Bank.str(r, "date") + Bank.str(r, "time")));
        List<Row> rows = new ArrayList<>();
        BigDecimal balance = new BigDecimal(Bank.str(account, "balance"));
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject r = list.get(i);
            rows.add(0, new Row(r, balance));
            BigDecimal amount = new BigDecimal(Bank.str(r, "amount"));
            balance = "1".equals(Bank.str(r, "kind")) ? balance.subtract(amount) : balance.add(amount);
        }
        return rows;
    }

    private static JsonObject balanceInfo(Bank bank, JsonObject account, JsonObject owner, boolean showBalance) {
        return Call.obj("branchNumber", Bank.str(account, "branchNumber"), "branchName", branchName(bank, account),
                "accountName", Bank.str(account, "accountName"), "accountNumber", Bank.str(account, "accountNumber"),
                "customerKanaName", Bank.str(owner, "customerKanaName"), "depositBalance", showBalance ? Bank.str(account, "balance") : "");
    }

    /** Whether the owner's share shows this row: its kind's pattern "1" all, "0" none, otherwise from the base amount up. */
    private static boolean shown(JsonObject share, Row r) {
        String side = "1".equals(Bank.str(r.row, "kind")) ? "deposit" : "withdrawal";
        String pattern = Bank.str(share, side + "DisplayPattern");
        return "1".equals(pattern) || !"0".equals(pattern) && new BigDecimal(Bank.str(r.row, "amount"))
                .compareTo(new BigDecimal(flag(Bank.str(share, side + "BaseAmount")))) >= 0;
    }

    /** The account's statement from the first of the previous month to today, newest first, the rows the filter takes. */
    private static JsonArray recentItems(Call c, JsonObject account, Predicate<Row> filter) {
        LocalDate first = today(c).withDayOfMonth(1).minusMonths(1);
        JsonArray items = new JsonArray();
        List<Row> rows = rows(c.bank, account);
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row r = rows.get(i);
            if (!r.date().isBefore(first) && !r.date().isAfter(today(c)) && filter.test(r)) {
                items.add(Call.obj("handlingDate", Bank.str(r.row, "date"), "summary", Bank.str(r.row, "summary"),
                        "summary1", Bank.str(r.row, "summary"), "summary2", Bank.str(r.row, "detail"),
                        "transactionAmount", Bank.str(r.row, "amount"), "depositCategory", Bank.str(r.row, "kind")));
            }
        }
        return items;
    }
}
