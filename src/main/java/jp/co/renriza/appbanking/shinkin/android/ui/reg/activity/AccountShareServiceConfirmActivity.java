/*
 * Shows a confirmation screen for an account-sharing setup. It fills its fields from two singleton
 * caches, one for the sharing holder's account and one for the counterpart account and the chosen
 * sharing scope. A flow marker read from the launching intent, and restored from saved state on
 * recreation, decides which step image, notice text and action buttons appear. The start and
 * change buttons set conductCode and send the add/update request, the cancel button sends the
 * delete request, and getHeaders supplies the parameters per operation code from both caches and
 * conductCode. Closing or going back asks for confirmation, then clears both caches.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.reg.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.holder.CurrentActivityHolder;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareAddUpdateRequest;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareDeleteRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.okashin.appbanking.R;

/**
 * Implements HeaderProvider so that getHeaders can build the parameter map from the two caches and
 * conductCode.
 */
public class AccountShareServiceConfirmActivity extends BaseAppActivity implements HeaderProvider {
    private Context context;
    private TextView titleText;
    private RelativeLayout closeButton;
    private ImageView stepImage;
    private TextView noticeText;
    /**
     * Singleton for the sharing holder's account, fetched in initViews; showExitDialog clears it.
     */
    private SharedAccountCache sharedAccountCache;
    private TextView scopeChangeShareInfoButton;
    private LinearLayout scopeChangeShareInfoLayout;
    private TextView sharePersonAccountText;
    private TextView shareCustomerNameText;
    private TextView sharedAccountRelationshipText;
    private TextView scopeChangeAccountInfoButton;
    private LinearLayout scopeChangeAccountInfoLayout;
    private TextView shareAccountText;
    private TextView sharePersonNameText;
    private TextView nowScopeChangeAccountInfoButton;
    private LinearLayout nowScopeChangeAccountInfoLayout;
    private TextView balanceShowText;
    private TextView depositDetailsText;
    private TextView withdrawalDetailsText;
    private TextView noticeOfDepositText;
    /**
     * Singleton for the counterpart account and the sharing-scope flags and amounts, fetched in
     * initViews; the exit and edit actions clear all or part of it.
     */
    private ShareAccountCache shareAccountCache;
    /**
     * Flow marker: "fromScopeLogin", "fromScopeChange" or "fromAccountShareServiceMenu". Any other
     * value, including null, leaves the step image, notice text and the three action buttons as
     * the layout defines them.
     */
    private String fromLastActivity;
    private Button useStartButton;//利用開始する button
    private Button changeConfirmButton;
    private Button removeButton;
    private AccountShareAddUpdateRequest addUpdateRequest;
    /**
     * Set to "0" by the start button and to "1" by the change-confirm button just before the
     * add/update request runs, and read by getHeaders; it stays null until one of those buttons is
     * confirmed.
     */
    private String conductCode;
    private AccountShareDeleteRequest deleteRequest;
    private TextView nowScopeChangeAccountInfoTitleText;
    private Button shareInfoChangeButton;
    private Button accountInfoChangeButton;
    private Button scopeChangeButton;
    private TextView scopeChangeAccountInfoTitleText;
    private TextView scopeChangeShareInfoTitleText;

