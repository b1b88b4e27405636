/*
 * Shows a read-only detail popup for one fixed-deposit passbook entry, built from the
 * PassbookFixedDetailItem given to the constructor. onCreate runs setupViews and then sizes the
 * window. setupViews records a screen load, inflates the layout and binds the label and value
 * views. It then fills each view from the item, hiding a title/value pair when its source field is
 * empty or trims to "0", and collapsing a whole row with its divider line when every pair in it is
 * hidden. screenId and context are shared between setup and the close button's listener. The back
 * key and outside touches are disabled.
 */
package jp.co.renriza.appbanking.shinkin.android.dialog.passbook;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.renriza.appbanking.shinkin.android.entity.PassbookFixedDetailItem;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.DateUtils;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.okashin.appbanking.R;

/**
 * 通帳定期明細詳細ダイアログ.<br>
 */
public class PassbookFixedDetailDialog extends Dialog {

    /**
     * Resolved in setupViews and read again by the close listener for event tracking, so it stays
     * null until setupViews has run.
     */
    private String screenId;

    /**
     * 明細詳細情報.
     */
    private PassbookFixedDetailItem detailItem;

    /**
     * 摘要.
     */
    private TextView detailText;

    /**
     * 取引店番号（タイトル）.
     */
    private TextView handleBranchNoTitle;

    /**
     * 取引店番号.
     */
    private TextView handleBranchNoText;

    /**
     * 口座番号.
     */
    private TextView accountNumText;

    /**
     * 預入日.
     */
    private TextView depositDateText;

    /**
     * 商品名.
     */
    private TextView goodsNameText;

    /**
     * 期間.
     */
    private TextView termsText;

    /**
     * 満期.
     */
    private TextView maturityText;

    /**
     * 課税区分.
     */
    private TextView taxKindText;

    /**
     * 利息計算方法（タイトル）.
     */
    private TextView interestMethodTitle;

    /**
     * 利息計算方法.
     */
    private TextView interestMethodText;
    /**
     * 利息支払方法/くじ発行回数（タイトル）.
     */
    private TextView lotteryTimesTitle;

    /**
     * 利息支払方法/くじ発行回数.
     */
    private TextView lotteryTimesText;

    /**
     * 利息支払日/利息支払周期/抽せん日（タイトル）.
     */
    private TextView lotteryDateTitle;

    /**
     * 利息支払日/利息支払周期/抽せん日.
     */
    private TextView lotteryDateText;

    /**
     * グループNO（タイトル）.
     */
    private TextView lotteryGroupNumTitle;

    /**
     * グループNO.
     */
    private TextView lotteryGroupNumText;

    /**
     * くじ番号.
     */
    private TextView lotteryNumText;

    /**
     * 利息支払方法/くじ発行回数の行.
     */
    private LinearLayout llLotteryTimes;

    /**
     * 利息支払日/抽せん日の行.
     */
    private LinearLayout llLotteryDate;

    /**
     * くじ番号.
     */
    private LinearLayout llLotteryNum;

    /**
     * 閉じるボタン.
     */
    private RelativeLayout layoutRight;

    /**
     * 利息支払方法/くじ発行回数ボーダーライン.
     */
    private View dividerPayInterest;
    /**
     * 利息支払日/抽せん日ボーダーライン.
     */
    private View dividerLotteryDate;
    /**
     * くじ番号ボーダーライン.
     */
    private View dividerLotteryNum;

    /**
     * コンテキスト.
     */
    private Context context;

    /**
     * コンストラクタ.
     *
     * @param context    コンテキスト情報
     * @param detailItem 明細画面表示情報
     */
    public PassbookFixedDetailDialog(Context context, PassbookFixedDetailItem detailItem) {

        // Uses the app's dialog style. The item is only stored here and is not read until onCreate
        // calls setupViews. With a null item, every view keeps its layout default and only the
        // close button is wired.
        super(context, R.style.style_dialog);
        this.detailItem = detailItem;
        this.context = context;
    }

