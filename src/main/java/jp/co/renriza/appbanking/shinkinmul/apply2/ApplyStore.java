/*
 * Holds the state of one multi-application flow in a single process-wide instance, so screens can
 * share values such as the application type, URLs, mail settings, entered content and two
 * identity-confirmation images without passing them along directly. Callers get the shared object
 * from getInstance, write values through the setters and read them back through the getters;
 * clear() returns every field to its starting value. Most accessors also send the field name and
 * value to AppLogger.info, tagged with the class name. The image setters keep their own copies,
 * while the image getters return the stored arrays themselves.
 */
package jp.co.renriza.appbanking.shinkinmul.apply2;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinmul.entity.MulApplyContentInfo;

/**
 * マルチ申込用のStore（データ交換用オブジェクト）
 */
public class ApplyStore {
    /** シングルトンのインスタンス */
    private static ApplyStore instance;

    /**
     * String fields start as empty strings, not null, and clear() puts them back to the same
     * values; applyContentInfo and the two images start as null and reset to null.
     */
    private String applyType = "";
    private String applyName = "";
    private String eulaUrl = "";
    private String mailAddressReceiverConfirmFlag = "";
    private String businessType = "";
    private String sendMailAddress = "";
    private String applyInitContentInfo = "";
    private MulApplyContentInfo applyContentInfo;
    private String confirmationFlag = "";
    private String confirmationType = "";
    private String applyInputContentUrl = "";
    private String applySendContentUrl = "";
    private String confirmationSelectType = "";
    /**
     * The image bytes are only ever held as the setters' copies; nothing in this class checks
     * their size or format.
     */
    private byte[] confirmationPic1;
    private byte[] confirmationPic2;

    /**
     * コンストラクタ
     *
     */
    private ApplyStore() {
    }

    /**
     * シングルトン
     *
     * @return インスタンス
     */
    public static ApplyStore getInstance() {
        // The instance is created on the first call; every later call returns the same object, so
        // values persist between screens until clear() is called.
        if (instance == null) {
            instance = new ApplyStore();
        }
        return instance;
    }

    /**
     * setConfirmationPic2
     *
     */
    public void setConfirmationPic2(byte[] confirmationPic2) {
        // Copying into a new array means later changes the caller makes to its own array do not
        // reach the stored image; a null argument throws NullPointerException here, before
        // anything is stored.
        byte[] item = new byte[confirmationPic2.length];
        System.arraycopy(confirmationPic2, 0, item, 0, confirmationPic2.length);
        this.confirmationPic2 = item;

        // Only a fixed message is logged, so the image bytes never reach the log.
        AppLogger.info(ApplyStore.class.toString(), "setConfirmationPic2 本人確認画像2を設定する");
    }

    /**
     * setConfirmationSelectType
     *
     */
    public void setConfirmationSelectType(String confirmationSelectType) {
        // The value is stored as given, including null, and then logged; the other String setters
        // follow the same store-then-log pattern.
        this.confirmationSelectType = confirmationSelectType;

        AppLogger.info(ApplyStore.class.toString(), "setConfirmationSelectType 本人確認書類選択種類:"
            + confirmationSelectType);
    }

    /**
     * setConfirmationType
     *
     */
    public void setConfirmationType(String confirmationType) {
        this.confirmationType = confirmationType;

        AppLogger.info(ApplyStore.class.toString(), "setConfirmationType 本人確認書類種類:" + confirmationType);
    }

    /**
     * setEulaUrl
     *
     */
    public void setEulaUrl(String eulaUrl) {
        this.eulaUrl = eulaUrl;

        AppLogger.info(ApplyStore.class.toString(), "setEulaUrl 利用規約URL:" + eulaUrl);
    }

    /**
     * setMailAddressReceiverConfirmFlag
     *
     */
    public void setMailAddressReceiverConfirmFlag(String mailAddressReceiverConfirmFlag) {
        this.mailAddressReceiverConfirmFlag = mailAddressReceiverConfirmFlag;

        AppLogger.info(ApplyStore.class.toString(), "setMailAddressReceiverConfirmFlag メールアドレス送付先確認フラグ:"
            + mailAddressReceiverConfirmFlag);
    }

    /**
     * setSendMailAddress
     *
     */
    public void setSendMailAddress(String sendMailAddress) {
        this.sendMailAddress = sendMailAddress;

        AppLogger.info(ApplyStore.class.toString(), "setSendMailAddress 申込受付送付先メールアドレス:"
            + sendMailAddress);
    }

