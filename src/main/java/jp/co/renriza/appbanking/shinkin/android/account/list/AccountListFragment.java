/*
 * Shows the signed-in user's bank accounts and switches between a personal-account tab and a
 * shared-account tab. onResume fetches the account list when an access token is present, the
 * session flag is not set, and a reload is pending or the cached count differs. It then rebuilds
 * accountList with the main account first and stores the count and a passbook flag in preferences.
 * With exactly one account and the share flag "0", it jumps straight to MainActivity tab 3. The
 * shared tab opens ServerAuthActivity for result 10106; on success it runs the
 * customer-confirmation check and then fetches the share service list. Row delete buttons tag
 * their AccountInfo, which getHeaders and showDeleteComplete later read through selectedAccount.
 */
package jp.co.renriza.appbanking.shinkin.android.account.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.callbacks.LoadingCallback;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountList;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountShareServiceListInfo;
import jp.co.renriza.appbanking.shinkin.android.account.list.adapter.AccountInfoAdapter;
import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountDeleteRequest;
import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountListRequest;
import jp.co.renriza.appbanking.shinkin.android.account.cache.ShareAccountCache;
import jp.co.renriza.appbanking.shinkin.android.accountshare.menu.AccountShareServiceAdapter;
import jp.co.renriza.appbanking.shinkin.android.holder.CurrentActivityHolder;
import jp.co.renriza.appbanking.shinkin.android.holder.Task;
import jp.co.renriza.appbanking.shinkin.android.holder.TaskHolder;
import jp.co.renriza.appbanking.shinkin.android.request.AccountShareServiceListRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.aut.activity.ServerAuthActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ItemClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.renriza.appbanking.shinkinrav.rav.activity.RetainedAssetsViewListActivity;
import jp.co.okashin.appbanking.R;

/**
 * Implements HeaderProvider so the delete request can ask this fragment for its headers. The
 * LoadingCallback methods do not show a spinner: showLoading switches the screen to the shared-tab
 * layout and hideLoading switches it back to the personal tab.
 */
public class AccountListFragment extends BaseFragment implements HeaderProvider, LoadingCallback {

    private ListView accountListView;
    private ImageView addButton;
    private Button ravButton;
    private AccountInfoAdapter accountListAdapter;
    private MainActivity mainActivity;
    private Message message;
    /**
     * After a successful load, index 0 is the main account and the sub accounts follow. Row clicks
     * rely on that order to set the main-account flag, and the add button caps this list at 5
     * entries.
     */
    private List<AccountInfo> accountList = new ArrayList<>();
    private BankAccountListRequest listPresenter;
    private AccountInfo2 accountSession;
    private TextView personalAccountTab;
    private TextView sharedAccountTab;
    private LinearLayout contentLayout;
    private ConfirmCustomerRequest oddPresenter;

    private LinearLayout titleButtons;
    private LinearLayout sharePart;

    private AccountShareServiceAdapter shareAccountAdapter;
    private ListView shareServiceList;
    public AccountShareServiceListRequest shareServicePresenter;
    /**
     * Starts true and is reset to true by initView. onResume clears it after a pass that had an
     * access token and no session flag, so later resumes reload only when the list size stops
     * matching the stored account count.
     */
    private boolean needsReload = true;

    private View dividerLine;
    private BankAccountDeleteRequest deletePresenter;
    /**
     * Set from the tag of the tapped delete button. getHeaders reads it for the "040" request, and
     * showDeleteComplete uses it to skip and then remove that row.
     */
    private AccountInfo selectedAccount;

    /**
     * Continuation passed to runOddCheck; it is invoked once the confirmation check passes, either
     * directly or after the EULA flow finishes.
     */
    private interface AuthCallback {
        void onAuthenticated();
    }

    /**
     * True while runOddCheck is waiting on its request. onResume returns right after
     * super.onResume while it is set, so no account-list request overlaps the check.
     */
    private boolean loadingInProgress = false;

