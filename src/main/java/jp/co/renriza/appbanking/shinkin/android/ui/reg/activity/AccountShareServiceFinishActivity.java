/*
 * Shows the result screen after an account-sharing operation. It reads which screen opened it from
 * an intent extra and picks the notice and section title for that source. It fills the own-account
 * row and the partner-account row, plus the balance, detail and notice settings, from the
 * SharedAccountCache and ShareAccountCache singletons. The caches are fetched in initViews and
 * read in setupListeners, so that order must hold. The menu button clears both caches and goes
 * back to the activity held in CurrentActivityHolder, then runs the task in TaskHolder, which the
 * menu screen sets to reload its list; back is disabled.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.holder.CurrentActivityHolder;
import jp.co.renriza.appbanking.shinkin.android.holder.TaskHolder;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.okashin.appbanking.R;

/**
 * @description:口座共有サービス完了画面
 */
public class AccountShareServiceFinishActivity extends BaseAppActivity {

    /** Screen transition source identifier */
    private static final String S_FROM_SCOPE_LOGIN = "fromScopeLogin";

    /** Screen transition source identifier */
    private static final String S_FROM_SCOPE_CHANGE = "fromScopeChange";

    /** Screen transition source identifier */
    private static final String S_FROM_ACCOUNT_SHARE_SERVICE_MENU = "fromAccountShareServiceMenu";

    /** app context */
    private Context context;
    /** nextButton */
    private  Button toMenuButton;
    /** title */
    private TextView titleView;
    /** close */
    private RelativeLayout closeButton;
    /** 最後画面遷移アクティビティー */
    private String fromScreen;
    /** shareAccountText **/
    private TextView shareAccountText;
    /** sharePersonNameText **/
    private TextView sharePersonNameText;
    /** shareCustomerNameText **/
    private TextView shareCustomerNameText;
    /** sharePersonAccountText **/
    private TextView sharePersonAccountText;
    /** sharedAccountRelationshipText **/
    private TextView sharedAccountRelationshipText;

    /** 閲覧可能口座開始/変更/削除ボタン **/
    private TextView shareInfoButton;
    /** 閲覧可能口座情報のレイアウト **/
    private LinearLayout shareInfoLayout;

    /**
     * Lead message whose text depends on fromScreen; it keeps the layout's default text when the
     * source is not one of the three known values.
     */
    private TextView noticeText;
    /** 閲覧可能情報 **/
    private TextView nowScopeChangeTitleText;
    /** アカウント情報のレイアウト **/
    private LinearLayout nowAccountInfoLayout;
    /** 口座共有内容ボタン **/
    private TextView nowAccountInfoButton;
    /** 口座共有内容口座のレイアウト **/
    private LinearLayout accountInfoLayout;
    /** 口座共有内容口座ボタン **/
    private TextView accountInfoButton;

    /** 残高表示 **/
    private TextView titleBalanceText;
    /** 入金明細表示 **/
    private TextView collectionDetailsText;
    /** 出金明細表示 **/
    private TextView withdrawalDetailsText;
    /** 入金のお知らせ **/
    private TextView depositNoticeText;

    /** ログイン後閲覧可能口座選択情報取得 **/
    private ShareAccountCache accountInfo;
    /** 閲覧可能口座選択情報取得 **/
    private SharedAccountCache customerInfo;

    @Override
    public void initViews() {

        // Kept so the anonymous click listener can build its Intent and log its event without
        // qualifying the outer class.
        context = this;

        // get last screen val
        fromScreen = getIntent().getStringExtra("accountShareServiceFromLastActivity");
        // Blanks the extra right after reading it, so any later read of this intent object sees an
        // empty source; the value that must survive re-creation travels through
        // onSaveInstanceState instead.
        getIntent().putExtra("accountShareServiceFromLastActivity", "");

        //閲覧可能口座選択情報取得
        customerInfo = SharedAccountCache.getInstance();

        //ログイン後閲覧可能口座選択情報取得
        accountInfo = ShareAccountCache.getInstance();

    }

