package jp.co.renriza.appbanking.shinkinlt;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import bankserver.Bank;
import bankserver.BankServer;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinlt.contract.AccountListSource;
import jp.co.renriza.appbanking.shinkinlt.contract.LossReportView;
import jp.co.renriza.appbanking.shinkinlt.lossreport.AccountSelectScreen;

/**
 * The loss report's hooks as SBApplication.initLtAccount sets them: one AccountSelectScreen, the
 * navigator (the app's LtAccountCallback) and the account list read at each call. The app's account
 * list request (038, /getBankAccountList2, which the stand-in does not serve yet) is played by reading
 * the user's accounts from the bank, main account first, as AccountListCallback stores them; so these
 * tests run under a plain Application rather than SBApplication.
 */
public final class LtTestSupport {

    /** What the navigator was asked to do: "top" (attach), "released". */
    public static final List<String> EVENTS = new ArrayList<>();

    private LtTestSupport() {
    }

    public static void hookUp(BankServer server, String userId, String applyName, String applyType) {
        EVENTS.clear();
        List<String[]> accounts = new ArrayList<>();
        final AccountSelectScreen accountSelectScreen = new AccountSelectScreen();
        LossReportSession session = LossReportSession.getInstance();
        session.setAccountSelectScreen(accountSelectScreen);
        session.setNavigator(new LossReportView() {
            @Override
            public void attach(BaseAppActivity context) {
                EVENTS.add("top");
            }

            @Override
            public void detach(BaseAppActivity context) {
                accounts.clear();
                synchronized (server.bank) {
                    JsonObject user = server.bank.first("users", "userId", userId);
                    for (String main : new String[]{"1", "0"}) {
                        for (JsonObject a : server.bank.where("accounts", "userId", userId, "mainAccountFlag", main)) {
                            String branch = Bank.str(server.bank.first("branches", "branchNumber", Bank.str(a, "branchNumber")), "branchName");
                            accounts.add(new String[]{Bank.str(a, "branchNumber"), Bank.str(a, "accountName"), branch,
                                    Bank.str(a, "accountCd"), Bank.str(user, "customerKanaName"), Bank.str(a, "accountNumber")});
                        }
                    }
                }
                accountSelectScreen.updateView();
            }

            @Override
            public void release() {
                EVENTS.add("released");
            }

            @Override
            public String getScreenTitle() {
                return applyName;
            }

            @Override
            public String getButtonLabel() {
                return applyType;
            }
        });
        session.setAccountList(new AccountListSource() {
            @Override
            public String getBranchNumber(int index) {
                return accounts.get(index)[0];
            }

            @Override
            public String getAccountKind(int index) {
                return accounts.get(index)[1];
            }

            @Override
            public String getBankName(int index) {
                return accounts.get(index)[2];
            }

            @Override
            public String getAccountDetail(int index) {
                return accounts.get(index)[3];
            }

            @Override
            public String getUserName(int index) {
                return accounts.get(index)[4];
            }

            @Override
            public int getCount() {
                return accounts.size();
            }

            @Override
            public String getAccountNumber(int index) {
                return accounts.get(index)[5];
            }
        });
    }
}
