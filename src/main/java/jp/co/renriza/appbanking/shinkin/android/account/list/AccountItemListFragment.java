/*
 * Shows one deposit account's balance and its transaction list, either for the user's own account
 * or, when the main activity is in account-share mode, for a shared account. initView builds the
 * requests, lists and adapter, and onCreateView binds the views. initData then loads the list
 * directly for layout pattern "1"; otherwise it first fetches a handle time and then the list.
 * Each success path fills the shared lists, refreshes the adapter and header, and resets the
 * activity's skip flag. A device-orientation sensor, running only while the list is shown, opens
 * the passbook screen in landscape.
 */
package jp.co.renriza.appbanking.shinkin.android.account.list;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.account.list.adapter.AccountDetailAdapter;
import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.passbook.list.PassbookListFragment;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.HandleDateRequest;
import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.account.cache.SharedAccountCache;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareGetAccountDetailRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountDetail;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountItemInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountShareItemInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.HandleTime;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AgreementActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.ViewUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.dialog.listener.OnDialogShownListener;
import jp.co.renriza.appbanking.shinkinabk.sensor.SensorRegistry;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinrav.rav.activity.RetainedAssetsViewListActivity;
import jp.co.renriza.appbanking.shinkintc.ui.helper.ViewStyleHelper;
import jp.co.okashin.appbanking.R;

/**
 * 口座明細Fragment.
 *
 */
public class AccountItemListFragment extends BaseFragment implements HeaderProvider, SensorRegistry.OrientationCallback {

    /**
     * Fetches the own-account list; getHeaders supplies its branch and account headers, since the
     * request is built with this fragment.
     */
    private BankAccountDetailRequest accountPresenter;

    /**
     * Fetches the handle time that the grouping and the time bar rely on; it is used only outside
     * layout pattern "1" and by the refresh button.
     */
    private HandleDateRequest shareAccountPresenter;

    /**
     * Built once in initView over the four list instances below, so those lists are only cleared
     * and refilled, never reassigned, or the adapter would keep stale references.
     */
    private AccountDetailAdapter accountAdapter;

    /**
     * Flat backing list for the ListView; item clicks index into it by position, so it must stay
     * in step with the adapter.
     */
    private List<AccountDetail> accountDetails;

    /**
     * Holds items whose handling date is on or after the handle-time date, filled only outside
     * layout pattern "1".
     */
    private List<AccountDetail> currentMonthDetails;//当月

    /**
     * Holds items dated from the first of the handle time's month up to the day before the
     * handle-time date.
     */
    private List<AccountDetail> previousMonthDetails;//先月

    /**
     * Holds items dated before the first day of the handle time's month.
     */
    private List<AccountDetail> olderDetails;//過去

    /**
     * Singleton account info from which initData reads branch and account numbers, and which
     * onResume restores after the registration screen.
     */
    private AccountInfo2 accountInfoManager;

    private ListView accountListView; // 明細一覧

    private TextView noAccountText; // 明細なし

    // 口座残高情報
    private TextView branchNameText; // 支店名

    private TextView courseCodeText; // 口座名

    private TextView depositBalance2Text; // 預金残高(パターン案No.2タイプ)

    private TextView depositBalanceText; // 預金残高

    private TextView depositBalanceTitleText; // 預金残高タイトル

    private TextView kanaNameText; // カナ氏名

    private TextView accountNumberText; // 口座番号

    /**
     * Read in initData and sent as a header on own-account requests; also prefixes the displayed
     * account number.
     */
    private String branchNumber;// 支店番号

    /**
     * Kept so onResume can put it back into the account info after the registration flow cleared
     * it.
     */
    private String accountNumber;// 口座番号

    private ImageView addButton;// 口座明細追加用

    private RelativeLayout backLayout;// もどるリンク

    private TextView passbookLinkText;// 通帳レス申込リンク

    private Button ravButton;// 保有資産

    /**
     * Read from a string resource in initView; "1" selects the flat list with the first balance
     * bar, and any other value selects grouped lists, the second bar and the time bar.
     */
    public String layoutPattern;// 画面パターン

    /**
     * Server handle time in "yyyy-MM-dd HH:mm:ss"; replaced with the current time when invalid,
     * and stays unset in layout pattern "1" unless refresh is pressed.
     */
    private String handleTime;// 取扱時間

    private TextView handleTimeText;// 残高照会確定処理日時

    private LinearLayout refreshLayout;// 表示を更新ボタン

    /**
     * Fixed flag captured from the account info on a normal resume and written back after
     * returning from registration.
     */
    private String cachedKey;// キャッシュキー

    /**
     * Number of linked accounts minus one; the add button allows registration only while this is
     * below 4.
     */
    private Integer subAccountCount;// サブ口座の数

