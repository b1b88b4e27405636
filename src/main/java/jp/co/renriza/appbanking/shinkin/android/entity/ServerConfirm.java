/*
 * Pairs a branch number with a customer number as two strings. Both are null until set, and the
 * setters store them without any format check.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

public class ServerConfirm {

    //支店番号
    private String branchNumber;

    //顧客番号
    private String customerNumber;

    public String getBranchNumber() {
        return branchNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }
}
