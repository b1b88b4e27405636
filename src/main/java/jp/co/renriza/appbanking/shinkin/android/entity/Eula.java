/*
 * Carries the whole terms text as one string through a plain getter and setter.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 013:利用規約取得の応答
 */
public class Eula {

    //利用規約本文
    private String contract;

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
