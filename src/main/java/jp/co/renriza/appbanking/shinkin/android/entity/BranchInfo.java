/*
 * Only getters read the fields and nothing here assigns branchNumber, so a prompt row built with
 * the one-argument constructor returns null from getBranchNumber.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * One branch of the 061 answer (getBranchInfo). The one-argument constructor makes the spinner's
 * prompt row: a name and no number.
 */
public class BranchInfo {

    //支店番号
    private String branchNumber;

    //支店名
    private String branchName;

    public BranchInfo(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchNumber() {
        return branchNumber;
    }

    public String getBranchName() {
        return branchName;
    }
}
