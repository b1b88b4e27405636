/*
 * Builds the rows of an account-sharing menu list from one AccountShareServiceInfo. The rows are a
 * top row with a register button, then one row per account the user shares out, then one row per
 * account shared with the user; a placeholder row stands in for either list when it is empty. Each
 * row's buttons either fill the two account caches and open another screen, or ask for
 * confirmation and then call execute on the request object. Before that call, the handler stores
 * the row position and an action code in fields that getHeaders reads, so those fields must be set
 * first. Expand state lives on each list entity, and expandedPosition marks the one row to animate
 * on the next bind.
 */
package jp.co.renriza.appbanking.shinkin.android.accountshare.menu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.holder.TaskHolder;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareAddUpdateRequest;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountShareServiceInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.ShareAccountListInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.SharedAccountListInfo;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.PushSettingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareChangeScopeActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceConfirmActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceEulaActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceMenuActivity;
import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;
import jp.co.okashin.appbanking.R;

/**
 * Extends BaseAdapter to feed a list view and implements HeaderProvider. The constructor hands
 * this instance to the request object it creates, and getHeaders builds headers from whichever row
 * a handler last recorded.
 */
public class AccountShareServiceAdapter extends BaseAdapter implements HeaderProvider {

    /**
     * Data source for every row, replaced wholesale by updateServiceInfo. Its two lists are read
     * directly by getCount, getItem, getView and getHeaders on each call, so a change to them
     * shows on screen only after notifyDataSetChanged.
     */
    private AccountShareServiceInfo serviceInfo;

    /**
     * Row counts per section, recomputed on every getCount call with a placeholder counted as one
     * row when a list is empty. getView compares positions against shareAccountCount, so it relies
     * on getCount having run first, which the list view does before it asks for rows.
     */
    private int shareAccountCount = 0;
    private int sharedAccountCount = 0;
    /**
     * Hosting screen, used as the inflation context, the string source, the analytics target and
     * the launcher for every screen this adapter opens.
     */
    BaseAppActivity activity;

    /**
     * Read only by the entry-and-receipt button. The value "fromMain" means the host is a
     * MainActivity whose tab can be switched in place; any other value, including null, starts
     * MainActivity as a new screen.
     */
    private String fromScreen;

    /**
     * Screen label resolved once in the constructor from the check info for the menu activity
     * class, then sent with every analytics event the row buttons record.
     */
    protected String menuScreenName;

    /**
     * Builds headers for the row at selectedPosition, using the same 1-based positions as getView.
     * A position up to the share-list size reads that list at selectedPosition - 1, so with 3
     * shared-out entries position 2 reads index 1. A larger position reads the shared-with list.
     * The offset is 2 when the share list is empty, because its placeholder takes row 1, and 1
     * plus the share-list size otherwise; with 3 shared-out entries, position 5 reads index 1.
     */
    @Override
    public HashMap<String, String> getHeaders(String endPoint) {
        HashMap<String, String> headerMap = new HashMap<>();

        String shareUnityCustNo;
        String sharedUnityCustNo;
        String shareBranchNumber;
        String shareAccountNumber;
        // The shared-out branch sends the viewer's customer number, branch, account code and
        // account number under keys that start with "shared". The shared-with branch sends the
        // owner's customer number instead. Both branches fill the four locals written out below.
        if (selectedPosition <= serviceInfo.getShareAccountListInfo().size()) {
            ShareAccountListInfo shareInfo = serviceInfo.getShareAccountListInfo().get(selectedPosition - 1);
            shareUnityCustNo = shareInfo.getShareUnityCustNo();
            headerMap.put("sharedCustomerNumber", shareInfo.getSharedCustomerNumber());
            headerMap.put("sharedBranchNumber", shareInfo.getSharedBranchNumber());
            headerMap.put("sharedAccountCode", shareInfo.getSharedAccountCode());
            headerMap.put("sharedAccountNumber", shareInfo.getSharedAccountNumber());
            sharedUnityCustNo = shareInfo.getSharedUnityCustNo();
            shareBranchNumber = shareInfo.getShareBranchNumber();
            headerMap.put("shareAccountCode", shareInfo.getShareAccountCode());
            shareAccountNumber = shareInfo.getShareAccountNumber();
        } else {
            SharedAccountListInfo sharedInfo;
            if (serviceInfo.getShareAccountListInfo().size() == 0) {
                sharedInfo = serviceInfo.getSharedAccountListInfo().get(selectedPosition - 2);
            } else {
                sharedInfo = serviceInfo.getSharedAccountListInfo().get(
                        selectedPosition - 1 - serviceInfo.getShareAccountListInfo().size());
            }
            shareUnityCustNo = sharedInfo.getShareUnityCustNo();
            sharedUnityCustNo = sharedInfo.getSharedUnityCustNo();
            headerMap.put("shareCustomerNumber", sharedInfo.getShareCustomerNumber());
            shareBranchNumber = sharedInfo.getShareBranchNumber();
            headerMap.put("shareAccountCode", sharedInfo.getShareAccountCode());
            shareAccountNumber = sharedInfo.getShareAccountNumber();
        }
        // These keys are written for both kinds of row. conductCode comes from whichever confirm
        // handler ran last and is still null if none has run.
        headerMap.put("sharedUnityCustNo", sharedUnityCustNo);
        headerMap.put("shareUnityCustNo", shareUnityCustNo);
        headerMap.put("shareBranchNumber", shareBranchNumber);
        headerMap.put("shareAccountNumber", shareAccountNumber);
        headerMap.put("conductCode", conductCode);
        return headerMap;
    }

    // Row whose expand state was just toggled; it is animated on the next bind
    private int expandedPosition = -1;

    /**
     * Stores the share user token in the share cache only when it is non-empty, so an empty token
     * leaves any earlier token in place. It then scans the shared-with list and saves "1" under a
     * preferences key if any entry's notification flag is not "0"; a null flag also counts as not
     * "0". If no entry qualifies, or the list is empty, it saves "0".
     */
    public AccountShareServiceAdapter(BaseAppActivity activity, AccountShareServiceInfo serviceInfo, String fromScreen) {
        if (!TextUtils.isEmpty(serviceInfo.getShareUserToken())) {
            ShareAccountCache.getInstance()
                    .setShareUserToken(serviceInfo.getShareUserToken());
        }
        this.activity = activity;
        this.serviceInfo = serviceInfo;
        menuScreenName = AppState.getInstance().getCheckInfo().describe(AccountShareServiceMenuActivity.class);
        // One request object, built with this adapter as its header provider, serves every pause
        // and resume action on the list.
        presenter = new AccountShareAddUpdateRequest(this);
        this.fromScreen = fromScreen;
        String hasOtherStatusShare = "0";
        // The loop stops at the first qualifying entry, since one match is enough to store "1".
        for (SharedAccountListInfo sharedAccountListInfo : serviceInfo.getSharedAccountListInfo()) {
            if (!"0".equals(sharedAccountListInfo.getNotificationProprietyFlag())) {
                hasOtherStatusShare = "1";
                break;
            }
        }
        AppSettings.putString(activity, "accountShareServiceNotificationSetShowFlag",
                hasOtherStatusShare);
    }