    /**
     * 申込用メモリクリアする
     */
    public void clear() {
    	// Resets every field to its initial value: Strings to empty, the DTO and both images to
    	// null. The instance itself is kept, so getInstance returns the same object after
    	// clearing.
    	applyType = "";
    	applyName = "";
    	eulaUrl = "";
        applyContentInfo = null;
        applySendContentUrl = "";
        confirmationFlag = "";
        sendMailAddress = "";
        mailAddressReceiverConfirmFlag = "";
        businessType = "";
        sendMailAddress = "";
        applyInitContentInfo = "";
        confirmationType = "";
        applyInputContentUrl = "";
        confirmationSelectType = "";
        confirmationPic1 = null;
        confirmationPic2 = null;
        applyContentInfo = null;
        applySendContentUrl = "";

        AppLogger.info(ApplyStore.class.toString(), "MUL申込用メモリをクリアする");
    }

    /**
     * @return 申込初期情報
     */
    public String getApplyInitContentInfo() {
        // Returns the stored string unchanged; before any set, or after clear(), it is the empty
        // string.
        AppLogger.info(ApplyStore.class.toString(), "getApplyInitContentInfo 申込初期情報:"
            + applyInitContentInfo);
        return applyInitContentInfo;
    }

    /**
     * @return 申込入力項目DTO
     */
    public MulApplyContentInfo getApplyInputContent() {
        // Returns the stored DTO itself, not a copy, and it is null before setApplyInputContent is
        // called or after clear(); unlike most getters, this one logs nothing.
        return applyContentInfo;
    }

    /**
     * @return マルチ申込内容入力コンテンツURL"
     */
    public String getApplyInputContentUrl() {
        AppLogger.info(ApplyStore.class.toString(), "getApplyInputContentUrl マルチ申込内容入力コンテンツURL:"
            + applyInputContentUrl);
        return applyInputContentUrl;
    }

    /**
     * @return 申込み名"
     */
    public String getApplyName() {
        // Like getApplyType and getApplyInputContent, this getter writes nothing to the log.
        return applyName;
    }

    /**
     * @return マルチ申込送信コンテンツURL"
     */
    public String getApplySendContentUrl() {
        AppLogger.info(ApplyStore.class.toString(), "getApplySendContentUrl マルチ申込送信コンテンツURL:"
            + applySendContentUrl);
        return applySendContentUrl;
    }

    /**
     * @return 申込み種別"
     */
    public String getApplyType() {
        return applyType;
    }

    /**
     * @return 業務区分
     */
    public String getBusinessType() {
        // Like the other String getters, returns whatever was last set, including null if a caller
        // passed null.
        AppLogger.info(ApplyStore.class.toString(), "getBusinessType 業務区分:" + businessType);
        return businessType;
    }

    /**
     * @return 本人確認書類要否区分
     */
    public String getConfirmationFlag() {
        AppLogger.info(ApplyStore.class.toString(), "getConfirmationFlag 本人確認書類要否区分:"
            + confirmationFlag);
        return confirmationFlag;
    }

    /**
     * @return 本人確認画像1
     */
    public byte[] getConfirmationPic1() {
        // The stored array is returned directly, so a caller that changes its elements changes the
        // image held here; the result is null before setConfirmationPic1 is called or after
        // clear().
        byte[] confirmationPic1 = this.confirmationPic1;
        AppLogger.info(ApplyStore.class.toString(), "getConfirmationPic1 本人確認画像1を取得する");
        return confirmationPic1;
    }

    /**
     * @return 本人確認画像2
     */
    public byte[] getConfirmationPic2() {
        // Same as getConfirmationPic1: returns the stored array itself, or null if no second image
        // was set or clear() has run.
        byte[] confirmationPic2 = this.confirmationPic2;
        AppLogger.info(ApplyStore.class.toString(), "getConfirmationPic2 本人確認画像2を取得する");
        return confirmationPic2;
    }

    /**
     * @return 本人確認書類選択種類
     */
    public String getConfirmationSelectType() {
        // Each read logs the current value, so the log records the selection type every time it is
        // consulted.
        AppLogger.info(ApplyStore.class.toString(), "getConfirmationSelectType 本人確認書類選択種類:"
            + confirmationSelectType);
        return confirmationSelectType;
    }

    /**
     * @return 本人確認書類種類
     */
    public String getConfirmationType() {
        AppLogger.info(ApplyStore.class.toString(), "getConfirmationType 本人確認書類種類:"
            + confirmationType);
        return confirmationType;
    }

    /**
     * @return 利用規約URL
     */
    public String getEulaUrl() {
        // The URL is written to the log in full on each read.
        AppLogger.info(ApplyStore.class.toString(), "getEulaUrl 利用規約URL:" + eulaUrl);
        return eulaUrl;
    }

