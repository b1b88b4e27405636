/*
 * Runs the main screen: a footer of tabs, each of which swaps one of five fragment instances into
 * the R.id.fragment container, along with back-button routing and dialogs for server check
 * results. initViews captures the share-service source, and initData then relies on it when it
 * builds the views and picks the starting tab through selectTab. currentTab, previousTab,
 * hasBackStack and shareServiceSource are shared by selectTab, onBackPressed and the dialog
 * listeners. They must stay in step with the fragment manager's back stack, because the
 * share-service tab can sit on top of the home tab as a pushed entry.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.callbacks.LoadingCallback;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.account.list.AccountItemListFragment;
import jp.co.renriza.appbanking.shinkin.android.account.list.AccountListFragment;
import jp.co.renriza.appbanking.shinkin.android.passbook.list.PassbookListFragment;
import jp.co.renriza.appbanking.shinkin.android.state.fragment.AuthMethodSettingFragment;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.PopinfoUtilsAsync;
import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

/* ===========================================================================
 * Main page
 * =========================================================================*/
public class MainActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * These are positions in tabFragments, but selectTab, onBackPressed and updateTabColors also
     * test the literals 0, 2, 3 and 4 directly, so changing these values does not move those
     * checks.
     */
    public static int homeTabIndex = 0;
    public static int secondTabIndex = 1;
    public static int shareServiceTabIndex = 3;
    private MainActivity activity;

    /**
     * Taken from saved state or the intent only in initData and saved as is; selectTab never
     * updates it, so saved state keeps the starting tab rather than the tab now shown.
     */
    private int mainIndex = 0;              /* current index */
    /**
     * -1 means no tab is selected yet.
     */
    private int currentTab;                 /* Current tab */
    /**
     * Set only when entering the settings tab (2), so that back can return to the tab shown before
     * it.
     */
    private int previousTab;                /* Previous tab */
    /**
     * When true, identifiers 039 and 053 get no positive listener in showErrorOnly instead of the
     * createCallback "2" listener.
     */
    public boolean skipOptionalDialogs = false;
    /**
     * When true, going from home to the share-service tab adds it on top of home with a back-stack
     * entry instead of replacing the container.
     */
    public boolean hasBackStack = false;
    public boolean isSecondaryFlow = false;
    /**
     * A value of "fromAccountShareServiceMenu" opens the share-service tab first, and back then
     * finishes the activity.
     */
    public String shareServiceSource;
    public boolean passbookListShown = false; // set by the passbook tab when it opens

    public LinearLayout footerLayout; // bottom footer
    private LinearLayout homeLayout; // ﾎｰﾑ
    private LinearLayout settingLayout; // 設定
    private LinearLayout accountListLayout; // 口座一覧
    private LinearLayout contentLayout; // ご案内
    private LinearLayout bankLayout; // 通帳

    private TextView listText;
    private TextView bankText;
    private TextView noticeText;
    private TextView settingText;
    private ImageView listImage;
    private ImageView noticeImage;
    private ImageView settingImage;
    private ImageView bankImage;

    /**
     * Indexed by tab. Entries 0 and 1 are both AccountListFragment, so they share the same
     * class-name tag.
     */
    private ArrayList<Fragment> tabFragments;

    @Override
    public void initViews() {
        // Kept so that the anonymous click listeners can reach this activity.
        this.activity = this;
        // Starting at -1 ensures the first selectTab call never takes the "already selected" early
        // return.
        currentTab = -1;
        previousTab = -1;
        loadEnabled = false;
        // The extra is read once and then overwritten with "", so any later read of this Intent
        // object no longer yields the share-service marker.
        shareServiceSource = getIntent().getStringExtra("accountShareServiceFromLastActivity");
        getIntent().putExtra("accountShareServiceFromLastActivity", "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);

        isVisible = true;

        homeLayout = findViewById(R.id.home);
        accountListLayout = findViewById(R.id.account_list);
        // A balance flag of "1" hides the account-list tab.
        if ("1".equals(AppSettings.getInstance2().getWebViewBalanceFlag())) {
            accountListLayout.setVisibility(View.GONE);
        }
        contentLayout = findViewById(R.id.content);
        settingLayout = findViewById(R.id.set);
        listImage = findViewById(R.id.image_list);
        noticeImage = findViewById(R.id.image_notice);
        settingImage = findViewById(R.id.image_setting);
        listText = findViewById(R.id.text_list);
        noticeText = findViewById(R.id.text_notice);
        settingText = findViewById(R.id.text_setting);

        bankLayout = findViewById(R.id.bank);
        bankImage = findViewById(R.id.image_bank);
        bankText = findViewById(R.id.text_bank);

        tabFragments = new ArrayList<>(5);
        tabFragments.add(new AccountListFragment());
        tabFragments.add(new AccountListFragment());
        tabFragments.add(new AuthMethodSettingFragment());
        tabFragments.add(new AccountItemListFragment());
        tabFragments.add(new PassbookListFragment());

        footerLayout = findViewById(R.id.footer);

        accountListLayout.setSelected(true);

        // A recreated activity restores its saved index; a first launch takes the intent's index,
        // which defaults to 0.
        if (savedInstanceState != null){
            /* ｱｸﾃｨﾋﾞﾃｨｰが再生成された場合、前回ｲﾝﾃﾞｯｸｽを復元 */
            mainIndex = savedInstanceState.getInt("mainIndex");
        }else{
            /* 初回起動時 */
            mainIndex = getIntent().getIntExtra("mainIndex", 0);
        }
        // The share-service source takes priority over mainIndex.
        if ("fromAccountShareServiceMenu".equals(shareServiceSource)) {
            selectTab(shareServiceTabIndex);
        } else {
            selectTab(mainIndex);
        }
    }


    /* ===========================================================================
     * Back button
     * =========================================================================*/
    @Override
    public void onBackPressed() {
        // On tab 0 or 1 with a back stack, the framework's default pops any fragment back-stack
        // entry before it would finish the activity.
        if (hasBackStack && (currentTab == homeTabIndex || currentTab == secondTabIndex)) {
            super.onBackPressed();
            return;
        }
        // This undoes the layered add from selectTab: the footer is shown again, home is marked
        // selected without a new transaction, and the pushed entry is popped so home shows
        // through.
        if (hasBackStack && currentTab == shareServiceTabIndex) {
            footerLayout.setVisibility(View.VISIBLE);
            setCurrentTabSilently(homeTabIndex);
            getFragmentManager().popBackStack();
        } else if ("fromAccountShareServiceMenu".equals(shareServiceSource) && currentTab == shareServiceTabIndex) {
            finish();
        } else if (currentTab == 3 && AppSettings.getInstance2().getAccountCount() == 1
                && "1".equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(this.activity, "accountShareServiceUsingFlag"))) {
            selectTab(homeTabIndex);
        } else if (currentTab == 3 && AppSettings.getInstance2().getAccountCount() > 1) {
            selectTab(0);
        } else if (currentTab == 2 && previousTab != -1){
            selectTab(previousTab);
        } else {
            super.onBackPressed();
        }
    }

    /* ===========================================================================
     * メニュー表示
     * =========================================================================*/
    public void selectTab(int index) {
        // Reselecting the current tab does not rebuild its fragment.
        if (currentTab == index) {
            // すでに選択済みのメニューの場合は何もしない
            return;
        }

        // Blocks leaving tab 3 for tab 0 when there are at most one account and the share flag is
        // not "1". currentTab stays 3.
        if (index == 0 && currentTab == 3 && AppSettings.getInstance2().getAccountCount() <= 1
                && !"1".equals(jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.getString2(this.activity, "accountShareServiceUsingFlag"))) {
            return;
        }

        // This is recorded before the passbook check and the transaction.
        if (index == 2) {
            previousTab = currentTab;
        }

        // The passbook tab needs its flag set to "1". Otherwise a caution dialog is shown, and
        // neither the footer nor currentTab changes.
        if (index == 4 && !"1".equals(AppSettings.getInstance2().getWebPassbookFlag())) {
            Message message = new Message();
            message.setMessageTitle("ご注意");
            message.setMessageContent(getString(R.string.E_A01_01_003));
            AlertDialogHelper.showMessage(activity, message, null);
            return;
        }
        updateTabColors(index);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Only the add branch below sets a tag, so a match here is a fragment left from the
        // share-service path. Failing that, the stored instance is used.
        BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentByTag(tabFragments.get(index).getClass().getName());
        if (fragment == null) {
            fragment = (BaseFragment) tabFragments.get(index);
        }

        // Adding instead of replacing keeps home underneath. addToBackStack lets onBackPressed and
        // the 078 listener return to home by popping, and the isAdded check avoids adding the same
        // instance twice.
        if (currentTab == homeTabIndex && hasBackStack && index == shareServiceTabIndex) {
            if (!fragment.isAdded()) {
                transaction.add(R.id.fragment, fragment, fragment.getClass().getName());
            }
            transaction.addToBackStack(null);
        } else {
            transaction.replace(R.id.fragment, fragment);
        }

        // Allows the switch even after state has been saved, but then the change is not kept in
        // that saved state.
        transaction.commitAllowingStateLoss();

        // currentTab changes only when a transaction was committed; every early return leaves it
        // as it was.
        currentTab = index;
    }

    /**
     * Returns the instance created in initData, which need not be the one selectTab found by tag.
     * Callers cast index 0 to LoadingCallback.
     */
    public Fragment getTabFragment(int index) {
        return tabFragments.get(index);
    }

    /* ===========================================================================
     * ﾒﾆｭｰの選択状態を変更
     * =========================================================================*/
    public void setCurrentTabSilently(int index) {
        // Used when popBackStack performs the fragment change itself, so only the footer and
        // currentTab need updating.
        updateTabColors(index);
        currentTab = index;
    }

    /**
     * Tabs 0 and 3 both highlight the list tab. Index 1 matches no branch and only refreshes the
     * badge. Only the passbook branch sets the notice icon directly; otherwise it is left to
     * refreshNoticeBadge.
     */
    public void updateTabColors(int index) {
        refreshNoticeBadge();
        if (index == 0 || index == 3) {
            listImage.setImageResource(R.drawable.tab_list_on);
            settingImage.setImageResource(R.drawable.tab_setting_off);
            bankImage.setImageResource(R.drawable.tab_bank_off);
            bankText.setTextColor(getResources().getColor(R.color.divider_line_color));
            listText.setTextColor(getResources().getColor(R.color.black));
            noticeText.setTextColor(getResources().getColor(R.color.divider_line_color));
            settingText.setTextColor(getResources().getColor(R.color.divider_line_color));
        } else if (index == 2) {
            listImage.setImageResource(R.drawable.tab_list_off);
            settingImage.setImageResource(R.drawable.tab_setting_on);
            bankImage.setImageResource(R.drawable.tab_bank_off);
            bankText.setTextColor(getResources().getColor(R.color.divider_line_color));
            listText.setTextColor(getResources().getColor(R.color.divider_line_color));
            noticeText.setTextColor(getResources().getColor(R.color.divider_line_color));
            settingText.setTextColor(getResources().getColor(R.color.black));
        } else if (index == 4) {
            listImage.setImageResource(R.drawable.tab_list_off);
            bankImage.setImageResource(R.drawable.tab_bank_on);
            settingImage.setImageResource(R.drawable.tab_setting_off);
            noticeImage.setImageResource(R.drawable.tab_notice_off);
            listText.setTextColor(getResources().getColor(R.color.divider_line_color));
            bankText.setTextColor(getResources().getColor(R.color.black));
            settingText.setTextColor(getResources().getColor(R.color.divider_line_color));
            noticeText.setTextColor(getResources().getColor(R.color.divider_line_color));
        }
    }

    private void refreshNoticeBadge() {
        // The icon is set in the async callback after messages update, so it can change after the
        // tab colours have been applied. For example, 3 unread messages give the unread icon, and
        // 0 gives the plain icon.
        PopinfoUtilsAsync.updateMessages(this, new PopinfoAsyncCallback<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                int popinfoUnreadCount = PopinfoUtils.getUnreadMessagesCount(MainActivity.this);// PopInfo未読メッセージ数取得
                AppLogger.info(getClass().toString(), "popinfoUnreadCount 未読件数:" + popinfoUnreadCount);// ログ出力
                if (popinfoUnreadCount > 0) {// popinfoの未読メッセージ有無判定
                    MainActivity.this.noticeImage.setImageResource(R.drawable.tab_notice_off_unread);
                } else {
                    MainActivity.this.noticeImage.setImageResource(R.drawable.tab_notice_off);
                }
            }
        });
    }

    @Override
    public void handleCheckResult(CheckResult checkResult) {
        // For identifier 022 with the omitted-password setting "0", the stored refresh token is
        // cleared before the default handling runs. If that write throws, a caution dialog is
        // shown and the default handling is skipped.
        if ("022".equals(checkResult.getIdentifier()) && "0".equals(AppSettings.getInstance2().getPasswordInputOmittedSet())) {
            try {
                jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putEncryptedRefreshToken(MainActivity.this, "");
            } catch (Exception e) {
                showCautionDialog();
                e.printStackTrace();
                return;
            }
        }
        super.handleCheckResult(checkResult);
    }

    @Override
    public void setupListeners() {
        // Footer tabs ignore repeated clicks

        homeLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.HomeTabAction.home.name());
                ((SBApplication) getApplication()).finishTcActivities();
                Intent intent = new Intent(activity, TopActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing TopActivity in the task and clears
                // the activities above it; the zero transition arguments suppress the animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

        accountListLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.HomeTabAction.list.name());
                selectTab(0);
            }
        });

        contentLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.HomeTabAction.oshirase.name());
                // This opens the Popinfo message list instead of a tab, so currentTab is
                // untouched.
                PopinfoUiUtils.showPopinfoList(activity);
                overridePendingTransition(0, 0);
            }
        });

        settingLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.HomeTabAction.settei.name());
                selectTab(2);
            }
        });

        bankLayout.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                ScreenNames.trackEvent(activity, screenId, ScreenNames.HomeTabAction.tsuchou.name());
                selectTab(4);
            }
        });
    }

    @Override
    public void showErrorOnly(CheckResult checkResult) {
        // Stays null for identifiers that need no special action.
        ClickGuardListener positiveListener = null;
        // 074 ends the secondary flow. Its button dismisses the dialog and hides the loading
        // indicator on the tab-0 fragment.
        if ("074".equals(checkResult.getIdentifier())) {
            this.isSecondaryFlow = false;
            positiveListener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                    LoadingCallback homeFg = ((LoadingCallback) (MainActivity.this).getTabFragment(0));
                    homeFg.hideLoading();
                }
            };
        } else if ("038".equals(checkResult.getIdentifier()) && this.hasBackStack) {
            // For 038 with a back stack, a secondary flow re-shows loading on tab 0; otherwise it
            // uses the createCallback "2" listener.
            if (this.isSecondaryFlow) {
                positiveListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        LoadingCallback homeFg = ((LoadingCallback) (MainActivity.this).getTabFragment(0));
                        homeFg.showLoading();
                    }
                };
            } else {
                positiveListener = createCallback(activity, "2");
            }
        } else if (!"038".equals(checkResult.getIdentifier())
                && (skipOptionalDialogs || !"039".equals(checkResult.getIdentifier()))
                && !"048".equals(checkResult.getIdentifier())
                && (skipOptionalDialogs || !"053".equals(checkResult.getIdentifier()))) {
            // 078 either removes the share-service layer over home or, with no back stack, closes
            // the activity.
            if ("078".equals(checkResult.getIdentifier())) {
                positiveListener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        if (hasBackStack) {
                            footerLayout.setVisibility(View.VISIBLE);
                            setCurrentTabSilently(homeTabIndex);
                            getFragmentManager().popBackStack();
                        } else {
                            MainActivity.this.finish();
                        }
                    }
                };
            }
        } else {
            // This is reached by 048, by 038 without a back stack, and by 039 or 053 when
            // skipOptionalDialogs is false.
            positiveListener = createCallback(activity, "2");
        }

        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, positiveListener, null);
    }

    @Override
    public void showErrorAndLogin(CheckResult checkResult) {
        // The progress indicator is hidden first, so it does not stay over the dialog.
        this.activity.hideProgress();
        BaseAppActivity baseActivity = this.activity;
        AlertDialogHelper.showCheckResultWithListeners(baseActivity, checkResult, baseActivity.createCallback(baseActivity, "2"), null);
    }

    @Override
    protected void onResume() {
        refreshNoticeBadge();
        // Registration pattern "2" hides the passbook tab; the check runs on each resume, so a
        // changed setting takes effect when returning here.
        if ("2".equals(AppSettings.getInstance2().getRegistrationPattern())) {
            bankLayout.setVisibility(View.GONE);
        } else
            bankLayout.setVisibility(View.VISIBLE);
        super.onResume();
    }

    /* ===========================================================================
     * ｽﾃｰﾄの保存
     * =========================================================================*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        outState.putInt("mainIndex", mainIndex);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setupLayout() {

    }
    @Override
    public HashMap<String, String> getHeaders(String options) {
        return null;
    }
}
