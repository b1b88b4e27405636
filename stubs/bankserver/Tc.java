/*
 * Stand-in bank API server: the endpoints of shinkintc, time deposits (TS01_01_01 to TS01_03_04).
 * The bank's offer is bank.json's "timeDeposit" (menu texts, products with their periods, rates, minimum
 * amounts and handlings at maturity, cancel-method texts, tax rate); a user's deposits are the
 * "fixedDeposits" of the user's time-deposit accounts (accountCd 11) and composite accounts, which the
 * passbook also shows. An ordinary account (accountCd 02) pays a deposit when it is passbook-less
 * (webPassbookFlag 1) and, as the bank's composite account terms say, keeps it among its own fixed
 * deposits; the first one makes it composite (compositeFlag 1: the upgrade, offered to a user with
 * neither kind of account). The PIN is the account's accountCypherNum. A new contract debits the paying
 * account and adds the deposit; a cancellation pays the principal and the interest for the days held at
 * the contract's rate, less tax, into the user's main account; a maturity cancellation before maturity
 * sets the deposit to be cancelled at maturity (自動解約) instead. Each done transaction mails the user
 * (the "mailbox" list).
 */
package bankserver;

import static bankserver.BankServer.CSRF;
import static bankserver.BankServer.ENC_IN;
import static bankserver.BankServer.ENC_OUT;
import static bankserver.BankServer.TOKEN;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class Tc implements Area {

    /** Refusal codes. */
    static final int NO_ACCOUNT = 30101, NO_DEPOSIT = 30102, BAD_ACCOUNT = 30103, BAD_PRODUCT = 30104,
            AMOUNT_TOO_SMALL = 30105, BALANCE_SHORT = 30106, BAD_PIN = 30107, DAY_CHANGED = 30108,
            BAD_CONTRACT = 30109, BAD_METHOD = 30110;
    static final String MATURITY = "満期解約", HALFWAY = "中途解約", IMMEDIATE = "即時解約", AUTO_CANCEL = "自動解約";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter SLASHED = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final int SECURE = CSRF | TOKEN | ENC_IN;

    @Override
    public void register(BankServer s) {
        s.post("/checkAvailableFunction", SECURE, c -> Call.obj("depositTextDetail", offer(c, "depositText"),
                "terminationTextDetail", offer(c, "terminationText")));
        // Flag 1: the passbook-less accounts; 2: the same, but the first deposit upgrades to a composite
        // account; 3: none is passbook-less yet (a passbook-less contract comes first).
        s.post("/getNewContractAccount", SECURE | ENC_OUT, c -> {
            List<JsonObject> ordinary = ordinary(c);
            List<JsonObject> payers = passbookless(ordinary);
            if (payers.isEmpty()) {
                return accountList(c, ordinary, List.of(), "3");
            }
            List<JsonObject> errors = new ArrayList<>(ordinary);
            errors.removeAll(payers);
            return accountList(c, payers, errors, timeAccounts(c).isEmpty() ? "2" : "1");
        });
        // Flag 1: the time-deposit accounts that hold deposits; 2: a passbook-less contract comes first.
        s.post("/getCancelAccount", SECURE | ENC_OUT, c -> {
            List<JsonObject> ordinary = ordinary(c);
            if (passbookless(ordinary).isEmpty()) {
                return accountList(c, ordinary, List.of(), "2");
            }
            List<JsonObject> holding = new ArrayList<>();
            for (JsonObject account : timeAccounts(c)) {
                if (!deposits(c, account).isEmpty()) {
                    holding.add(account);
                }
            }
            if (holding.isEmpty()) {
                throw c.refuse(NO_DEPOSIT, "You have no time deposit to cancel.");
            }
            return accountList(c, holding, List.of(), "1");
        });
        s.post("/getMultipurposeAccountContract", SECURE, c -> Call.obj("multipurposeAccountContract",
                offer(c, "multipurposeAccountContract"), "multipurposeAccountNotice", offer(c, "multipurposeAccountNotice")));
        s.post("/getContractProductList", SECURE, c -> {
            payer(c);
            JsonArray products = new JsonArray();
            for (JsonElement e : c.bank.data.getAsJsonObject("timeDeposit").getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                products.add(Call.obj("productCd", Bank.str(p, "productCd"), "productName", Bank.str(p, "productName"),
                        "productDescription", Bank.str(p, "productDescription")));
            }
            return Call.obj("operationDate", today(c).format(DAY), "productList", products);
        });
        s.post("/getContractProductInfo", SECURE, c -> {
            JsonObject product = product(c);
            checkAmount(c, payer(c), product, amount(c, "depositAmount"));
            JsonArray handlings = new JsonArray();
            for (JsonElement e : c.bank.data.getAsJsonObject("timeDeposit").getAsJsonArray("maturityHandlings")) {
                if (product.getAsJsonArray("maturityHandlings").contains(e.getAsJsonObject().get("maturityHandling"))) {
                    handlings.add(e);
                }
            }
            return Call.obj("depositPeriodList", product.get("periods"), "maturityHandlingList", handlings);
        });
        s.post("/newContract", SECURE, Tc::newContract);
        s.post("/getCancelDetail", SECURE | ENC_OUT, c -> {
            JsonObject account = timeAccount(c, c.need("branchNumber"), c.need("accountNumber"));
            List<JsonObject> deposits = deposits(c, account);
            int max = Integer.parseInt(offer(c, "maxListed"));
            JsonArray list = new JsonArray();
            for (JsonObject d : deposits.subList(0, Math.min(max, deposits.size()))) {
                list.add(Call.obj("contractBranchNumber", Bank.str(d, "branchNumber"), "contractAccountNumber", contractNumber(d),
                        "contractProductName", Bank.str(d, "goodsName"), "depositAmount", Bank.str(d, "amount"),
                        "depositDate", day(d, "handleDate").format(DAY), "maturityDate", day(d, "maturityDate").format(DAY),
                        "interestRate", Bank.str(d, "interestRate"), "maturityHandling", Bank.str(d, "maturityHandling"),
                        "termYearNum", Bank.str(d, "termYearNum"), "termMonthNum", Bank.str(d, "termMonthNum")));
            }
            return Call.obj("cancelDetailList", list, "lastDetailOverFlg", deposits.size() > max ? "1" : "0");
        });
        s.post("/confirmCancel", SECURE, c -> {
            JsonObject deposit = deposit(c, c.need("contractBranchNumber"), c.need("contractAccountNumber"));
            if (!Bank.str(deposit, "accountNumber").equals(c.need("accountNumber"))) {
                throw c.refuse(BAD_CONTRACT, "This time deposit is not in the account.");
            }
            JsonArray methods = new JsonArray();
            for (String method : methods(c, deposit)) {
                methods.add(Call.obj("cancelMethod", method, "cancelMethodExplanation",
                        Bank.str(c.bank.data.getAsJsonObject("timeDeposit").getAsJsonObject("cancelMethods"), method)));
            }
            return Call.obj("cancelMethodList", methods, "depositAmount", Bank.str(deposit, "amount"),
                    "operationDate", today(c).format(DAY), "terminationClause", offer(c, "terminationClause"));
        });
        s.post("/cancel", SECURE, Tc::cancel);
    }

    /** TS01_02_05: checks the PIN, the business day, product, period, handling and amount, then moves the money. */
    private static Object newContract(Call c) throws Call.Refusal {
        JsonObject payer = payer(c);
        checkPin(c, payer);
        checkDay(c, c.need("depositScheduledDate"));
        JsonObject product = product(c);
        int months = amount(c, "depositPeriod").intValue();
        JsonObject period = null;
        for (JsonElement e : product.getAsJsonArray("periods")) {
            if (Integer.parseInt(Bank.str(e.getAsJsonObject(), "depositPeriod")) == months) {
                period = e.getAsJsonObject();
            }
        }
        String handling = c.need("maturityHandling");
        if (period == null || !product.getAsJsonArray("maturityHandlings").contains(new JsonPrimitive(handling))) {
            throw c.refuse(BAD_PRODUCT, "This period or handling at maturity is not offered for the product.");
        }
        BigDecimal amount = amount(c, "depositAmount");
        checkAmount(c, payer, product, amount);

        payer.addProperty("compositeFlag", "1");
        int number = 0;
        for (JsonObject d : deposits(c, payer)) {
            number = Math.max(number, Integer.parseInt(Bank.str(d, "depositNumber")));
        }
        LocalDate today = today(c);
        c.bank.list("fixedDeposits").add(Call.obj("branchNumber", Bank.str(payer, "branchNumber"),
                "accountNumber", Bank.str(payer, "accountNumber"), "depositNumber", String.format("%03d", number + 1),
                "goodsName", Bank.str(product, "productName"), "amount", amount, "handleDate", today.format(SLASHED),
                "maturityDate", today.plusMonths(months).format(SLASHED), "interestRate", Bank.str(period, "interestRate"),
                "termYearNum", String.valueOf(months / 12), "termMonthNum", String.valueOf(months % 12),
                "taxationKind", "1", "maturityHandling", handling, "dealCommentZenkaku", "New deposit",
                "dealCommentHankaku", "Transfer"));
        move(c, payer, amount.negate(), "Time deposit");
        return Call.obj("mailResult", mail(c, "Your new time deposit",
                "Your time deposit of " + amount + " yen (" + Bank.str(product, "productName") + ") is contracted."));
    }

    /** TS01_03_04: checks the contract, PIN, day, amount and method, then pays out or sets the deposit to end at maturity. */
    private static Object cancel(Call c) throws Call.Refusal {
        JsonObject deposit = deposit(c, c.need("contractBranchNumber"), c.need("contractAccountNumber"));
        JsonObject timeAccount = timeAccount(c, c.need("branchNumber"), c.need("accountNumber"));
        if (!Bank.str(deposit, "accountNumber").equals(Bank.str(timeAccount, "accountNumber"))) {
            throw c.refuse(BAD_CONTRACT, "This time deposit is not in the account.");
        }
        checkPin(c, timeAccount);
        checkDay(c, c.need("transactionDate"));
        BigDecimal amount = new BigDecimal(Bank.str(deposit, "amount"));
        if (amount.compareTo(amount(c, "depositAmount")) != 0) {
            throw c.refuse(BAD_CONTRACT, "The amount does not match the time deposit.");
        }
        String method = c.need("cancelMethod");
        if (!methods(c, deposit).contains(method)) {
            throw c.refuse(BAD_METHOD, "This time deposit cannot be cancelled this way today.");
        }
        LocalDate today = today(c);
        LocalDate start = day(deposit, "handleDate");
        LocalDate maturity = day(deposit, "maturityDate");
        boolean reserve = method.equals(MATURITY) && today.isBefore(maturity);
        LocalDate end = method.equals(MATURITY) ? maturity : today;
        BigDecimal rate = new BigDecimal(Bank.str(deposit, "interestRate"));
        BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(ChronoUnit.DAYS.between(start, end)))
                .divide(BigDecimal.valueOf(36500), 0, RoundingMode.DOWN);
        BigDecimal tax = interest.multiply(new BigDecimal(offer(c, "taxRate"))).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN);
        BigDecimal payment = amount.add(interest).subtract(tax);
        String mailBody;
        if (reserve) {
            deposit.addProperty("maturityHandling", AUTO_CANCEL);
            mailBody = "Your time deposit " + contractNumber(deposit) + " will be cancelled at maturity on "
                    + maturity.format(SLASHED) + ".";
        } else {
            c.bank.list("fixedDeposits").remove(deposit);
            // A time-deposit account's balance is its deposits; a composite account's is its ordinary part.
            if ("11".equals(Bank.str(timeAccount, "accountCd"))) {
                move(c, timeAccount, amount.negate(), null);
            }
            move(c, mainAccount(c), payment, "Time deposit cancelled");
            mailBody = "Your time deposit " + contractNumber(deposit) + " is cancelled: " + payment + " yen is paid.";
        }
        return Call.obj("cancelInterestRate", rate.toPlainString(), "preTaxInterest", interest.toPlainString(),
                "tax", tax.toPlainString(), "paymentAmount", payment.toPlainString(), "paymentDate", end.format(DAY),
                "depositDate", start.format(DAY), "maturityDate", maturity.format(DAY),
                "mailResult", mail(c, "Your time deposit cancellation", mailBody));
    }

    /** The ways a deposit may be cancelled today: same day, immediate; matured, at maturity; else at maturity or halfway. */
    private static List<String> methods(Call c, JsonObject deposit) throws Call.Refusal {
        if (AUTO_CANCEL.equals(Bank.str(deposit, "maturityHandling"))) {
            throw c.refuse(BAD_METHOD, "This time deposit is already set to be cancelled at maturity.");
        }
        LocalDate today = today(c);
        if (today.equals(day(deposit, "handleDate"))) {
            return List.of(IMMEDIATE);
        }
        return today.isBefore(day(deposit, "maturityDate")) ? List.of(MATURITY, HALFWAY) : List.of(MATURITY);
    }

    private static String offer(Call c, String name) {
        return Bank.str(c.bank.data.getAsJsonObject("timeDeposit"), name);
    }

    private static LocalDate today(Call c) {
        return c.bank.now().toLocalDate();
    }

    private static LocalDate day(JsonObject o, String field) {
        return LocalDate.parse(Bank.str(o, field), SLASHED);
    }

    private static void checkDay(Call c, String yyyyMMdd) throws Call.Refusal {
        if (!today(c).format(DAY).equals(yyyyMMdd)) {
            throw c.refuse(DAY_CHANGED, "The business day has changed. Please start again.");
        }
    }

    private static void checkPin(Call c, JsonObject account) throws Call.Refusal {
        if (!Bank.str(account, "accountCypherNum").equals(c.need("authPassword"))) {
            throw c.refuse(BAD_PIN, "The PIN is not correct.");
        }
    }

    private static void checkAmount(Call c, JsonObject payer, JsonObject product, BigDecimal amount) throws Call.Refusal {
        if (amount.compareTo(new BigDecimal(Bank.str(product, "minAmount"))) < 0) {
            throw c.refuse(AMOUNT_TOO_SMALL, "The smallest amount for this product is " + Bank.str(product, "minAmount") + " yen.");
        }
        if (amount.compareTo(new BigDecimal(Bank.str(payer, "balance"))) > 0) {
            throw c.refuse(BALANCE_SHORT, "The balance of the account is not enough for this amount.");
        }
    }

    /** A number parameter (an amount, a period in months). */
    private static BigDecimal amount(Call c, String name) throws Call.Refusal {
        try {
            return new BigDecimal(c.need(name));
        } catch (NumberFormatException e) {
            throw c.refuse(Call.BAD_PARAMETER, "This item is not a number: " + name + ".");
        }
    }

    private static JsonObject product(Call c) throws Call.Refusal {
        for (JsonElement e : c.bank.data.getAsJsonObject("timeDeposit").getAsJsonArray("products")) {
            if (Bank.str(e.getAsJsonObject(), "productCd").equals(c.need("productCode"))) {
                return e.getAsJsonObject();
            }
        }
        throw c.refuse(BAD_PRODUCT, "This product is not offered.");
    }

    private static List<JsonObject> ordinary(Call c) throws Call.Refusal {
        List<JsonObject> ordinary = c.bank.where("accounts", "userId", c.userId(), "accountCd", "02");
        if (ordinary.isEmpty()) {
            throw c.refuse(NO_ACCOUNT, "You have no account for time deposits.");
        }
        return ordinary;
    }

    private static List<JsonObject> passbookless(List<JsonObject> accounts) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : accounts) {
            if ("1".equals(Bank.str(a, "webPassbookFlag"))) {
                found.add(a);
            }
        }
        return found;
    }

    private static List<JsonObject> timeAccounts(Call c) throws Call.Refusal {
        return timeAccounts(c.bank, c.userId());
    }

    /** The user's accounts holding time deposits: time deposit accounts (11) and composite accounts. */
    static List<JsonObject> timeAccounts(Bank bank, String userId) {
        List<JsonObject> accounts = bank.where("accounts", "userId", userId, "accountCd", "11");
        accounts.addAll(bank.where("accounts", "userId", userId, "compositeFlag", "1"));
        return accounts;
    }

    /** The user's passbook-less ordinary account the request names. */
    private static JsonObject payer(Call c) throws Call.Refusal {
        JsonObject a = c.bank.first("accounts", "userId", c.userId(), "accountCd", "02", "webPassbookFlag", "1",
                "branchNumber", c.need("branchNumber"), "accountNumber", c.need("accountNumber"));
        if (a == null) {
            throw c.refuse(BAD_ACCOUNT, "This account cannot pay a time deposit.");
        }
        return a;
    }

    private static JsonObject timeAccount(Call c, String branch, String number) throws Call.Refusal {
        JsonObject a = c.bank.first("accounts", "userId", c.userId(), "branchNumber", branch, "accountNumber", number);
        if (a == null) {
            throw c.refuse(BAD_ACCOUNT, "This is not your time deposit account.");
        }
        return a;
    }

    private static JsonObject mainAccount(Call c) throws Call.Refusal {
        JsonObject main = c.bank.first("accounts", "userId", c.userId(), "accountCd", "02", "mainAccountFlag", "1");
        return main != null ? main : ordinary(c).get(0);
    }

    private static List<JsonObject> deposits(Call c, JsonObject account) {
        return c.bank.where("fixedDeposits", "branchNumber", Bank.str(account, "branchNumber"),
                "accountNumber", Bank.str(account, "accountNumber"));
    }

    /** A deposit's contract number: its account number and deposit number. */
    private static String contractNumber(JsonObject deposit) {
        return Bank.str(deposit, "accountNumber") + "-" + Bank.str(deposit, "depositNumber");
    }

    /** The user's deposit under this contract branch and number. */
    private static JsonObject deposit(Call c, String branch, String contractNumber) throws Call.Refusal {
        String[] parts = contractNumber.split("-", 2);
        if (parts.length == 2) {
            timeAccount(c, branch, parts[0]);
            JsonObject d = c.bank.first("fixedDeposits", "branchNumber", branch, "accountNumber", parts[0], "depositNumber", parts[1]);
            if (d != null) {
                return d;
            }
        }
        throw c.refuse(BAD_CONTRACT, "This time deposit is not found.");
    }

    private static Object accountList(Call c, List<JsonObject> accounts, List<JsonObject> errors, String flag) throws Call.Refusal {
        JsonArray list = new JsonArray();
        for (JsonObject a : accounts) {
            JsonObject branch = c.bank.first("branches", "branchNumber", Bank.str(a, "branchNumber"));
            list.add(Call.obj("customerKanaName", Bank.str(c.user(), "customerKanaName"), "branchNumber", Bank.str(a, "branchNumber"),
                    "branchName", branch == null ? "" : Bank.str(branch, "branchName"), "accountName", Bank.str(a, "accountName"),
                    "accountNumber", Bank.str(a, "accountNumber"), "ledgerBalance", Bank.str(a, "balance")));
        }
        JsonArray errorList = new JsonArray();
        for (JsonObject a : errors) {
            errorList.add(Call.obj("branchNumber", Bank.str(a, "branchNumber"), "accountNumber", Bank.str(a, "accountNumber")));
        }
        return Call.obj("accountInfoList", list, "errorAccountList", errorList, "nextTransitionFlag", flag);
    }

    /** Changes a balance; with a summary, the account's statement shows it. */
    private static void move(Call c, JsonObject account, BigDecimal amount, String summary) {
        account.addProperty("balance", new BigDecimal(Bank.str(account, "balance")).add(amount));
        if (summary != null) {
            c.bank.list("statements").add(Call.obj("branchNumber", Bank.str(account, "branchNumber"),
                    "accountNumber", Bank.str(account, "accountNumber"), "date", today(c).format(SLASHED),
                    "time", c.bank.now().format(DateTimeFormatter.ofPattern("HH:mm")), "kind", amount.signum() < 0 ? "2" : "1",
                    "amount", amount.abs(), "summary", summary, "memo", ""));
        }
    }

    /** Mails the user (the bank's "mailbox"); "1" when sent, "0" when the user has no address. */
    private static String mail(Call c, String subject, String body) throws Call.Refusal {
        String to = Bank.str(c.user(), "mail");
        if (to.isEmpty()) {
            return "0";
        }
        c.bank.list("mailbox").add(Call.obj("to", to, "from", Bank.str(c.bank.data.getAsJsonObject("appInfo"), "senderMail"),
                "subject", subject, "body", body));
        return "1";
    }
}
