/*
 * Holds the string settings of one general application flow in a single, lazily created instance
 * shared across the process. These cover the OCR and eKYC flags, the application number, URL, key
 * and code, the customer number, identity-document settings, the notice mail address and its
 * delivery check, the step-image flag and the sub-account flag. Each value field is a plain
 * String, stored and returned as given with no validation or copying. Fields with an initializer
 * (ocrFlag, applyNumber, apiSecret, ekycFlag, sendMailAuth, stepShowFlag) start as empty strings
 * and the rest start as null, which callers comparing values must allow for. clear drops the
 * instance, so the next getInstance builds one with these defaults again. Many accessors also pass
 * a message to AppLogger.info, and several append the value to it.
 */
package jp.co.renriza.appbanking.shinkin.android.logic.memory;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * 各種申込メモリ情報クラス.
 *
 */
public class VariousApplyMemory {
	//@formatter:off
	/** シングルトンモデルの実装 */
	private static VariousApplyMemory instance;

	/** OCR 利用区分 */
	private String ocrFlag = "";

	/** 申込番号 */
	private String applyNumber = "";

	/** 申込URL */
	private String applyUrl;

	/** 申込内容フラグ */
	private String applyFlag;

	/** secretKEY */
	private String apiSecret = "";

	/** ekycフラグ */
	private String ekycFlag = "";

	/** createKey */
	private String applyKey;

	/** applyCode */
	private String applyCode;

	/** Customer_number */
	private String customerNumber;

	/** 本人確認書類要否区分 */
	private String confirmationFlag;

	/** 本人確認書類選択種類 */
	private String confirmationSelectType;

	/** 本人確認書類種類 */
	private String confirmationType;

	/** 送信先メールアドレス */
	private String sendMailAddress;

	/** 送信先メールアドレスの送達を確認を実施要否 */
	private String sendMailAuth = "";

	/** STEP画像表示 */
	private String stepShowFlag = "";

	/** サブ口座の顧客情報の取得要否 */
	private String subAll;
	//@formatter:on
	/**
	 * Instantiates a new various apply memory.
	 */
	private VariousApplyMemory() {
	}

	/**
	 * 各種申込情報をクリアする.<br>
	 */
	public static void clear() {
		// Only the static reference is dropped; code still holding the old instance keeps seeing
		// its values until it calls getInstance again.
		instance = null;
		AppLogger.info("VariousApplyMemory", "各種申込メモリ情報をクリアする");
	}

	/**
	 * シングルトンの取得.
	 *
	 * @return シングルトンインスタンス
	 */
	public static synchronized VariousApplyMemory getInstance() {
		// Created on the first call, or on the first call after clear; synchronized on the class,
		// so concurrent first calls share one object.
		if (instance == null) {
			instance = new VariousApplyMemory();
		}
		return instance;
	}

	/**
	 * APISECRETを取得する.<br>
	 *
	 * @return APIsecret
	 */
	public String getApiSecret() {
		// The log line names the accessor but carries no value, unlike most getters here that
		// append theirs.
		AppLogger.info(VariousApplyMemory.class.toString(), "getApiSecret apiSecret");
		return this.apiSecret;
	}

	/**
	 * 申込コードを取得する.<br>
	 *
	 * @return applyCode
	 */
	public String getApplyCode() {
		// No log call; null until setApplyCode runs, since the field has no initializer.
		return this.applyCode;
	}

	/**
	 * 申込番号を取得.<br>
	 *
	 * @return 申込番号
	 */
	public String getApplyNumber() {
		// String concatenation turns a null number into the text null in the message instead of
		// throwing.
		AppLogger.info(VariousApplyMemory.class.toString(), "getApplyNumber 申込番号" + this.applyNumber);
		return this.applyNumber;
	}

	/**
	 * CreateKeyを取得.<br>
	 *
	 * @return CreateKey
	 */
	public String getApplyKey() {
		// Returns whatever setApplyKey stored, or null before that.
		return this.applyKey;
	}