    /**
     * @return メールアドレス送付先確認フラグ
     */
    public String getMailAddressReceiverConfirmFlag() {
        AppLogger.info(ApplyStore.class.toString(), "getMailAddressReceiverConfirmFlag メールアドレス送付先確認フラグ:"
                + mailAddressReceiverConfirmFlag);
        return mailAddressReceiverConfirmFlag;
    }

    /**
     * @return 申込受付送付先メールアドレス
     */
    public String getSendMailAddress() {
        // The mail address is written to the log in full on every read and every write.
        AppLogger.info(ApplyStore.class.toString(), "getSendMailAddress 申込受付送付先メールアドレス:"
                + sendMailAddress);
        return sendMailAddress;
    }

    /**
     * @param applyInitContentInfo セットする 申込初期情報
     */
    public void setApplyInitContentInfo(String applyInitContentInfo) {
        // applyInitContentInfo is kept as a raw String; this class never parses it.
        this.applyInitContentInfo = applyInitContentInfo;
        AppLogger.info(ApplyStore.class.toString(), "setApplyInitContentInfo 申込初期情報:"
            + applyInitContentInfo);
    }

    /**
     * @param applyContentInfo セットする 申込入力項目DTO
     */
    public void setApplyInputContent(MulApplyContentInfo applyContentInfo) {
        // The DTO is stored before it is logged, so a null argument is stored and then throws
        // NullPointerException when getApplyContent1 is called on it.
        this.applyContentInfo = applyContentInfo;
        // Logs all fifty entry fields in one message, in order from 1 to 50, each preceded by its
        // label.
        AppLogger.info(ApplyStore.class.toString(), "setApplyInputContent 申込入力項目DTO（入力項目1）:"
            + applyContentInfo.getApplyContent1()
            + " 申込入力項目DTO（入力項目2）:" + applyContentInfo.getApplyContent2()
            + " 申込入力項目DTO（入力項目3）:" + applyContentInfo.getApplyContent3()
            + " 申込入力項目DTO（入力項目4）:" + applyContentInfo.getApplyContent4()
            + " 申込入力項目DTO（入力項目5）:" + applyContentInfo.getApplyContent5()
            + " 申込入力項目DTO（入力項目6）:" + applyContentInfo.getApplyContent6()
            + " 申込入力項目DTO（入力項目7）:" + applyContentInfo.getApplyContent7()
            + " 申込入力項目DTO（入力項目8）:" + applyContentInfo.getApplyContent8()
            + " 申込入力項目DTO（入力項目9）:" + applyContentInfo.getApplyContent9()
            + " 申込入力項目DTO（入力項目10）:" + applyContentInfo.getApplyContent10()
            + " 申込入力項目DTO（入力項目11）:" + applyContentInfo.getApplyContent11()
            + " 申込入力項目DTO（入力項目12）:" + applyContentInfo.getApplyContent12()
            + " 申込入力項目DTO（入力項目13）:" + applyContentInfo.getApplyContent13()
            + " 申込入力項目DTO（入力項目14）:" + applyContentInfo.getApplyContent14()
            + " 申込入力項目DTO（入力項目15）:" + applyContentInfo.getApplyContent15()
            + " 申込入力項目DTO（入力項目16）:" + applyContentInfo.getApplyContent16()
            + " 申込入力項目DTO（入力項目17）:" + applyContentInfo.getApplyContent17()
            + " 申込入力項目DTO（入力項目18）:" + applyContentInfo.getApplyContent18()
            + " 申込入力項目DTO（入力項目19）:" + applyContentInfo.getApplyContent19()
            + " 申込入力項目DTO（入力項目20）:" + applyContentInfo.getApplyContent20()
            + " 申込入力項目DTO（入力項目21）:" + applyContentInfo.getApplyContent21()
            + " 申込入力項目DTO（入力項目22）:" + applyContentInfo.getApplyContent22()
            + " 申込入力項目DTO（入力項目23）:" + applyContentInfo.getApplyContent23()
            + " 申込入力項目DTO（入力項目24）:" + applyContentInfo.getApplyContent24()
            + " 申込入力項目DTO（入力項目25）:" + applyContentInfo.getApplyContent25()
            + " 申込入力項目DTO（入力項目26）:" + applyContentInfo.getApplyContent26()
            + " 申込入力項目DTO（入力項目27）:" + applyContentInfo.getApplyContent27()
            + " 申込入力項目DTO（入力項目28）:" + applyContentInfo.getApplyContent28()
            + " 申込入力項目DTO（入力項目29）:" + applyContentInfo.getApplyContent29()
            + " 申込入力項目DTO（入力項目30）:" + applyContentInfo.getApplyContent30()
            + " 申込入力項目DTO（入力項目31）:" + applyContentInfo.getApplyContent31()
            + " 申込入力項目DTO（入力項目32）:" + applyContentInfo.getApplyContent32()
            + " 申込入力項目DTO（入力項目33）:" + applyContentInfo.getApplyContent33()
            + " 申込入力項目DTO（入力項目34）:" + applyContentInfo.getApplyContent34()
            + " 申込入力項目DTO（入力項目35）:" + applyContentInfo.getApplyContent35()
            + " 申込入力項目DTO（入力項目36）:" + applyContentInfo.getApplyContent36()
            + " 申込入力項目DTO（入力項目37）:" + applyContentInfo.getApplyContent37()
            + " 申込入力項目DTO（入力項目38）:" + applyContentInfo.getApplyContent38()
            + " 申込入力項目DTO（入力項目39）:" + applyContentInfo.getApplyContent39()
            + " 申込入力項目DTO（入力項目40）:" + applyContentInfo.getApplyContent40()
            + " 申込入力項目DTO（入力項目41）:" + applyContentInfo.getApplyContent41()
            + " 申込入力項目DTO（入力項目42）:" + applyContentInfo.getApplyContent42()
            + " 申込入力項目DTO（入力項目43）:" + applyContentInfo.getApplyContent43()
            + " 申込入力項目DTO（入力項目44）:" + applyContentInfo.getApplyContent44()
            + " 申込入力項目DTO（入力項目45）:" + applyContentInfo.getApplyContent45()
            + " 申込入力項目DTO（入力項目46）:" + applyContentInfo.getApplyContent46()
            + " 申込入力項目DTO（入力項目47）:" + applyContentInfo.getApplyContent47()
            + " 申込入力項目DTO（入力項目48）:" + applyContentInfo.getApplyContent48()
            + " 申込入力項目DTO（入力項目49）:" + applyContentInfo.getApplyContent49()
            + " 申込入力項目DTO（入力項目50）:" + applyContentInfo.getApplyContent50());
    }