    private LinearLayout balanceInfoLayout;// 残高情報エリア

    private LinearLayout reloadMarginLayout;// 残高情報エリア下のマージンとポップアップのマージン

    /**
     * Intent for the registration screen; setting needsRefresh before launching it makes the next
     * onResume restore account info.
     */
    private Intent registIntent;// 新規口座登録のインテント

    // 口座追加画面へ遷移した時にtrue
    private boolean needsRefresh = false;

    /**
     * Divider under the balance area, shown once a list has loaded.
     */
    private View lineView;

    /**
     * Fetches the shared account's list; getHeaders answers api id "078" with share headers taken
     * from the share caches.
     */
    private AccountShareGetAccountDetailRequest shareAccountDetailRequest;

    /**
     * Web passbook flag from the last own-account response; "1" enables the orientation sensor.
     */
    private String webPassbookFlag = null;
    /**
     * True while the list is shown and no detail popup is open; gates both restarting the sensor
     * in onResume and reacting to orientation changes.
     */
    private boolean isDetailOpen = false;

    /**
     * Cached in initView and used by nearly every method, so initView must run before any of them.
     */
    private MainActivity mainActivity;

    /**
     * 表示を更新ボタンの押下可否制御<br>
     * @param isEnable 押下不可の場合はFalse
     */
    private void setRefreshEnabled(boolean isEnable) {

        // The disabled state also swaps in the divider colour as background, so the locked button
        // looks greyed out.
        if (isEnable) {
            refreshLayout.setEnabled(true);
            refreshLayout.setBackgroundResource(R.color.transparent);
        } else {
            refreshLayout.setEnabled(false);
            refreshLayout.setBackgroundResource(R.color.divider_line_color);
        }
    }

