/*
 * Holds two display texts about whether new time-deposit and cancellation transactions are
 * available. It carries only the texts, with no boolean flag, so any availability decision lies
 * with the code that reads them.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 利用可否とテキストの格納クラス.
 */
public class CheckAvailableInfo implements Serializable {

    /** 定期預金新規取引可否テキスト.*/
    private String depositTextDetail;
    /** 定期預金解約取引可否テキスト.*/
    private String terminationTextDetail;

    public String getDepositTextDetail() {
        return depositTextDetail;
    }
    public String getTerminationTextDetail() {
        return terminationTextDetail;
    }
    public void setDepositTextDetail(String depositTextDetail) {
        this.depositTextDetail = depositTextDetail;
    }
    public void setTerminationTextDetail(String terminationTextDetail) {
        this.terminationTextDetail = terminationTextDetail;
    }
}
