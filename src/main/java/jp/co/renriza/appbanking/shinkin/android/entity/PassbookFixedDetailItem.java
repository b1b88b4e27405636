/*
 * Holds one time-deposit passbook line as twenty-nine strings: principal and balance, maturity and
 * rates, deal comments in full- and half-width form, other-branch ticket data, branch and account
 * numbers, product name and term, taxation and interest method, and coupon and lottery details.
 * Every value passes through its getter and setter unchanged, with no parsing or cross-field
 * checks, so unset fields read as null. toString renders all twenty-nine fields in declaration
 * order, while the getters and setters are arranged alphabetically.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/** 定期通帳照会 */
public class PassbookFixedDetailItem implements Serializable {

    // 金額
    private String amount;

    // 満期日
    private String maturityDate;

    // 利率
    private String interestRate;

    // 取引コメント（全角）
    private String dealCommentZenkaku;

    // 取引コメント（半角）
    private String dealCommentHankaku;

    // 他店券
    private String otherBranchTicket;

    // 他店券入金日
    private String otherBranchTicketDepositDate;

    // 取扱支店番号
    private String handleBranchNo;

    // 口座番号
    private String accountNumber;

    // 取扱日
    private String handleDate;

    // 商品名
    private String goodsName;

    // 期間年数
    private String termYearNum;

    // 期間月数
    private String termMonthNum;

    // 満期
    private String maturity;

    // 課税区分
    private String taxationKind;

    // 預入残高
    private String depositsBalance;

    // 利息付利方法
    private String interestBearingMethod;

    // クーポン支払方法
    private String couponPaymentMethod;

    // 抽選クーポン支払表示
    private String lotteryCouponPaymentShow;

    // 抽選回数
    private String lotteryIssueTimes;

    // クーポン支払日
    private String couponPaymentDate;

    // クーポン支払周期
    private String couponPaymentCycle;

    // 据置期間満了日
    private String leavingFinishedDate;

    // 抽選日
    private String lotteryDate;

    // クーポン支払利率
    private String couponPaymentInterestRate;

    // 2年未満利率
    private String twoYearLessInterestRate;

    // グループ番号
    private String groupNo;

    // 抽選番号（初抽選）
    private String firstLotteryNo;

    // 抽選番号（最終抽選）
    private String lastLotteryNo;

