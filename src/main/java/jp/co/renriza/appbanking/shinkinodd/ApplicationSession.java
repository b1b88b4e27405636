/*
 * Keeps one shared session object for the whole process, created on the first getInstance call
 * under a lock. It holds an ordered list of key-name strings built once in the constructor, a
 * ready flag that starts false, and three object references (customer, navigator, applyContent)
 * that stay null until other code sets them. Readers such as ApplyHelper.resetAndReturn call
 * getInstance().getNavigator() and use the result directly, so the matching setter has to run
 * first in any flow that reaches them.
 */
package jp.co.renriza.appbanking.shinkinodd;

import java.util.ArrayList;

import jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinodd.callback.OddRegisterNavigator;
import jp.co.renriza.appbanking.shinkinodd.inputconfirm.CusInputConfirmPresenter;

/**
 *  セッション情報を保持するシングルトンクラス
 */
public class ApplicationSession {
    /**
     * Static, yet filled by the private constructor: it is null until the first getInstance call,
     * and because getInstance constructs only once, the list is built a single time and then
     * shared by every caller.
     */
    private static ArrayList<String> keyNames;

    // instance variable
    private boolean ready = false;

    /**
     * Null until setCustomer is called; getCustomer hands back whatever was last stored, including
     * null.
     */
    private CusInputConfirmPresenter customer;

    /**
     * Read by ApplyHelper.resetAndReturn, which calls handleResult on it without a null check.
     */
    private ActivityCallback navigator;

    /**
     * Null until setApplyContent is called; nothing in this class reads it besides its getter.
     */
    private OddRegisterNavigator applyContent;
    //singleton class
    private static ApplicationSession instance;

