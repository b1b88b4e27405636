/*
 * Carries the values of a cancelled deposit: cancellation rate, deposit, maturity and payment
 * dates, payment amount, pre-tax interest, tax and a mail result. All are held as strings with no
 * parsing, checks or derived values, so each keeps the format it was set with. Being Serializable,
 * an instance can travel in a Bundle or Intent extra.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 解約情報格納クラス.
 */
public class CancelInfo implements Serializable {
    private String cancelInterestRate;
    private String depositDate;
    private String mailResult;
    private String maturityDate;
    private String paymentAmount;
    private String paymentDate;
    /**
     * Pre-tax interest and tax are stored side by side; nothing here computes a net amount from
     * them.
     */
    private String preTaxInterest;
    private String tax;

    public String getCancelInterestRate() {
        return cancelInterestRate;
    }
    public String getDepositDate() {
        return depositDate;
    }
    public String getMailResult() {
        return mailResult;
    }
    public String getMaturityDate() {
        return maturityDate;
    }
    public String getPaymentAmount() {
        return paymentAmount;
    }
    public String getPaymentDate() {
        return paymentDate;
    }
    public String getPreTaxInterest() {
        return preTaxInterest;
    }
    public String getTax() {
        return tax;
    }
    /**
     * Setters accept null and overwrite without checks.
     */
    public void setCancelInterestRate(String cancelInterestRate) {
        this.cancelInterestRate = cancelInterestRate;
    }
    public void setDepositDate(String depositDate) {
        this.depositDate = depositDate;
    }
    public void setMailResult(String mailResult) {
        this.mailResult = mailResult;
    }
    public void setMaturityDate(String maturityDate) {
        this.maturityDate = maturityDate;
    }
    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }
    public void setPreTaxInterest(String preTaxInterest) {
        this.preTaxInterest = preTaxInterest;
    }
    public void setTax(String tax) {
        this.tax = tax;
    }
}