    /**
     * Stores the source under the same key the intent used, so initData can restore it when the
     * activity is re-created after the extra has been blanked.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("accountShareServiceFromLastActivity", fromScreen);
    }

    /**
     * initViews
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the value read in initViews, which may already be
        // the blank written back into the intent.
        if (savedInstanceState != null) {
            fromScreen = savedInstanceState.getString("accountShareServiceFromLastActivity");
        }

        // The layout is set here rather than in initViews, so every findViewById below depends on
        // this line coming first.
        setContentView(R.layout.activity_account_share_service_finish);

        titleView = (TextView) findViewById(com.google.firebase.R.id.title);
        titleView.setText(getString(R.string.sharing_account_services_title));
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);
        noticeText = (TextView) findViewById(R.id.notice_text);

        //閲覧可能口座開始/変更/削除ボタン
        nowScopeChangeTitleText = (TextView) findViewById(R.id.now_scope_change_account_info_title_text);
        // The start/change/remove button and both per-section buttons are hidden while their three
        // sections are forced visible, turning the shared layout into a read-only summary of the
        // finished operation.
        shareInfoButton = (TextView) findViewById(R.id.scope_change_share_info_button);
        shareInfoButton.setVisibility(View.GONE);
        //口座共有内容口座ボタン
        accountInfoButton = (TextView) findViewById(R.id.scope_change_account_info_button);
        accountInfoButton.setVisibility(View.GONE);
        //口座共有内容ボタン
        nowAccountInfoButton = (TextView) findViewById(R.id.now_scope_change_account_info_button);
        nowAccountInfoButton.setVisibility(View.GONE);

        //口座共有内容口座のレイアウト
        accountInfoLayout = (LinearLayout) findViewById(R.id.ll_scope_change_account_info);
        accountInfoLayout.setVisibility(View.VISIBLE);

        //閲覧可能口座情報のレイアウト
        shareInfoLayout = (LinearLayout) findViewById(R.id.ll_scope_change_share_info);
        shareInfoLayout.setVisibility(View.VISIBLE);

        //アカウント情報のレイアウト
        nowAccountInfoLayout = (LinearLayout) findViewById(R.id.ll_now_scope_change_account_info);
        nowAccountInfoLayout.setVisibility(View.VISIBLE);

        //閲覧可能口座選択情報取得
        sharePersonAccountText = (TextView) findViewById(R.id.share_person_account_text);
        //閲覧可能口座選択情報取得
        shareCustomerNameText = (TextView) findViewById(R.id.share_customer_name_text);

        // Relationship row; filled from customerInfo in setupListeners.
        sharedAccountRelationshipText = (TextView) findViewById(R.id.shared_account_relationship_text);
        //ログイン後閲覧可能口座選択情報取得
        shareAccountText = (TextView) findViewById(R.id.share_account_text);
        //ログイン後閲覧可能口座選択情報取得
        sharePersonNameText = (TextView) findViewById(R.id.share_person_name_text);

        //残高
        titleBalanceText = (TextView) findViewById(R.id.title_balance_text_show_text);
        //明細表示
        collectionDetailsText = (TextView) findViewById(R.id.show_collection_details_text);
        //出金表示
        withdrawalDetailsText = (TextView) findViewById(R.id.display_withdrawal_details_text);
        depositNoticeText = (TextView) findViewById(R.id.notice_of_deposit_text);

        //照会メニューに進む
        toMenuButton = (Button) findViewById(R.id.to_menu_btn);
        ViewStyler.showDefaultTip(toMenuButton, null);

        //本人の口座
        ViewUtils.setAutoSizeText(sharePersonAccountText);
        //相手口座
        ViewUtils.setAutoSizeText(shareAccountText);

        // Chooses texts by source: login gives the login notice with the start/remove title,
        // change gives the change notice and title, and the menu gives the removal notice with the
        // start/remove title. Null, blank or any other value matches no branch and leaves both
        // texts as laid out; equals is called on the constant so a null fromScreen cannot throw.
        if (S_FROM_SCOPE_LOGIN.equals(fromScreen)) {
            noticeText.setText(R.string.login_share_info_text);
            nowScopeChangeTitleText.setText(R.string.from_start_remove_btn_text);
        } else if (S_FROM_SCOPE_CHANGE.equals(fromScreen)) {
            noticeText.setText(R.string.change_share_info_text);
            nowScopeChangeTitleText.setText(R.string.from_change_btn_text);
        } else if (S_FROM_ACCOUNT_SHARE_SERVICE_MENU.equals(fromScreen)) {
            noticeText.setText(R.string.remove_share_info_text);
            nowScopeChangeTitleText.setText(R.string.from_start_remove_btn_text);
        }
    }

    /**
     * loadData
     */
    @Override
    public void setupListeners() {
        //本人の口座
        sharePersonAccountText.setText(customerInfo.getBranchName() + "　" + customerInfo.getAccountName() + "　" + customerInfo.getAccountNumber());
        //氏名
        shareCustomerNameText.setText(getString(R.string.SC_A12_01_name, customerInfo.getName()));

        // Own-side rows (account, name, relationship) come from customerInfo; the partner rows
        // below come from accountInfo and are built the same way: branch, account name and number
        // joined by full-width spaces.
        sharedAccountRelationshipText.setText(customerInfo.getRelationship());
        //相手口座
        shareAccountText.setText(accountInfo.getBranchName() + "　" + accountInfo.getAccountName() + "　" + accountInfo.getAccountNumber());
        //氏名
        sharePersonNameText.setText(getString(R.string.SC_A12_01_name, accountInfo.getCustomerKanaName()));

        //照会方法設定
        if ("0".equals(accountInfo.getBalanceFlag())) {
            // Only "0" means the balance is hidden; any other value, null included, shows it.
            titleBalanceText.setText(R.string.show_balance_no);
        } else {
            titleBalanceText.setText(R.string.show_balance_yes);
        }

        // Incoming-detail pattern: "0" hidden, "1" all entries, "2" limited with the amount
        // inserted into the condition string.
        if ("0".equals(accountInfo.getDetailedIndicationPattern())) {
            // Reuses the balance "no" string for the hidden case.
            collectionDetailsText.setText(getString(R.string.show_balance_no));
        } else if ("1".equals(accountInfo.getDetailedIndicationPattern())) {
            collectionDetailsText.setText(getString(R.string.indication_payment_all));
        } else if ("2".equals(accountInfo.getDetailedIndicationPattern())) {
            // The ",###" pattern groups digits by thousands, so an amount of 50000 is shown as
            // 50,000 inside the condition text.
            collectionDetailsText.setText(getString(R.string.limited_details_condition, DateUtils.formatNumber(accountInfo.getDetailedIndicationAmount(), ",###")));
        }

        // Withdrawal details follow the same three-way rule with the cash pattern and cash amount;
        // a value outside "0"–"2" leaves the text unchanged.
        if ("0".equals(accountInfo.getDetailedCashPattern())) {
            withdrawalDetailsText.setText(getString(R.string.show_balance_no));
        } else if ("1".equals(accountInfo.getDetailedCashPattern())) {
            withdrawalDetailsText.setText(getString(R.string.indication_payment_all));
        } else if ("2".equals(accountInfo.getDetailedCashPattern())) {
            // Same thousands grouping as the incoming case, applied to the cash amount.
            withdrawalDetailsText.setText(getString(R.string.limited_details_condition, DateUtils.formatNumber(accountInfo.getDetailedCashAmount(), ",###")));
        }

        // Deposit notice mirrors the balance rule: only "0" reads as off.
        if ("0".equals(accountInfo.getNoticeFlag())) {
            depositNoticeText.setText(getString(R.string.show_balance_no));
        } else {
            depositNoticeText.setText(getString(R.string.show_balance_yes));
        }

    }

