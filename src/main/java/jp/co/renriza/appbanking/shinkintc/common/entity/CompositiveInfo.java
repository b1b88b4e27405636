/*
 * Holds the contract text and the notice text for a multipurpose account as two independent
 * strings. Nothing ties them together or checks them, and either stays null until its setter is
 * called.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 総合口座に関する注意事項・契約格納クラス.
 */
public class CompositiveInfo implements Serializable {
    private String multipurposeAccountContract;
    private String multipurposeAccountNotice;

    public String getMultipurposeAccountContract() {
        return multipurposeAccountContract;
    }
    public String getMultipurposeAccountNotice() {
        return multipurposeAccountNotice;
    }
    public void setMultipurposeAccountContract(String multipurposeAccountContract) {
        this.multipurposeAccountContract = multipurposeAccountContract;
    }
    public void setMultipurposeAccountNotice(String multipurposeAccountNotice) {
        this.multipurposeAccountNotice = multipurposeAccountNotice;
    }
}
