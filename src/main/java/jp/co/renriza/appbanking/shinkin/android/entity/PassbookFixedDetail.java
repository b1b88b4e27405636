/*
 * Groups the time-deposit passbook lines, as a list of PassbookFixedDetailItem, with a total
 * deposit balance and a last-detail flag. The list is stored and returned by reference, and the
 * total is text that nothing here checks against the sum of each item's depositsBalance.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;
import java.util.List;

/** 定期通帳照会 */
public class PassbookFixedDetail implements Serializable {

    // 預入残高合計
    private String depositsBalanceTotal;

    // 最後の明細データフラグ
    private String lastDetailOverFlg;

    // 定期通帳照会リスト
    private List<PassbookFixedDetailItem> passbookFixedDetail;

    public String getDepositsBalanceTotal() {
        return depositsBalanceTotal;
    }

    public String getLastDetailOverFlg() {
        return lastDetailOverFlg;
    }

    public List<PassbookFixedDetailItem> getPassbookFixedDetail() {
        return passbookFixedDetail;
    }

    public void setDepositsBalanceTotal(String depositsBalanceTotal) {
        this.depositsBalanceTotal = depositsBalanceTotal;
    }

    public void setLastDetailOverFlg(String lastDetailOverFlg) {
        this.lastDetailOverFlg = lastDetailOverFlg;
    }

    public void setPassbookFixedDetail(List<PassbookFixedDetailItem> passbookFixedDetail) {
        this.passbookFixedDetail = passbookFixedDetail;
    }
}
