/*
 * Shows the user's passbook accounts as swipeable cards in a ViewPager, with a summary card below
 * for the account in front. onResume fetches the account list through PassbookListRequest and
 * keeps only accounts whose web passbook flag is "1", main account first. It then builds the pager
 * adapter and reselects the account stored in the AccountInfo2 singleton. Touches on the wrapper
 * layout are forwarded to the pager, and a card tap counts only if its up event landed in a
 * central 200dp band. Such a tap stores that account in AccountInfo2 and opens
 * PassbookItemListActivity.
 */
package jp.co.renriza.appbanking.shinkin.android.passbook.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.entity.PassbookInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.PassbookList;
import jp.co.renriza.appbanking.shinkin.android.ui.passbook.adapter.PassbookPagerAdapter;
import jp.co.renriza.appbanking.shinkin.android.passbook.animation.CardPageTransformer;
import jp.co.renriza.appbanking.shinkin.android.passbook.request.PassbookListRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.navigation.ViewStyler;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppPassSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.MainActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.wpb.activity.PassbookItemListActivity;
import jp.co.renriza.appbanking.shinkin.android.view.PassbookLinearLayout;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.base.BaseFragment;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.okashin.appbanking.R;

/**
 * class name 通帳一覧画面<br>
 * <br>
 */
public class PassbookListFragment extends BaseFragment implements HeaderProvider {
    /**
     * 通帳view
     */
    private PassbookLinearLayout passbookView;
    /**
     * 通帳表示viewpager
     */
    private ViewPager viewPager;
    /**
     * 通帳表示リスト
     */
    private List<PassbookInfo> passbookList;
    /**
     * タブActivity
     */
    private MainActivity activity;
    /**
     * 金融機関ロゴ
     */
    private ImageView bankImage;
    /**
     * 下部表示内容
     */
    private View bottomCard;
    /**
     * Rows of the summary card; refreshSummary shows or hides each row layout per account, and a
     * hidden row keeps whatever text it last had.
     */
    private View settlementLayout;
    private TextView settlementTitle;
    private TextView freeLabel;
    private View freeLayout;
    private TextView freeValue;
    private TextView accountLabel;
    private View accountLayout;
    private TextView accountValue;
    private TextView totalAmountLabel;
    private View totalAmountLayout;
    private TextView totalAmountValue;
    private TextView loanLimitLabel;
    private View loanLimitLayout;
    private TextView loanLimitValue;
    private TextView cardLoanLabel;
    private View cardLoanLayout;
    private TextView cardLoanTitle;
    private TextView cardLoanAmount;
    /**
     * 下表一覧領域
     */
    private LinearLayout bottomContainer;


    /**
     * Created in initView and executed on each qualifying onResume to fetch the account list.
     */
    private PassbookListRequest presenter;
    /**
     * Horizontal tap band in pixels, computed in initView; both stay 0 until then, so no tap
     * qualifies before initView.
     */
    private float touchMinX = 0;
    private float touchMaxX = 0;
    /**
     * Set from the activity's "sourcePageFrom" extra in initData or by result 104; onResume reads
     * it to decide whether the stored account survives, then resets it to "".
     */
    public String sourcePage = "";
    /**
     * Rewritten on every ACTION_UP seen by the touch listener; the click listener reads the value
     * left by the most recent up event.
     */
    private boolean passbookTapped = false;

