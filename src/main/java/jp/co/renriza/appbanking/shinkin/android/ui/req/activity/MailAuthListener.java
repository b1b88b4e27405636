/*
 * Handles the two answers to the registered-mail confirmation dialog that MailFetchCallback sets
 * up. onEnter continues to the multi-apply EULA with the values captured in that callback, and
 * onExit opens mail address registration instead.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.app.Activity;
import android.content.Intent;

import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.MailAddressRegistActivity;
import jp.co.renriza.appbanking.shinkinma.listener.ActivityListener;

/**
 * メールアドレス認証リスナークラス
 */
class MailAuthListener implements ActivityListener {

    /**
     * Gives access to the UIManagerActivity and to the apply type, name and EULA URL captured when
     * the fetch succeeded.
     */
    final MailFetchCallback fetchCallback;

    MailAuthListener(MailFetchCallback callback) {
        this.fetchCallback = callback;
    }

    @Override
    public void onEnter(Activity activity) {
        // マルチ申込EULA画面へ遷移
        fetchCallback.activity.startMultiEula(fetchCallback.applyType, fetchCallback.applyName, fetchCallback.eulaUrl);
    }

    @Override
    public void onExit(Activity activity) {
        // メールアドレス登録画面を起動
        Intent intent = new Intent(fetchCallback.activity.selfActivity, MailAddressRegistActivity.class);
        fetchCallback.activity.startActivity(intent);
    }
}
