/*
 * Gathers what a cancellation confirmation shows: the deposit amount, the operation date, the
 * termination clause text and the list of offered cancellation methods.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 解約確認内容格納クラス.
 */
public class ConfirmCancelInfo implements Serializable {
    private List<CancelMethodInfo> cancelMethodList;
    private String depositAmount;
    private String operationDate;
    private String terminationClause;

    /**
     * The accessors expose a property named cancelMethodInfo while the field is cancelMethodList,
     * so mapping by field names and by accessor names see different keys. The getter returns the
     * stored list itself.
     */
    public List<CancelMethodInfo> getCancelMethodInfo() {
        return cancelMethodList;
    }
    public String getDepositAmount() {
        return depositAmount;
    }
    public String getOperationDate() {
        return operationDate;
    }
    public String getTerminationClause() {
        return terminationClause;
    }
    public void setCancelMethodInfo(List<CancelMethodInfo> cancelMethodList) {
        this.cancelMethodList = cancelMethodList;
    }
    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }
    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }
    public void setTerminationClause(String terminationClause) {
        this.terminationClause = terminationClause;
    }
}