    /**
     * @param applyInputContentUrl セットする マルチ申込内容入力コンテンツURL"
     */
    public void setApplyInputContentUrl(String applyInputContentUrl) {
        // URLs are stored unchanged; no format check is made here.
        this.applyInputContentUrl = applyInputContentUrl;
        AppLogger.info(ApplyStore.class.toString(), "setApplyInputContentUrl マルチ申込内容入力コンテンツURL:"
            + applyInputContentUrl);
    }

    /**
     * @param applyName セットする 申込み名"
     */
    public void setApplyName(String applyName) {
        // applyName is logged when set but not when read.
        this.applyName = applyName;
        AppLogger.info(ApplyStore.class.toString(), "setApplyName 申込名:"
            + applyName);
    }

    /**
     * @param applySendContentUrl セットする マルチ申込送信コンテンツURL"
     */
    public void setApplySendContentUrl(String applySendContentUrl) {
        this.applySendContentUrl = applySendContentUrl;
        AppLogger.info(ApplyStore.class.toString(), "setApplySendContentUrl マルチ申込送信コンテンツURL:"
                + applySendContentUrl);
    }

    /**
     * @param applyType セットする 申込み種別"
     */
    public void setApplyType(String applyType) {
        // applyType is treated as an opaque string; no value is checked.
        this.applyType = applyType;
        AppLogger.info(ApplyStore.class.toString(), "setApplyType 申込種別:"
            + applyType);
    }

    /**
     * @param businessType セットする 業務区分"
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
        AppLogger.info(ApplyStore.class.toString(), "setBusinessType 業務区分:"
            + businessType);
    }

    /**
     * @param confirmationFlag セットする 本人確認書類要否区分
     */
    public void setConfirmationFlag(String confirmationFlag) {
        // confirmationFlag is stored and logged as given; this class gives its values no meaning.
        this.confirmationFlag = confirmationFlag;

        AppLogger.info(ApplyStore.class.toString(), "setConfirmationFlag 本人確認書類要否区分:"
            + confirmationFlag);
    }

    /**
     * @param confirmationPic1 セットする 本人確認画像1
     */
    public void setConfirmationPic1(byte[] confirmationPic1) {
        // Same copying as in setConfirmationPic2: a 2,048-byte image, for example, is stored as a
        // separate 2,048-byte array.
        byte[] item = new byte[confirmationPic1.length];
        System.arraycopy(confirmationPic1, 0, item, 0, confirmationPic1.length);
        this.confirmationPic1 = item;

        AppLogger.info(ApplyStore.class.toString(), "setConfirmationPic1 本人確認画像1を設定する");
    }
}