    /**
     * Given to the adapter as the delete handler for each row. The tapped view's tag must be an
     * AccountInfo. The presenter is built on first use and reused afterwards.
     */
    private ClickGuardListener deleteClickListener = new ClickGuardListener() {
        @Override
        public void onDoublePreventClick(View v) {
            if (deletePresenter == null) {
                deletePresenter = new BankAccountDeleteRequest(AccountListFragment.this);
            }
            selectedAccount = (AccountInfo) v.getTag();
            requestAccountDelete();
        }
    };

    /**
     * Sends the delete for selectedAccount; the presenter gets its headers from getHeaders.
     * Success goes to showDeleteComplete, and errors show the server's check result after the
     * progress is hidden.
     */
    private void requestAccountDelete() {
        mainActivity.showNullMessage();
        deletePresenter.execute(mainActivity, new ApiResponseHandler<Object>(mainActivity) {
            @Override
            public void onSuccess(Object response) {
                mainActivity.hideProgress();
                showDeleteComplete();
            }

            @Override
            public void onError(CheckResult result, String rawResponse) {
                mainActivity.hideProgress();
                AlertDialogHelper.showCheckResult(mainActivity, result);
            }
        });
    }

    private void runOddCheck(final AuthCallback callback) {
        mainActivity.showNullMessage();
        loadingInProgress = true;
        // loadingInProgress is set before the request starts, and every path below clears it, so
        // onResume's early return lasts only as long as this check.
        oddPresenter.execute(mainActivity, new ApiResponseHandler<ODDCustomerInfo>(mainActivity) {
            @Override
            public void onSuccess(final ODDCustomerInfo response) {
                mainActivity.hideProgress();
                // A flag of "1" sends the user through the EULA activity first. Any other value,
                // including null, takes the else branch and continues right away.
                if ("1".equals(response.getCustomerConfirmFlag())) {
                    // Two navigators are registered with identical bodies: clear ApplyInfo, clear
                    // the flag, run the callback, then finish the activity handed back. Whichever
                    // one the EULA flow invokes, the shared-account load resumes.
                    SessionManager.getInstance()
                            .setTransactionInfo(new ActivityCallback() {
                                @Override
                                public void onExecute(BaseAppActivity activity) {
                                    ApplyInfo.getInstance().clearAll();
                                    loadingInProgress = false;
                                    callback.onAuthenticated();
                                    activity.finish();
                                }
                            });
                    ApplicationSession.getInstance()
                            .setNavigator(new jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback() {
                                @Override
                                public void handleResult(BaseAppActivity activity) {
                                    ApplyInfo.getInstance().clearAll();
                                    loadingInProgress = false;
                                    callback.onAuthenticated();
                                    activity.finish();
                                }
                            });
                    // Cleared before the EULA activity opens, so this fragment's onResume is not
                    // held in its early return while the user is in that flow.
                    loadingInProgress = false;
                    PopinfoHelper.openEulaActivity(response, mainActivity);
                } else {
                    // ApplyInfo is cleared on this path as well, so the continuation always starts
                    // with empty apply data.
                    ApplyInfo.getInstance().clearAll();
                    loadingInProgress = false;
                    callback.onAuthenticated();
                }
            }

            @Override
            public void onError(CheckResult result, String rawResponse) {
                loadingInProgress = false;
                mainActivity.hideProgress();
                AlertDialogHelper.showCheckResult(mainActivity, result);
            }
        });
    }

    private void loadShareAccounts() {
        mainActivity.showNullMessage();
        // The cached share user token is reset before each share-service fetch; showShareAccounts
        // does the same.
        ShareAccountCache.getInstance().setShareUserToken("");
        shareServicePresenter.execute(mainActivity, new ApiResponseHandler<AccountShareServiceListInfo>(mainActivity) {
            @Override
            public void onSuccess(AccountShareServiceListInfo response) {
                mainActivity.hideProgress();
                // isSecondaryFlow is true only while the share list loaded successfully; the error
                // handler sets it back to false.
                mainActivity.isSecondaryFlow = true;
                sharePart.setVisibility(View.VISIBLE);
                // Registers showShareAccounts as the held task, so a later run of TaskHolder
                // refreshes the share list into the adapter built just below instead of creating a
                // new one.
                TaskHolder.setTask(new Task() {
                    @Override
                    public void run() {
                        showShareAccounts();
                    }
                });
                // The only place the share adapter is created. showShareAccounts calls
                // updateServiceInfo on it, so this success must have happened first.
                shareAccountAdapter = new AccountShareServiceAdapter(mainActivity, response.getAccountShareServiceInfo(),
                        "fromMain");
                shareServiceList.setAdapter(shareAccountAdapter);
                shareServiceList.setDivider(null);
            }

            @Override
            public void onError(CheckResult result, String rawResponse) {
                mainActivity.hideProgress();
                mainActivity.isSecondaryFlow = false;
                // Dismissing the error returns the user to the personal tab through hideLoading,
                // which also starts a fresh account-list load.
                ClickGuardListener retryListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        hideLoading();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(mainActivity, result, retryListener, null);
            }
        });
    }

