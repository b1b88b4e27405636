/*
 * Describes the choices for a new time-deposit contract: interest rates per deposit period as
 * DepositPeriod entries and maturity handling options as MaturityHandling entries.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新規契約商品情報.
 */
public class ContractProductInfo implements Serializable {

    /** 期間ごとの金利リスト.*/
    List<DepositPeriod> depositPeriodList;

    /** 満期受取りリスト.*/
    List<MaturityHandling> maturityHandlingList;

    /**
     * The lists are package-private fields, so classes in this package can reach them without
     * these accessors; the getters return the stored lists themselves.
     */
    public List<DepositPeriod> getDepositPeriodList() {
        return depositPeriodList;
    }

    public List<MaturityHandling> getMaturityHandlingList() {
        return maturityHandlingList;
    }

    public void setDepositPeriodList(List<DepositPeriod> depositPeriodList) {
        this.depositPeriodList = depositPeriodList;
    }

    public void setMaturityHandlingList(List<MaturityHandling> maturityHandlingList) {
        this.maturityHandlingList = maturityHandlingList;
    }
}
