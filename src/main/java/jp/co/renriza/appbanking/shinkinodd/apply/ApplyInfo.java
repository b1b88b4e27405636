/*
 * Holds the values of one apply flow as strings in a single lazily created instance: setters store
 * them, getters read them, and clearAll puts every value field back to the empty string, which is
 * also each field's starting value, so "" means unset. ApplyHelper.resetAndReturn calls clearAll
 * before handing control to the navigator, so its handler starts from cleared values. Reads,
 * writes and the reset all leave info lines in AppLogger.
 */
package jp.co.renriza.appbanking.shinkinodd.apply;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * 申込情報を保持するシングルトンクラス
 */
public class ApplyInfo {
    /**
     * Created on the first getInstance call and then kept for the life of the process; clearAll
     * empties its fields but never replaces it.
     */
    private static ApplyInfo instance;
    //申込種別
    private String applyType = "";
    //継続的顧客確認利用規約URL
    private String eulaUrl = "";
    //統一顧客番号
    private String unityCustNo = "";
    //顧客管理入力コンテンツURL
    private String applyInputContentUrl = "";
    //顧客管理入力確認初期情報
    private String applyInitContentInfo = "";
    //顧客確認要否区分
    private String confirmFlg = "";
    //住所変更実施有無
    private String addressChangeEnforcement = "";
    //完了メッセージ
    private String tradeUnnecessaryMessage = "";
    //来店を促すメッセージ
    private String tradeRequirementsMessage = "";
    //住所変更を促すメッセージ
    private String addressChangeMessage = "";
    //人格コード
    private String jinkakuCd = "";

    /**
     * Private, so getInstance is the only way to obtain an object and all callers share one set of
     * fields.
     */
    private ApplyInfo() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards; the method
     * takes no lock.
     */
    public static ApplyInfo getInstance() {
        if (instance == null) {
            instance = new ApplyInfo();
        }
        return instance;
    }

    /**
     * Every getter and setter writes the field's value (but the customer number's) to AppLogger at
     * info level on each call, so even reading a value adds a log line.
     */
    public String getAddressChangeEnforcement(){
        AppLogger.info(ApplyInfo.class.toString(), "getAddressChangeEnforcement 住所変更実施有無:" + addressChangeEnforcement);
        return addressChangeEnforcement;
    }
    public String getAddressChangeMessage(){
        AppLogger.info(ApplyInfo.class.toString(), "getAddressChangeMessage 住所変更を促すメッセージ:" + addressChangeMessage);
        return addressChangeMessage;
    }
    public String getApplyInitContentInfo(){
        AppLogger.info(ApplyInfo.class.toString(), "getApplyInitContentInfo 顧客管理入力確認初期情報:" + applyInitContentInfo);
        return applyInitContentInfo;
    }
    public String getApplyInputContentUrl(){
        AppLogger.info(ApplyInfo.class.toString(), "getApplyInputContentUrl 顧客管理入力コンテンツURL:" + applyInputContentUrl);
        return applyInputContentUrl;
    }
    public String getApplyType(){
        AppLogger.info(ApplyInfo.class.toString(), "getApplyType 申込種別:" + applyType);
        return applyType;
    }
    /**
     * Logs the label 顧客確認要否 while setConfirmFlg logs 顧客確認要否区分; both refer to the same field.
     */
    public String getConfirmFlg(){
        AppLogger.info(ApplyInfo.class.toString(), "getConfirmFlg 顧客確認要否:" + confirmFlg);
        return confirmFlg;
    }
    public String getEulaUrl(){
        AppLogger.info(ApplyInfo.class.toString(), "getEulaUrl 継続的顧客確認利用規約URL:" + eulaUrl);
        return eulaUrl;
    }
    public String getJinkakuCd(){
        AppLogger.info(ApplyInfo.class.toString(), "getJinkakuCd 人格コード:" + jinkakuCd);
        return jinkakuCd;
    }
    public String getTradeRequirementsMessage(){
        AppLogger.info(ApplyInfo.class.toString(), "getTradeRequirementsMessage 来店を促すメッセージ:" + tradeRequirementsMessage);
        return tradeRequirementsMessage;
    }
    public String getTradeUnnecessaryMessage(){
        AppLogger.info(ApplyInfo.class.toString(), "getTradeUnnecessaryMessage 完了メッセージ:" + tradeUnnecessaryMessage);
        return tradeUnnecessaryMessage;
    }
    /**
     * Returns "" after clearAll or before any setUnityCustNo call, so callers can test for empty
     * to know no number is held.
     */
    public String getUnityCustNo(){
        AppLogger.info(ApplyInfo.class.toString(), "getUnityCustNo 統一顧客番号を取得する");
        return unityCustNo;
    }