    /**
     * Re-applies the shared-tab layout (personal tab enabled, shared tab disabled, list and rav
     * button hidden) and then reloads the share services into the existing adapter.
     */
    private void showShareAccounts() {
        mainActivity.hasBackStack = true;
        dividerLine.setVisibility(View.GONE);
        sharedAccountTab.setEnabled(false);
        personalAccountTab.setEnabled(true);
        personalAccountTab.setBackgroundResource(R.drawable.map_no_selector);
        sharedAccountTab.setBackgroundResource(R.drawable.map_is_selector);
        ravButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        AlertDialog dialog = mainActivity.progressDialog;
        // Progress is requested only when the activity already has a dialog that is not on screen,
        // so a spinner that is already showing is not opened a second time.
        if (dialog != null && !dialog.isShowing()) {
            mainActivity.showNullMessage();
        }
        ShareAccountCache.getInstance().setShareUserToken("");
        shareServicePresenter.execute(mainActivity, new ApiResponseHandler<AccountShareServiceListInfo>(mainActivity) {
            @Override
            public void onSuccess(AccountShareServiceListInfo response) {
                mainActivity.hideProgress();
                mainActivity.isSecondaryFlow = true;
                sharePart.setVisibility(View.VISIBLE);
                // Depends on shareAccountAdapter from loadShareAccounts; in this code this method
                // runs only through the task registered there.
                shareAccountAdapter.updateServiceInfo(response.getAccountShareServiceInfo());
            }

            @Override
            public void onError(CheckResult result, String rawResponse) {
                mainActivity.hideProgress();
                mainActivity.isSecondaryFlow = false;
                ClickGuardListener retryListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        hideLoading();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(mainActivity, result, retryListener, null);
            }
        });
    }

