package jp.co.renriza.appbanking.shinkinlt;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkinlt.contract.LossReportView;
import jp.co.renriza.appbanking.shinkinlt.contract.AccountListSource;
import jp.co.renriza.appbanking.shinkinlt.lossreport.AccountSelectScreen;
import jp.co.renriza.appbanking.shinkinlt.lossreport.LossReportConfirmScreen;
import jp.co.renriza.appbanking.shinkinlt.lossreport.LossReportInputView;
import jp.co.renriza.appbanking.shinkinlt.lossreport.LossReportFinishView;

/**
 * class to hold Loss API workflow status.
 */
public class LossReportSession {

    /**
     * Class holding Loss API instance.
     */
    private static LossReportSession myself;

    /**
     * list having mask info.
     */
    private static ArrayList<String> maskedKeys;

    /**
     * navigator reference.
     */
    private LossReportView navigator = null;

    /**
     * Account Detail Data.
     */
    private AccountListSource accountList = null;

    /**
     * Account Select screen hander class object.
     */
    private AccountSelectScreen accountSelectScreen = null;

    /**
     * Screen hander class object.
     */
    private LossReportInputView lossReportInputView = null;

    /**
     * Screen hander class object.
     */
    private LossReportConfirmScreen lossReportConfirmScreen = null;

    /**
     * Screen hander class object.
     */
    private LossReportFinishView screenHandler = null;

    /**
     * constructor.
     */
    private LossReportSession() {
        // maskedKeys is static but filled here, so it stays null until the first getInstance call.
        // It then holds exactly these three key names.
        maskedKeys = new ArrayList<String>();
        maskedKeys.add("accessToken");
        maskedKeys.add("accountNumber");
        maskedKeys.add("telNumber");
    }

    /**
     * get class instance.
     * @return object.
     */
    public synchronized static LossReportSession getInstance() {
        // Lazy creation runs under the class lock, so concurrent first callers share one instance
        // and the constructor runs only once.
        if (myself == null) {
            myself = new LossReportSession();
        }
        return myself;
    }

    /**
     * accessor.
     * @return object.
     */
    public AccountListSource getAccountList() {
        // Null until setAccountList is called. AccountSelectScreen reads it in attach and indexes
        // it by list position.
        return accountList;
    }

    /**
     * accessor.
     * @return object.
     */
    public AccountSelectScreen getAccountSelectScreen() {
        return accountSelectScreen;
    }

    /**
     * accessor.
     * @return object.
     */
    public ArrayList<String> getMaskedKeys() {
        // Returns the shared list itself, not a copy, so a change made by one caller is seen by
        // every later caller.
        return maskedKeys;
    }

    /**
     * accessor.
     * @return object.
     */
    public LossReportView getNavigator() {
        // Null until setNavigator is called. The screens read it once in their attach, so it must
        // be set before they attach.
        return navigator;
    }

    /**
     * accessor.
     * @return object.
     */
    public LossReportConfirmScreen getLossReportConfirmScreen() {
        return lossReportConfirmScreen;
    }

    /**
     * accessor.
     * @return object.
     */
    public LossReportFinishView getScreenHandler() {
        return screenHandler;
    }

    /**
     * accessor.
     * @return object.
     */
    public LossReportInputView getLossReportInputView() {
        return lossReportInputView;
    }

    /**
     * mutator.
     * @param refresh object.
     */
    public void setAccountList(AccountListSource refresh) {
        this.accountList = refresh;
    }

    /**
     * mutator.
     * @param main object.
     */
    public void setAccountSelectScreen(AccountSelectScreen main) {
        this.accountSelectScreen = main;
    }

    /**
     * mutator.
     * @param host object.
     */
    public void setNavigator(LossReportView host) {
        this.navigator = host;
    }
}