    /**
     * Swaps in freshly loaded data. The token is handled as in the constructor, but the
     * notification preference is not recomputed here. expandedPosition is cleared so that a toggle
     * pending on the old data does not animate a row of the new data, and notifyDataSetChanged
     * makes the list rebind every row.
     */
    public void updateServiceInfo(AccountShareServiceInfo serviceInfo) {
        if (!TextUtils.isEmpty(serviceInfo.getShareUserToken())) {
            ShareAccountCache.getInstance()
                    .setShareUserToken(serviceInfo.getShareUserToken());
        }
        this.serviceInfo = serviceInfo;
        expandedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Worked example: 0 shared-out entries and 3 shared-with entries give 1 top row + 1
        // placeholder + 3 rows = 5. With 2 and 0 entries the total is 1 + 2 + 1 = 4.
        shareAccountCount = serviceInfo.getShareAccountListInfo().size();
        sharedAccountCount = serviceInfo.getSharedAccountListInfo().size();
        // An empty list still takes one row for its placeholder
        if (serviceInfo.getShareAccountListInfo().size() == 0) {
            shareAccountCount = 1;
        }
        if (serviceInfo.getSharedAccountListInfo().size() == 0) {
            sharedAccountCount = 1;
        }
        return 1 + shareAccountCount + sharedAccountCount;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the register row and has no item.
        if (position == 0) {
            return null;
        }
        // Positions 1 up to the share-list size return that list's entry at position - 1. Later
        // positions return the shared-with entry at position - 1 - share size, so a share size of
        // 2 and position 4 give index 1.
        if (position <= serviceInfo.getShareAccountListInfo().size()) {
            return serviceInfo.getShareAccountListInfo().get(position - 1);
        }
        return serviceInfo.getSharedAccountListInfo().get(position - 1 - serviceInfo.getShareAccountListInfo().size());
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id changes whenever a row is added or removed above
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            // Inflated with a null root, so layout parameters from the list are not applied when
            // the row is inflated.
            view = LayoutInflater.from(activity).inflate(R.layout.item_share_account_services_list_view_top, null);
            Button btnToRegistShareAccount = (Button) view.findViewById(R.id.share_account_login_btn);
            ViewStyler.showDefaultTip(btnToRegistShareAccount, null);
            btnToRegistShareAccount.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    // Analytics records the register action under the menu screen label before the
                    // flow starts.
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.touroku.name());
                    // Both caches are cleared before the registration flow begins, so account data
                    // left by an earlier scope change, cancellation or details view does not leak
                    // into it.
                    SharedAccountCache.getInstance().clear();
                    ShareAccountCache.getInstance().clear();
                    Intent intent = new Intent(activity, AccountShareServiceEulaActivity.class);
                    activity.startActivity(intent);
                }
            });
        } else if (position <= shareAccountCount) {
            view = createShareAccountView(position);
        } else {
            view = createSharedAccountView(position);
        }
        return view;
    }

    /**
     * Builds one row of the shared-out section, or its placeholder when that list is empty. Views
     * are collected into a holder that is tagged on the row but never read back, because getView
     * always inflates. For a real entry the position maps to list index position - 1. Every
     * listener below captures that entry and that position.
     */
    private View createShareAccountView(final int position) {
        ShareAccountViewHolder shareViewHolder = new ShareAccountViewHolder();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_share_account_services_list_view, null);
        shareViewHolder.noSharingAccountText = (TextView) view.findViewById(R.id.no_sharing_account);
        shareViewHolder.sharingAccountLayout = (LinearLayout) view.findViewById(R.id.ll_sharing_account);
        shareViewHolder.sharingAccountText = (TextView) view.findViewById(R.id.sharing_account_textview);
        shareViewHolder.viewersText = (TextView) view.findViewById(R.id.sharing_account_viewers);
        shareViewHolder.serviceStatusText = (TextView) view.findViewById(R.id.sharing_account_services_using);
        shareViewHolder.changeScopeButton = (Button) view.findViewById(R.id.btn_change_scope_disclosure_account);
        ViewStyler.showDefaultTip(shareViewHolder.changeScopeButton, null);
        shareViewHolder.pauseSharingButton = (Button) view.findViewById(R.id.btn_to_pause_sharing);
        ViewStyler.showDefaultTip(shareViewHolder.pauseSharingButton, null);
        shareViewHolder.resumeSharingButton = (Button) view.findViewById(R.id.btn_resume_sharing);
        ViewStyler.showDefaultTip(shareViewHolder.resumeSharingButton, null);
        shareViewHolder.cancellationButton = (Button) view.findViewById(R.id.btn_cancellation_sharing);
        // Unlike the other buttons, the cancellation button gets an explicit colour: the theme red
        // resource converted to hex text and prefixed with "#".
        ViewStyler.showDefaultTip(shareViewHolder.cancellationButton, StringUtils.concat("#",
                TextFormatter.getHexColor(this.activity.getApplicationContext(), R.color.red_theme_color)));
        shareViewHolder.balanceText = (TextView) view.findViewById(R.id.show_balance_text);
        shareViewHolder.relationshipText = (TextView) view.findViewById(R.id.relationship_with_you_text);
        shareViewHolder.collectionDetailsText = (TextView) view.findViewById(R.id.show_collection_details_text);
        shareViewHolder.withdrawalDetailsText = (TextView) view.findViewById(R.id.display_withdrawal_details_text);
        shareViewHolder.withdrawalNoticeText = (TextView) view.findViewById(R.id.withdrawal_notice_text);
        shareViewHolder.expandableLayout = (LinearLayout) view.findViewById(R.id.ll_expandable);
        shareViewHolder.detailedIntelligenceLayout = (RelativeLayout) view.findViewById(R.id.rel_detailed_intelligence);
        shareViewHolder.detailedIntelligenceButton = (TextView) view.findViewById(R.id.detailed_intelligence_button);
        shareViewHolder.shareTitleLayout = (RelativeLayout) view.findViewById(R.id.share_title);

        // The account line and the viewer's name get auto-size text, and the four action buttons
        // are auto-sized, so long values fit inside the row.
        ViewUtils.setAutoSizeText(shareViewHolder.sharingAccountText);
        ViewUtils.setAutoSizeText(shareViewHolder.viewersText);

        ViewStyler.autoSizeButtons(shareViewHolder.changeScopeButton);
        ViewStyler.autoSizeButtons(shareViewHolder.pauseSharingButton);
        ViewStyler.autoSizeButtons(shareViewHolder.resumeSharingButton);
        ViewStyler.autoSizeButtons(shareViewHolder.cancellationButton);

        view.setTag(shareViewHolder);

        // Only the first shared-out row carries the section title.
        if (position == 1) {
            shareViewHolder.shareTitleLayout.setVisibility(View.VISIBLE);
        } else {
            shareViewHolder.shareTitleLayout.setVisibility(View.GONE);
        }

        // The placeholder forces the title visible and shows the empty-section text in place of
        // the account layout. Buttons and listeners are then left unset.
        if (serviceInfo.getShareAccountListInfo().size() == 0) {
            shareViewHolder.shareTitleLayout.setVisibility(View.VISIBLE);
            shareViewHolder.noSharingAccountText.setVisibility(View.VISIBLE);
            shareViewHolder.sharingAccountLayout.setVisibility(View.GONE);
        } else {
            shareViewHolder.noSharingAccountText.setVisibility(View.GONE);
            shareViewHolder.sharingAccountLayout.setVisibility(View.VISIBLE);
            final ShareAccountListInfo shareInfo = serviceInfo.getShareAccountListInfo().get(position - 1);
            // Joins branch name, account name and account number with a full-width space. A null
            // part appears as the text "null" through string concatenation.
            String sharedAccount = shareInfo.getShareBranchName() + "　" + shareInfo.getShareAccountName()
                    + "　" + shareInfo.getShareAccountNumber();
            shareViewHolder.sharingAccountText.setText(sharedAccount);

            String sharedCustomerKanaName = shareInfo.getSharedCustomerKanaName();
            // The viewer's kana name fills the format argument of the honorific string; a null
            // name is written as "null" by String.format.
            String sharedCustomerKanaNameWithHonorificStr = String.format(activity.getString(R.string.customer_kana_name_sama)
                    ,sharedCustomerKanaName);
            shareViewHolder.viewersText.setText(sharedCustomerKanaNameWithHonorificStr);

            // Status text is set only for the flag values "1" and "0"; any other value leaves the
            // text from the layout.
            if ("1".equals(shareInfo.getAccountShareUsageStatusFlag())) {
                shareViewHolder.serviceStatusText.setText(R.string.sharing_using);
            } else if ("0".equals(shareInfo.getAccountShareUsageStatusFlag())) {
                shareViewHolder.serviceStatusText.setText(R.string.sharing_stopping);
            }

            // Pause shows only for "1" and resume only for "0", so any other usage flag hides both
            // buttons.
            if ("1".equals(shareInfo.getAccountShareUsageStatusFlag())) {
                shareViewHolder.pauseSharingButton.setVisibility(View.VISIBLE);
            } else {
                shareViewHolder.pauseSharingButton.setVisibility(View.GONE);
            }

            if ("0".equals(shareInfo.getAccountShareUsageStatusFlag())) {
                shareViewHolder.resumeSharingButton.setVisibility(View.VISIBLE);
            } else {
                shareViewHolder.resumeSharingButton.setVisibility(View.GONE);
            }

            // Relationship text is shown only in this section; shared-with rows hide these views.
            shareViewHolder.relationshipText.setText(shareInfo.getRelationshipToSharedPerson());

            if ("1".equals(shareInfo.getBalanceDisplayFlag())) {
                shareViewHolder.balanceText.setText(R.string.show_balance_yes);
            } else if ("0".equals(shareInfo.getBalanceDisplayFlag())) {
                shareViewHolder.balanceText.setText(R.string.show_balance_no);
            }

            // Patterns "0" and "1" choose fixed strings. Any other value, null included, shows the
            // conditional string with the deposit base amount passed through formatNumber using
            // the grouping pattern ",###".
            if ("0".equals(shareInfo.getDepositDisplayPattern())) {
                shareViewHolder.collectionDetailsText.setText(R.string.collection_details_no);
            } else if ("1".equals(shareInfo.getDepositDisplayPattern())) {
                shareViewHolder.collectionDetailsText.setText(R.string.collection_details_all);
            } else {
                shareViewHolder.collectionDetailsText.setText(activity.getString(R.string.collection_details_condition
                        , DateUtils.formatNumber(shareInfo.getDepositBaseAmount(), ",###")));
            }

            // Withdrawal display follows the same three-way rule as deposits, with the withdrawal
            // base amount in the conditional case.
            if ("0".equals(shareInfo.getWithdrawalDisplayPattern())) {
                shareViewHolder.withdrawalDetailsText.setText(R.string.withdrawal_details_no);
            } else if ("1".equals(shareInfo.getWithdrawalDisplayPattern())) {
                shareViewHolder.withdrawalDetailsText.setText(R.string.withdrawal_details_all);
            } else {
                shareViewHolder.withdrawalDetailsText.setText(activity.getString(R.string.withdrawal_details_condition
                        , DateUtils.formatNumber(shareInfo.getWithdrawalBaseAmount(), ",###")));
            }
            // Notice text is set only for "1" and "0"; other values keep the layout text.
            if ("1".equals(shareInfo.getNotificationProprietyFlag())) {
                shareViewHolder.withdrawalNoticeText.setText(R.string.withdrawal_notice_yes);
            } else if ("0".equals(shareInfo.getNotificationProprietyFlag())) {
                shareViewHolder.withdrawalNoticeText.setText(R.string.withdrawal_notice_no);
            }

            // Records the row in selectedPosition, then clears and refills both caches from this
            // entry. The shared-side cache receives the viewer's customer number, names, branch,
            // account number, relationship and unity number. The share-side cache receives the
            // owner's account details and every display setting. Clearing first keeps fields from
            // an earlier row out of the scope-change screen.
            shareViewHolder.changeScopeButton.setOnClickListener(new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.henkou.name());
                    selectedPosition = position;
                    SharedAccountCache.getInstance().clear();
                    SharedAccountCache sharedAccountCache = SharedAccountCache.getInstance();
                    sharedAccountCache.setCustomerNumber(shareInfo.getSharedCustomerNumber());
                    sharedAccountCache.setAccountName(shareInfo.getSharedAccountName());
                    sharedAccountCache.setName(shareInfo.getSharedCustomerKanaName());
                    sharedAccountCache.setBranchNumber(shareInfo.getSharedBranchNumber());
                    sharedAccountCache.setBranchName(shareInfo.getSharedBranchName());
                    sharedAccountCache.setAccountNumber(shareInfo.getSharedAccountNumber());
                    sharedAccountCache.setRelationship(shareInfo.getRelationshipToSharedPerson());
                    sharedAccountCache.setSharedUnityCustNo(shareInfo.getSharedUnityCustNo());
                    ShareAccountCache.getInstance().clear();
                    ShareAccountCache cache = ShareAccountCache.getInstance();
                    cache.setCustomerKanaName(shareInfo.getShareCustomerKanaName());
                    cache.setBranchName(shareInfo.getShareBranchName());
                    cache.setAccountName(shareInfo.getShareAccountName());
                    cache.setBranchNumber(shareInfo.getShareBranchNumber());
                    cache.setAccountNumber(shareInfo.getShareAccountNumber());

                    cache.setBalanceFlag(shareInfo.getBalanceDisplayFlag());
                    cache.setDetailedIndicationPattern(shareInfo.getDepositDisplayPattern());
                    cache.setDetailedIndicationAmount(shareInfo.getDepositBaseAmount());
                    cache.setDetailedCashPattern(shareInfo.getWithdrawalDisplayPattern());
                    cache.setDetailedCashAmount(shareInfo.getWithdrawalBaseAmount());
                    cache.setNoticeFlag(shareInfo.getNotificationProprietyFlag());
                    cache.setShareUnityCustNo(shareInfo.getShareUnityCustNo());
                    Intent intent = new Intent(activity, AccountShareChangeScopeActivity.class);
                    activity.startActivity(intent);
                }
            });
            // Shows a confirmation whose highlighted span is the first occurrence of the keyword
            // string in the message. The start is indexOf(keyword) and the end is the start plus
            // the keyword length. For a keyword of 6 characters at index 10, the span covers
            // characters 10 through 15.
            shareViewHolder.pauseSharingButton.setOnClickListener(new ClickGuardListener() {

                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.kyouyuuShiteiruTeishi.name());
                    Message message = new Message();
                    message.setMessageTitle("確認");
                    String messageContent = activity.getString(R.string.I_A12_01_001,
                            activity.getString(R.string.I_A12_01_viewer));
                    message.setMessageContent(messageContent);
                    String keyword = activity.getString(R.string.I_A12_01_001_high_light,
                            activity.getString(R.string.I_A12_01_viewer));
                    message.setIsHighLight(true);
                    message.setHighLightStart(messageContent.indexOf(keyword));
                    message.setHighLightEnd(messageContent.indexOf(keyword) + keyword.length());
                    ClickGuardListener okListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            // Order matters here: conductCode and selectedPosition are set before
                            // execute because getHeaders builds its headers from both fields. The
                            // code "2" marks a pause from a shared-out row. The dialog is
                            // dismissed first, so it is gone before the request starts.
                            activity.showNullMessage();
                            AlertDialogHelper.getDialog().dismiss();
                            conductCode = "2";
                            selectedPosition = position;
                            presenter.execute(activity, new ApiResponseHandler<Object>(activity) {

                                // On error the progress indicator is hidden and the returned check
                                // result is shown. On success only the task held by TaskHolder is
                                // cancelled; serviceInfo is not touched here.
                                @Override
                                public void onError(CheckResult errDetail, String responseString) {
                                    activity.hideProgress();
                                    AlertDialogHelper.showCheckResult(activity, errDetail);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    TaskHolder.getTask().cancel();
                                }
                            });
                        }
                    };
                    // Cancel only dismisses the dialog. conductCode and selectedPosition keep
                    // whatever values they had before.
                    ClickGuardListener cancelOnclickListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                        }
                    };
                    // The dialog receives both listeners; the final true is passed straight to the
                    // helper.
                    AlertDialogHelper.showMessageWithButtons(activity, message, okListener, cancelOnclickListener, true);
                }
            });

            // Acts only when the usage flag is "0". Suspension value "0" or "2" shows a notice
            // with no action, while "1" shows a confirmation whose OK button sends the request
            // with conductCode "4". Any other suspension value shows nothing. The OK listener is
            // built up front but used only in the "1" case.
            shareViewHolder.resumeSharingButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.kyouyuuShiteiruSaikai.name());
                    Message message = new Message();
                    // The notice title set here holds for the two notice cases; the confirmation
                    // case replaces it.
                    message.setMessageTitle("お知らせ");
                    String shareAccountSuspend = shareInfo.getAccountShareUsageStatusSuspension();
                    ClickGuardListener okListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            activity.showNullMessage();
                            AlertDialogHelper.getDialog().dismiss();
                            selectedPosition = position;
                            conductCode = "4";
                            presenter.execute(activity, new ApiResponseHandler<Object>(activity) {

                                @Override
                                public void onError(CheckResult errDetail, String responseString) {
                                    activity.hideProgress();
                                    AlertDialogHelper.showCheckResult(activity, errDetail);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    TaskHolder.getTask().cancel();
                                }
                            });
                        }
                    };
                    if ("0".equals(shareInfo.getAccountShareUsageStatusFlag())) {
                        if ("0".equals(shareAccountSuspend)) {
                            message.setMessageContent(activity.getString(R.string.I_A12_01_002));
                            AlertDialogHelper.showMessage(activity, message, null);
                        } else if ("2".equals(shareAccountSuspend)) {
                            message.setMessageContent(activity.getString(R.string.I_A12_01_003));
                            AlertDialogHelper.showMessage(activity, message, null);
                        } else if ("1".equals(shareAccountSuspend)) {
                            // The highlight span is derived as in the pause dialog, from the
                            // keyword's first index and its length. No cancel listener is passed.
                            message.setMessageTitle("確認");
                            String messageContent = activity.getString(R.string.I_A12_01_004,
                                    activity.getString(R.string.I_A12_01_viewer));
                            message.setMessageContent(messageContent);
                            String keyword = activity.getString(R.string.I_A12_01_004_high_light,
                                    activity.getString(R.string.I_A12_01_viewer));
                            message.setIsHighLight(true);
                            message.setHighLightStart(messageContent.indexOf(keyword));
                            message.setHighLightEnd(messageContent.indexOf(keyword) + keyword.length());
                            AlertDialogHelper.showMessageWithButtons(activity, message, okListener, null, true);
                        }
                    }
                }
            });

            // Fills both caches the same way as the scope-change button, including the notice
            // flag. It then opens the confirmation screen with an extra naming the menu as the
            // previous screen. selectedPosition is not updated by this handler.
            shareViewHolder.cancellationButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.kyouyuuShiteiruKaijo.name());
                    SharedAccountCache.getInstance().clear();
                    SharedAccountCache sharedAccountCache = SharedAccountCache.getInstance();
                    sharedAccountCache.setCustomerNumber(shareInfo.getSharedCustomerNumber());
                    sharedAccountCache.setAccountName(shareInfo.getSharedAccountName());
                    sharedAccountCache.setName(shareInfo.getSharedCustomerKanaName());
                    sharedAccountCache.setBranchNumber(shareInfo.getSharedBranchNumber());
                    sharedAccountCache.setBranchName(shareInfo.getSharedBranchName());
                    sharedAccountCache.setAccountNumber(shareInfo.getSharedAccountNumber());
                    sharedAccountCache.setRelationship(shareInfo.getRelationshipToSharedPerson());
                    sharedAccountCache.setSharedUnityCustNo(shareInfo.getSharedUnityCustNo());
                    ShareAccountCache.getInstance().clear();
                    ShareAccountCache cache = ShareAccountCache.getInstance();
                    cache.setCustomerKanaName(shareInfo.getShareCustomerKanaName());
                    cache.setBranchName(shareInfo.getShareBranchName());
                    cache.setAccountName(shareInfo.getShareAccountName());
                    cache.setBranchNumber(shareInfo.getShareBranchNumber());
                    cache.setAccountNumber(shareInfo.getShareAccountNumber());
                    cache.setBalanceFlag(shareInfo.getBalanceDisplayFlag());
                    cache.setDetailedIndicationPattern(shareInfo.getDepositDisplayPattern());
                    cache.setDetailedIndicationAmount(shareInfo.getDepositBaseAmount());
                    cache.setDetailedCashPattern(shareInfo.getWithdrawalDisplayPattern());
                    cache.setDetailedCashAmount(shareInfo.getWithdrawalBaseAmount());
                    cache.setShareUnityCustNo(shareInfo.getShareUnityCustNo());
                    cache.setNoticeFlag(shareInfo.getNotificationProprietyFlag());
                    Intent intent = new Intent(activity, AccountShareServiceConfirmActivity.class);
                    intent.putExtra("accountShareServiceFromLastActivity"
                            , "fromAccountShareServiceMenu");
                    activity.startActivity(intent);
                }
            });

            // The height is taken before any visibility change below and passed to the animation
            // helpers.
            final int finalViewHeight = PopinfoHelper.measureHeight(shareViewHolder.expandableLayout);
            // Only the row whose header was just tapped, the one matching expandedPosition,
            // animates. The position is reset to -1 so the next rebind shows the row without
            // animation, and other rows switch straight to GONE or VISIBLE. The arrow view is
            // rotated -90 degrees when collapsed and 0 when expanded.
            if (!shareInfo.isExpandFlag()) {
                if (expandedPosition == position) {
                    expandedPosition = -1;
                    PopinfoHelper.collapseLayout(finalViewHeight, shareViewHolder.expandableLayout);
                } else {
                    shareViewHolder.expandableLayout.setVisibility(View.GONE);
                }
                shareViewHolder.detailedIntelligenceButton.setRotation(-90);
            } else {
                shareViewHolder.detailedIntelligenceButton.setRotation(0);
                if (expandedPosition == position) {
                    expandedPosition = -1;
                    PopinfoHelper.expandLayout(finalViewHeight, shareViewHolder.expandableLayout);
                } else {
                    shareViewHolder.expandableLayout.setVisibility(View.VISIBLE);
                }
            }
            // Flips the flag on the entity itself, so the expand state survives the full rebind
            // that notifyDataSetChanged triggers. Recording the position lets that rebind animate
            // this row only.
            shareViewHolder.detailedIntelligenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    shareInfo.setExpandFlag(!shareInfo.isExpandFlag());
                    expandedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    /**
     * Builds one row of the shared-with section, or its placeholder. Visibility of the button row,
     * its buttons, the fillers and the resume area is decided in sequence, and later steps read
     * visibilities set by earlier ones, so reordering these blocks changes what shows.
     */
    private View createSharedAccountView(final int position) {
        SharedAccountViewHolder sharedViewHolder = new SharedAccountViewHolder();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_no_share_account_service_list_view, null);
        sharedViewHolder.noShareAccountText = (TextView) view.findViewById(R.id.no_share_account);
        sharedViewHolder.noShareAccountLayout = (LinearLayout) view.findViewById(R.id.ll_no_share_account);
        sharedViewHolder.accountNameText = (TextView) view.findViewById(R.id.no_share_account_textview);
        sharedViewHolder.nomineeNameText = (TextView) view.findViewById(R.id.no_share_account_nominee);
        sharedViewHolder.serviceStatusText = (TextView) view.findViewById(R.id.no_share_account_services_using);
        sharedViewHolder.buttonLayout = (LinearLayout) view.findViewById(R.id.ll_three_buttons);
        sharedViewHolder.cashInputButton = (Button) view.findViewById(R.id.btn_cash_input_notification);
        ViewStyler.showDefaultTip(sharedViewHolder.cashInputButton, null);
        sharedViewHolder.entryAndReceiptButton = (Button) view.findViewById(R.id.btn_entry_and_receipt_account);
        ViewStyler.showDefaultTip(sharedViewHolder.entryAndReceiptButton, null);
        sharedViewHolder.pauseSharingButton = (Button) view.findViewById(R.id.btn_to_pause_sharing);
        ViewStyler.showDefaultTip(sharedViewHolder.pauseSharingButton, null);
        sharedViewHolder.resumeSharingButton = (Button) view.findViewById(R.id.btn_resume_sharing);
        ViewStyler.showDefaultTip(sharedViewHolder.resumeSharingButton, null);
        sharedViewHolder.resumeSharingLayout = (LinearLayout) view.findViewById(R.id.ll_resume_sharing);
        sharedViewHolder.detailedIntelligenceLayout = (RelativeLayout) view.findViewById(R.id.rel_detailed_intelligence);
        sharedViewHolder.adaptionFiller1Text = (TextView) view.findViewById(R.id.self_adaption_filler1);
        sharedViewHolder.adaptionFiller2Text = (TextView) view.findViewById(R.id.self_adaption_filler2);
        sharedViewHolder.relationshipTitleText = (TextView) view.findViewById(R.id.relationship_with_you_title);
        sharedViewHolder.relationshipText = (TextView) view.findViewById(R.id.relationship_with_you_text);
        // Relationship views are hidden for every row of this section.
        sharedViewHolder.relationshipTitleText.setVisibility(View.GONE);
        sharedViewHolder.relationshipText.setVisibility(View.GONE);
        sharedViewHolder.balanceText = (TextView) view.findViewById(R.id.show_balance_text);
        sharedViewHolder.collectionDetailsText = (TextView) view.findViewById(R.id.show_collection_details_text);
        sharedViewHolder.withdrawalDetailsText = (TextView) view.findViewById(R.id.display_withdrawal_details_text);
        sharedViewHolder.withdrawalNoticeText = (TextView) view.findViewById(R.id.withdrawal_notice_text);
        sharedViewHolder.lastNotificationUserIdTitle = (TextView) view.findViewById(R.id.last_deposit_withdrawal_notification_userid_title);
        sharedViewHolder.lastNotificationUserIdText = (TextView) view.findViewById(R.id.last_deposit_withdrawal_notification_userid_textview);
        sharedViewHolder.receiptDateTitle = (TextView) view.findViewById(R.id.date_of_receipt_title);
        sharedViewHolder.receiptDateText = (TextView) view.findViewById(R.id.date_of_receipt_textview);
        sharedViewHolder.detailedIntelligenceButton = (TextView) view.findViewById(R.id.detailed_intelligence_button);
        sharedViewHolder.expandableLayout = (LinearLayout) view.findViewById(R.id.ll_expandable);
        sharedViewHolder.sharedTitleLayout = (RelativeLayout) view.findViewById(R.id.shared_title);
        sharedViewHolder.arrivalDepartureIcon = (ImageView) view.findViewById(R.id.iv_arrival_departure_situation);

        ViewStyler.autoSizeButtons(sharedViewHolder.cashInputButton);
        ViewStyler.autoSizeButtons(sharedViewHolder.entryAndReceiptButton);
        ViewStyler.autoSizeButtons(sharedViewHolder.pauseSharingButton);
        ViewStyler.autoSizeButtons(sharedViewHolder.resumeSharingButton);

        ViewUtils.setAutoSizeText(sharedViewHolder.accountNameText);
        ViewUtils.setAutoSizeText(sharedViewHolder.nomineeNameText);

        view.setTag(sharedViewHolder);
        // The section title shows on the first shared-with row. That is position 2 when the share
        // list is empty, because its placeholder takes row 1, and share size + 1 otherwise; 3
        // shared-out entries put it on row 4. The placeholder case below forces it visible anyway.
        if (serviceInfo.getShareAccountListInfo().size() == 0 && 2 == position) {
            sharedViewHolder.sharedTitleLayout.setVisibility(View.VISIBLE);
        } else if (position == serviceInfo.getShareAccountListInfo().size() + 1) {
            sharedViewHolder.sharedTitleLayout.setVisibility(View.VISIBLE);
        } else {
            sharedViewHolder.sharedTitleLayout.setVisibility(View.GONE);
        }
        if (serviceInfo.getSharedAccountListInfo().size() == 0) {
            sharedViewHolder.sharedTitleLayout.setVisibility(View.VISIBLE);
            sharedViewHolder.noShareAccountText.setVisibility(View.VISIBLE);
            sharedViewHolder.noShareAccountLayout.setVisibility(View.GONE);
        } else {
            sharedViewHolder.noShareAccountText.setVisibility(View.GONE);
            sharedViewHolder.noShareAccountLayout.setVisibility(View.VISIBLE);
            final SharedAccountListInfo sharedInfo;
            // Uses the same index mapping as getHeaders: subtract 2 when the share list is empty,
            // otherwise subtract 1 plus its size. An empty share list and position 3 give index 1.
            if (serviceInfo.getShareAccountListInfo().size() == 0) {
                sharedInfo = serviceInfo.getSharedAccountListInfo().get(position - 2);
            } else {
                sharedInfo = serviceInfo.getSharedAccountListInfo().get(position - 1 - serviceInfo.getShareAccountListInfo().size());
            }
            // The icon appears only when the situation string exactly equals the fixed literal;
            // null or any other text hides it.
            if ("入出金発生".equals(sharedInfo.getInputWithdraSituationAccountShare())) {
                sharedViewHolder.arrivalDepartureIcon.setVisibility(View.VISIBLE);
            } else {
                sharedViewHolder.arrivalDepartureIcon.setVisibility(View.GONE);
            }
            String shareAccount = sharedInfo.getShareBranchName() + "　" + sharedInfo.getShareAccountName()
                    + "　" + sharedInfo.getShareAccountNumber();
            sharedViewHolder.accountNameText.setText(shareAccount);
            final String shareCustomerKanaName = sharedInfo.getShareCustomerKanaName();
            String shareCustomerKanaNameWithHonorificStr = this.activity.getString(R.string.customer_kana_name_sama
                    ,shareCustomerKanaName);
            sharedViewHolder.nomineeNameText.setText(shareCustomerKanaNameWithHonorificStr);

            // Hides the cash-input button when notifications are off ("0") or when the resume
            // button is visible at this point. Otherwise it shows the button together with the
            // button row and hides the resume area.
            if ("0".equals(sharedInfo.getNotificationProprietyFlag()) ||
                    sharedViewHolder.resumeSharingButton.getVisibility() == View.VISIBLE) {
                sharedViewHolder.cashInputButton.setVisibility(View.GONE);
            } else {
                sharedViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                sharedViewHolder.resumeSharingLayout.setVisibility(View.GONE);
                sharedViewHolder.cashInputButton.setVisibility(View.VISIBLE);
            }
            // The entry-and-receipt button is hidden only when balance, deposit and withdrawal
            // display are all "0". Any other combination shows it along with the button row.
            if ("0".equals(sharedInfo.getBalanceDisplayFlag())
                    && "0".equals(sharedInfo.getDepositDisplayPattern())
                    && "0".equals(sharedInfo.getWithdrawalDisplayPattern())) {
                sharedViewHolder.entryAndReceiptButton.setVisibility(View.GONE);
            } else {
                sharedViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                sharedViewHolder.resumeSharingLayout.setVisibility(View.GONE);
                sharedViewHolder.entryAndReceiptButton.setVisibility(View.VISIBLE);
            }
            // Status text follows the same "1"/"0" rule as shared-out rows.
            if ("1".equals(sharedInfo.getAccountShareUsageStatusFlag())) {
                sharedViewHolder.serviceStatusText.setText(R.string.sharing_using);
            } else if ("0".equals(sharedInfo.getAccountShareUsageStatusFlag())) {
                sharedViewHolder.serviceStatusText.setText(R.string.sharing_stopping);
            }
            // An active share ("1") shows the pause button and the button row; any other flag
            // hides the pause button.
            if ("1".equals(sharedInfo.getAccountShareUsageStatusFlag())) {
                sharedViewHolder.buttonLayout.setVisibility(View.VISIBLE);
                sharedViewHolder.resumeSharingLayout.setVisibility(View.GONE);
                sharedViewHolder.pauseSharingButton.setVisibility(View.VISIBLE);
            } else {
                sharedViewHolder.pauseSharingButton.setVisibility(View.GONE);
            }
            // Fillers keep the remaining buttons aligned when one of them is hidden
            if (sharedViewHolder.cashInputButton.getVisibility() == View.GONE &&
                    sharedViewHolder.buttonLayout.getVisibility() == View.VISIBLE) {
                sharedViewHolder.adaptionFiller1Text.setVisibility(View.VISIBLE);
            } else {
                sharedViewHolder.adaptionFiller1Text.setVisibility(View.GONE);
            }
            if (sharedViewHolder.entryAndReceiptButton.getVisibility() == View.GONE &&
                    sharedViewHolder.buttonLayout.getVisibility() == View.VISIBLE) {
                sharedViewHolder.adaptionFiller2Text.setVisibility(View.VISIBLE);
            } else {
                sharedViewHolder.adaptionFiller2Text.setVisibility(View.GONE);
            }
            // A stopped share ("0") overrides everything above it. The button row and its buttons
            // are hidden, and only the resume area and button show. Any other flag hides the
            // resume area.
            if ("0".equals(sharedInfo.getAccountShareUsageStatusFlag())) {
                sharedViewHolder.buttonLayout.setVisibility(View.GONE);
                sharedViewHolder.pauseSharingButton.setVisibility(View.GONE);
                sharedViewHolder.cashInputButton.setVisibility(View.GONE);
                sharedViewHolder.entryAndReceiptButton.setVisibility(View.GONE);
                sharedViewHolder.resumeSharingLayout.setVisibility(View.VISIBLE);
                sharedViewHolder.resumeSharingButton.setVisibility(View.VISIBLE);
            } else {
                sharedViewHolder.resumeSharingLayout.setVisibility(View.GONE);
                sharedViewHolder.resumeSharingButton.setVisibility(View.GONE);
            }

            // Opens push notification settings with an extra naming the menu as the previous
            // screen.
            sharedViewHolder.cashInputButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.tuuchiSettei.name());
                    Intent intent = new Intent(activity, PushSettingActivity.class);
                    intent.putExtra("accountShareServiceFromLastActivity"
                            , "fromAccountShareServiceMenu");
                    activity.startActivity(intent);
                }
            });

            // Clears both caches and stores only the unity numbers plus the owner's customer
            // number, branch, account number and account name. With fromScreen set to "fromMain",
            // the host is cast to MainActivity and tab 3 is selected, so that value must be passed
            // only when the host really is a MainActivity; otherwise the cast throws
            // ClassCastException.
            sharedViewHolder.entryAndReceiptButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.meisai.name());
                    SharedAccountCache.getInstance().clear();
                    ShareAccountCache.getInstance().clear();
                    SharedAccountCache.getInstance().setSharedUnityCustNo(sharedInfo.getSharedUnityCustNo());
                    ShareAccountCache cache = ShareAccountCache.getInstance();
                    cache.setShareUnityCustNo(sharedInfo.getShareUnityCustNo());
                    cache.setCustomerNumber(sharedInfo.getShareCustomerNumber());
                    cache.setBranchNumber(sharedInfo.getShareBranchNumber());
                    cache.setAccountNumber(sharedInfo.getShareAccountNumber());
                    cache.setAccountName(sharedInfo.getShareAccountName());
                    if ("fromMain".equals(fromScreen)) {
                        ((MainActivity) activity).selectTab(3);
                    } else {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("accountShareServiceFromLastActivity"
                                , "fromAccountShareServiceMenu");
                        activity.startActivity(intent);
                    }
                }
            });

            // Uses the same confirmation and highlight scheme as the shared-out pause, with
            // share-person wording in place of the viewer wording. OK sends the request with
            // conductCode "3". No cancel listener is passed.
            sharedViewHolder.pauseSharingButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.kyouyuuSareteiruTeishi.name());
                    Message message = new Message();
                    message.setMessageTitle("確認");
                    String messageContent = activity.getString(R.string.I_A12_01_005,
                            activity.getString(R.string.I_A12_01_share_person));
                    String keyword = activity.getString(R.string.I_A12_01_005_high_light,
                            activity.getString(R.string.I_A12_01_share_person));
                    message.setMessageContent(messageContent);
                    message.setIsHighLight(true);
                    message.setHighLightStart(messageContent.indexOf(keyword));
                    message.setHighLightEnd(messageContent.indexOf(keyword) + keyword.length());
                    ClickGuardListener okListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            activity.showNullMessage();
                            AlertDialogHelper.getDialog().dismiss();
                            conductCode = "3";
                            selectedPosition = position;
                            presenter.execute(activity, new ApiResponseHandler<Object>(activity) {

                                @Override
                                public void onError(CheckResult errDetail, String responseString) {
                                    activity.hideProgress();
                                    AlertDialogHelper.showCheckResult(activity, errDetail);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    TaskHolder.getTask().cancel();
                                }
                            });
                        }
                    };
                    AlertDialogHelper.showMessageWithButtons(activity, message, okListener, null, true);
                }
            });

            // Acts only when the usage flag is "0". Suspension "1" or "0" shows a notice, and "2"
            // asks for confirmation; OK then sends conductCode "5". The mapping differs from the
            // shared-out side, where "1" is the value that can be confirmed.
            sharedViewHolder.resumeSharingButton.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    ScreenNames.trackEvent(activity, menuScreenName,
                            ScreenNames.KouzaShareAction.kyouyuuSareteiruSaikai.name());
                    Message message = new Message();
                    message.setMessageTitle("確認");
                    // Read once when the button is tapped, so a dialog reflects the entry as it
                    // was bound.
                    final String shareAccountSuspend = sharedInfo.getAccountShareUsageStatusSuspension();
                    ClickGuardListener okListener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            activity.showNullMessage();
                            AlertDialogHelper.getDialog().dismiss();
                            selectedPosition = position;
                            conductCode = "5";
                            presenter.execute(activity, new ApiResponseHandler<Object>(activity) {

                                @Override
                                public void onError(CheckResult errDetail, String responseString) {
                                    activity.hideProgress();
                                    AlertDialogHelper.showCheckResult(activity, errDetail);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    TaskHolder.getTask().cancel();
                                }
                            });
                        }
                    };
                    if ("0".equals(sharedInfo.getAccountShareUsageStatusFlag())) {
                        if ("1".equals(shareAccountSuspend)) {
                            message.setMessageTitle("お知らせ");
                            message.setMessageContent(activity.getString(R.string.I_A12_01_006));
                            AlertDialogHelper.showMessage(activity, message, null);
                        } else if ("0".equals(shareAccountSuspend)) {
                            message.setMessageTitle("お知らせ");
                            message.setMessageContent(activity.getString(R.string.I_A12_01_007));
                            AlertDialogHelper.showMessage(activity, message, null);
                        } else if ("2".equals(shareAccountSuspend)) {
                            String messageContent = activity.getString(R.string.I_A12_01_008,
                                    activity.getString(R.string.I_A12_01_share_person));
                            String keyword = activity.getString(R.string.I_A12_01_008_high_light,
                                    activity.getString(R.string.I_A12_01_share_person));
                            message.setMessageContent(messageContent);
                            message.setIsHighLight(true);
                            message.setHighLightStart(messageContent.indexOf(keyword));
                            message.setHighLightEnd(messageContent.indexOf(keyword) + keyword.length());
                            AlertDialogHelper.showMessageWithButtons(activity, message, okListener, null, true);
                        }
                    }
                }
            });

            // Display settings in this section use the shared_ string set. Pattern "0" for
            // deposits and withdrawals reuses the shared balance "no" string.
            if ("1".equals(sharedInfo.getBalanceDisplayFlag())) {
                sharedViewHolder.balanceText.setText(R.string.shared_show_balance_yes);
            } else if ("0".equals(sharedInfo.getBalanceDisplayFlag())) {
                sharedViewHolder.balanceText.setText(R.string.shared_show_balance_no);
            }

            if ("0".equals(sharedInfo.getDepositDisplayPattern())) {
                sharedViewHolder.collectionDetailsText.setText(R.string.shared_show_balance_no);
            } else if ("1".equals(sharedInfo.getDepositDisplayPattern())) {
                sharedViewHolder.collectionDetailsText.setText(R.string.collection_details_all);
            } else {
                sharedViewHolder.collectionDetailsText.setText(activity.getString
                        (R.string.collection_details_condition
                        , DateUtils.formatNumber(sharedInfo.getDepositBaseAmount(), ",###")));
            }

            if ("0".equals(sharedInfo.getWithdrawalDisplayPattern())) {
                sharedViewHolder.withdrawalDetailsText.setText(R.string.shared_show_balance_no);
            } else if ("1".equals(sharedInfo.getWithdrawalDisplayPattern())) {
                sharedViewHolder.withdrawalDetailsText.setText(R.string.withdrawal_details_all);
            } else {
                sharedViewHolder.withdrawalDetailsText.setText(activity.getString
                        (R.string.withdrawal_details_condition
                        , DateUtils.formatNumber(sharedInfo.getWithdrawalBaseAmount(), ",###")));
            }

            // With notifications on, the last notifier's user id and the last notification day are
            // shown, the day converted from the yyyy-MM-dd pattern to a year-month-day pattern
            // with Japanese unit characters. With "0" these four views are hidden; any other value
            // leaves them as inflated.
            if ("1".equals(sharedInfo.getNotificationProprietyFlag())) {
                sharedViewHolder.withdrawalNoticeText.setText(R.string.shared_show_balance_yes);
                sharedViewHolder.lastNotificationUserIdTitle.setVisibility(View.VISIBLE);
                sharedViewHolder.lastNotificationUserIdText.setVisibility(View.VISIBLE);
                sharedViewHolder.lastNotificationUserIdText.setText(sharedInfo.getNotificationUserID());
                sharedViewHolder.receiptDateTitle.setVisibility(View.VISIBLE);
                sharedViewHolder.receiptDateText.setVisibility(View.VISIBLE);
                sharedViewHolder.receiptDateText.setText(DateUtils.convertDateFormat(sharedInfo.getLastNotificationDayAccountShare(),
                        "yyyy-MM-dd", "yyyy年MM月dd日"));
            } else if ("0".equals(sharedInfo.getNotificationProprietyFlag())) {
                sharedViewHolder.withdrawalNoticeText.setText(R.string.shared_show_balance_no);
                sharedViewHolder.lastNotificationUserIdTitle.setVisibility(View.GONE);
                sharedViewHolder.lastNotificationUserIdText.setVisibility(View.GONE);
                sharedViewHolder.receiptDateTitle.setVisibility(View.GONE);
                sharedViewHolder.receiptDateText.setVisibility(View.GONE);
            }
            // Uses the same measure-and-animate logic as shared-out rows. expandedPosition is
            // shared by both sections, which works because every list position is unique.
            final int finalViewHeight = PopinfoHelper.measureHeight(sharedViewHolder.expandableLayout);
            if (!sharedInfo.isExpandFlag()) {
                if (expandedPosition == position) {
                    expandedPosition = -1;
                    PopinfoHelper.collapseLayout(finalViewHeight, sharedViewHolder.expandableLayout);
                } else {
                    sharedViewHolder.expandableLayout.setVisibility(View.GONE);
                }
                sharedViewHolder.detailedIntelligenceButton.setRotation(-90);
            } else {
                sharedViewHolder.detailedIntelligenceButton.setRotation(0);
                if (expandedPosition == position) {
                    expandedPosition = -1;
                    PopinfoHelper.expandLayout(finalViewHeight, sharedViewHolder.expandableLayout);
                } else {
                    sharedViewHolder.expandableLayout.setVisibility(View.VISIBLE);
                }
            }
            // Toggles the entity's flag and marks this position for animation, then forces a
            // rebind of the whole list.
            sharedViewHolder.detailedIntelligenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedInfo.setExpandFlag(!sharedInfo.isExpandFlag());
                    expandedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    /**
     * 1-based list position of the row whose scope change was started or whose action was last
     * confirmed. getHeaders reads it to pick the entity, and it stays 0 until a handler sets it.
     */
    int selectedPosition;

    /**
     * Created once in the constructor with this adapter; every confirmed pause or resume goes
     * through its execute method.
     */
    AccountShareAddUpdateRequest presenter;

    /**
     * Holds the views of one shared-with row. It is filled in createSharedAccountView and tagged
     * on the row.
     */
    private static class SharedAccountViewHolder {
        TextView noShareAccountText;
        LinearLayout noShareAccountLayout;
        TextView accountNameText;
        TextView nomineeNameText;
        TextView serviceStatusText;
        LinearLayout buttonLayout;
        Button cashInputButton;
        Button pauseSharingButton;
        Button entryAndReceiptButton;
        Button resumeSharingButton;
        LinearLayout resumeSharingLayout;
        RelativeLayout detailedIntelligenceLayout;
        TextView adaptionFiller1Text;
        TextView adaptionFiller2Text;
        TextView relationshipTitleText;
        TextView relationshipText;
        TextView balanceText;
        TextView collectionDetailsText;
        TextView withdrawalDetailsText;
        TextView withdrawalNoticeText;
        TextView lastNotificationUserIdTitle;
        TextView lastNotificationUserIdText;
        TextView receiptDateTitle;
        TextView receiptDateText;
        LinearLayout expandableLayout;
        TextView detailedIntelligenceButton;
        RelativeLayout sharedTitleLayout;
        ImageView arrivalDepartureIcon;
    }

    /**
     * Holds the views of one shared-out row. It is filled in createShareAccountView and tagged on
     * the row.
     */
    private static class ShareAccountViewHolder {
        TextView noSharingAccountText;
        LinearLayout sharingAccountLayout;
        TextView sharingAccountText;
        TextView viewersText;
        TextView serviceStatusText;
        Button changeScopeButton;
        Button pauseSharingButton;
        Button resumeSharingButton;
        Button cancellationButton;
        TextView relationshipText;
        TextView detailedIntelligenceButton;
        TextView balanceText;
        TextView collectionDetailsText;
        TextView withdrawalDetailsText;
        TextView withdrawalNoticeText;
        LinearLayout expandableLayout;
        RelativeLayout detailedIntelligenceLayout;
        RelativeLayout shareTitleLayout;
    }

    /**
     * Action code sent under the conductCode header. "2" and "4" come from pausing and resuming a
     * shared-out row, and "3" and "5" from pausing and resuming a shared-with row. It stays null
     * until a confirm handler sets it.
     */
    String conductCode;
}
