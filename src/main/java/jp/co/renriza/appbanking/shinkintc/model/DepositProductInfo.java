/*
 * Holds the shared working copy of a time-deposit product across the flow: product identity,
 * deposit terms, contract account, and the cancellation and payout figures. One object is created
 * by getInstance on first use and returned to each later caller, so values set by one caller are
 * visible to the next until clear empties them. Setters store and log; those for amounts, interest
 * and rates pass the input through TextFormatter.toPlainNumber first, while codes, names, dates,
 * periods and account numbers are kept exactly as given. Getters return the stored strings
 * unchanged.
 */
package jp.co.renriza.appbanking.shinkintc.model;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkintc.ui.helper.TextFormatter;

public class DepositProductInfo {

	/**
	 * Null until the first getInstance call; after that the same object is returned for the rest
	 * of the process.
	 */
	private static DepositProductInfo instance = null;
	private String productCode; // 作業領域：定期商品情報_商品コード
	private String productName; // 作業領域：定期商品情報_商品名
	private String depositAmount; // 作業領域：定期商品情報_預入金額
	private String interestRate; // 作業領域：定期商品情報_預入利率
	private String depositPeriod; // 作業領域：定期商品情報_預入期間
	private String depositDate; // 作業領域：定期商品情報_預入日
	private String maturityDate; // 作業領域：定期商品情報_満期日
	private String maturityHandling; // 作業領域：定期商品情報_満期時の取扱
	private String contractBranchNumber; // 作業領域：定期商品情報_契約支店番号
	private String contractAccountNumber; // 作業領域：定期商品情報_契約口座番号
	private String cancelMethod; // 作業領域：定期商品情報_解約方法
	private String cancelInterestRate; // 作業領域：定期商品情報_解約時利率
	private String preTaxInterest; // 作業領域：定期商品情報_税引き前利息
	private String tax; // 作業領域：定期商品情報_税金
	private String paymentAmount; // 作業領域：定期商品情報_お支払金額
	private String paymentDate; // 作業領域：定期商品情報_お支払い日

	/**
	 * Private constructor forces access through getInstance; all sixteen fields start as empty
	 * strings, matching what clear produces, so a newly created object and a cleared one look the
	 * same to callers.
	 */
	private DepositProductInfo() {
		this.productCode = "";
		this.productName = "";
		this.depositAmount = "";
		this.interestRate = "";
		this.depositPeriod = "";
		this.depositDate = "";
		this.maturityDate = "";
		this.maturityHandling = "";
		this.contractBranchNumber = "";
		this.contractAccountNumber = "";
		this.cancelMethod = "";
		this.cancelInterestRate = "";
		this.preTaxInterest = "";
		this.tax = "";
		this.paymentAmount = "";
		this.paymentDate = "";

	}

	/**
	 * Builds the object only when the reference is still null; later calls skip construction and
	 * return the stored reference.
	 */
	public static DepositProductInfo getInstance() {
		if (null == instance) {
			instance = new DepositProductInfo();
		}
		return instance;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
		AppLogger.info(DepositProductInfo.class.toString(), "setMaturityDate　満期日：" + this.maturityDate);
	}

	public void setMaturityHandling(String maturityHandling) {
		this.maturityHandling = maturityHandling;
		AppLogger.info(DepositProductInfo.class.toString(), "setMaturityHandling　満期時の取扱：" + this.maturityHandling);
	}