    /**
     * Picks the request by the activity's share source: share mode calls the share request and
     * shows through showShareAccountItems, while any other source calls the own-account request
     * and shows through showAccountItems.
     */
    private void loadAccountItems() {
        mainActivity.showNullMessage();

        // Share mode is set in initView when the activity has a back stack and no share extra
        // arrived in its intent.
        if ("fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource)) {
            shareAccountDetailRequest.execute(mainActivity, new ApiResponseHandler<AccountShareItemInfo>(mainActivity) {

                @Override
                public void onSuccess(AccountShareItemInfo info) {
                    // The progress is hidden and the shown flag set before the isAdded check, so
                    // both happen even if the fragment was detached during the call.
                    mainActivity.hideProgress();
                    AppSettings.getInstance().setHasAccountListDetailShowedFlg(true);
                    // Skips touching views once the fragment is no longer attached, since
                    // getString and the view fields would not be usable.
                    if (!isAdded()) {
                        return;
                    }
                    showShareAccountItems(info);
                }

                @Override
                public void onError(CheckResult checkResult, String errorCode) {
                    mainActivity.hideProgress();
                    if (!isAdded()) {
                        return;
                    }
                    // In share mode, the error dialog's button returns to where the user came from
                    // instead of using the activity's standard callback.
                    AlertDialogHelper.showCheckResultWithListeners(mainActivity, checkResult, new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            // With a back stack, it restores the footer, selects the home tab
                            // without triggering its listener, and pops this fragment; without one
                            // it finishes the activity with no transition animation.
                            if (mainActivity.hasBackStack) {
                                mainActivity.footerLayout.setVisibility(View.VISIBLE);
                                mainActivity.setCurrentTabSilently(MainActivity.homeTabIndex);
                                mainActivity.getFragmentManager().popBackStack();
                            } else {
                                mainActivity.finish();
                                mainActivity.overridePendingTransition(0, 0);
                            }

                        }
                    }, null);
                }
            });
        } else {
            accountPresenter.execute(mainActivity, new ApiResponseHandler<AccountItemInfo>(mainActivity) {

                @SuppressWarnings("deprecation")
                @Override
                public void onSuccess(AccountItemInfo info) {
                    mainActivity.hideProgress();
                    AppSettings.getInstance().setHasAccountListDetailShowedFlg(true);
                    if (!isAdded()) {
                        return;
                    }
                    showAccountItems(info);

                }

                @Override
                public void onError(CheckResult checkResult, String errorCode) {
                    mainActivity.hideProgress();
                    if (!isAdded()) {
                        return;
                    }
                    // When a refresh set skipOptionalDialogs, the dialog gets no callback, so
                    // dismissing it does not trigger the activity's follow-up action for code "2".
                    ClickGuardListener callback = mainActivity.createCallback(mainActivity, "2");
                    AlertDialogHelper.showCheckResultWithListeners(mainActivity, checkResult, mainActivity.skipOptionalDialogs ? null : callback, null);
                }

            });
        }
    }

    /**
     * Runs first whenever the grouped layout or the refresh button needs a fresh handle time, and
     * on success chains into loadAccountItems, so the list always sees the new time.
     */
    private void loadHandleTime() {
        shareAccountPresenter.execute(mainActivity, new ApiResponseHandler<HandleTime>(mainActivity) {

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(HandleTime response) {
                // The server value must parse as "yyyy-MM-dd HH:mm:ss"; otherwise the current
                // device time in that format is used, so the later substring and date conversions
                // always get that shape.
                handleTime = response.getHandleTime();
                if (!DateUtils.isValidDate(handleTime, "yyyy-MM-dd HH:mm:ss")) {
                    handleTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                }
                // Progress stays visible here, because loadAccountItems hides it when the list
                // call finishes.
                loadAccountItems();
            }

            @Override
            public void onError(CheckResult checkResult, String errorCode) {
                mainActivity.hideProgress();
                if (!isAdded()) {
                    return;
                }
                ClickGuardListener callback = mainActivity.createCallback(mainActivity, "2");
                AlertDialogHelper.showCheckResultWithListeners(mainActivity, checkResult, mainActivity.skipOptionalDialogs ? null : callback, null);

            }

        });
    }

    /**
     * Shows the passbook banner only when both its text and colour are configured; a missing text
     * or a missing colour shows a distinct warning message instead.
     */
    private void showPassbookBanner() {
        Message message = new Message();
        message.setMessageTitle("ご注意");
        // Empty text is checked before colour, so when both are missing only the E_A05_01_004
        // message appears.
        if (TextUtils.isEmpty(AppPassSettings.getInstance().getPassBannerText())) {
            message.setMessageContent(getString(R.string.E_A05_01_004));
            AlertDialogHelper.showMessage(mainActivity, message, mainActivity.createCallback(mainActivity, "2"));
        } else {
            if (TextUtils.isEmpty(AppPassSettings.getInstance().getPassBannerColor())) {
                message.setMessageContent(getString(R.string.E_A05_01_005));
                AlertDialogHelper.showMessage(mainActivity, message, mainActivity.createCallback(mainActivity, "2"));
            } else {
                String themeColor = AppPassSettings.getInstance().getPassBannerColor();

                // バナーの初期設定
                ViewStyleHelper.applyButtonBackground(passbookLinkText, themeColor, themeColor, 8);
                // The banner and margin are set visible only on this branch, and polling starts
                // only here; the two message branches start no polling.
                passbookLinkText.setText(AppPassSettings.getInstance().getPassBannerText());
                passbookLinkText.setVisibility(View.VISIBLE);

                // 画面パターンと残高情報エリアの表示に従い、ポップアップ表示時のマージンが表示状態か非表示状態になる
                if (!"1".equals(layoutPattern)) {
                    reloadMarginLayout.setVisibility(View.VISIBLE);
                }
                // Starts polling for the event key built from this class and "load", the same key
                // used when no banner is shown.
                PopinfoHelper.startPollingWithTargets(getActivity(), null, ScreenNames.formatEventKey(AccountItemListFragment.class, "load"));
            }
        }
    }

    /**
     * 口座明細一覧を表示する。<br>
     * @param info レスポンス情報
     */
    private void showAccountItems(AccountItemInfo info) {
        // 画面パターンに従い、残高情報エリアと取扱時間表示エリアの表示状態が決まる
        if ("1".equals(layoutPattern)) {
            // These lookups go through the activity, so the bars must be reachable from the
            // activity's view tree once this fragment's layout is attached.
            mainActivity.findViewById(R.id.rl_balance_bar).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.ll_balance_bar_2).setVisibility(View.GONE);
            mainActivity.findViewById(R.id.ll_handle_time_bar).setVisibility(View.GONE);
        } else {
            mainActivity.findViewById(R.id.rl_balance_bar).setVisibility(View.GONE);
            mainActivity.findViewById(R.id.ll_balance_bar_2).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.ll_handle_time_bar).setVisibility(View.VISIBLE);
            // Keeps only hours and minutes of the handle time, so a time of 10:30:12 shows as
            // 10:30 followed by the suffix below.
            String tmpHandleTime = DateUtils.convertDateFormat(handleTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");

            tmpHandleTime += "現在";

            handleTimeText.setText(tmpHandleTime);
        }


        // Only the value "1" is written to preferences; other values leave any earlier stored
        // value untouched.
        webPassbookFlag = info.getWebPassbookFlag();
        if ("1".equals(webPassbookFlag)) {
            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(mainActivity, "webPassbookFlag", webPassbookFlag);
        }
        // Marks the list as open before updating the sensor, so an orientation change can open the
        // passbook screen right away.
        isDetailOpen = true;
        updateWebPassbookState();

        // All four lists are cleared together so a reload never mixes old and new items in the
        // adapter.
        accountDetails.clear();

        currentMonthDetails.clear();
        previousMonthDetails.clear();
        olderDetails.clear();

        if ("1".equals(layoutPattern)) {
            accountDetails.addAll(info.getAccountItemListInfo());
        } else {
            // Grouping example: handle time on day 15 of a month gives a handle date on the 15th
            // and a first-of-month on the 1st; items on the 15th or later go to the first list,
            // items from the 1st to the 14th to the second, and items before the 1st to the third.
            if (info.getAccountItemListInfo().size() > 0) {
                for (AccountDetail details : info.getAccountItemListInfo()) {
                    Date handlingDate = DateUtils.parseDate(details.getHandlingDate(), "yyyy/MM/dd");

                    Date dateHandleTime = DateUtils.parseDate(
                        DateUtils.convertDateFormat(handleTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"), "yyyy/MM/dd");

                    // The first 8 characters are "yyyy-MM-", so appending "01" gives the first day
                    // of the handle time's month.
                    Date lastBillingDate = DateUtils.parseDate(handleTime.substring(0, 8) + "01", "yyyy-MM-dd");

                    // Because the first of the month is never after the handle date, every parsed
                    // item falls into exactly one of the three branches below.
                    if (dateHandleTime.compareTo(handlingDate) <= 0) {
                        currentMonthDetails.add(details);
                    } else {
                        if (lastBillingDate.compareTo(handlingDate) <= 0 && handlingDate.compareTo(dateHandleTime) < 0) {
                            previousMonthDetails.add(details);
                        } else {
                            if (handlingDate.compareTo(lastBillingDate) < 0) {
                                olderDetails.add(details);
                            }
                        }
                    }
                }

                // The flat list is built in group order, so ListView positions match the order of
                // the three sublists given to the adapter.
                accountDetails.addAll(currentMonthDetails);
                accountDetails.addAll(previousMonthDetails);
                accountDetails.addAll(olderDetails);
            }
        }

        // Toggles between the list and the empty message before the adapter is told the data
        // changed.
        updateEmptyView();

        accountAdapter.notifyDataSetChanged();

        // ヘッダ情報
        branchNameText.setText(info.getAccountBalanceInfo().getBranchName());
        // Joins a full-width space to the account name for display.
        courseCodeText.setText(StringUtils.concat(info.getAccountBalanceInfo().getAccountName(), "　"));
        // Groups the balance digits with commas, so 1234567 shows as 1,234,567 inside the money
        // format string.
        String tmpDepositBalance = DateUtils.formatNumber(info.getAccountBalanceInfo().getDepositBalance(), ",###");
        depositBalanceText.setText(String.format(getString(R.string.account_item_list_money), tmpDepositBalance));
        depositBalance2Text.setText(String.format(getString(R.string.account_item_list_money), tmpDepositBalance));
        kanaNameText.setText(String.format(getString(R.string.account_item_list_name_title), info.getAccountBalanceInfo().getCustomerKanaName()));
        // Shows the branch number from the account info, a separator string, then the account
        // number from the response.
        accountNumberText.setText(branchNumber + getString(R.string.account_item_list_minus2) + info.getAccountBalanceInfo().getAccountNumber());
        depositBalanceTitleText.setText(getString(R.string.account_item_list_deposit_balance_title));
        balanceInfoLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        // [Information]通帳サービス紹介バナーを表示する
        if ("1".equals(info.getNoPassbookBannerFlag()) && !"2".equals(AppSettings.getInstance().getRegistrationPattern())//Web通帳者は対象外
            && !"fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource)//口座連動経由で遷移してるのは対象外
        ) {

            // The banner is offered only when the response asks for it, the registration pattern
            // is not "2", and the screen is not in share mode.
            showPassbookBanner();

        } else {
            // Without a banner, its text and the popup margin are hidden, but polling still starts
            // as on the banner path.
            passbookLinkText.setVisibility(View.GONE);
            reloadMarginLayout.setVisibility(View.GONE);
            PopinfoHelper.startPollingWithTargets(getActivity(), null, ScreenNames.formatEventKey(AccountItemListFragment.class, "load"));
        }

        // rav表示フラグで保有資産機能を表示する
        if ("1".equals(info.getRavIconDisplayFlag()) && !"fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource)) {
            // The retained-assets button needs flag "1" and is always hidden in share mode.
            ravButton.setVisibility(View.VISIBLE);
        } else {
            ravButton.setVisibility(View.GONE);
        }
        // スキップフラグを戻す
        ((MainActivity) getActivity()).skipOptionalDialogs = false;
    }

    /**
     * 口座連動の明細一覧を表示する。
     */
    private void showShareAccountItems(AccountShareItemInfo info) {
        // 画面パターンに従い、残高情報エリアと取扱時間表示エリアの表示状態が決まる
        if ("1".equals(layoutPattern)) {
            mainActivity.findViewById(R.id.rl_balance_bar).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.ll_balance_bar_2).setVisibility(View.GONE);
            mainActivity.findViewById(R.id.ll_handle_time_bar).setVisibility(View.GONE);
        } else {
            mainActivity.findViewById(R.id.rl_balance_bar).setVisibility(View.GONE);
            mainActivity.findViewById(R.id.ll_balance_bar_2).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.ll_handle_time_bar).setVisibility(View.VISIBLE);
            String tmpHandleTime = DateUtils.convertDateFormat(handleTime, "yyyy-MM-dd HH:mm:ss", "HH:mm");

            tmpHandleTime += "現在";

            handleTimeText.setText(tmpHandleTime);
        }

        accountDetails.clear();

        currentMonthDetails.clear();
        previousMonthDetails.clear();
        olderDetails.clear();

        if ("1".equals(layoutPattern)) {
            accountDetails.addAll(info.getShareAccountItemListInfo());
        } else {
            if (info.getShareAccountItemListInfo().size() > 0) {
                for (AccountDetail details : info.getShareAccountItemListInfo()) {
                    Date handlingDate = DateUtils.parseDate(details.getHandlingDate(), "yyyy/MM/dd");

                    Date dateHandleTime = DateUtils.parseDate(
                        DateUtils.convertDateFormat(handleTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"), "yyyy/MM/dd");

                    // Same first-of-month boundary as in showAccountItems, taken from the first 8
                    // characters of the handle time.
                    Date lastBillingDate = DateUtils.parseDate(handleTime.substring(0, 8) + "01", "yyyy-MM-dd");

                    if (dateHandleTime.compareTo(handlingDate) <= 0) {
                        currentMonthDetails.add(details);
                    } else {
                        if (lastBillingDate.compareTo(handlingDate) <= 0 && handlingDate.compareTo(dateHandleTime) < 0) {
                            previousMonthDetails.add(details);
                        } else {
                            if (handlingDate.compareTo(lastBillingDate) < 0) {
                                olderDetails.add(details);
                            }
                        }
                    }
                }

                accountDetails.addAll(currentMonthDetails);
                accountDetails.addAll(previousMonthDetails);
                accountDetails.addAll(olderDetails);
            }
        }

        updateEmptyView();

        accountAdapter.notifyDataSetChanged();

        // ヘッダ情報
        branchNameText.setText(info.getShareAccountBalanceInfo().getBranchName());
        courseCodeText.setText(StringUtils.concat(ShareAccountCache.getInstance().getAccountName(), "　"));
        // The balance is formatted only when present, so an empty balance goes into the money
        // format string unchanged instead of being passed to the number formatter.
        String tmpDepositBalance = info.getShareAccountBalanceInfo().getDepositBalance();
        if (!TextUtils.isEmpty(tmpDepositBalance)) {
            tmpDepositBalance = DateUtils.formatNumber(info.getShareAccountBalanceInfo().getDepositBalance(), ",###");
        }
        depositBalanceText.setText(String.format(getString(R.string.account_item_list_money), tmpDepositBalance));
        depositBalance2Text.setText(String.format(getString(R.string.account_item_list_money), tmpDepositBalance));
        kanaNameText.setText(String.format(getString(R.string.account_item_list_name_title), info.getShareAccountBalanceInfo().getCustomerKanaName()));
        accountNumberText.setText(ShareAccountCache.getInstance().getBranchNumber() + getString(R.string.account_item_list_minus2) + info.getShareAccountBalanceInfo().getAccountNumber());
        depositBalanceTitleText.setText(getString(R.string.account_item_list_deposit_balance_title));
        balanceInfoLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
        // スキップフラグを戻す
        ((MainActivity) getActivity()).skipOptionalDialogs = false;
    }

    /**
     * Runs the orientation sensor only for web passbook users whose registration pattern is not
     * "2"; in every other case it stops the sensor.
     */
    private void updateWebPassbookState() {
        if ("1".equals(webPassbookFlag) && !"2".equals(AppSettings.getInstance().getRegistrationPattern())) {
            SensorRegistry.start(this);
        } else {
            SensorRegistry.stop();
        }
    }

    @Override
    public void initView() {
        // Called before onCreateView uses mainActivity, the adapter and the share source.
        mainActivity = (MainActivity) getActivity();
        // Share mode is entered here for back-stack launches without the share extra; the mode
        // then drives request choice, headers, buttons and back navigation.
        if (mainActivity.hasBackStack && TextUtils.isEmpty(mainActivity.getIntent().getStringExtra("accountShareServiceFromLastActivity"))) {
            mainActivity.shareServiceSource = "fromAccountShareServiceMenu";
        }
        accountPresenter = new BankAccountDetailRequest(this);

        shareAccountPresenter = new HandleDateRequest(this);

        accountDetails = new ArrayList<>();

        currentMonthDetails = new ArrayList<>();
        previousMonthDetails = new ArrayList<>();
        olderDetails = new ArrayList<>();

        // 画面パターンを取得する。
        layoutPattern = getString(R.string.account_detail_layout_pattern);
        // The adapter receives the same list instances that the show methods later clear and
        // refill.
        accountAdapter = new AccountDetailAdapter(mainActivity, accountDetails, currentMonthDetails, previousMonthDetails, olderDetails);

        accountInfoManager = AccountInfo2.getInstance();

        shareAccountDetailRequest = new AccountShareGetAccountDetailRequest(this);
    }

    @Override
    public void initData() {
        // 紐づけサブ口座の数
        subAccountCount = AppSettings.getInstance().getAccountCount() - 1;
        AppLogger.info(AccountItemListFragment.class.toString(), " サッブ口座数:" + subAccountCount);
        branchNumber = accountInfoManager.getBranchNumber();
        accountNumber = accountInfoManager.getAccountNumber();
        // Pattern "1" shows no handle time, so it skips the time request and loads the list at
        // once.
        if ("1".equals(layoutPattern)) {
            loadAccountItems();
        } else {
            loadHandleTime();
        }
    }

    @Override
    public void bindEvents() {
        accountListView.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaMenuAction.kouzaMeisaiShousai.name());
                // Clearing the flag before the popup stops a landscape turn from opening the
                // passbook screen while the detail is shown.
                isDetailOpen = false;
                // Position indexes the flat list, which follows the same order the adapter was
                // given.
                showDetailPopup(accountDetails.get(position));
                // Attaches to the dialog the helper holds after showDetailPopup, and sets the list
                // flag back to open when that dialog closes.
                AlertDialogHelper.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isDetailOpen = true;
                    }
                });
            }
        });
        // 明細追加
        addButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaMenuAction.kouzaTsuika.name());
                // With 3 linked accounts the count is 2, so registration opens; with 5 it is 4, so
                // the I_A05_01_001 message is shown instead.
                if (subAccountCount < 4) {
                    // Marks that onResume must restore the account info, because the next line
                    // clears it for the registration flow.
                    needsRefresh = true;
                    AccountInfo2.getInstance().clear();
                    // 新規口座であること
                    accountInfoManager.setMainAccountFlag("2");
                    registIntent = new Intent(mainActivity, AccountInfoRegistActivity.class);
                    startActivity(registIntent);
                    mainActivity.overridePendingTransition(0, 0);
                } else {
                    Message content = new Message();
                    content.setMessageContent(getString(R.string.I_A05_01_001));
                    AlertDialogHelper.showMessage(mainActivity, content, null);
                }
            }
        });

        backLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaMenuAction.back.name());
                //リンクからのShare開始→戻るキーで一つ前のActivityに遷移
                if ("fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource) && !mainActivity.hasBackStack) {
                    mainActivity.finish();
                    //口座連動からの遷移
                } else if (mainActivity.hasBackStack) {
                    mainActivity.footerLayout.setVisibility(View.VISIBLE);
                    mainActivity.setCurrentTabSilently(MainActivity.homeTabIndex);
                    mainActivity.getFragmentManager().popBackStack();
                    //口座連動未購読、口座1個
                } else if (AppSettings.getInstance().getAccountCount() == 1 && "0".equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(mainActivity, "accountShareServiceUsingFlag"))) {
                    Intent intent = new Intent(mainActivity, TopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mainActivity.startActivity(intent);
                    //口座連動ユーザー
                } else {
                    // 口座連動ユーザーの場合、ホームに戻ります
                    if ("1".equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(mainActivity, "accountShareServiceUsingFlag"))) {
                        mainActivity.hasBackStack = false;
                    }
                    mainActivity.selectTab(MainActivity.homeTabIndex);
                }
            }
        });

        // 通帳レス利用登録ボタン
        passbookLinkText.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaMenuAction.webtsuchoMoushikomi.name());
                Intent intent = new Intent(mainActivity, AgreementActivity.class);
                // 口座明細画面から通帳レスWebアプリへ遷移する時、パラメータ設定
                intent.putExtra("fromAccountDetail", true);
                AppLogger.info(getClass().toString(),
                    "通帳レス申込同意画面へ遷移する時、渡すパラメータ: 「口座明細画面からフラグ:true」");
                mainActivity.startActivity(intent);
            }
        });

        // 保有資産ボタン
        ravButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaMenuAction.hoyuuShinsan.name());
                Intent intent1 = new Intent(mainActivity, RetainedAssetsViewListActivity.class);
                startActivity(intent1);
                mainActivity.overridePendingTransition(0, 0);
            }
        });

        refreshLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaMenuAction.redisplay.name());
                // エラーダイアログのコールバックを抑止する
                ((MainActivity) getActivity()).skipOptionalDialogs = true;
                // Locks the button for 60000 ms, one minute, before it turns usable again,
                // whatever the outcome of the reload.
                setRefreshEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshEnabled(true);

                    }
                }, 60000);
                // Always reloads the handle time first, even in layout pattern "1", and the list
                // load follows on success.
                loadHandleTime();
            }
        });
    }

    @Override
    public HashMap<String, String> getHeaders(String apiId) {
        HashMap<String, String> headers = new HashMap<>();
        ShareAccountCache shareAccountCache = ShareAccountCache.getInstance();
        if ("078".equals(apiId)) {
            headers.put("shareUnityCustNo", shareAccountCache.getShareUnityCustNo());
            headers.put("shareCustomerNumber", shareAccountCache.getCustomerNumber());
            headers.put("shareBranchNumber", shareAccountCache.getBranchNumber());
            headers.put("shareAccountCode", "02");
            headers.put("shareAccountNumber", shareAccountCache.getAccountNumber());
            headers.put("sharedUnityCustNo", SharedAccountCache.getInstance().getSharedUnityCustNo());
        } else {
            headers.put("branchNumber", branchNumber);
            headers.put("accountNumber", accountNumber);
            headers.put("accountCd", "02");
            headers.put("accountUpdateFlag", "1");
        }
        return headers;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 from the passbook screen switches to tab 4 after setting that tab's
        // source page; any other code is ignored.
        if (resultCode == 101) {
            ((PassbookListFragment) mainActivity.getTabFragment(4)).sourcePage = "SC_A11_01_02";
            mainActivity.selectTab(4);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((MainActivity) getActivity()).skipOptionalDialogs = false;
        View myScrollView = inflater.inflate(
            R.layout.fragment_account_item_list, container, false);

        backLayout = (RelativeLayout) myScrollView.findViewById(R.id.back_layout);

        addButton = (ImageView) myScrollView.findViewById(R.id.add_btn);

        // Uses the share source set in initView; share mode hides both the add button and the
        // activity footer.
        if (!"fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource)) {
            addButton.setVisibility(View.VISIBLE);
            mainActivity.footerLayout.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
            mainActivity.footerLayout.setVisibility(View.GONE);
        }

        balanceInfoLayout = (LinearLayout) myScrollView.findViewById(R.id.account_balance_info);
        // 口座残高情報
        branchNameText = (TextView) myScrollView.findViewById(R.id.branch_name);
        // The branch name text is set to auto-size.
        ViewUtils.setAutoSizeText(branchNameText);
        courseCodeText = (TextView) myScrollView.findViewById(R.id.course_code);
        depositBalanceText = (TextView) myScrollView.findViewById(R.id.deposit_balance);
        depositBalance2Text = (TextView) myScrollView.findViewById(R.id.deposit_balance_2);
        depositBalanceTitleText = (TextView) myScrollView.findViewById(R.id.deposit_balance_title);
        kanaNameText = (TextView) myScrollView.findViewById(R.id.kana_name);
        accountNumberText = (TextView) myScrollView.findViewById(R.id.account_number);

        accountListView = (ListView) myScrollView.findViewById(R.id.account_item_list);

        noAccountText = (TextView) myScrollView.findViewById(R.id.no_account);
        passbookLinkText = (TextView) myScrollView.findViewById(R.id.tv_passbook_use_link);
        // Underlines the banner link text by setting the paint flag directly on the view.
        passbookLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        lineView = myScrollView.findViewById(R.id.line_list);

        // The adapter must already exist here, so initView has to run before this method.
        accountListView.setAdapter(accountAdapter);
        ravButton = (Button) myScrollView.findViewById(R.id.rav_btn);
        handleTimeText = (TextView) myScrollView.findViewById(R.id.tv_handle_time);

        refreshLayout = (LinearLayout) myScrollView.findViewById(R.id.ll_refresh_details);
        reloadMarginLayout = (LinearLayout) myScrollView.findViewById(R.id.ll_reload_top_margin_bar);

        return myScrollView;
    }

    @Override
    public void onPause() {
        // Stops the sensor whenever the fragment pauses, so orientation changes cannot open the
        // passbook screen from the background.
        SensorRegistry.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        // After returning from registration, it writes back the code "02", the saved numbers and
        // the fixed flag captured on an earlier resume; otherwise it only records the current
        // fixed flag for later.
        if (needsRefresh) {
            accountInfoManager.setAccountCode("02");
            accountInfoManager.setAccountNumber(accountNumber);
            accountInfoManager.setBranchNumber(branchNumber);
            accountInfoManager.setFixedFlag(cachedKey);
            needsRefresh = false;
        } else {
            cachedKey = accountInfoManager.getFixedFlag();
        }
        // Restarts the sensor only while the list is shown and no popup is open, and only
        // updateWebPassbookState decides whether it actually runs.
        if (isDetailOpen) {
            updateWebPassbookState();
        }

        super.onResume();
    }

    private void updateEmptyView() {
        // Shows the list when it has items; an empty list shows a message that differs between
        // share mode and own-account mode.
        if (accountDetails != null && accountDetails.size() > 0) {
            noAccountText.setVisibility(View.GONE);
            accountListView.setVisibility(View.VISIBLE);
        } else {
            if ("fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource)) {
                noAccountText.setText(getString(R.string.account_share_item_list_no_account));
            } else {
                noAccountText.setText(getString(R.string.account_item_list_no_account));
            }
            noAccountText.setVisibility(View.VISIBLE);
            accountListView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shared dialog with one transaction's date, direction, amount and summary; touching
     * outside or pressing back does not close it, and only the right-hand area does.
     */
    private void showDetailPopup(final AccountDetail accountDetail) {
        AlertDialogHelper.showDialogWithCallback(mainActivity, new OnDialogShownListener() {
            @Override
            public void onShown(Context context, final Dialog dialog) {
                dialog.getWindow().setContentView(R.layout.popupwindow_account_detail);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                final RelativeLayout layout_right = (RelativeLayout) dialog.getWindow().findViewById(R.id.layout_right);

                TextView handlingDate = (TextView) dialog.getWindow().findViewById(R.id.handling_date_pop);
                TextView depositCategory = (TextView) dialog.getWindow().findViewById(R.id.deposit_category_pop);
                TextView transactionAmount = (TextView) dialog.getWindow().findViewById(R.id.transaction_amount_pop);
                TextView summary1 = (TextView) dialog.getWindow().findViewById(R.id.summary1_pop);
                TextView summary2 = (TextView) dialog.getWindow().findViewById(R.id.summary2_pop);

                // 取扱日
                handlingDate.setText(DateUtils.convertDateFormat(accountDetail.getHandlingDate(), "yyyy/MM/dd", "yyyy年MM月dd日"));
                String tmpTransactionAmount = DateUtils.formatNumber(accountDetail.getTransactionAmount(), ",###");
                // Category "2" is shown as a payment in the outflow colour with the minus format;
                // every other value is shown as a deposit in the income colour with the plus
                // format.
                if ("2".equals(accountDetail.getDepositCategory())) {
                    int textColor = context.getResources().getColor(R.color.money_outlaid_color);
                    // 支払
                    depositCategory.setTextColor(textColor);
                    depositCategory.setText(context.getString(R.string.account_item_list_output));
                    // 取引金額
                    transactionAmount.setTextColor(textColor);
                    transactionAmount.setText(String.format(context.getString(R.string.account_item_list_minus), tmpTransactionAmount));
                } else {
                    int textColor = context.getResources().getColor(R.color.money_income_color);
                    // 入金
                    depositCategory.setTextColor(textColor);
                    depositCategory.setText(R.string.account_item_list_input);
                    // 取引金額
                    transactionAmount.setTextColor(textColor);
                    transactionAmount.setText(String.format(context.getString(R.string.account_item_list_plus), tmpTransactionAmount));
                }

                // When summary 1 is empty, summary 2 moves up into the first slot and the second
                // slot keeps its layout text.
                if (InputValidator.isNotEmpty(accountDetail.getSummary1())) {
                    summary1.setText(accountDetail.getSummary1());
                    summary2.setText(accountDetail.getSummary2());
                } else {
                    summary1.setText(accountDetail.getSummary2());
                }

                layout_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Only landscape and reverse landscape open the passbook screen. They do so only while the
        // list is shown, no helper dialog is showing, and the screen is not in back-stack or share
        // mode.
        if (isDetailOpen && (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            // Skips launching while any helper dialog is showing, which also covers the detail
            // popup.
            AlertDialog tmp = AlertDialogHelper.getDialog();
            if (tmp == null || !tmp.isShowing()) {
                // Back-stack and share-mode screens never open the passbook view.
                if (!mainActivity.hasBackStack && !"fromAccountShareServiceMenu".equals(mainActivity.shareServiceSource)) {
                    Intent intent = new Intent(mainActivity, PassbookItemListActivity.class);
                    intent.putExtra("FromActivityId", "SC_A04_01_02");
                    intent.putExtra("passbookScreenOrientation", orientation);
                    // Request code 0 is not checked on return; onActivityResult reacts only to the
                    // result code.
                    startActivityForResult(intent, 0);
                }
            }
        }
    }
}
