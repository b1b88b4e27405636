/*
 * Receives the result of the registered-mail request started by UIManagerActivity.startMailApply
 * and picks the next step of the mail-sending multi-apply flow. It keeps the apply type, name and
 * EULA URL so that MailAuthListener can pass them to startMultiEula. It also writes the fetched
 * address into the activity's registeredMail, which startMultiEula copies into ApplyStore.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.text.TextUtils;

import jp.co.renriza.appbanking.shinkin.android.entity.Mail;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinma.SessionManager;
import jp.co.renriza.appbanking.shinkinma.mailauth.MailAuthDialog;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;

/**
 * 登録済みのメールアドレス取得結果を受け取るクラス
 */
class MailFetchCallback extends ApiResponseHandler<Mail> {
    final UIManagerActivity activity;
    final String applyType;
    final String applyName;
    final String eulaUrl;

    /**
     * activity is the screen this callback acts on, while activity1 goes only to the
     * ApiResponseHandler superclass; startMailApply passes the same activity for both.
     */
    MailFetchCallback(UIManagerActivity activity, BaseActivity activity1, String applyType, String applyName, String eulaUrl){
        super(activity1);
        this.activity = activity;
        this.applyType = applyType;
        this.applyName = applyName;
        this.eulaUrl = eulaUrl;
    }

    @Override
    public void onError(CheckResult result, String errorCode) {
        activity.hideProgress();
        AlertDialogHelper.showCheckResult(activity.selfActivity, result);
    }

    /**
     * メールアドレス取得
     *
     * @param mail メールアドレスオブジェクト
     */
    @Override
    public void onSuccess(Mail mail) {
        activity.hideProgress();
        activity.registeredMail = mail.getMail();


        // TextUtils.isEmpty treats null and "" alike, so either one leads to the registration
        // prompt instead of the confirmation dialog.
        if (TextUtils.isEmpty(activity.registeredMail)) {
            // メールアドレス未登録時、メールアドレス登録メッセージを表示
            activity.showMailRegistPrompt();
        } else {
            // メールアドレス確認ダイアログを表示
            SessionManager.getInstance().setAccountData(new MailAuthListener(this));
            SessionManager.getInstance().setDetailData(new MailAuthDialog());
            activity.mailDialog = new MailAddressDialog(activity.selfActivity, activity.registeredMail);
            activity.mailDialog.show();
        }
    }
}
