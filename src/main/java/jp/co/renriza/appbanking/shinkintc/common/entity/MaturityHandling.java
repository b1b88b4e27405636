/*
 * Pairs one maturity handling option with its explanation text, both strings. ContractProductInfo
 * keeps a list of these as the choices for a new contract, while RegularCDetail has its own
 * maturityHandling string with no link to this class.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 満期受取リスト格納クラス.
 */
public class MaturityHandling implements Serializable {
    private String maturityHandling;
    private String maturityHandlingExplanation;

    public String getMaturityHandling() {
        return maturityHandling;
    }

    public String getMaturityHandlingExplanation() {
        return maturityHandlingExplanation;
    }

    public void setMaturityHandling(String maturityHandling) {
        this.maturityHandling = maturityHandling;
    }

    public void setMaturityHandlingExplanation(String maturityHandlingExplanation) {
        this.maturityHandlingExplanation = maturityHandlingExplanation;
    }
}
