/*
 * Shows the scope-change screen for a shared account, filling read-only summaries from the two
 * share caches and letting the user go on to the service confirmation screen. initViews stores
 * this activity and fetches both cache singletons. initData inflates the layout and looks up the
 * views. setupListeners writes the cached values into those views, and setupLayout adds tap
 * handlers that fold or unfold three sections. The cache fields must be set before setupListeners
 * runs, because it reads them without checking. Each section's arrow rotation is the only record
 * of whether that section is open.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.okashin.appbanking.R;

/**
 * 共有口座の利用範囲変更画面
 */
public class AccountShareChangeScopeActivity extends AccountShareScopeRegisterActivity {
    /**
     * Holds this activity; it is used as the Context for the exit dialog and for the confirmation
     * Intent.
     */
    private AccountShareChangeScopeActivity activity2;
    private TextView shareInfoButton;
    private LinearLayout shareInfoLayout;
    private TextView sharePersonAccountText;
    private TextView shareCustomerNameText;
    private TextView sharedAccountRelationText;
    private TextView accountInfoButton;
    private LinearLayout accountInfoLayout;
    private TextView shareAccountText;
    private TextView sharePersonNameText;
    private TextView nowAccountInfoButton;
    private LinearLayout nowAccountInfoLayout;
    private LinearLayout shareInfoClickLayout;
    private LinearLayout accountInfoClickLayout;
    private LinearLayout nowAccountInfoClickLayout;
    private TextView balanceShowText;
    private TextView collectionDetailsText;
    private TextView withdrawalDetailsText;
    private TextView depositNoticeText;
    /**
     * Cache singletons read by setupListeners: one for the share partner (sharePersonInfo) and one
     * for the account being shared (shareAccountInfo).
     */
    private SharedAccountCache sharePersonInfo;
    private ShareAccountCache shareAccountInfo;

    @Override
    public void onBackClicked() {
        // The toolbar back action logs the event and closes the screen directly with no
        // confirmation, unlike the hardware back key handled in onBackPressed.
        ScreenNames.trackEvent(context, screenId, ScreenNames.NavNextBackAction.back.name());
        finish();
    }

    @Override
    public void onCloseClicked() {
        ScreenNames.trackEvent(context, screenId, ScreenNames.NavNextBackAction.close.name());
        showExitConfirm(activity2);
    }

    @Override
    public void onNextClicked() {
        ScreenNames.trackEvent(context, screenId, ScreenNames.NavNextBackAction.next.name());
        // Moves on only when the inherited validateInputs returns true; otherwise the user stays
        // on this screen.
        if (validateInputs()) {
            Intent intent = new Intent(activity2, AccountShareServiceConfirmActivity.class);
            // Tags the next screen with the value "fromScopeChange" so it can tell which screen it
            // was opened from.
            intent.putExtra("accountShareServiceFromLastActivity", "fromScopeChange");
            startActivity(intent);
        }
    }


    @Override
    public void initViews() {
        context = this;
        activity2 = this;
        // Both caches are fetched here because setupListeners reads them to fill the summary text.
        sharePersonInfo = SharedAccountCache.getInstance();
        shareAccountInfo = ShareAccountCache.getInstance();
        needsLoad = true;
        rootView = getWindow().getDecorView().getRootView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout must be inflated before bindViews and the findViewById calls below; without
        // it those lookups find no views.
        setContentView(R.layout.activity_change_scope_of_share_account);
        bindViews();

        shareInfoButton = (TextView) findViewById(R.id.scope_change_share_info_button);
        shareInfoLayout = (LinearLayout) findViewById(R.id.ll_scope_change_share_info);
        sharePersonAccountText = (TextView) findViewById(R.id.share_person_account_text);
        shareCustomerNameText = (TextView) findViewById(R.id.share_customer_name_text);
        sharedAccountRelationText = (TextView) findViewById(R.id.shared_account_relationship_text);

        accountInfoButton = (TextView) findViewById(R.id.scope_change_account_info_button);
        accountInfoLayout = (LinearLayout) findViewById(R.id.ll_scope_change_account_info);
        shareAccountText = (TextView) findViewById(R.id.share_account_text);
        sharePersonNameText = (TextView) findViewById(R.id.share_person_name_text);

        nowAccountInfoButton = (TextView) findViewById(R.id.now_scope_change_account_info_button);
        nowAccountInfoLayout = (LinearLayout) findViewById(R.id.ll_now_scope_change_account_info);
        balanceShowText = (TextView) findViewById(R.id.title_balance_text_show_text);
        collectionDetailsText = (TextView) findViewById(R.id.show_collection_details_text);
        withdrawalDetailsText = (TextView) findViewById(R.id.display_withdrawal_details_text);
        depositNoticeText = (TextView) findViewById(R.id.notice_of_deposit_text);

        // Only the two combined branch/account-name/number lines get auto-sizing, since they are
        // the longest strings shown.
        ViewUtils.setAutoSizeText(sharePersonAccountText);
        ViewUtils.setAutoSizeText(shareAccountText);

        shareInfoClickLayout = (LinearLayout) findViewById(R.id.ll_scope_change_share_info_click);
        accountInfoClickLayout = (LinearLayout) findViewById(R.id.ll_scope_change_account_info_click);
        nowAccountInfoClickLayout = (LinearLayout) findViewById(R.id.ll_now_scope_change_account_info_click);
    }

