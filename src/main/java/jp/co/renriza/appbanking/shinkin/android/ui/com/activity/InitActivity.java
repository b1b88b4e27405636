/*
 * Lets the user wipe the app's stored data after a confirmation dialog. If the session holds a
 * user ID, the server initialization API is called first with that ID as a header, and local data
 * is reset only on success; with no ID the local reset runs directly. The reset clears the session
 * and many module singletons and blanks several preference strings, keeping
 * hibernateDialogShownFlg. It then shows a notice whose button closes every activity and restarts
 * at StartingActivity. initViews must run before the other hooks, because they read self, session
 * and initRepository.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.network.request.AccountInitialize2Request;
import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

/**
 * アプリ内部データを初期化する画面
 */
public class InitActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * 自身のインスタンス
     */
    private InitActivity self;

    /**
     * 戻るボタン
     */
    private RelativeLayout backLayout;

    /**
     * 初期化実行ボタン
     */
    private Button initButton;

    /**
     * 初期化リクエスト
     */
    private AccountInitialize2Request initRepository;

    /**
     * セッション情報のシングルトンインスタンス
     */
    private SessionState session = null;

    /**
     * 初期化APIを呼び出す
     */
    public void requestInitialization() {
        // Both callbacks hide the indicator shown here. On error only the result dialog appears
        // and no local data is cleared.
        showNullMessage();
        initRepository.execute(self, new ApiResponseHandler<Object>(this) {
            @Override
            public void onError(CheckResult checkResult, String errCode) {
                hideProgress();
                AlertDialogHelper.showCheckResult(self, checkResult);
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress();
                // The local wipe happens only after the server reports success.
                resetAppData();
            }
        });
    }

    /**
     * アプリ内部のデータをクリアする
     */
    public void resetAppData() {
        // Read before the wipe and written back afterwards, so this one flag survives the reset:
        // true before the reset stays true after it.
        boolean hibernateDialogShownFlg = AppSettings.getBoolean2(self, "hibernateDialogShownFlg");

        //セッション情報をクリアする
        session.removeAll(self);
        // After the session itself, the password settings and each module's singleton stores are
        // cleared one by one. A store added elsewhere is reset only if it gets its own clear call
        // here.
        AppPassSettings.getInstance().clearAll();
        jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2.getInstance().clear();
        jp.co.renriza.appbanking.shinkinlt.model.AccountInfo2.getInstance().clear();
        jp.co.renriza.appbanking.shinkinlt.model.LossReportInfo.getInstance().clear();
        jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo.getInstance().clearAll();
        jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore.getInstance().clear();
        jp.co.renriza.appbanking.shinkinma.common.MailInfo.getInstance().clear();
        jp.co.renriza.appbanking.shinkintc.model.AccountInfo2.getInstance().clear();
        jp.co.renriza.appbanking.shinkintc.model.CommonInfo.getInstance().clear();
        jp.co.renriza.appbanking.shinkintc.model.DepositProductInfo.getInstance().clear();
        SharedAccountCache.getInstance().clear();
        ShareAccountCache.getInstance().clear();

        AppSettings.putBoolean(self, "hibernateDialogShownFlg", hibernateDialogShownFlg);
        // These four keys are set to empty strings rather than removed.
        AppSettings.putString(self, "accountShareServiceNotificationSetFlag", "");
        AppSettings.putString(self, "accountShareServiceUsingFlag", "");
        AppSettings.putString(self, "notificationSetFlag", "");
        AppSettings.putString(self, "accountShareServiceNotificationSetShowFlag", "");

        // ログ出力
        AppLogger.info(getClass().toString(), "アプリ内部データ(メモリ情報、永続化情報、cookies)初期化する。");

        final Message msg = new Message();
        msg.setMessageTitle("お知らせ");
        msg.setMessageContent(getString(R.string.I_A01_03_001));

        // The notice's button closes every activity through SBApplication before starting
        // StartingActivity, so no earlier screen built on the cleared data remains to return to.
        ClickGuardListener positiveCallback = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //ダイアログを閉じる
                AlertDialogHelper.getDialog().dismiss();

                //アプリ全体をクローズ
                ((SBApplication) getApplication()).finishAllActivities();

                // スターティング画面に移動
                Intent i = new Intent(InitActivity.this, StartingActivity.class);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        };

        AlertDialogHelper.showMessage(self, msg, positiveCallback);
    }

    @Override
    public void initViews() {
        self = this;
        // 初期化
        initRepository = new AccountInitialize2Request(this);
        // セッション情報取得
        session = jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_init);

        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        initButton = (Button) findViewById(R.id.init_button);
    }

    /**
     * Nothing is loaded at start; the API is reached only through the init button.
     */
    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {
        // 戻るボタン
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(self, screenId, ScreenNames.ShokikaAction.back.name());

                // When opened from the init-button error dialog, back goes to TopActivity with
                // CLEAR_TOP and SINGLE_TOP. If a TopActivity is already in the task, the
                // activities above it are removed and it is reused instead of recreated. Otherwise
                // back simply finishes this screen.
                if(getIntent().getBooleanExtra("isFromInitBtnErrorDialog",false)){
                    Intent intent = new Intent(self, TopActivity.class);
                    //フラグ設定
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(intent);
                }else {
                    finish();
                }
            }
        });

        // 初期化実行ボタン
        initButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(self, screenId, ScreenNames.ShokikaAction.shokikaJikkou.name());

                final Message msg = new Message();
                msg.setMessageTitle("確認");
                msg.setMessageContent(getString(R.string.W_A01_03_007));

                // Runs only after the user confirms, and the confirmation dialog is dismissed
                // before either path starts.
                ClickGuardListener positiveCallback = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        //ダイアログを閉じる
                        AlertDialogHelper.getDialog().dismiss();

                        // 「ユーザーID」を持つかどうかによって判断
                        if (InputValidator.isNonEmpty(session.getUserId())) {
                            // The API is called only when the session's user ID passes isNonEmpty,
                            // and getHeaders then sends that ID. Any other ID goes straight to the
                            // local reset without a server call.
                            requestInitialization();
                        }
                        // 「ユーザーID」を持たない場合
                        else {
                            //　初期化APIを呼び出さない
                            AppLogger.info(getClass().toString(), "APIが呼び出しない");
                            resetAppData();
                        }
                    }
                };

                AlertDialogHelper.showMessageWithButtons(self, msg, positiveCallback, null, true);
            }
        });
    }

    @Override
    public HashMap<String, String> getHeaders(String path) {
        // The userId value is read from the session at request time. requestInitialization is
        // reached only when that ID is non-empty.
        HashMap<String, String> retval = new HashMap<>();

        // 設定にある「ユーザーID」取得
        retval.put("userId", session.getUserId());

        return retval;
    }

}