    /**
     * bindListeners
     */
    @Override
    public void setupLayout() {

        // 照会メニューに進む
        toMenuButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {

                // Logs the go-to-menu event, then both caches are cleared before navigating, so
                // the next sharing flow starts from empty selections.
                ScreenNames.trackEvent(context, screenId, ScreenNames.GoMenuAction.goMenu.name());

                // ログイン後閲覧可能口座選択情報初期化
                accountInfo.clear();
                //閲覧可能口座選択情報初期化
                customerInfo.clear();

                // 閲覧可能口座選択情報取得のある画面に移動
                Intent intent = new Intent(context, CurrentActivityHolder.getActivity().getClass());
                // CLEAR_TOP finishes every activity above the registered one, this screen
                // included. SINGLE_TOP makes the existing instance receive the intent instead of a
                // new one being created, so its list and adapter survive.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Turns off the transition animation; the task run next sets the menu's refresh
                // flag and calls its onResume so the list is fetched again.
                overridePendingTransition(0, 0);

                //アカウント共有MenuActivity表示する
                TaskHolder.getTask().run();

            }
        });
    }

    /**
     * Back is ignored so the user can only leave through the menu button, which is the path that
     * clears the caches.
     */
    @Override
    public void onBackPressed() {
        // 戻るボタンを無効にする
        return;
    }
}