    /**
     * Builds a new list and appends keys in a fixed order; ArrayList keeps that order, so
     * iteration starts at "accessToken" and ends at "jinkakuCd", and adding or moving a line here
     * shifts the index of every later key.
     */
    private ApplicationSession() {
        keyNames = new ArrayList<String>();
        keyNames.add("accessToken");
        keyNames.add("unityCustNo");
        keyNames.add("kanjiName");//漢字氏名
        keyNames.add("kanaName");//氏名カナ
        keyNames.add("birthDate");//生年月日
        keyNames.add("postNo");//郵便番号
        keyNames.add("address");//住所
        keyNames.add("phoneNo");//携帯番号
        keyNames.add("telphoneNo");//固定電話
        keyNames.add("nationality");//国籍
        keyNames.add("stayQlfctns");//在留資格
        keyNames.add("stayExpirationDate");//在留期間満了日
        keyNames.add("stayCard");//在留カード番号
        keyNames.add("ocptnName");//職業
        keyNames.add("ocptnOtherDescribeAnswer");//その他記述COMMENT
        keyNames.add("businessIndustry");//業種
        keyNames.add("workUnitName");//勤務先名称
        keyNames.add("workUnitPostNo");//勤務先郵便番号
        keyNames.add("workUnitAddress");//勤務先住所
        keyNames.add("workUnitPhoneNo");//勤務先電話番号
        keyNames.add("businessContentName");//業務内容
        keyNames.add("businessContentOtherDescribeAnswer");//その他記述COMMENT
        keyNames.add("playOrNotPlayName");
        keyNames.add("pstnName");//役職
        keyNames.add("pstnOtherDescribeAnswer");//その他記述COMMENT
        keyNames.add("nenshuu");//年収
        keyNames.add("choiceTransPrsNameList");//取引目的
        keyNames.add("transPrsOtherDescribeAnswer");//取引目的その他記述COMMENT
        keyNames.add("choiceTransOriginalCapitalNameList");//取引原資
        keyNames.add("transOriginalCapitalOtherDescribeAnswer");//取引原資その他記述COMMENT
        keyNames.add("monthlyTransAmountName");//月間取引金額
        keyNames.add("transFrequencyName");//取引頻度
        keyNames.add("twoMillionMoreCashTransScheduled");//200万円以上の現金取引有無
        keyNames.add("twoMillionMoreTransReason");//200万円以上の現金取引内容と状況
        keyNames.add("twoMillionMoreTransFrequencyName");//取引頻度(200万以上の現金取引)
        keyNames.add("twoMillionMoreTransAmountName");//取引予定金額
        keyNames.add("foreignTransferAmountTransScheduledSend");
        keyNames.add("foreignTransferAmountTransScheduledSent");
        keyNames.add("choiceForeignTransferAmountTransPrsSendNameList");
        keyNames.add("foreignTransferAmountTransPrsSendOtherDescribeAnswer");
        keyNames.add("choiceForeignTransferAmountTransPrsSentNameList");
        keyNames.add("foreignTransferAmountTransPrsSentOtherDescribeAnswer");
        keyNames.add("foreignTransferAmountTransFrequencyName");//取引頻度
        keyNames.add("foreignTransferAmountTransAmountName");//取引予定金額
        keyNames.add("foreignTransferAmountPartnerCountry");//取引予定国名
        keyNames.add("foreignPepsSuitFlg");//外国PEPsフラグ
        keyNames.add("foreignPepsRelation");//同定に関する情報の関係
        keyNames.add("foreignPepsRelationship");//本人との関係
        keyNames.add("foreignPepsName");//本人名
        keyNames.add("foreignPepsCountryName");//国名
        keyNames.add("foreignPepsCountryNameOtherDescribeAnswer");//その他記述COMMENT
        keyNames.add("foreignPepsPstn");//役職
        keyNames.add("domesticPepsSuitFlg");//国内PEPsフラグ
        keyNames.add("domesticPepsRelation");//同定に関する情報の関係
        keyNames.add("domesticPepsRelationship");//本人との関係
        keyNames.add("domesticPepsKanjiName");//漢字氏名
        keyNames.add("domesticPepsKanaName");//氏名カナ
        keyNames.add("domesticPepsPstn");//役職
        keyNames.add("inationOrganPepsSuitFlg");//国際機関PEPsフラグ
        keyNames.add("inationOrganPepsRelation");//同定に関する情報の関係
        keyNames.add("inationOrganPepsRelationship");//本人との関係
        keyNames.add("inationOrganPepsKanjiName");//漢字氏名
        keyNames.add("inationOrganPepsKanaName");//氏名カナ
        keyNames.add("inationOrganPepsEnglishName");//英字氏名
        keyNames.add("inationOrganPepsOrganName");//機関名
        keyNames.add("inationOrganPepsPstn");//役職
        keyNames.add("jinkakuCd");//人格コード
    }

    /**
     *  singletonメソッド
     *
     * @return シングルトンインスタンス
     */
    public static synchronized ApplicationSession getInstance() {
        // Check-and-create runs inside the synchronized method, so two threads racing on the first
        // call cannot build two sessions or refill keyNames twice.
        if (instance == null) {
            instance = new ApplicationSession();
        }
        return instance;
    }

    /**
     * Returns the shared list itself rather than a copy, so an add or remove by any caller changes
     * what every other caller sees.
     */
    public ArrayList<String> getKeyNames() {
        return keyNames;
    }

    public CusInputConfirmPresenter getCustomer() {
        return customer;
    }

    public ActivityCallback getNavigator() {
        return navigator;
    }

    public OddRegisterNavigator getApplyContent() {
        return applyContent;
    }


    /**
     * @return the ready flag
     */
    public boolean isReady() {
        // False from construction until setReady(true) is called; this class never changes it on
        // its own.
        return ready;
    }

    /**
     * @param ready the ready flag to set
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCustomer(CusInputConfirmPresenter customer) {
        this.customer = customer;
    }

    /**
     * Must run before ApplyHelper.resetAndReturn, which dereferences the stored callback directly.
     */
    public void setNavigator(ActivityCallback navigator) {
        this.navigator = navigator;
    }

    public void setApplyContent(OddRegisterNavigator applyContent) {
        this.applyContent = applyContent;
    }


}
