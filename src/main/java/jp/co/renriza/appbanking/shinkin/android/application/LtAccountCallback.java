/*
 * Acts as the loss report module's navigator, holding the AccountSelectScreen that SBApplication
 * also registers with LossReportSession. detach requests the account list and hands the reply to
 * AccountListCallback, which refreshes that screen. attach returns to the top screen, and release
 * clears both apply memories. The title and button label prefer ApplyStore values and fall back to
 * VariousApplyMemory.
 */
package jp.co.renriza.appbanking.shinkin.android.application;

import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountListRequest;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.MultiApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinlt.contract.LossReportView;
import jp.co.renriza.appbanking.shinkinlt.lossreport.AccountSelectScreen;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;

class LtAccountCallback implements LossReportView {
    final AccountSelectScreen accountSelectScreen;

    LtAccountCallback(SBApplication application, AccountSelectScreen accountSelectScreen) {
        this.accountSelectScreen = accountSelectScreen;
    }

    @Override
    public void attach(BaseAppActivity activity) {
        PopinfoHelper.openTopActivity(activity);
    }

    @Override
    public void release() {
        VariousApplyMemory.getInstance();
        VariousApplyMemory.clear();
        MultiApplyMemory.getInstance();
        MultiApplyMemory.clear();
    }

    @Override
    public void detach(BaseAppActivity activity) {
        // The activity must also implement HeaderProvider, since the request takes its headers
        // from it; any other activity makes this cast throw ClassCastException.
        BankAccountListRequest req = new BankAccountListRequest((HeaderProvider) activity);
        AccountListCallback accountListResponse = new AccountListCallback(this, activity);
        req.execute(activity, accountListResponse);
    }

    @Override
    public String getScreenTitle() {
        // When InputValidator.isNotEmpty rejects ApplyStore's apply name, the title falls back to
        // VariousApplyMemory's apply code. The ODD callbacks in SBApplication write both values,
        // and getButtonLabel applies the same rule to apply type and apply key.
        if (InputValidator.isNotEmpty(ApplyStore.getInstance().getApplyName())) {
            return ApplyStore.getInstance().getApplyName();
        } else {
            return VariousApplyMemory.getInstance().getApplyCode();
        }
    }

    @Override
    public String getButtonLabel() {
        if (InputValidator.isNotEmpty(ApplyStore.getInstance().getApplyType())) {
            return ApplyStore.getInstance().getApplyType();
        } else {
            return VariousApplyMemory.getInstance().getApplyKey();
        }
    }
}