    /**
     * 画面初期化.<br>
     */
    private void setupViews() {

        // screenId must be assigned here because the close listener set up at the end of this
        // method reads it.
        screenId = ScreenNames.screenNameOf(PassbookFixedDetailDialog.class);
        ScreenNames.trackScreenLoad(context, screenId);

        setContentView(R.layout.dialog_passbook_regular_detail);
        // 画面のダイアログ以外の領域をタッチしたらクローズしない
        setCanceledOnTouchOutside(false);
        // 戻るキーを無効にする
        setCancelable(false);
        // Each lookup below depends on an id in dialog_passbook_regular_detail. A missing id gives
        // null and a NullPointerException when that view is first used.
        detailText = (TextView) findViewById(R.id.tv_detail);
        handleBranchNoText = (TextView) findViewById(R.id.tv_handle_branch_no);
        accountNumText = (TextView) findViewById(R.id.tv_account_num);
        depositDateText = (TextView) findViewById(R.id.tv_deposit_date);
        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        termsText = (TextView) findViewById(R.id.tv_terms);
        maturityText = (TextView) findViewById(R.id.tv_maturity);
        taxKindText = (TextView) findViewById(R.id.tv_tax_kind);
        interestMethodText = (TextView) findViewById(R.id.tv_interest_method);
        lotteryTimesText = (TextView) findViewById(R.id.tv_lottery_times);
        lotteryDateText = (TextView) findViewById(R.id.tv_lottery_date);
        lotteryGroupNumText = (TextView) findViewById(R.id.tv_lottery_group_num);
        lotteryNumText = (TextView) findViewById(R.id.tv_lottery_num);
        lotteryTimesTitle = (TextView) findViewById(R.id.tv_lottery_times_title);
        lotteryDateTitle = (TextView) findViewById(R.id.tv_lottery_date_title);
        lotteryGroupNumTitle = (TextView) findViewById(R.id.tv_lottery_group_num_title);
        handleBranchNoTitle = (TextView) findViewById(R.id.tv_handle_branch_no_title);
        interestMethodTitle = (TextView) findViewById(R.id.tv_interest_method_title);
        llLotteryTimes = (LinearLayout) findViewById(R.id.ll_lottery_times);
        llLotteryDate = (LinearLayout) findViewById(R.id.ll_lottery_date);
        dividerLotteryDate = findViewById(R.id.divider_line_lottery_date);
        dividerPayInterest = findViewById(R.id.divider_line_pay_interest);
        llLotteryNum = (LinearLayout) findViewById(R.id.ll_lottery_num);
        dividerLotteryNum = findViewById(R.id.divider_line_lottery_num);
        layoutRight = (RelativeLayout) findViewById(R.id.layout_right);

        // When the item is null this whole block is skipped, but the close button below is still
        // wired.
        if (detailItem != null) {
            AppLogger.info("「通帳定期明細詳細画面」対象情報:", detailItem.toString());
            //各項目値セットアップ
            //摘要セットアップ
            //取引摘要
            String strOtherBranchTicketDepositDate = detailItem.getOtherBranchTicketDepositDate() == null ? "" :
                    detailItem.getOtherBranchTicketDepositDate();
            String strDealCommentZenkaku = detailItem.getDealCommentZenkaku() == null ? "" : detailItem.getDealCommentZenkaku();
            String strDealCommentHankaku = detailItem.getDealCommentHankaku() == null ? "" : detailItem.getDealCommentHankaku();
            //店券名＋預入日付
            String strOtherBranchTicket = detailItem.getOtherBranchTicket() == null ? "" : detailItem.getOtherBranchTicket();
            //預入日付がない場合は半角摘要を、ある場合は店券名と預入日付を表示する
            strOtherBranchTicketDepositDate = "0".equals(DateUtils.trimLeadingZeros
                    (strOtherBranchTicketDepositDate)) ? strDealCommentZenkaku + " " + strDealCommentHankaku :
                    strDealCommentZenkaku + " " + strOtherBranchTicket + strOtherBranchTicketDepositDate;

            // If the deposit date trims to "0", the text is the full-width comment, a space, then
            // the half-width comment. Otherwise the half-width comment is dropped, and the
            // branch-ticket name and deposit date follow the space. For example, full-width "振込",
            // ticket "A" and date "15" give "振込 A15".
            detailText.setText(strOtherBranchTicketDepositDate);

            // 取引店番号
            if ("0".equals(DateUtils.trimLeadingZeros(detailItem.getHandleBranchNo()))) {
                // A branch number that trims to "0" is treated as no branch, so both its title and
                // its value are hidden.
                handleBranchNoTitle.setVisibility(View.GONE);
                handleBranchNoText.setVisibility(View.GONE);
            } else {
                // Shown as received, without trimming leading zeros.
                handleBranchNoText.setText(detailItem.getHandleBranchNo());
            }

            // 口座番号
            accountNumText.setText(detailItem.getAccountNumber());
            // 預入日
            depositDateText.setText(DateUtils.formatJapaneseDate(detailItem.getHandleDate()));
            // 商品名セットアップ
            String strGoodsName = detailItem.getGoodsName() == null ? "" : detailItem.getGoodsName();
            // Null is mapped to empty before trimTrailing is called; maturity and tax kind below
            // follow the same pattern.
            goodsNameText.setText(StringUtils.trimTrailing(strGoodsName));

            //期間の設定
            if ("0".equals(DateUtils.trimLeadingZeros(detailItem.getTermYearNum()))) {
                // The year count wins and months are shown only when the years trim to "0". For
                // example, years that trim to "0" and months that trim to "6" give "6カ月", while
                // years that trim to "1" give "1年" and the months are ignored.
                String monthTerm = DateUtils.trimLeadingZeros(detailItem.getTermMonthNum()) + "カ月";
                termsText.setText(monthTerm);
            } else {
                String yearTerm = DateUtils.trimLeadingZeros(detailItem.getTermYearNum()) + "年";
                termsText.setText(yearTerm);
            }

            //満期の設定
            String strMaturity = detailItem.getMaturity() == null ? "" : detailItem.getMaturity();
            maturityText.setText(StringUtils.trimTrailing(strMaturity));

            // 課税区分
            String strTaxationKind = detailItem.getTaxationKind() == null ? "" : detailItem.getTaxationKind();
            taxKindText.setText(StringUtils.trimTrailing(strTaxationKind));

            // 利息計算方法を取得
            String strInterestMethod = detailItem.getInterestBearingMethod() == null ? "" : detailItem.getInterestBearingMethod
                    ();
            // 利息計算方法
            if (TextUtils.isEmpty(strInterestMethod)) {
                // Hiding this title also matters for the row-collapse check further down, which
                // reads its visibility.
                interestMethodTitle.setVisibility(View.GONE);
                interestMethodText.setVisibility(View.GONE);
            } else {
                interestMethodText.setText(strInterestMethod);
            }


            // 利息支払方法を取得する
            String couponPaymentMethod = detailItem.getCouponPaymentMethod() == null ? "" : detailItem.getCouponPaymentMethod();
            // くじ発行回数
            String lotteryTimes = detailItem.getLotteryIssueTimes() == null ? "" : detailItem.getLotteryIssueTimes();
            // The coupon payment method, when non-empty, takes priority over the lottery issue
            // count. The shared title is relabelled to match whichever value is shown.
            if (!TextUtils.isEmpty(couponPaymentMethod)) {
                //利息支払方法がある場合
                lotteryTimesTitle.setText(R.string.coupon_payment_method);
                lotteryTimesText.setText(StringUtils.trimTrailing(couponPaymentMethod));
            } else if (!"0".equals(DateUtils.trimLeadingZeros(lotteryTimes))) {
                //くじ発行回数がある場合
                lotteryTimesTitle.setText(R.string.lottery_publish_times);
                // Prefixed with the lottery coupon payment text and suffixed with 回.
                lotteryTimesText.setText(detailItem.getLotteryCouponPaymentShow() + detailItem.getLotteryIssueTimes() + "回");
            } else {
                //利息支払方法とくじ発行回数が共にない場合
                lotteryTimesTitle.setVisibility(View.GONE);
                lotteryTimesText.setVisibility(View.GONE);
            }
            //二つの情報が全てない場合に、ボーダーラインと共に非表示状態にする
            if (interestMethodTitle.getVisibility
                    () == View.GONE && lotteryTimesTitle.getVisibility() == View.GONE) {
                // This check must stay after both the interest-method and lottery-count blocks,
                // because it reads the visibilities they set. The row and its divider are removed
                // only when both titles are gone.
                llLotteryTimes.setVisibility(View.GONE);
                dividerPayInterest.setVisibility(View.GONE);
            }

            // 利息支払周期を取得する
            String couponPaymentCycle = detailItem.getCouponPaymentCycle() == null ? "" : detailItem.getCouponPaymentCycle();

            // 利息支払日がある場合
            if (!"0".equals(DateUtils.trimLeadingZeros(detailItem.getCouponPaymentDate()))) {
                // タイトル・値
                lotteryDateTitle.setText(R.string.coupon_payment_date);
                // Four sources share this title/value pair and are tried in order: coupon payment
                // date, coupon payment cycle, leaving finished date, then lottery date. The first
                // one present is shown, and the dates go through formatJapaneseDate.
                lotteryDateText.setText(DateUtils.formatJapaneseDate(detailItem.getCouponPaymentDate()));
                //利息支払周期がある場合
            } else if (!TextUtils.isEmpty(couponPaymentCycle)) {
                // タイトル・値
                lotteryDateTitle.setText(R.string.coupon_payment_cycle);
                lotteryDateText.setText(StringUtils.trimTrailing(couponPaymentCycle));
                //leaving finished date がある場合
            } else if (!"0".equals(DateUtils.trimLeadingZeros(detailItem.getLeavingFinishedDate()))) {
                // タイトル・値
                lotteryDateTitle.setText(R.string.leaving_finished_date);
                lotteryDateText.setText(DateUtils.formatJapaneseDate(detailItem.getLeavingFinishedDate()));
                //抽せん日がある場合
            } else if (!"0".equals(DateUtils.trimLeadingZeros(detailItem.getLotteryDate()))) {
                // タイトル・値
                lotteryDateTitle.setText(R.string.lottery_date);
                lotteryDateText.setText(DateUtils.formatJapaneseDate(detailItem.getLotteryDate()));
                //上に記載の項目がいずれもない場合
            } else {
                // None of the four sources is present, so the pair is hidden; the row check below
                // reads this title.
                lotteryDateTitle.setVisibility(View.GONE);
                lotteryDateText.setVisibility(View.GONE);
            }

            // 利息支払利率を取得する
            String strCouponPayInterestRate = detailItem.getCouponPaymentInterestRate() == null ? "" :
                    detailItem.getCouponPaymentInterestRate();

            // 2年未満利率を取得する
            String strTwoYearLessInterestRate = detailItem.getTwoYearLessInterestRate() == null ? "" :
                    detailItem.getTwoYearLessInterestRate();

            // グループ番号を取得する
            String strGroupNo = detailItem.getGroupNo();

            //利息支払利率がある場合
            if (!TextUtils.isEmpty(strCouponPayInterestRate)) {
                // タイトル・値
                lotteryGroupNumTitle.setText(R.string.coupon_payment_interest_rate);
                // The third pair uses the same first-present order: coupon payment rate, then
                // under-two-year rate, then group number. Each rate is wrapped as 年…%, so "0.02"
                // becomes "年0.02%", and the group number gets 組 appended.
                lotteryGroupNumText.setText("年" + strCouponPayInterestRate + "%");
                //2年未満利率がある場合
            } else if (!TextUtils.isEmpty(strTwoYearLessInterestRate)) {
                // タイトル・値
                lotteryGroupNumTitle.setText(R.string.two_year_less_interest_rate);
                lotteryGroupNumText.setText("年" + strTwoYearLessInterestRate + "%");
                //グループ番号がある場合
            } else if (!"0".equals(DateUtils.trimLeadingZeros(strGroupNo))) {
                // タイトル・値
                lotteryGroupNumTitle.setText(R.string.lottery_group_no);
                lotteryGroupNumText.setText(strGroupNo + "組");
                //上に記載の項目がいずれもない場合
            } else {
                lotteryGroupNumTitle.setVisibility(View.GONE);
                lotteryGroupNumText.setVisibility(View.GONE);
            }

            //日付のタイトルとグループ番号のタイトルが共に非表示の場合、その行とボーダーラインを非表示にする
            if (lotteryDateTitle.getVisibility() == View.GONE && lotteryGroupNumTitle.getVisibility() == View.GONE) {
                // Runs after both the date block and the group block. The row and its divider
                // disappear only when neither pair is shown.
                llLotteryDate.setVisibility(View.GONE);
                dividerLotteryDate.setVisibility(View.GONE);
            }

            // 最終くじ番号を取得
            String strLastLotteryNo = detailItem.getLastLotteryNo();
            // 最初のくじ番号を取得
            String strFirstLotteryNo = detailItem.getFirstLotteryNo();
            //最終番号がある場合
            if (!"0".equals(DateUtils.trimLeadingZeros(strLastLotteryNo))) {
                // くじ番
                lotteryNumText.setText(strFirstLotteryNo + "番～" + strLastLotteryNo + "番");
                //最終番号がない場合
            } else if (!"0".equals(DateUtils.trimLeadingZeros(strFirstLotteryNo))) {
                // くじ番
                lotteryNumText.setText(strFirstLotteryNo + "番");
                //くじ欄を非表示にする
            } else {
                // This branch is reached when neither lottery number is non-zero, so the lottery
                // row and its divider are removed. When the last number is set, a range is shown
                // instead: first "101" and last "110" give "101番～110番". With only a first number,
                // it is shown alone as "101番".
                llLotteryNum.setVisibility(View.GONE);
                dividerLotteryNum.setVisibility(View.GONE);
            }

        }

        // With the back key and outside touches disabled above, this button is the dialog's own
        // way to close. It records the close event under screenId before dismissing.
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenNames.trackEvent(context, screenId, ScreenNames.CloseOnlyAction.close.name());
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews must run after super.onCreate and before the window is adjusted, since it
        // sets the content view.
        super.onCreate(savedInstanceState);
        setupViews();

        //Windowの幅、Heightを設定
        Window dialogWindow = getWindow();
        // A transparent window background lets the layout's own background show. The window is
        // then fixed at 500 by 300 dp, converted to pixels by DateUtils.dpToPx.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        float dialogWidth = 500f;
        float dialogHeight = 300f;
        lp.width = DateUtils.dpToPx(context, dialogWidth);
        lp.height = DateUtils.dpToPx(context, dialogHeight);
        dialogWindow.setAttributes(lp);
    }
}
