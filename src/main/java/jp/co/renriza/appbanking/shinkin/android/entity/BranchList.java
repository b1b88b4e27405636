/*
 * Read-only wrapper whose list is null until something fills it, so a caller must check for null
 * before iterating.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

/**
 * The 061 answer (getBranchInfo): the bank's branches in the order the server gives them.
 */
public class BranchList {

    //支店情報リスト
    private List<BranchInfo> branchInfoList;

    public List<BranchInfo> getBranchInfoList() {
        return branchInfoList;
    }
}