    /**
     * Runs after the server accepted the delete, while selectedAccount is still in accountList.
     * The stored count and passbook flag are worked out as if it were already gone.
     */
    public void showDeleteComplete() {
        AppSettings.getInstance2().setNeedReloadWebPart(true);
        // For example, with 3 accounts listed the stored count becomes 2, because the deleted row
        // is removed only when the dialog is confirmed.
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putInt(mainActivity, "accountNumber", accountList.size() - 1);
        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(mainActivity, "webPassbookFlag", "0");
        // The flag goes back to "1" only if some account other than the deleted one, compared with
        // equals, still has a web passbook flag of "1".
        for (AccountInfo info : accountList) {
            if ("1".equals(info.getWebPassbookFlag()) && !info.equals(selectedAccount)) {
                jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(mainActivity, "webPassbookFlag", "1");
                break;
            }
        }
        Message msg = new Message();
        msg.setMessageTitle("お知らせ");
        msg.setMessageContent(getString(R.string.I_A05_03_001));
        ClickGuardListener okListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
                // The row disappears only when the user taps OK; dismissing the dialog any other
                // way leaves it in the list.
                accountList.remove(selectedAccount);
                accountListAdapter.notifyDataSetChanged();
            }
        };
        AlertDialogHelper.showMessage(mainActivity, msg, okListener);
    }

    @Override
    public void showLoading() {
        // Dismisses the current dialog first; onResume's retry listener calls this while its error
        // dialog is still showing.
        AlertDialogHelper.getDialog().dismiss();
        sharedAccountTab.setEnabled(false);
        personalAccountTab.setEnabled(true);
        personalAccountTab.setBackgroundResource(R.drawable.map_no_selector);
        sharedAccountTab.setBackgroundResource(R.drawable.map_is_selector);
        ravButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // Making sharePart visible also blocks onResume's list request, which runs only while
        // sharePart is GONE.
        sharePart.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Restores the personal-tab state, the same enabled and background pairing that
        // onCreateView and a successful list load leave in place.
        sharedAccountTab.setEnabled(true);
        personalAccountTab.setEnabled(false);
        personalAccountTab.setBackgroundResource(R.drawable.map_is_selector);
        sharedAccountTab.setBackgroundResource(R.drawable.map_no_selector);
        contentLayout.setVisibility(View.VISIBLE);
        sharePart.setVisibility(View.GONE);
        // Emptying the list before calling onResume forces a reload. A size of 0 no longer matches
        // getAccountCount() whenever that count is non-zero, and sharePart was just hidden, so the
        // request is sent.
        accountList.clear();
        accountListAdapter.notifyDataSetChanged();
        onResume();
    }

    @Override
    public void initView() {
        needsReload = true;
        AppSettings.getInstance2().setOnlineInquiryFlg("1");
        AppSettings.getInstance2().setPassbookDetailLastHandleTime("");
        this.mainActivity = ((MainActivity) getActivity());
        accountSession = AccountInfo2.getInstance();
        listPresenter = new BankAccountListRequest(this);
        mainActivity.isVisible = true;
        // Replaces the list object with a fresh empty one; later code keeps mutating whatever
        // object the field holds at that point.
        this.accountList = new ArrayList<>();
        CurrentActivityHolder.setActivity(mainActivity);
    }

    @Override
    public void bindEvents() {
        accountListView.setOnItemClickListener(new ItemClickGuardListener() {
            @Override
            public void onValidItemClick(AdapterView<?> parent, View view, int position, long id) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaSelectAction.kouzaMeisai.name());
                // Position 0 is treated as the main account ("1") and every other row as a sub
                // account ("2"), matching the order onResume builds.
                accountSession.setMainAccountFlag(position == 0 ? "1" : "2");
                accountSession.setAccountNumber(accountList.get(position).getAccountNumber());
                accountSession.setBranchNumber(accountList.get(position).getBranchNumber());
                accountSession.setAccountCode(accountList.get(position).getAccountCd());
                // Opens MainActivity tab 3 with the chosen account in the session. This is the
                // same target the single-account shortcut in onResume uses.
                mainActivity.selectTab(3);
            }
        });

        addButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaSelectAction.kouzaTsuika.name());
                // The limit counts the main account. With 5 entries the user sees a message
                // instead of the registration screen.
                if (accountList.size() < 5) {
                    // The session is cleared before the new registration starts, then marked as a
                    // sub account with flag "2".
                    AccountInfo2.getInstance().clear();
                    accountSession.setMainAccountFlag("2");
                    Intent intent = new Intent(mainActivity, AccountInfoRegistActivity.class);
                    startActivity(intent);
                    mainActivity.overridePendingTransition(0, 0);
                } else {
                    message = new Message();
                    message.setMessageContent(getString(R.string.I_A05_01_001));
                    AlertDialogHelper.showMessage(mainActivity, message, null);
                }
            }
        });

        ravButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaSelectAction.hoyuuShinsan.name());
                Intent intent = new Intent(mainActivity, RetainedAssetsViewListActivity.class);
                startActivity(intent);
                mainActivity.overridePendingTransition(0, 0);
            }
        });

        personalAccountTab.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaSelectAction.honninKouza.name());
                hideLoading();
            }
        });

        sharedAccountTab.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(mainActivity, mTag, ScreenNames.KouzaSelectAction.kyouyuuKouza.name());
                // The shared tab is not shown directly. ServerAuthActivity must return RESULT_OK
                // for onActivityResult to switch tabs and start the check and load chain.
                Intent intent = new Intent(mainActivity, ServerAuthActivity.class);
                intent.putExtra("isPasswordNeedInputFlag", true);
                // request code checked in onActivityResult
                startActivityForResult(intent, 10106);
            }
        });
    }

    @Override
    public void initData() {}

    @Override
    public HashMap<String, String> getHeaders(String url) {
        HashMap<String, String> headers = new HashMap<>();
        if ("040".equals(url)) {
            headers.put("branchNumber", selectedAccount.getBranchNumber());
            headers.put("accountNumber", selectedAccount.getAccountNumber());
            headers.put("accountCd", "02");
        }
        return headers;
    }

    @Override
    public void onResume() {
        MainActivity baseActivity = mainActivity;
        if (!baseActivity.hasBackStack) {
            baseActivity.shareServiceSource = "";
        }
        if (loadingInProgress) {
            super.onResume();
            return;
        }
        super.onResume();
        // Loads nothing without an access token or while the session flag is set; needsReload then
        // stays as it was.
        if (!TextUtils.isEmpty(AppSettings.getInstance2().getAccessToken())
                && !AppSettings.getInstance2().isSessionFlag()) {
            // For example, if the list holds 2 accounts but getAccountCount() reports 3, a reload
            // happens even when needsReload is false.
            if (needsReload || accountList.size() != AppSettings.getInstance2().getAccountCount()) {
                // While the share part is visible, the personal list is not requested.
                if (sharePart.getVisibility() == View.GONE) {
                    baseActivity.showNullMessage();
                    listPresenter.execute(mainActivity, new ApiResponseHandler<AccountList>(mainActivity) {
                        @Override
                        public void onSuccess(AccountList response) {
                            mainActivity.hideProgress();
                            mainActivity.hasBackStack = false;
                            mainActivity.shareServiceSource = "";
                            // Progress is hidden and the back-stack state is reset even if the
                            // fragment has been detached; only the view updates are skipped.
                            if (!isAdded()) {
                                return;
                            }
                            accountList.clear();
                            AccountInfo mainAccount = response.getMainAccountListInfo();
                            // The main account is always inserted first. Row clicks and the
                            // single-account check below depend on index 0.
                            accountList.add(mainAccount);
                            accountList.addAll(response.getSubAccountListInfo());
                            // Stores the full count here. After a delete, showDeleteComplete has
                            // already stored one less.
                            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putInt(mainActivity, "accountNumber", accountList.size());
                            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(mainActivity, "webPassbookFlag", "0");
                            for (AccountInfo info : accountList) {
                                if ("1".equals(info.getWebPassbookFlag())) {
                                    jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(mainActivity, "webPassbookFlag", "1");
                                    break;
                                }
                            }
                            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(mainActivity, "accountShareServiceUsingFlag",
                                    response.getAccountShareServiceUsingFlag());
                            // The flag is read back from preferences right after it is written.
                            // "1" shows the tab buttons with the personal tab highlighted; any
                            // other value hides them.
                            if ("1".equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(mainActivity, "accountShareServiceUsingFlag"))) {
                                titleButtons.setVisibility(View.VISIBLE);
                                personalAccountTab.setBackgroundResource(R.drawable.map_is_selector);
                                sharedAccountTab.setBackgroundResource(R.drawable.map_no_selector);
                            } else {
                                titleButtons.setVisibility(View.GONE);
                            }

                            // Example: only the main account and a share flag of "0" skips the
                            // list and opens that account on tab 3. With two accounts, or a flag
                            // of "1", the list is shown instead.
                            if ((accountList.size() == 1) && "0"
                                    .equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(mainActivity, "accountShareServiceUsingFlag"))) {
                                accountSession.setAccountNumber(mainAccount.getAccountNumber());
                                accountSession.setBranchNumber(mainAccount.getBranchNumber());
                                accountSession.setAccountCode(mainAccount.getAccountCd());
                                accountSession.setMainAccountFlag("1");
                                mainActivity.selectTab(3);
                            } else {
                                // Only on this path does the content become visible, since
                                // onCreateView leaves it INVISIBLE.
                                AppSettings.getInstance2().setHasAccountListDetailShowedFlg(true);
                                contentLayout.setVisibility(View.VISIBLE);
                                dividerLine.setVisibility(View.VISIBLE);
                                accountListAdapter.notifyDataSetChanged();
                                // The rav button is shown only when the response flag is exactly
                                // "1".
                                if ("1".equals(response.getRavIconDisplayFlag())) {
                                    ravButton.setVisibility(View.VISIBLE);
                                } else {
                                    ravButton.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(CheckResult result, String rawResponse) {
                            mainActivity.hideProgress();
                            if (!isAdded()) return;
                            // While the shared-tab flow holds the back stack, dismissing the error
                            // runs showLoading and stays in the shared layout. Otherwise
                            // MainActivity's own callback, built with "2", handles the error.
                            if (mainActivity.hasBackStack) {
                                ClickGuardListener retryListener = new ClickGuardListener() {
                                    @Override
                                    public void onDoublePreventClick(View v) {
                                        showLoading();
                                    }
                                };
                                AlertDialogHelper.showCheckResultWithListeners(mainActivity, result, retryListener,
                                        null);
                                return;
                            }
                            ClickGuardListener callback = mainActivity.createCallback(mainActivity, "2");
                            AlertDialogHelper.showCheckResultWithListeners(mainActivity, result, callback, null);
                        }
                    });
                }
            }
            // Cleared even when no request was sent because the share part was visible. Later
            // resumes then reload only on a count mismatch or after a new initView.
            needsReload = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes this fragment's tag to the adapter; the adapter must already exist from
        // onCreateView.
        accountListAdapter.setSelectedKey(mTag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled authentication leaves the personal tab unchanged.
        if (requestCode == 10106 && resultCode == Activity.RESULT_OK) {
            // Applies the same shared-tab layout as showShareAccounts and marks the back stack.
            // The list stays hidden while the confirmation check runs.
            MainActivity currentActivity = mainActivity;
            currentActivity.hasBackStack = true;
            dividerLine.setVisibility(View.GONE);
            sharedAccountTab.setEnabled(false);
            personalAccountTab.setEnabled(true);
            personalAccountTab.setBackgroundResource(R.drawable.map_no_selector);
            sharedAccountTab.setBackgroundResource(R.drawable.map_is_selector);
            ravButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            // Order is fixed here: the customer check finishes, possibly through the EULA flow,
            // before loadShareAccounts builds the share adapter.
            runOddCheck(new AuthCallback() {
                @Override
                public void onAuthenticated() {
                    loadShareAccounts();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the views and the presenters that the tab handlers need. The confirmation and
        // share-service presenters exist only after this runs, so the shared-tab chain must start
        // after view creation.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_account_list, container, false);
        contentLayout = view.findViewById(R.id.ll_layout_content);
        // Kept INVISIBLE until a list load succeeds with more than one account or with sharing
        // enabled.
        contentLayout.setVisibility(View.INVISIBLE);
        accountListView = view.findViewById(R.id.account_info_list);
        ravButton = view.findViewById(R.id.rav_btn);
        addButton = view.findViewById(R.id.add_btn);
        // The adapter gets deleteClickListener, so each row's delete button leads to
        // requestAccountDelete.
        accountListAdapter = new AccountInfoAdapter(mainActivity, accountList,
                deleteClickListener);
        accountListView.setAdapter(accountListAdapter);
        personalAccountTab = view.findViewById(R.id.personal_account);
        // The personal tab starts disabled because it is the selected tab; the shared-tab layouts
        // flip the enabled state of both tabs.
        personalAccountTab.setEnabled(false);
        sharedAccountTab = view.findViewById(R.id.shared_account);
        titleButtons = view.findViewById(R.id.ll_title_button);
        sharePart = view.findViewById(R.id.ll_share_part);
        // Hidden at start so onResume's sharePart check allows the first account-list request.
        sharePart.setVisibility(View.GONE);
        oddPresenter = new ConfirmCustomerRequest(this);
        shareServicePresenter = new AccountShareServiceListRequest(this);
        shareServiceList = view.findViewById(R.id.share_account_service_list);
        dividerLine = view.findViewById(R.id.view_divider_line);
        return view;
    }
}