    @Override
    public void setupListeners() {
        //共有人情報の欄はキャッシュの情報をセットする
        sharePersonAccountText.setText(sharePersonInfo.getBranchName() + "　" + sharePersonInfo.getAccountName() + "　" + sharePersonInfo.getAccountNumber());
        // The name is put into the SC_A12_01_name format string; the relationship on the next line
        // is shown as stored in the cache.
        shareCustomerNameText.setText(getString(R.string.SC_A12_01_name, sharePersonInfo.getName()));
        sharedAccountRelationText.setText(sharePersonInfo.getRelationship());

        //共有口座の欄はキャッシュの情報をセットする
        shareAccountText.setText(shareAccountInfo.getBranchName() + "　" + shareAccountInfo.getAccountName() + "　" + shareAccountInfo.getAccountNumber());
        // For the shared account, the customer's kana name fills the same format string.
        sharePersonNameText.setText(getString(R.string.SC_A12_01_name, shareAccountInfo.getCustomerKanaName()));

        // 口座情報
        // 残高表示 (フラグ 0: 非表示/1: 表示)
        if ("0".equals(shareAccountInfo.getBalanceFlag())) {
            // Only the exact string "0" hides the balance; "1", any other value or null all show
            // the "yes" text.
            balanceShowText.setText(R.string.show_balance_no);
        } else {
            balanceShowText.setText(R.string.show_balance_yes);
        }

        // 集金先別明細表示パターン(0: 非表示/1: 全件/2: 条件付)
        if ("0".equals(shareAccountInfo.getDetailedIndicationPattern())) {
            // If the pattern is none of "0", "1" or "2" (null included), no branch runs and the
            // view keeps its layout text. For "2", the amount is formatted with the ",###" pattern
            // and put into limited_details_condition.
            collectionDetailsText.setText(getString(R.string.show_balance_no));
        } else if ("1".equals(shareAccountInfo.getDetailedIndicationPattern())) {
            collectionDetailsText.setText(getString(R.string.indication_payment_all));
        } else if ("2".equals(shareAccountInfo.getDetailedIndicationPattern())) {
            // 集金先別明細表示金額
            collectionDetailsText.setText(getString(R.string.limited_details_condition, DateUtils.formatNumber(shareAccountInfo.getDetailedIndicationAmount(), ",###")));
        }

        // 集金先別お引出明細表示パターン(0: 非表示/1: 全件/2: 条件付)
        if ("0".equals(shareAccountInfo.getDetailedCashPattern())) {
            // Uses the same rules as the collection-details pattern above: "0" shows no, "1" shows
            // all, "2" shows the formatted cash amount, and any other value leaves the text
            // unchanged.
            withdrawalDetailsText.setText(getString(R.string.show_balance_no));
        } else if ("1".equals(shareAccountInfo.getDetailedCashPattern())) {
            withdrawalDetailsText.setText(getString(R.string.indication_payment_all));
        } else if ("2".equals(shareAccountInfo.getDetailedCashPattern())) {
            // 集金先別お引出明細表示の金額
            withdrawalDetailsText.setText(getString(R.string.limited_details_condition, DateUtils.formatNumber(shareAccountInfo.getDetailedCashAmount(), ",###")));
        }

        // 入金お知らせ(フラグ 0: 非表示/1: 表示)
        if ("0".equals(shareAccountInfo.getNoticeFlag())) {
            // As with the balance flag, only "0" shows "no"; every other value shows "yes".
            depositNoticeText.setText(getString(R.string.show_balance_no));
        } else {
            depositNoticeText.setText(getString(R.string.show_balance_yes));
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key asks for exit confirmation instead of closing at once, unlike
        // onBackClicked.
        showExitConfirm(activity2);
    }

    @Override
    public void setupLayout() {
        // Runs the inherited layout setup first, then adds the fold/unfold handlers.
        super.setupLayout();
        // 共有人口座情報の表示と非表示
        shareInfoClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measures the section's full height before toggling so it can be animated. An
                // arrow rotated to -90 means the section is folded: the tap turns the arrow to 0
                // and expands the section. Any other rotation collapses it and sets the arrow to
                // -90.
                int h = PopinfoHelper.measureHeight(shareInfoLayout);
                if (shareInfoButton.getRotation() == -90.0F) {
                    shareInfoButton.setRotation(0.0F);
                    PopinfoHelper.expandLayout(h, shareInfoLayout);
                } else {
                    shareInfoButton.setRotation(-90.0F);
                    PopinfoHelper.collapseLayout(h, shareInfoLayout);
                }
            }
        });
        // 共有口座情報の表示と非表示
        accountInfoClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the share-partner toggle, but for the shared-account section.
                int h = PopinfoHelper.measureHeight(accountInfoLayout);
                if (accountInfoButton.getRotation() == -90.0F) {
                    accountInfoButton.setRotation(0.0F);
                    PopinfoHelper.expandLayout(h, accountInfoLayout);
                } else {
                    accountInfoButton.setRotation(-90.0F);
                    PopinfoHelper.collapseLayout(h, accountInfoLayout);
                }
            }
        });
        // 現在の口座の利用範囲の表示と非表示
        nowAccountInfoClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the share-partner toggle, but for the current-scope section.
                int h = PopinfoHelper.measureHeight(nowAccountInfoLayout);
                if (nowAccountInfoButton.getRotation() == -90.0F) {
                    nowAccountInfoButton.setRotation(0.0F);
                    PopinfoHelper.expandLayout(h, nowAccountInfoLayout);
                } else {
                    nowAccountInfoButton.setRotation(-90.0F);
                    PopinfoHelper.collapseLayout(h, nowAccountInfoLayout);
                }
            }
        });
    }
}
