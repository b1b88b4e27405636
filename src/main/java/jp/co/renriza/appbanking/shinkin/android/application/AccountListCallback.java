/*
 * Handles the reply to the account list request started by LtAccountCallback.detach. On success it
 * stores the accounts in AppSettings and refreshes the shared AccountSelectScreen. On error it
 * passes the result to that same screen.
 */
package jp.co.renriza.appbanking.shinkin.android.application;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountList;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;

class AccountListCallback extends ApiResponseHandler<AccountList> {
    final LtAccountCallback ltAccountCallback;

    AccountListCallback(LtAccountCallback ltAccountCallback, BaseActivity activity) {
        super(activity);
        this.ltAccountCallback = ltAccountCallback;
    }

    @Override
    public void onError(CheckResult result, String identifier) {
        ltAccountCallback.accountSelectScreen.onRequestError(result, identifier);
    }

    @Override
    public void onSuccess(AccountList response){
        // 口座情報を設定
        List<AccountInfo> accountInfo = new ArrayList<>();
        // The main account is added first, so index 0 of the stored list is the main account and
        // sub accounts follow in response order. The index-based AccountListSource in
        // SBApplication reads this list.
        accountInfo.add(response.getMainAccountListInfo());
        accountInfo.addAll(response.getSubAccountListInfo());
        AppSettings.getInstance2().setAccountInfoList(accountInfo);
        ltAccountCallback.accountSelectScreen.updateView();
    }
}