	/**
	 * Amount fields are stored in the form TextFormatter.toPlainNumber returns, so
	 * getPaymentAmount may not echo the argument; the log line shows the stored form, not the
	 * input.
	 */
	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = TextFormatter.toPlainNumber(paymentAmount);
		AppLogger.info(DepositProductInfo.class.toString(), "setPaymentAmount　お支払金額：" + this.paymentAmount);
	}

	/**
	 * Dates are stored verbatim with no formatting, unlike the amount setters.
	 */
	public void setPaymentDate(String paymentDate) {
		this.paymentDate = paymentDate;
		AppLogger.info(DepositProductInfo.class.toString(), "setPaymentDate　お支払日：" + this.paymentDate);
	}

	public void setPreTaxInterest(String preTaxInterest) {
		this.preTaxInterest = TextFormatter.toPlainNumber(preTaxInterest);
		AppLogger.info(DepositProductInfo.class.toString(), "setPreTaxInterest　税引き前利息：" + this.preTaxInterest);
	}

	/**
	 * The log label here reads setProductCd, so search logs for that text rather than the method
	 * name.
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
		AppLogger.info(DepositProductInfo.class.toString(), "setProductCd　商品コード：" + this.productCode);
	}

	public void setProductName(String productName) {
		this.productName = productName;
		AppLogger.info(DepositProductInfo.class.toString(), "setProductName　商品名：" + this.productName);
	}

	/**
	 * Tax goes through the same number normalization as the other monetary setters.
	 */
	public void setTax(String tax) {
		this.tax = TextFormatter.toPlainNumber(tax);
		AppLogger.info(DepositProductInfo.class.toString(), "setTax　税金：" + this.tax);
	}

	/**
	 * @return the cancelInterestRate
	 */
	public String getCancelInterestRate() {
		return cancelInterestRate;
	}

	/**
	 * @return the cancelMethod
	 */
	public String getCancelMethod() {
		return cancelMethod;
	}

	/**
	 * @return the contractAccountNumber
	 */
	public String getContractAccountNumber() {
		return contractAccountNumber;
	}

	/**
	 * @return the contractBranchNumber
	 */
	public String getContractBranchNumber() {
		return contractBranchNumber;
	}

	/**
	 * @return the depositAmount
	 */
	public String getDepositAmount() {
		return depositAmount;
	}

	/**
	 * @return the depositDate
	 */
	public String getDepositDate() {
		return depositDate;
	}

	/**
	 * @return the depositPeriod
	 */
	public String getDepositPeriod() {
		return depositPeriod;
	}

	/**
	 * @return the interestRate
	 */
	public String getInterestRate() {
		return interestRate;
	}

	/**
	 * @return the maturityDate
	 */
	public String getMaturityDate() {
		return maturityDate;
	}

	/**
	 * @return the maturityHandling
	 */
	public String getMaturityHandling() {
		return maturityHandling;
	}

	/**
	 * @return the paymentAmount
	 */
	public String getPaymentAmount() {
		return paymentAmount;
	}

	/**
	 * @return the paymentDate
	 */
	public String getPaymentDate() {
		return paymentDate;
	}

	/**
	 * @return the preTaxInterest
	 */
	public String getPreTaxInterest() {
		return preTaxInterest;
	}

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @return the tax
	 */
	public String getTax() {
		return tax;
	}

	/**
	 * 各項目の情報を削除する
	 */
	public void clear() {
		// Resets all sixteen fields to empty strings, the same state the constructor leaves, so
		// the one object can be reused for the next deposit without a new getInstance.
		this.productCode = "";
		this.productName = "";
		this.depositAmount = "";
		this.interestRate = "";
		this.depositPeriod = "";
		this.depositDate = "";
		this.maturityDate = "";
		this.maturityHandling = "";
		this.contractBranchNumber = "";
		this.contractAccountNumber = "";
		this.cancelMethod = "";
		this.cancelInterestRate = "";
		this.preTaxInterest = "";
		this.tax = "";
		this.paymentAmount = "";
		this.paymentDate = "";
		// Logs one fixed message naming the cleared items instead of one line per field; the tag
		// comes from Class.toString, which prefixes the class name with "class ".
		AppLogger.info(
				DepositProductInfo.class.toString(),
				"TC定期商品情報メモリ remove 「商品コード　商品名　預入金額　利率　預入期間　預入日　満期日　満期時の取扱　定期支店番号　定期口座番号　解約方法　解約時利率　税引き前利息　税金　お支払金額　お支払日」");
	}

	/**
	 * The cancellation rate is normalized like the amounts, so a rate passed in and the one read
	 * back may differ in text form.
	 */
	public void setCancelInterestRate(String cancelInterestRate) {
		this.cancelInterestRate = TextFormatter.toPlainNumber(cancelInterestRate);
		AppLogger.info(DepositProductInfo.class.toString(),
				"setCancelInterestRate　解約時利率：" + this.cancelInterestRate);
	}

	public void setCancelMethod(String cancelMethod) {
		this.cancelMethod = cancelMethod;
		AppLogger.info(DepositProductInfo.class.toString(), "setCancelMethod　解約方法：" + this.cancelMethod);
	}

	/**
	 * Contract branch and account numbers are kept as given, without number normalization, so
	 * leading zeros in them are preserved.
	 */
	public void setContractAccountNumber(String contractAccountNumber) {
		this.contractAccountNumber = contractAccountNumber;
		AppLogger.info(DepositProductInfo.class.toString(),
				"setContractAccountNumber　定期口座番号：" + this.contractAccountNumber);
	}

	public void setContractBranchNumber(String contractBranchNumber) {
		this.contractBranchNumber = contractBranchNumber;
		AppLogger.info(DepositProductInfo.class.toString(),
				"setContractBranchNumber　定期支店番号：" + this.contractBranchNumber);
	}

	/**
	 * Deposit amount is normalized before storage; getDepositAmount returns the normalized text.
	 */
	public void setDepositAmount(String depositAmount) {
		this.depositAmount = TextFormatter.toPlainNumber(depositAmount);
		AppLogger.info(DepositProductInfo.class.toString(), "setDepositAmount　預入金額：" + this.depositAmount);
	}

	public void setDepositDate(String depositDate) {
		this.depositDate = depositDate;
		AppLogger.info(DepositProductInfo.class.toString(), "setDepositDate　預入日：" + this.depositDate);
	}

	/**
	 * The period is a free string kept as passed; nothing here checks its unit or range.
	 */
	public void setDepositPeriod(String depositPeriod) {
		this.depositPeriod = depositPeriod;
		AppLogger.info(DepositProductInfo.class.toString(), "setDepositPeriod　預入期間：" + this.depositPeriod);
	}

	/**
	 * Interest rate is normalized through TextFormatter in the same way as the cancellation rate
	 * in setCancelInterestRate.
	 */
	public void setInterestRate(String interestRate) {
		this.interestRate = TextFormatter.toPlainNumber(interestRate);
		AppLogger.info(DepositProductInfo.class.toString(), "setInterestRate　利率：" + this.interestRate);
	}
}