    /**
     * 通帳画像clickイベント(ダブルクリック防止対応済み)
     */
    private ClickGuardListener doublePreventClickListener = new ClickGuardListener() {

        // Opens the detail screen only for a tap inside the central band; a touch outside it does
        // nothing here.
        @Override
        public void onDoublePreventClick(View view) {
            // 選択中のカードインデックス取得
            int index = viewPager.getCurrentItem();
            if (passbookTapped) {
                ScreenNames.trackEvent(activity, mTag,
                        ScreenNames.TsuchouGazouAction.tsuchouGazou.name());
                // The pager index maps straight into passbookList because the adapter is built
                // from that same list.
                PassbookInfo passbookInfo = passbookList.get(index);
                // 選択中口座情報を格納
                AccountInfo2 account = AccountInfo2.getInstance();
                // Storing the account here lets selectCurrentPassbook reselect this card after
                // returning, provided onResume keeps the stored account.
                account.setBranchNumber(passbookInfo.getBranchNumber());
                account.setAccountNumber(passbookInfo.getAccountNumber());
                account.setAccountCode(passbookInfo.getAccountCd());

                // 遷移先画面へ
                Intent intent = new Intent(activity, PassbookItemListActivity.class);
                // Request code 0 is not checked on return; onActivityResult acts on the result
                // code alone.
                intent.putExtra("FromActivityId", "SC_A05_01_01");
                AppLogger.info(getClass().toString(), "通帳アプリ明細画面へ遷移する時、渡すパラメータ: 「画面IDから:SC_A05_01_01」");
                startActivityForResult(intent, 0);
            }


        }
    };