	/**
	 * 申込入力画面URLを取得する.<br>
	 *
	 * @return 申込URL
	 */
	public String getApplyUrl() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getApplyUrl 申込入力画面URLを取得する" + this.applyUrl);
		return this.applyUrl;
	}

	/**
	 * 申込内容フラグを取得する.<br>
	 *
	 * @return 申込内容フラグ
	 */
	public String getApplyFlag() {
		// Null until setApplyFlag is called, since this field has no initializer.
		return this.applyFlag;
	}

	/**
	 * 本人確認書類要否区分を取得する.<br>
	 * @return 本人確認書類要否区分
	 */
	public String getConfirmationFlag() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getConfirmationFlag 本人確認書類要否区分を取得する" + this.confirmationFlag);
		// Null until set; the log message then ends in the text null.
		return this.confirmationFlag;
	}

	/**
	 * 本人確認書類選択種類を取得する.<br>
	 * @return 本人確認書類選択種類
	 */
	public String getConfirmationSelectType() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getConfirmationSelectType 本人確認書ざ選択種類を取得する" + this.confirmationSelectType);
		return this.confirmationSelectType;
	}

	/**
	 * 本人確認書類種類を取得する.<br>
	 * @return 本人確認書類種類
	 */
	public String getConfirmationType() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getConfirmationType 本人確認書類種類を取得する" + this.confirmationType);
		return this.confirmationType;
	}

	/**
	 * EKYCFLAGを取得する.<br>
	 *
	 * @return EKYCFLAG
	 */
	public String getEkycFlag() {
		// Starts as an empty string rather than null, so an unset eKYC flag reads as "".
		AppLogger.info(VariousApplyMemory.class.toString(), "getEkycFlag ekycFlagを取得する" + this.ekycFlag);
		return this.ekycFlag;
	}

	/**
	 * Customer_number.
	 *
	 * @return Customer_number
	 */
	public String getCustomerNumber() {
		// No log call; null until setCustomerNumber runs.
		return this.customerNumber;
	}

	/**
	 * OCR利用フラグを取得する.
	 *
	 * @return OCR利用区分
	 */
	public String getOcrFlag() {
		// Empty string until setOcrFlag runs.
		AppLogger.info(VariousApplyMemory.class.toString(), "getOCRFlag OCR利用区分" + this.ocrFlag);
		return this.ocrFlag;
	}

	/**
	 * 送信先メールアドレスを取得する.<br>
	 * @return 送信先メールアドレス
	 */
	public String getSendMailAddress() {
		// No log call in this getter; null until an address is set.
		return sendMailAddress;
	}

	/**
	 * 送信先メールアドレスの送達を確認を実施要否を取得する.<br>
	 * @return 送信先メールアドレスの送達を確認を実施要否
	 */
	public String getSendMailAuth() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getSendMailAuth 送付先メールアドレスの送達確認を実施要否を取得する" + this.sendMailAuth);

		// Empty string until setSendMailAuth runs.
		return this.sendMailAuth;
	}

	/**
	 * STEP画像表示区分を取得する.
	 *
	 * @return STEP画像表示区分
	 */
	public String getStepShowFlag() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getStepShowFlag STEP画像表示区分を取得する" + this.stepShowFlag);
		// Empty string until setStepShowFlag runs.
		return this.stepShowFlag;
	}

	/**
	 * サブ口座の顧客情報の取得要否を取得する.<br>
	 * @return サブ口座の顧客情報の取得要否
	 */
	public String getSubAll() {
		AppLogger.info(VariousApplyMemory.class.toString(), "getSubAll サブ口座の顧客情報の取得要否を取得する" + this.subAll);
		// Null until setSubAll runs, since this field has no initializer.
		return this.subAll;
	}

	/**
	 * APIsecretを設定する.<br>
	 *
	 * @param apiSecret APIsecret
	 */
	public void setApiSecret(String apiSecret) {
		// Stored as given; a null here replaces the empty-string default.
		this.apiSecret = apiSecret;
		AppLogger.info(VariousApplyMemory.class.toString(), "setApiSecret apiSecret");
	}

	/**
	 * 申込コードを設定する.<br>
	 *
	 * @param applyCode 申込コード
	 */
	public void setApplyCode(String applyCode) {
		this.applyCode = applyCode;
	}

	/**
	 * 申込番号を設定する.<br>
	 *
	 * @param applyNumber
	 */
	public void setApplyNumber(String applyNumber) {
		// Setting null replaces the empty default, so getApplyNumber can then return null.
		this.applyNumber = applyNumber;
		AppLogger.info(VariousApplyMemory.class.toString(), "setApplyNumber 申込番号" + this.applyNumber);
	}

	/**
	 * CreateKeyを設定する.<br>
	 *
	 * @param createKey
	 */
	public void setApplyKey(String createKey) {
		// The parameter named createKey fills the field applyKey, which getApplyKey returns.
		this.applyKey = createKey;
	}

	/**
	 * 申込入力画面URLを設定する.<br>
	 *
	 * @param applyUrl 申込入力画面URL
	 */
	public void setApplyUrl(String applyUrl) {
		// Overwrites any earlier URL, and the log line then includes the new URL.
		this.applyUrl = applyUrl;
		AppLogger.info(VariousApplyMemory.class.toString(), "setApplyUrl 申込入力画面URLを設定する" + this.applyUrl);
	}

	/**
	 * 申込内容フラグを設定する.<br>
	 *
	 * @param applyFlag 申込内容フラグ
	 */
	public void setApplyFlag(String applyFlag) {
		// No log call here, unlike most setters in this class.
		this.applyFlag = applyFlag;
	}

	/**
	 * 本人確認書類要否区分を設定する.<br>
	 * @param confirmationFlag 本人確認書類要否区分
	 */
	public void setConfirmationFlag(String confirmationFlag) {
		this.confirmationFlag = confirmationFlag;
		AppLogger.info(VariousApplyMemory.class.toString(), "setConfirmationFlag 本人確認書類要否区分を設定する" + this.confirmationFlag );
	}

	/**
	 * 本人確認書類選択種類を設定する.<br>
	 * @param confirmationSelectType 本人確認書類選択種類
	 */
	public void setConfirmationSelectType(String confirmationSelectType) {
		this.confirmationSelectType = confirmationSelectType;
		AppLogger.info(VariousApplyMemory.class.toString(), "setConfirmationSelectType 本人確認書ざ選択種類を設定する" + this.confirmationSelectType);
	}

	/**
	 * 本人確認書類種類を設定する.<br>
	 * @param confirmationType 本人確認書類種類
	 */
	public void setConfirmationType(String confirmationType) {
		// Stored as given; the log appends the parameter, which here holds the same value just
		// stored.
		this.confirmationType = confirmationType;
		AppLogger.info(VariousApplyMemory.class.toString(), "setConfirmationType 本人確認書類種類を設定する" + confirmationType);
	}

	/**
	 * EKYCFLAGを設定する.<br>
	 *
	 * @param ekycFlag EKYCFLAG
	 */
	public void setEkycFlag(String ekycFlag) {
		// A null here replaces the empty-string default that getEkycFlag would otherwise return.
		this.ekycFlag = ekycFlag;
		AppLogger.info(VariousApplyMemory.class.toString(), "setEkycFlag ekycFlagを設定する" + ekycFlag);
	}

	/**
	 * Customer_number.
	 *
	 * @param customerNumber
	 */
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	/**
	 * OCR利用区分を設定する.
	 *
	 * @param ocrFlag
	 */
	public void setOcrFlag(String ocrFlag) {
		// Setting null replaces the empty-string default, so getOcrFlag can then return null.
		this.ocrFlag = ocrFlag;
		AppLogger.info(VariousApplyMemory.class.toString(), "setOCRFlag OCR利用区分" + this.ocrFlag);
	}

	/**
	 * 送信先メールアドレスを設定する.<br>
	 *
	 * @param sendMailAddress
	 */
	public void setSendMailAddress(String sendMailAddress) {
		this.sendMailAddress = sendMailAddress;
		// The log message leaves out the address itself.
		AppLogger.info(VariousApplyMemory.class.toString(), "setSendMailAddress 申込受付送付先メールアドレス");
	}

	/**
	 * 送信先メールアドレスの送達を確認を実施要否を設定する.<br>
	 *
	 * @param sendMailAuth
	 */
	public void setSendMailAuth(String sendMailAuth) {
		// A null here replaces the empty-string default.
		this.sendMailAuth = sendMailAuth;
		AppLogger.info(VariousApplyMemory.class.toString(), "setSendMailAuth 送付先メールアドレスの送達確認を実施要否を設定する" + this.sendMailAuth);
	}

	/**
	 * STEP画像表示区分を設定する.
	 *
	 * @param stepShowFlag
	 */
	public void setStepShowFlag(String stepShowFlag) {
		this.stepShowFlag = stepShowFlag;
		AppLogger.info(VariousApplyMemory.class.toString(), "setStepShowFlag STEP画像表示区分を設定する" + this.stepShowFlag);
	}

	/**
	 * サブ口座の顧客情報の取得要否を設定する.<br>
	 * @param subAll サブ口座の顧客情報の取得要否を設定する
	 */
	public void setSubAll(String subAll) {
		// Stored as given with no check; the log appends the new value.
		this.subAll = subAll;
		AppLogger.info(VariousApplyMemory.class.toString(), "setSubAll サブ口座の顧客情報の取得要否を設定する" + this.subAll);

	}
}