    /**
     * クリアオール
     */
    public void clearAll() {
        //住所変更実施有無
        addressChangeEnforcement = "";
        //人格コード
        jinkakuCd = "";
        //来店を促すメッセージ
        tradeRequirementsMessage = "";
        //完了メッセージ
        tradeUnnecessaryMessage = "";
        //申込種別
        applyType = "";
        //継続的顧客確認利用規約URL
        eulaUrl = "";
        //統一顧客番号
        unityCustNo = "";
        //顧客管理入力コンテンツURL
        applyInputContentUrl = "";
        //顧客管理入力確認初期情報
        applyInitContentInfo = "";
        //顧客確認要否区分
        confirmFlg = "";
        //住所変更を促すメッセージ
        addressChangeMessage = "";
        // These eleven log lines run only after every field has been reset, so seeing them means
        // all values are already empty; their order does not follow the reset order above.
        AppLogger.info(ApplyInfo.class.toString(), "住所変更実施有無をクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "申込種別をクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "継続的顧客確認利用規約URLをクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "統一顧客番号をクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "顧客管理入力コンテンツURLをクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "顧客管理入力確認初期情報をクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "顧客確認要否をクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "完了メッセージをクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "来店を促すメッセージをクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "住所変更を促すメッセージをクリアする");
        AppLogger.info(ApplyInfo.class.toString(), "人格コードをクリアする");
    }

    /**
     * Each setter stores first and logs second, and keeps its argument as given: a null is stored,
     * later returned by the getter, and shows as "null" in the log line.
     */
    public void setAddressChangeEnforcement(String addressChangeEnforcement){
        this.addressChangeEnforcement = addressChangeEnforcement;
        AppLogger.info(ApplyInfo.class.toString(), "setAddressChangeEnforcement 住所変更実施有無:" + addressChangeEnforcement);
    }
    public void setAddressChangeMessage(String addressChangeMessage){
        this.addressChangeMessage = addressChangeMessage;
        AppLogger.info(ApplyInfo.class.toString(), "setAddressChangeMessage 住所変更を促すメッセージ:" + addressChangeMessage);
    }
    public void setApplyInitContentInfo(String applyInitContentInfo){
        this.applyInitContentInfo = applyInitContentInfo;
        AppLogger.info(ApplyInfo.class.toString(), "setApplyInitContentInfo 顧客管理入力確認初期情報:" + applyInitContentInfo);
    }
    public void setApplyInputContentUrl(String applyInputContentUrl){
        this.applyInputContentUrl = applyInputContentUrl;
        AppLogger.info(ApplyInfo.class.toString(), "setApplyInputContentUrl 顧客管理入力コンテンツURL:" + applyInputContentUrl);
    }
    public void setApplyType(String applyType){
        this.applyType = applyType;
        AppLogger.info(ApplyInfo.class.toString(), "setApplyType 申込種別:" + applyType);
    }
    /**
     * The flag is stored as a string with no check on its content, so any value, including "", is
     * accepted here.
     */
    public void setConfirmFlg(String confirmFlg){
        this.confirmFlg = confirmFlg;
        AppLogger.info(ApplyInfo.class.toString(), "setConfirmFlg 顧客確認要否区分:" + confirmFlg);
    }
    public void setEulaUrl(String eulaUrl){
        this.eulaUrl = eulaUrl;
        AppLogger.info(ApplyInfo.class.toString(), "setEulaUrl 継続的顧客確認利用規約URL:" + eulaUrl);
    }
    /**
     * clearAll resets this along with every other field, so a value set here lasts only until the
     * next reset.
     */
    public void setJinkakuCd(String jinkakuCd){
        this.jinkakuCd = jinkakuCd;
        AppLogger.info(ApplyInfo.class.toString(), "setJinkakuCd 人格コード:" + jinkakuCd);
    }
    public void setTradeRequirementsMessage(String tradeRequirementsMessage){
        this.tradeRequirementsMessage = tradeRequirementsMessage;
        AppLogger.info(ApplyInfo.class.toString(), "setTradeRequirementsMessage 来店を促すメッセージ:" + tradeRequirementsMessage);
    }
    public void setTradeUnnecessaryMessage(String tradeUnnecessaryMessage){
        this.tradeUnnecessaryMessage = tradeUnnecessaryMessage;
        AppLogger.info(ApplyInfo.class.toString(), "setTradeUnnecessaryMessage 完了メッセージ:" + tradeUnnecessaryMessage);
    }
    /**
     * Setting "" here leaves this field in the same state as clearAll does.
     */
    public void setUnityCustNo(String unityCustNo){
        this.unityCustNo = unityCustNo;
        AppLogger.info(ApplyInfo.class.toString(), "setUnityCustNo 統一顧客番号を設定する");
    }
}
