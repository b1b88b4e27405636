/*
 * Shows the terms of use fetched from the server and handles the user's agreement in one of two
 * modes, chosen by the FromMenuFlg intent extra. initViews reads the extras and builds the loader.
 * initData binds the views and applies the mode's visibility. setupListeners logs in-app-review
 * state and starts the fetch, and setupLayout wires the checkbox, agree and back buttons. Each
 * step reads fields set by the earlier ones, so they must run in that order. On first-run
 * agreement the screen stores EULAPromptFlag, moves to the opt-in flow, the push explanation
 * screen or the version update screen, and then finishes.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.network.request.GetTermsOfUserRequest;
import jp.co.renriza.appbanking.shinkin.android.entity.Eula;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

/**
 * 利用規約表示画面
 */
public class EulaActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * 自身のインスタンス
     */
    private EulaActivity self;
    /**
     * メニューから遷移したかどうか
     */
    public boolean agreedFromMenu;
    //「同意する」ボタン
    private Button agreeButton;
    //チェックボックス
    private CheckBox sureCheckBox;
    //チェックボックス領域
    private RelativeLayout sureCheckboxLayout;
    //「戻る」ボタン
    private RelativeLayout backLayout;
    //「利用規約」ボックス
    private TextView eulaTextView;
    //バージョンフラグ
    private boolean versionFlg;
    //画面下部・中部レイアウト
    private RelativeLayout downLayout;
    private RelativeLayout middleLayout;

    //ローダー
    private GetTermsOfUserRequest eulaLoader;
    //タイトル
    private TextView titleView;

    /**
     * 遷移元（メニューから来たかどうか）によって画面要素の表示を切り替える
     */
    private void updateButtonsVisibility() {
        // Menu mode only switches the layouts and the back button. The first-run branch leaves
        // downLayout and middleLayout at their layout-file visibility, shows the checkbox area and
        // relabels the agree button instead.
        if (agreedFromMenu) {
            //下部を非表示、中部と「戻る」ボタンを表示
            downLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
        } else {
            //チェックボックスを表示
            sureCheckboxLayout.setVisibility(View.VISIBLE);
            agreeButton.setText(R.string.activity_eula_agree);
            //「戻る」ボタン非表示
            backLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 保留中のアプリ内レビュー表示日時があれば保存し、クリアする
     */
    private void launchPendingScreen () {
        // The date lives in the session singleton. Once it is non-empty it is handed to
        // PopinfoHelper and then set to "", so a second tap on agree finds it empty and saves
        // nothing again.
        if (InputValidator.isNonEmpty(jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2().getInAppReviewShowDate())) {
            PopinfoHelper.saveInAppReviewShowDate(self,
                    jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2().getInAppReviewShowDate());
            jp.co.renriza.appbanking.shinkin.android.session.AppSettings.getInstance2().setInAppReviewShowDate("");
        }
    }

    @Override
    public HashMap<String, String> getHeaders(String path) {
        // Gives no header map for any path, unlike the help and init screens, which build one.
        return null;
    }

    /**
     * Called from the fetch's onError. Outside menu mode the dialog's negative button gets the
     * callback that createCallback returns for "1"; in menu mode no listener is attached.
     */
    public void showResultDialog(CheckResult result) {
        ClickGuardListener negativeCallback = null;
        if (!agreedFromMenu) {
            negativeCallback = createCallback(self, "1");
        }
        AlertDialogHelper.showCheckResultWithListeners(self, result, negativeCallback, null);
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        // The positive-button callback depends on where the screen was opened from: createCallback
        // receives "1" on the first-run screen and "2" from the menu. Unlike showResultDialog, a
        // listener is always attached.
        ClickGuardListener positiveCallback = null;
        if (!agreedFromMenu) {
            positiveCallback = createCallback(self, "1");
        } else {
            positiveCallback = createCallback(self, "2");
        }
        AlertDialogHelper.showCheckResultWithListeners(this, result, positiveCallback, null);
    }

    @Override
    public void initViews() {
        self = this;
        //ローダー初期化
        eulaLoader = new GetTermsOfUserRequest(this);
        // Both extras default to false when absent, so a launch without them counts as first-run
        // agreement on the version-update route.
        versionFlg = getIntent().getBooleanExtra("IsVersionFlg",false);
        agreedFromMenu = getIntent().getBooleanExtra("FromMenuFlg",false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // updateButtonsVisibility at the end of this method uses these views and agreedFromMenu,
        // so it must stay after every findViewById call and after initViews has read the extras.
        setContentView(R.layout.activity_eula);
        sureCheckBox = (CheckBox)findViewById(R.id.sure_check_box);
        sureCheckboxLayout = (RelativeLayout)findViewById(R.id.sure_checkbox_layout);
        agreeButton = (Button)findViewById(R.id.agree_button);
        eulaTextView = (TextView)findViewById(R.id.eula_text_view);

        //画面要素取得
        downLayout = (RelativeLayout)findViewById(R.id.down);
        backLayout = (RelativeLayout)findViewById(R.id.back_btn);
        middleLayout = (RelativeLayout)findViewById(R.id.middle);
        titleView = (TextView)findViewById(com.google.firebase.R.id.title);
        titleView.setText(getString(R.string.activity_eula_title));

        updateButtonsVisibility();

    }

    /**
     * Four PopinfoHelper reads are bracketed by forced start and end log lines before agreement;
     * the agree handler repeats them afterwards. The method then shows the loading indicator and
     * fetches the terms, and both callbacks hide the indicator before changing the UI.
     */
    @Override
    public void setupListeners() {
        //画面開始ログ(強制)
        AppLogger.info(self.getClass().toString(), "[アプリ内レビュー]"
                + "："+ "利用規約画面承諾前開始");
        //表示日時再セットする
        PopinfoHelper.getInAppReviewShowDate(self);
        //表示フラグ再セットする
        PopinfoHelper.getInAppReviewShowingFlg(self);
        //回数再セットする
        PopinfoHelper.getAppStartCount(self);
        //初回アプリ開始日再セットする
        PopinfoHelper.getAppStartCountBeginDate(self);
        //画面終了ログ(強制)
        AppLogger.info(self.getClass().toString(), "[アプリ内レビュー]"
                + "："+ "利用規約画面承諾前終了");

        //ローディング表示
        showNullMessage();

        //利用規約を取得する
        eulaLoader.execute(self, new ApiResponseHandler<Eula>(this) {
            @Override
            public void onError(CheckResult checkResult, String errCode) {

                hideProgress();
                // A failed fetch leaves the text view untouched and reports the error through
                // showResultDialog, whose button handling depends on agreedFromMenu.
                showResultDialog(checkResult);
            }

            @Override
            public void onSuccess(Eula response) {

                hideProgress();
                // The contract string from the response replaces the text view's content.
                eulaTextView.setText(response.getContract());
            }
        });

    }

    /**
     * Attaches the three click listeners. Only the checkbox listener changes the agree button's
     * enabled state, so its state before the first tick comes from the layout.
     */
    @Override
    public void setupLayout() {

        //チェックボックスを選択する
        sureCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(self, screenId, ScreenNames.KakuninDouiBackAction.kakunin.name());

                // Ticking enables the agree button with the active shape background. Unticking
                // disables it and switches to the off style, so the box must be ticked at the
                // moment agree is tapped.
                if (((CheckBox)v).isChecked()) {
                    agreeButton.setEnabled(true);
                    agreeButton.setBackgroundResource(R.drawable.shape_button);
                } else {
                    agreeButton.setEnabled(false);
                    agreeButton.setBackgroundResource(R.drawable.text_view_off_style);
                }
            }
        });

        //「同意する」ボタン
        agreeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(self, screenId, ScreenNames.KakuninDouiBackAction.doui.name());

                //アプリ内レビュー表示日時を保存する
                launchPendingScreen();

                //画面開始ログ(強制)
                AppLogger.info(self.getClass().toString(), "[アプリ内レビュー]"
                        + "："+ "利用規約画面承諾後開始");
                //表示日時再セットする
                PopinfoHelper.getInAppReviewShowDate(self);
                //表示フラグ再セットする
                PopinfoHelper.getInAppReviewShowingFlg(self);
                //回数再セットする
                PopinfoHelper.getAppStartCount(self);
                //初回アプリ開始日再セットする
                PopinfoHelper.getAppStartCountBeginDate(self);
                //画面終了ログ(強制)
                AppLogger.info(self.getClass().toString(), "[アプリ内レビュー]"
                        + "："+ "利用規約画面承諾後終了");

                // When opened from the menu, agreement only records the event and the review data;
                // no flag is stored and the screen stays open.
                if(!agreedFromMenu){

                    //EULA同意チェックフラグを保存する
                    AppSettings.putBoolean(self, "EULAPromptFlag", true);

                    // versionFlg comes from the IsVersionFlg extra: true leads to the push opt-in
                    // step, false to the version update screen.
                    if (versionFlg){
                        if (PopinfoHelper.shouldShowOptinDialog(self)) {
                            // Navigation waits for the opt-in flow's onFinished callback. This
                            // activity stays open until the flow ends, then opens TopActivity
                            // without animation and finishes.
                            PopinfoHelper.startOptinFlow(self, new PopinfoHelper.OptinListener() {
                                @Override
                                public void onFinished() {
                                    //トップ画面に移動
                                    Intent intent = new Intent(EulaActivity.this,TopActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(0,0);
                                    finish();
                                }
                            });
                        } else {
                            //プッシュ通知説明画面に移動
                            Intent intent = new Intent(EulaActivity.this,PushExplanationActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0,0);
                            finish();
                        }
                    }else {
                        //バージョンアップ画面に移動
                        Intent intent = new Intent(EulaActivity.this,VersionUpdateActivity.class);
                        // Unlike the other two routes, no overridePendingTransition call follows,
                        // so the default transition animation plays.
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        //「戻る」ボタン
        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                //クリックイベントを記録する
                ScreenNames.trackEvent(self, screenId, ScreenNames.KakuninDouiBackAction.back.name());

                // updateButtonsVisibility hides the back button outside menu mode, so this only
                // closes a screen opened from the menu.
                finish();

            }
        });
    }

}