    /**
     * Asks for confirmation before leaving the flow; only the positive button is wired here, and
     * null is passed for the other.
     */
    public void showExitDialog() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A12_01_010));
        ClickGuardListener posListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                // Relaunches the class of the activity CurrentActivityHolder reports, with
                // CLEAR_TOP and SINGLE_TOP, so if an instance of that class is already in the
                // task, the activities above it are finished and that instance is reused.
                Intent intent = new Intent(context, CurrentActivityHolder.getActivity().getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                //valueのクリア
                shareAccountCache.clear();
                // Both caches are emptied before leaving, so a later run of the flow starts
                // without this run's account and scope values.
                sharedAccountCache.clear();
                startActivity(intent);
                // Passing 0 for both animations suppresses the screen transition.
                overridePendingTransition(0, 0);
            }
        };
        AlertDialogHelper.showMessageWithButtons(context, message, posListener, null, true);
    }

    /**
     * Builds the parameter map for the given operation code. "076" adds the sharer, counterpart
     * and scope fields plus conductCode and then branches on conductCode, "077" adds the
     * identifiers of both accounts, and any other code gets only shareBranchNumber.
     */
    @Override
    public HashMap<String, String> getHeaders(String operationCode) {
        HashMap<String, String> params = new HashMap<>();
        if ("076".equals(operationCode)) {
//             共有者情報
            params.put("sharedCustomerNumber", sharedAccountCache.getCustomerNumber());
            params.put("sharedBranchNumber", sharedAccountCache.getBranchNumber());
            // The account code "02" is fixed for every account-code parameter in both branches.
            params.put("sharedAccountCode", "02");
            params.put("sharedAccountNumber", sharedAccountCache.getAccountNumber());
//             共有相手情報
            params.put("shareAccountCode", "02");
            params.put("shareAccountNumber", shareAccountCache.getAccountNumber());
//             共有範囲情報
            params.put("balanceDisplayFlag", shareAccountCache.getBalanceFlag());
            params.put("depositDisplayPattern", shareAccountCache.getDetailedIndicationPattern());
            params.put("depositBaseAmount", shareAccountCache.getDetailedIndicationAmount());
            params.put("withdrawalDisplayPattern", shareAccountCache.getDetailedCashPattern());
            params.put("withdrawalBaseAmount", shareAccountCache.getDetailedCashAmount());
            params.put("notificationProprietyFlag", shareAccountCache.getNoticeFlag());
            //処理コード
            params.put("conductCode", conductCode);
//             処理コード　0:新規　1：既存
            if ("0".equals(conductCode)) {
                // For "0", names, the relationship, the counterpart customer number and the
                // main-account flag are sent.
                params.put("sharedAccountName", sharedAccountCache.getAccountName());
                params.put("sharedCustomerKanaName", sharedAccountCache.getName());
                params.put("relationshipToSharedPerson", sharedAccountCache.getRelationship());
                params.put("shareCustomerNumber", shareAccountCache.getCustomerNumber());
                params.put("shareCustomerKanaName", shareAccountCache.getCustomerKanaName());
                params.put("shareAccountCode", "02");
                params.put("shareAccountName", shareAccountCache.getAccountName());
                params.put("shareMainAccountFlag", shareAccountCache.getMainAccountFlag());
            } else if ("1".equals(conductCode)) {
                // For "1", the unity customer numbers and the share user token are sent instead of
                // names.
                params.put("shareUnityCustNo", shareAccountCache.getShareUnityCustNo());
                params.put("sharedUnityCustNo", sharedAccountCache.getSharedUnityCustNo());
                params.put("shareUserToken", shareAccountCache.getShareUserToken());
            }
        }
        if ("077".equals(operationCode)) {
            params.put("shareUnityCustNo", shareAccountCache.getShareUnityCustNo());
            params.put("shareBranchNumber", shareAccountCache.getBranchNumber());
            params.put("shareAccountCode", "02");
            params.put("shareAccountNumber", shareAccountCache.getAccountNumber());
            params.put("sharedUnityCustNo", sharedAccountCache.getSharedUnityCustNo());
            params.put("sharedBranchNumber", sharedAccountCache.getBranchNumber());
            params.put("sharedAccountCode", "02");
            params.put("sharedAccountNumber", sharedAccountCache.getAccountNumber());
            params.put("sharedCustomerNumber", sharedAccountCache.getCustomerNumber());
        }
        // Put after both branches, so every operation code, including one matched by neither
        // block, carries shareBranchNumber; for "077" it overwrites the same value put above.
        params.put("shareBranchNumber", shareAccountCache.getBranchNumber());
        return params;
    }

    /**
     * Fetches both cache singletons and reads the flow marker from the launching intent; initData
     * and setupListeners depend on the fields set here.
     */
    @Override
    public void initViews() {
        context = AccountShareServiceConfirmActivity.this;
        shareAccountCache = ShareAccountCache.getInstance();
        Intent intent = getIntent();
        fromLastActivity = intent.getStringExtra("accountShareServiceFromLastActivity");
        //intentをクリア
        intent.putExtra("accountShareServiceFromLastActivity", "");

        // Both requests are built once with this activity and reused on each confirmed tap.
        addUpdateRequest = new AccountShareAddUpdateRequest(this);
        deleteRequest = new AccountShareDeleteRequest(this);

        sharedAccountCache = SharedAccountCache.getInstance();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the marker so that a recreated screen shows the same flow even though the intent
        // extra was blanked.
        outState.putString("accountShareServiceFromLastActivity", fromLastActivity);
    }

    /**
     * Restores the marker first, because every visibility choice below depends on it, then
     * inflates the layout and looks up the views that the other setup methods use.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // savedInstanceState is non-null only on recreation; the saved marker then replaces the
        // one read in initViews.
        if (savedInstanceState != null) {
            fromLastActivity = savedInstanceState.getString("accountShareServiceFromLastActivity");
        }
        setContentView(R.layout.activity_account_share_service_confirm);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(getString(R.string.sharing_account_services_title));
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);
        stepImage = (ImageView) findViewById(R.id.step_image);
        noticeText = (TextView) findViewById(R.id.notice_text);
        scopeChangeShareInfoTitleText = (TextView) findViewById(R.id.scope_change_share_info_title_text);
        scopeChangeShareInfoButton = (TextView) findViewById(R.id.scope_change_share_info_button);
        // The three small section buttons are hidden and the three section layouts forced visible,
        // so every section is expanded on this screen.
        scopeChangeShareInfoButton.setVisibility(View.GONE);
        scopeChangeShareInfoLayout = (LinearLayout) findViewById(R.id.ll_scope_change_share_info);
        scopeChangeShareInfoLayout.setVisibility(View.VISIBLE);
        sharePersonAccountText = (TextView) findViewById(R.id.share_person_account_text);
        shareCustomerNameText = (TextView) findViewById(R.id.share_customer_name_text);
        sharedAccountRelationshipText = (TextView) findViewById(R.id.shared_account_relationship_text);
        scopeChangeAccountInfoTitleText = (TextView) findViewById(R.id.scope_change_account_info_title_text);
        scopeChangeAccountInfoButton = (TextView) findViewById(R.id.scope_change_account_info_button);
        scopeChangeAccountInfoButton.setVisibility(View.GONE);
        scopeChangeAccountInfoLayout = (LinearLayout) findViewById(R.id.ll_scope_change_account_info);
        scopeChangeAccountInfoLayout.setVisibility(View.VISIBLE);
        shareAccountText = (TextView) findViewById(R.id.share_account_text);
        sharePersonNameText = (TextView) findViewById(R.id.share_person_name_text);
        nowScopeChangeAccountInfoButton = (TextView) findViewById(R.id.now_scope_change_account_info_button);
        nowScopeChangeAccountInfoButton.setVisibility(View.GONE);
        nowScopeChangeAccountInfoLayout = (LinearLayout) findViewById(R.id.ll_now_scope_change_account_info);
        nowScopeChangeAccountInfoLayout.setVisibility(View.VISIBLE);
        balanceShowText = (TextView) findViewById(R.id.title_balance_text_show_text);
        depositDetailsText = (TextView) findViewById(R.id.show_collection_details_text);
        withdrawalDetailsText = (TextView) findViewById(R.id.display_withdrawal_details_text);
        noticeOfDepositText = (TextView) findViewById(R.id.notice_of_deposit_text);
        useStartButton = (Button) findViewById(R.id.use_start_btn);
        ViewStyler.showDefaultTip(useStartButton, null);
        changeConfirmButton = (Button) findViewById(R.id.change_confirm_btn);
        ViewStyler.showDefaultTip(changeConfirmButton, null);
        removeButton = (Button) findViewById(R.id.remove_btn);
        ViewStyler.showDefaultTip(removeButton, null);
        nowScopeChangeAccountInfoTitleText = (TextView) findViewById(R.id.now_scope_change_account_info_title_text);

        shareInfoChangeButton = (Button) findViewById(R.id.scope_change_share_info_change_btn);
        accountInfoChangeButton = (Button) findViewById(R.id.scope_change_account_info_change_btn);
        scopeChangeButton = (Button) findViewById(R.id.now_scope_change_account_info_change_btn);
        ViewUtils.setAutoSizeText(sharePersonAccountText);
        ViewUtils.setAutoSizeText(shareAccountText);
        ViewUtils.setAutoSizeText(scopeChangeShareInfoTitleText);
        ViewUtils.setAutoSizeText(scopeChangeAccountInfoTitleText);
        ViewUtils.setAutoSizeText(nowScopeChangeAccountInfoTitleText);

        // Each known marker shows one action button: start for "fromScopeLogin", change-confirm
        // for "fromScopeChange" and cancel for "fromAccountShareServiceMenu"; the scope-change
        // button is shown only for the first two.
        if ("fromScopeLogin".equals(fromLastActivity)) {
            stepImage.setImageResource(R.drawable.share_account_service_step4_4);
            noticeText.setText(getString(R.string.from_scope_login_text));
            scopeChangeButton.setVisibility(View.VISIBLE);//共有範囲を変更する

            useStartButton.setVisibility(View.VISIBLE);//利用開始する
            changeConfirmButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);//解約する
        } else if ("fromScopeChange".equals(fromLastActivity)) {
            stepImage.setImageResource(R.drawable.account_share_service_step2_2);
            noticeText.setText(getString(R.string.from_scope_change_text));
            scopeChangeButton.setVisibility(View.VISIBLE);//共有範囲を変更する

            useStartButton.setVisibility(View.GONE);//利用開始する
            changeConfirmButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);//解約する
        } else if ("fromAccountShareServiceMenu".equals(fromLastActivity)) {
            stepImage.setVisibility(View.GONE);
            noticeText.setText(getString(R.string.from_menu_text));
            scopeChangeButton.setVisibility(View.GONE);//共有範囲を変更する

            useStartButton.setVisibility(View.GONE);//利用開始する
            changeConfirmButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);//解約する
        }
        // Only the scope-change flow uses the alternate title for the scope section; every other
        // marker, including null, gets the default title.
        if ("fromScopeChange".equals(fromLastActivity)) {
            nowScopeChangeAccountInfoTitleText.setText(getString(R.string.from_scope_change_title_text));
        } else {
            nowScopeChangeAccountInfoTitleText.setText(getString(R.string.from_other_title_text));
        }
        // Editing the sharer and counterpart sections is offered only in the scope-login flow;
        // every other marker hides both edit buttons.
        if ("fromScopeLogin".equals(fromLastActivity)) {
            shareInfoChangeButton.setVisibility(View.VISIBLE);
            accountInfoChangeButton.setVisibility(View.VISIBLE);
        } else {
            shareInfoChangeButton.setVisibility(View.GONE);
            accountInfoChangeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the texts from both caches; it needs the views found in initData and the caches
     * fetched in initViews, so it must run after both. Parts are joined with a full-width space,
     * and a null cache value shows as the text "null" through string concatenation.
     */
    @Override
    public void setupListeners() {
        //共有者口座情報の支店・科目・口座番号
        sharePersonAccountText.setText(sharedAccountCache.getBranchName() + "　" + sharedAccountCache.getAccountName() + "　" + sharedAccountCache.getAccountNumber());
        //共有されるお客様の名前
        shareCustomerNameText.setText(getString(R.string.SC_A12_01_name, sharedAccountCache.getName()));
        //共有されるお客様について
        sharedAccountRelationshipText.setText(sharedAccountCache.getRelationship());

        //共有相手口座情報の支店・科目・口座番号
        shareAccountText.setText(shareAccountCache.getBranchName() + "　" + shareAccountCache.getAccountName() + "　" + shareAccountCache.getAccountNumber());
        //共有される口座名義人
        sharePersonNameText.setText(getString(R.string.SC_A12_01_name, shareAccountCache.getCustomerKanaName()));

        //残高表示
        if ("0".equals(shareAccountCache.getBalanceFlag())) {
            // Only a flag of "0" reaches this label; any other value, including null, falls to the
            // else branch and shows the balance label.
            balanceShowText.setText(R.string.show_balance_no);
        } else {
            balanceShowText.setText(R.string.show_balance_yes);
        }
        //入金明細
        if ("0".equals(shareAccountCache.getDetailedIndicationPattern())) {
            // Deposit pattern "0" reuses the hidden label, "1" shows all and "2" shows the limit
            // condition; any other value, including null, leaves the text as the layout set it.
            depositDetailsText.setText(getString(R.string.show_balance_no));
        } else if ("1".equals(shareAccountCache.getDetailedIndicationPattern())) {
            depositDetailsText.setText(getString(R.string.indication_payment_all));
        } else if ("2".equals(shareAccountCache.getDetailedIndicationPattern())) {
            // The limit amount is passed to DateUtils.formatNumber with the ",###" pattern before
            // it fills the placeholder.
            depositDetailsText.setText(getString(R.string.limited_details_condition, DateUtils.formatNumber(shareAccountCache.getDetailedIndicationAmount(), ",###")));
        }
        //出金明細
        if ("0".equals(shareAccountCache.getDetailedCashPattern())) {
            // The withdrawal pattern follows the same three cases as deposits and likewise leaves
            // the text unchanged for any other value.
            withdrawalDetailsText.setText(getString(R.string.show_balance_no));
        } else if ("1".equals(shareAccountCache.getDetailedCashPattern())) {
            withdrawalDetailsText.setText(getString(R.string.indication_payment_all));
        } else if ("2".equals(shareAccountCache.getDetailedCashPattern())) {
            // The withdrawal limit amount is formatted the same way as the deposit amount.
            withdrawalDetailsText.setText(getString(R.string.limited_details_condition, DateUtils.formatNumber(shareAccountCache.getDetailedCashAmount(), ",###")));
        }
        //入出金のお知らせ
        if ("0".equals(shareAccountCache.getNoticeFlag())) {
            // As with the balance flag, only "0" shows the hidden label and every other value
            // shows the displayed one.
            noticeOfDepositText.setText(getString(R.string.show_balance_no));
        } else {
            noticeOfDepositText.setText(getString(R.string.show_balance_yes));
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not pop the activity directly: it goes through the same confirmation as the
        // close button, and super is never called, so dismissing the dialog without confirming
        // keeps the user here.
        showExitDialog();
    }

    /**
     * Wires the click handlers. Each action first logs an event through ScreenNames.trackEvent
     * with its own action name, and the three request buttons each ask for confirmation in a
     * dialog before sending anything.
     */
    @Override
    public void setupLayout() {
        useStartButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.start.name());
                Message message = new Message();
                message.setMessageTitle("確認");
                String contentNormal = getString(R.string.I_A12_01_011, getString(R.string.account_shared_person_format_text));
                String contentHighLight = getString(R.string.I_A12_01_011_high_light, getString(R.string.account_shared_person_format_text));
                message.setMessageContent(contentNormal);
                message.setIsHighLight(true);
                // The highlight range is where the highlight string occurs inside the full
                // message; for example, if it starts at index 10 and is 6 characters long, the
                // range is 10 to 16.
                message.setHighLightStart(contentNormal.indexOf(contentHighLight));
                message.setHighLightEnd(contentNormal.indexOf(contentHighLight) + contentHighLight.length());
                ClickGuardListener clickGuardListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        // "0" selects the new-registration parameters in getHeaders; it is set
                        // before execute runs.
                        conductCode = "0";
                        AlertDialogHelper.getDialog().dismiss();
                        showNullMessage();
                        // Both callbacks call hideProgress, so either outcome ends the indicator
                        // before the next screen or the error dialog appears.
                        addUpdateRequest.execute(AccountShareServiceConfirmActivity.this, new ApiResponseHandler<Object>(AccountShareServiceConfirmActivity.this) {
                            @Override
                            public void onSuccess(Object model) {
                                hideProgress();
                                Intent intent = new Intent(context, AccountShareServiceFinishActivity.class);
                                // The finish screen gets the marker matching the action:
                                // "fromScopeLogin" for start, "fromScopeChange" for change and
                                // "fromAccountShareServiceMenu" for cancel.
                                intent.putExtra("accountShareServiceFromLastActivity", "fromScopeLogin");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }

                            @Override
                            public void onError(CheckResult checkResult, String message) {
                                hideProgress();
                                // On failure the user stays on this screen with the check result
                                // shown, and the caches are left as they were, so the action can
                                // be tried again.
                                AlertDialogHelper.showCheckResult(context, checkResult);
                            }
                        });
                    }
                };
                AlertDialogHelper.showMessageWithButtons(context, message, clickGuardListener, null, true);
            }
        });

        changeConfirmButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.henkou.name());
                Message message = new Message();
                message.setMessageTitle("確認");
                String contentNormal = getString(R.string.I_A12_01_012, getString(R.string.account_shared_person_format_text));
                String contentHighLight = getString(R.string.I_A12_01_012_high_light, getString(R.string.account_shared_person_format_text));
                message.setMessageContent(contentNormal);
                message.setIsHighLight(true);
                message.setHighLightStart(contentNormal.indexOf(contentHighLight));
                message.setHighLightEnd(contentNormal.indexOf(contentHighLight) + contentHighLight.length());

                ClickGuardListener clickGuardListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {

                        showNullMessage();
                        AlertDialogHelper.getDialog().dismiss();
                        // "1" selects the existing-share parameters in getHeaders; it is set
                        // before execute runs.
                        conductCode = "1";
                        addUpdateRequest.execute(AccountShareServiceConfirmActivity.this, new ApiResponseHandler<Object>(AccountShareServiceConfirmActivity.this) {
                            @Override
                            public void onSuccess(Object model) {
                                hideProgress();
                                Intent intent = new Intent(context, AccountShareServiceFinishActivity.class);
                                intent.putExtra("accountShareServiceFromLastActivity", "fromScopeChange");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }

                            @Override
                            public void onError(CheckResult checkResult, String message) {
                                hideProgress();
                                AlertDialogHelper.showCheckResult(context, checkResult);

                            }
                        });

                    }
                };
                AlertDialogHelper.showMessageWithButtons(context, message, clickGuardListener, null, true);
            }
        });

        removeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.kaijo.name());
                Message message = new Message();
                message.setMessageTitle("確認");
                String contentNormal = getString(R.string.I_A12_01_013, getString(R.string.I_A12_01_viewer));
                String contentHighLight = getString(R.string.I_A12_01_013_high_light, getString(R.string.I_A12_01_viewer));
                message.setIsHighLight(true);
                message.setHighLightStart(contentNormal.indexOf(contentHighLight));
                message.setHighLightEnd(contentNormal.indexOf(contentHighLight) + contentHighLight.length());
                // The content is set after the highlight range here, but the range is computed
                // from the local contentNormal string, so the order does not change the result.
                message.setMessageContent(contentNormal);

                ClickGuardListener clickGuardListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        showNullMessage();
                        AlertDialogHelper.getDialog().dismiss();
                        // The delete request runs without touching conductCode.
                        deleteRequest.execute(AccountShareServiceConfirmActivity.this, new ApiResponseHandler<Object>(AccountShareServiceConfirmActivity.this) {
                            @Override
                            public void onSuccess(Object model) {
                                hideProgress();
                                Intent intent = new Intent(context, AccountShareServiceFinishActivity.class);
                                intent.putExtra("accountShareServiceFromLastActivity", "fromAccountShareServiceMenu");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }

                            @Override
                            public void onError(CheckResult checkResult, String message) {
                                hideProgress();
                                AlertDialogHelper.showCheckResult(context, checkResult);
                            }
                        });
                    }
                };
                AlertDialogHelper.showMessageWithButtons(context, message, clickGuardListener, null, true);
            }
        });

        shareInfoChangeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.teiseiInfo.name());
                // Returns to the sharer register screen with CLEAR_TOP and SINGLE_TOP; the
                // counterpart cache is cleared in full first, while the sharer cache is kept.
                Intent intent = new Intent(AccountShareServiceConfirmActivity.this, AccountSharedRegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                shareAccountCache.clear();
                startActivity(intent);
            }
        });

        accountInfoChangeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.teiseiKouza.name());
                // Returns to the counterpart account register screen; only clearAccount is called
                // on the counterpart cache, not clear, and the sharer cache is kept.
                Intent intent = new Intent(AccountShareServiceConfirmActivity.this, AccountShareRegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                shareAccountCache.clearAccount();
                startActivity(intent);
            }
        });

        scopeChangeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.teiseiHani.name());
                Intent intent = null;
                // Returns to the scope screen of the flow that opened this one; initData makes
                // this button visible only for these two markers.
                if ("fromScopeLogin".equals(fromLastActivity)) {
                    intent = new Intent(AccountShareServiceConfirmActivity.this, AccountShareScopeRegisterActivity.class);
                } else if ("fromScopeChange".equals(fromLastActivity)) {
                    intent = new Intent(AccountShareServiceConfirmActivity.this, AccountShareChangeScopeActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.ChangeFlowAction.close.name());
                // Closing shares the confirmation and cache clearing used by the back key.
                showExitDialog();
            }
        });

    }
}