    /**
     * The account number comes back exactly as set, leading zeros included, because it is held as
     * a string.
     */
    public String getAccountNumber() {
        return accountNumber;
    }
    /**
     * The amount is text; no arithmetic happens here, so a caller summing amounts must parse each
     * one and handle null or non-numeric values.
     */
    public String getAmount() {
        return amount;
    }
    /**
     * Coupon cycle, date, rate and method are four separate strings with no link enforced between
     * them; setting one does not change the others.
     */
    public String getCouponPaymentCycle() {
        return couponPaymentCycle;
    }
    public String getCouponPaymentDate() {
        return couponPaymentDate;
    }
    public String getCouponPaymentInterestRate() {
        return couponPaymentInterestRate;
    }
    public String getCouponPaymentMethod() {
        return couponPaymentMethod;
    }
    /**
     * The half-width and full-width comments are kept independently and neither is derived from
     * the other, so each must be set on its own.
     */
    public String getDealCommentHankaku() {
        return dealCommentHankaku;
    }
    public String getDealCommentZenkaku() {
        return dealCommentZenkaku;
    }
    /**
     * Each item's depositsBalance is separate from the list total held in PassbookFixedDetail;
     * nothing here ties the two together.
     */
    public String getDepositsBalance() {
        return depositsBalance;
    }
    /**
     * First and last lottery numbers are independent strings, and no ordering between them is
     * checked.
     */
    public String getFirstLotteryNo() {
        return firstLotteryNo;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public String getGroupNo() {
        return groupNo;
    }
    /**
     * The handling branch number is text and is not combined with accountNumber anywhere in this
     * class.
     */
    public String getHandleBranchNo() {
        return handleBranchNo;
    }
    public String getHandleDate() {
        return handleDate;
    }
    public String getInterestBearingMethod() {
        return interestBearingMethod;
    }
    /**
     * interestRate, couponPaymentInterestRate and twoYearLessInterestRate are three distinct rate
     * fields; none is computed from another, and each keeps whatever decimal form it was set in.
     */
    public String getInterestRate() {
        return interestRate;
    }
    public String getLastLotteryNo() {
        return lastLotteryNo;
    }
    public String getLeavingFinishedDate() {
        return leavingFinishedDate;
    }
    public String getLotteryCouponPaymentShow() {
        return lotteryCouponPaymentShow;
    }
    public String getLotteryDate() {
        return lotteryDate;
    }
    public String getLotteryIssueTimes() {
        return lotteryIssueTimes;
    }
    /**
     * maturity and maturityDate are separate fields with no link between them; setting one leaves
     * the other as it was.
     */
    public String getMaturity() {
        return maturity;
    }
    public String getMaturityDate() {
        return maturityDate;
    }
    public String getOtherBranchTicket() {
        return otherBranchTicket;
    }
    public String getOtherBranchTicketDepositDate() {
        return otherBranchTicketDepositDate;
    }
    public String getTaxationKind() {
        return taxationKind;
    }
    /**
     * The term is split into year and month counts held as text; nothing here converts them into a
     * single number of months.
     */
    public String getTermMonthNum() {
        return termMonthNum;
    }
    public String getTermYearNum() {
        return termYearNum;
    }
    public String getTwoYearLessInterestRate() {
        return twoYearLessInterestRate;
    }

    /**
     * Setters store the argument reference without trimming or checks, so passing null clears a
     * field and an empty string stays empty.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setCouponPaymentCycle(String couponPaymentCycle) {
        this.couponPaymentCycle = couponPaymentCycle;
    }
    public void setCouponPaymentDate(String couponPaymentDate) {
        this.couponPaymentDate = couponPaymentDate;
    }
    public void setCouponPaymentInterestRate(String couponPaymentInterestRate) {
        this.couponPaymentInterestRate = couponPaymentInterestRate;
    }
    public void setCouponPaymentMethod(String couponPaymentMethod) {
        this.couponPaymentMethod = couponPaymentMethod;
    }
    public void setDealCommentHankaku(String dealCommentHankaku) {
        this.dealCommentHankaku = dealCommentHankaku;
    }
    public void setDealCommentZenkaku(String dealCommentZenkaku) {
        this.dealCommentZenkaku = dealCommentZenkaku;
    }
    public void setDepositsBalance(String depositsBalance) {
        this.depositsBalance = depositsBalance;
    }
    public void setFirstLotteryNo(String firstLotteryNo) {
        this.firstLotteryNo = firstLotteryNo;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }
    public void setHandleBranchNo(String handleBranchNo) {
        this.handleBranchNo = handleBranchNo;
    }
    public void setHandleDate(String handleDate) {
        this.handleDate = handleDate;
    }
    public void setInterestBearingMethod(String interestBearingMethod) {
        this.interestBearingMethod = interestBearingMethod;
    }
    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }
    public void setLastLotteryNo(String lastLotteryNo) {
        this.lastLotteryNo = lastLotteryNo;
    }
    public void setLeavingFinishedDate(String leavingFinishedDate) {
        this.leavingFinishedDate = leavingFinishedDate;
    }
    /**
     * The lottery display flag, issue count and lottery date are stored as given; no count range
     * or date format is checked.
     */
    public void setLotteryCouponPaymentShow(String lotteryCouponPaymentShow) {
        this.lotteryCouponPaymentShow = lotteryCouponPaymentShow;
    }
    public void setLotteryDate(String lotteryDate) {
        this.lotteryDate = lotteryDate;
    }
    public void setLotteryIssueTimes(String lotteryIssueTimes) {
        this.lotteryIssueTimes = lotteryIssueTimes;
    }
    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }
    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }
    public void setOtherBranchTicket(String otherBranchTicket) {
        this.otherBranchTicket = otherBranchTicket;
    }
    /**
     * The other-branch ticket and its deposit date are set separately; no check ties a date to a
     * present ticket value.
     */
    public void setOtherBranchTicketDepositDate(String otherBranchTicketDepositDate) {
        this.otherBranchTicketDepositDate = otherBranchTicketDepositDate;
    }
    public void setTaxationKind(String taxationKind) {
        this.taxationKind = taxationKind;
    }
    public void setTermMonthNum(String termMonthNum) {
        this.termMonthNum = termMonthNum;
    }
    public void setTermYearNum(String termYearNum) {
        this.termYearNum = termYearNum;
    }
    public void setTwoYearLessInterestRate(String twoYearLessInterestRate) {
        this.twoYearLessInterestRate = twoYearLessInterestRate;
    }

    /**
     * Appends every field as a name:value pair in declaration order, with amount first and
     * lastLotteryNo last.
     */
    @Override
    public String toString() {
        // A local StringBuffer collects the pieces, and unset fields print as null through string
        // concatenation.
        StringBuffer sb = new StringBuffer();
        sb.append("PassbookFixedDetailItem[");
        // With amount set to 1000 and nothing else, the result starts
        // "PassbookFixedDetailItem[amount:1000,maturityDate:null" and continues with null for
        // every later field.
        sb.append("amount:" + amount);
        sb.append(",maturityDate:" + maturityDate);
        sb.append(",interestRate:" + interestRate);
        sb.append(",dealCommentZenkaku:" + dealCommentZenkaku);
        sb.append(",dealCommentHankaku:" + dealCommentHankaku);
        sb.append(",otherBranchTicket:" + otherBranchTicket);
        sb.append(",otherBranchTicketDepositDate:" + otherBranchTicketDepositDate);
        sb.append(",handleBranchNo:" + handleBranchNo);
        sb.append(",accountNumber:" + accountNumber);
        sb.append(",handleDate:" + handleDate);
        sb.append(",goodsName:" + goodsName);
        sb.append(",termYearNum:" + termYearNum);
        sb.append(",termMonthNum:" + termMonthNum);
        sb.append(",maturity:" + maturity);
        sb.append(",taxationKind:" + taxationKind);
        sb.append(",depositsBalance:" + depositsBalance);
        sb.append(",interestBearingMethod:" + interestBearingMethod);
        sb.append(",couponPaymentMethod:" + couponPaymentMethod);
        sb.append(",lotteryCouponPaymentShow:" + lotteryCouponPaymentShow);
        sb.append(",lotteryIssueTimes:" + lotteryIssueTimes);
        sb.append(",couponPaymentDate:" + couponPaymentDate);
        sb.append(",couponPaymentCycle:" + couponPaymentCycle);
        sb.append(",leavingFinishedDate:" + leavingFinishedDate);
        sb.append(",lotteryDate:" + lotteryDate);
        sb.append(",couponPaymentInterestRate:" + couponPaymentInterestRate);
        sb.append(",twoYearLessInterestRate:" + twoYearLessInterestRate);
        sb.append(",groupNo:" + groupNo);
        sb.append(",firstLotteryNo:" + firstLotteryNo);
        sb.append(",lastLotteryNo:" + lastLotteryNo);
        // Unlike PassbookDetailItem, this text closes with a bare bracket after lastLotteryNo, so
        // it ends ",lastLotteryNo:null]" when that field is unset.
        sb.append("]");
        return sb.toString();
    }
}