    /**
     * 通帳選択時の下部サマリー表示を行う。
     */
    private void refreshSummary() {
        // 選択中のカードインデックス取得
        int index = viewPager.getCurrentItem();
        // Requires passbookList to hold an entry at the pager's current index, so it must only run
        // after the adapter is set with a non-empty list.
        PassbookInfo passbookInfo = passbookList.get(index);
        // 決済用預金
        if ("1".equals(passbookInfo.getSettlementDeposit())) {
            // settlementTitle is only ever made visible; its row is hidden through
            // settlementLayout instead.
            settlementLayout.setVisibility(View.VISIBLE);
            settlementTitle.setVisibility(View.VISIBLE);
        } else {
            settlementLayout.setVisibility(View.GONE);
        }
        // マルユー限度額
        String maruyuAmountLimit = DateUtils.trimLeadingZeros(passbookInfo.getMaruyuAmountLimit());
        // The row is hidden only when the trimmed limit equals exactly "0"; any other value is
        // shown with the ",###" grouping pattern, e.g. 500000 as 500,000.
        if ("0".equals(maruyuAmountLimit)) {
            // 非表示
            freeLayout.setVisibility(View.GONE);
        } else {
            freeLayout.setVisibility(View.VISIBLE);
            freeValue.setVisibility(View.VISIBLE);
            freeLabel.setVisibility(View.VISIBLE);
            freeValue.setText(activity.getString(R.string.passbook_list_free_value,
                    DateUtils.formatNumber(maruyuAmountLimit, ",###")));
        }
        // 口座種別が「1」の場合
        if ("1".equals(passbookInfo.getAccountType())) {
            // Account type "1" shows three rows, all filled from the account's security fields;
            // other types hide the three row layouts but leave the labels as they were.
            accountLayout.setVisibility(View.VISIBLE);
            totalAmountLayout.setVisibility(View.VISIBLE);
            loanLimitLayout.setVisibility(View.VISIBLE);

            accountLabel.setVisibility(View.VISIBLE);
            totalAmountLabel.setVisibility(View.VISIBLE);
            loanLimitLabel.setVisibility(View.VISIBLE);

            // Leading zeros are trimmed before the count is inserted into the account-value
            // string.
            String securityRegularlyAcountNum = DateUtils.trimLeadingZeros(passbookInfo.getSecurityRegularlyAcountNum());
            accountValue
                    .setText(activity.getString(R.string.passbook_list_account_value,
                            securityRegularlyAcountNum));
            String securityRegularlyAmount = DateUtils.trimLeadingZeros(passbookInfo.getSecurityRegularlyAmount());
            // Total amount and borrowing limit both use the money format string with ",###"
            // grouping.
            totalAmountValue.setText(activity.getString(R.string.passbook_item_list_money,
                    DateUtils.formatNumber(securityRegularlyAmount, ",###")));
            String securityRegularlyBorrowingLimit = DateUtils.trimLeadingZeros(passbookInfo.getSecurityRegularlyBorrowingLimit());
            loanLimitValue.setText(activity.getString(R.string.passbook_item_list_money,
                    DateUtils.formatNumber(securityRegularlyBorrowingLimit, ",###")));
        } else {
            accountLayout.setVisibility(View.GONE);
            totalAmountLayout.setVisibility(View.GONE);
            loanLimitLayout.setVisibility(View.GONE);
        }
        // カードローン枠
        String clAmountLimit = DateUtils.trimLeadingZeros(passbookInfo.getClAmountLimit());
        // Same rule as the limit above: a card-loan limit that trims to exactly "0" hides the
        // whole row.
        if ("0".equals(clAmountLimit)) {
            // 非表示
            cardLoanLayout.setVisibility(View.GONE);
        } else {
            cardLoanLayout.setVisibility(View.VISIBLE);
            cardLoanLabel.setVisibility(View.VISIBLE);
            cardLoanTitle.setVisibility(View.VISIBLE);
            cardLoanAmount.setText(activity.getString(R.string.passbook_item_list_money,
                    DateUtils.formatNumber(clAmountLimit, ",###")));
        }
        // すべての項目が非表示の場合、カード自体も非表示
        if (settlementLayout.getVisibility() == View.GONE
                && freeLayout.getVisibility() == View.GONE
                && accountLayout.getVisibility() == View.GONE
                && cardLoanLayout.getVisibility() == View.GONE) {
            bottomCard.setVisibility(View.GONE);
        } else {
            bottomCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 遷移元口座を選択する。
     */
    private void selectCurrentPassbook() {
        // Falls back to the first card when no list entry matches all three stored account fields.
        int index = 0;
        // 選択中の口座情報を取得
        AccountInfo2 currentAccountInfo = AccountInfo2.getInstance();
        String branchNumber = currentAccountInfo.getBranchNumber();
        String accountNumber = currentAccountInfo.getAccountNumber();
        String accountCode = currentAccountInfo.getAccountCode();

        for (int i = 0; i < passbookList.size(); i++) {
            PassbookInfo passbookInfo = passbookList.get(i);
            // 遷移元口座と同じものを探す
            if (passbookInfo.getBranchNumber().equals(branchNumber) && passbookInfo.getAccountNumber().equals(accountNumber)
                    && passbookInfo.getAccountCd().equals(accountCode)) {
                index = i;
                break;
            }
        }

        // カードを選択させる
        viewPager.setCurrentItem(index);
        // サマリーを表示
        refreshSummary();
    }

    @Override
    public void initView() {
        //オンライン照会
        AppSettings.getInstance2().setOnlineInquiryFlg("1");
        AppSettings.getInstance2().setPassbookDetailLastHandleTime("");
        // The host must be a MainActivity, or this cast fails.
        activity = (MainActivity) getActivity();
        activity.passbookListShown = true;
        // The list object is created once; later fetches clear and refill it, so the adapter keeps
        // sharing the same instance.
        passbookList = new ArrayList<>();
        presenter = new PassbookListRequest(this);
        // 画面中央の幅200dpをタップ領域とする
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        int width = displayMetrics.widthPixels;
        // Centres a 200dp band on the screen: width 1080px at density 3 gives a 600px band,
        // touchMinX = (1080 − 600) / 2 = 240 and touchMaxX = 840.
        touchMinX = ((float) width - 200 * density) / 2;
        touchMaxX = touchMinX + 200 * density;
    }

    @Override
    public void initData() {
        final Intent intent = activity.getIntent();
        // The extra is removed after reading, so a later initData on the same intent leaves
        // sourcePage unchanged.
        if (intent != null && intent.hasExtra("sourcePageFrom")) {
            this.sourcePage = intent.getStringExtra("sourcePageFrom");
            intent.removeExtra("sourcePageFrom");
        }
    }

    @Override
    public void bindEvents() {
        // 通帳スライドタッチ管理
        passbookView.setOnTouchEventInterface(new PassbookLinearLayout.TouchEventListener() {
            @Override
            public void onTouchUp(MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    if (x > touchMinX && x < touchMaxX) {
                        passbookTapped = true;
                    } else {
                        passbookTapped = false;
                    }
                }

            }
        });

        // タッチイベントをviewpagerに渡す
        passbookView.setOnTouchListener(new View.OnTouchListener() {
            // Every touch on the wrapper goes to the pager, so swipes anywhere on it turn cards;
            // the return value is whatever the pager reports.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        // ページ遷移を受け取る
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // サマリーを表示
                refreshSummary();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 102 switches the host to tab 3; results 103 and 104 set the online-inquiry flag,
        // and 104 also marks the source page so the next onResume keeps the stored account.
        if (resultCode == 102) {
            activity.selectTab(3);
        } else if (resultCode == 103 || resultCode == 104) {
            if (resultCode == 104) {
                sourcePage = "SC_A11_01_02";
            }
            //オンライン照会
            AppSettings.getInstance2().setOnlineInquiryFlg("1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up here, so the fields below are null until onCreateView has run.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_passbook_list, container, false);
        passbookView = v.findViewById(R.id.passbook_view);
        viewPager = v.findViewById(R.id.vp_passbook);

        // 画像イメージ
        bankImage = v.findViewById(R.id.iv_bank_image);
        // 下部情報
        bottomCard = v.findViewById(R.id.layout_bottom_card);
        settlementLayout = v.findViewById(R.id.layout_settlement);
        settlementTitle = v.findViewById(R.id.tv_settlement_title);
        freeLayout = v.findViewById(R.id.layout_free);
        freeValue = v.findViewById(R.id.tv_free);
        freeLabel = v.findViewById(R.id.tv_free_label);
        accountLayout = v.findViewById(R.id.layout_account);
        accountValue = v.findViewById(R.id.tv_account);
        accountLabel = v.findViewById(R.id.tv_account_label);
        totalAmountLayout = v.findViewById(R.id.layout_total_amount);
        totalAmountValue = v.findViewById(R.id.tv_total_amount);
        totalAmountLabel = v.findViewById(R.id.tv_total_amount_label);
        loanLimitLayout = v.findViewById(R.id.layout_loan_limit);
        loanLimitValue = v.findViewById(R.id.tv_loan_limit);
        loanLimitLabel = v.findViewById(R.id.tv_loan_limit_label);
        cardLoanLayout = v.findViewById(R.id.layout_card_loan);
        cardLoanTitle = v.findViewById(R.id.tv_card_loan_title);
        cardLoanAmount = v.findViewById(R.id.tv_card_loan);
        cardLoanLabel = v.findViewById(R.id.tv_card_loan_label);
        bottomContainer = v.findViewById(R.id.ll_bottom);

        // The header logo is set only when the passbook_image_flag resource is "1".
        if ("1".equals(getResources().getString(R.string.passbook_image_flag))) {
            bankImage.setImageBitmap(AppPassSettings.getInstance().getAppPassHeaderLogo());
        }
        // 色変更
        ViewStyler.setRoundedBackground(bottomContainer, null, AppPassSettings.getInstance()
                .getAppPassColor(), 2, 10.0F);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no app passbook colour stored, a warning dialog is shown instead of loading; its
        // button dismisses the dialog and closes the activity with no transition.
        if (TextUtils.isEmpty(AppPassSettings.getInstance().getAppPassColor())) {
            ClickGuardListener clickGuardListener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View v) {
                    AlertDialogHelper.getDialog().dismiss();
                    // タブActivity終了
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            };
            Message message = new Message();
            message.setMessageTitle("ご注意");
            message.setMessageContent(getString(R.string.E_A01_01_021));
            AlertDialogHelper.showMessage(activity, message, clickGuardListener);
        } else if (!TextUtils.isEmpty(AppSettings.getInstance2().getAccessToken()) && !AppSettings.getInstance2().isSessionFlag()) {
            AccountInfo2 currentAccountInfo = AccountInfo2.getInstance();
            // Returning from these two sources keeps the stored account, clearing only its fixed
            // flag, so the previous card is reselected; any other source clears the stored account
            // before the fetch.
            if ("SC_A11_01_02".equals(sourcePage) || "webViewBalanceDetail".equals(sourcePage)) {
                currentAccountInfo.setFixedFlag("");
            } else {
                currentAccountInfo.clear();
            }
            // Reset so the source page affects only this one resume.
            sourcePage = "";
            AppSettings.getInstance2().setOnlineInquiryFlg("1");
            activity.showNullMessage();
            presenter.execute(activity, new ApiResponseHandler<PassbookList>(activity) {
                @Override
                public void onError(CheckResult result, String message) {
                    // The progress indicator is hidden before the attachment check, so it is
                    // cleared even when the fragment has gone.
                    activity.hideProgress();
                    // fragment未アタッチ → 都度チェック
                    if (!PassbookListFragment.this.isAdded()) {
                        return;
                    }
                    // Error code 14801 stores "0" as the webPassbookFlag preference before the
                    // error dialog is shown.
                    if (14801 == result.getCode()) {
                        jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "webPassbookFlag", "0");
                    }
                    // Dismissing the error dialog closes the whole activity without a transition.
                    ClickGuardListener listener = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View v) {
                            AlertDialogHelper.getDialog().dismiss();
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    };
                    AlertDialogHelper.showCheckResultWithListeners(activity, result, listener, null);
                }

                @Override
                public void onSuccess(PassbookList data) {
                    activity.hideProgress();
                    // fragment未アタッチ → 都度チェック
                    if (!PassbookListFragment.this.isAdded()) {
                        return;
                    }
                    // The main account goes first, then sub accounts in their returned order; each
                    // one is kept only if its web passbook flag is "1".
                    PassbookInfo mainAccount = data.getMainAccountListInfo();
                    List<PassbookInfo> subList = data.getSubAccountListInfo();
                    passbookList.clear();
                    if ("1".equals(mainAccount.getWebPassbookFlag())) {
                        passbookList.add(mainAccount);
                    }
                    for (PassbookInfo passbookInfo : subList) {
                        if ("1".equals(passbookInfo.getWebPassbookFlag())) {
                            passbookList.add(passbookInfo);
                        }
                    }
                    // The pager shown holds this same list, so it is told of the change even when
                    // no account qualifies; it then drops its cards and the summary is left as it was.
                    if (viewPager.getAdapter() != null) {
                        viewPager.getAdapter().notifyDataSetChanged();
                    }
                    if (!passbookList.isEmpty()) {
                        // A new adapter is built on every successful fetch; the offscreen limit
                        // equals the card count, so all cards stay built.
                        PassbookPagerAdapter adapter = new PassbookPagerAdapter(activity, passbookList, doublePreventClickListener);
                        viewPager.setOffscreenPageLimit(passbookList.size());
                        // The negative 50dp margin makes neighbouring cards overlap the current
                        // one.
                        viewPager.setPageMargin(-DateUtils.dpToPx(getActivity(), 50.0F));
                        // ページめくりアニメーション
                        viewPager.setPageTransformer(false, new CardPageTransformer());
                        // The adapter must be set before selectCurrentPassbook, because
                        // refreshSummary reads the pager's index into passbookList.
                        viewPager.setAdapter(adapter);

                        // 遷移元の口座を表示する。
                        selectCurrentPassbook();
                    }
                }
            });
        }
    }

    @Override
    public HashMap<String, String> getHeaders(String requestCode) {
        // Supplies no extra headers for any request code.
        return null;
    }
}
