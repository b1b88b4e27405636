/*
 * Groups a list of passbook lines with a fixed flag, a last-data flag and an inquiry registration
 * date. The list of PassbookDetailItem is stored and returned by reference, so every holder shares
 * the same list object. The flags are kept as text with no meaning defined here, and unset fields
 * are null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;
import java.util.List;

public class PassbookDetail implements Serializable {

    //確定フラグ
    private String fixedFlg;

    //最後のデータフラグ
    private String lastDetailOverFlg;

    //通帳明細
    private List<PassbookDetailItem> passbookDetail;

    //照会登録日
    private String shokaiTorokuDate;

    public String getFixedFlg() {
        return fixedFlg;
    }
    public String getLastDetailOverFlg() {
        return lastDetailOverFlg;
    }
    public List<PassbookDetailItem> getPassbookDetail() {
        return passbookDetail;
    }
    public String getShokaiTorokuDate() {
        return shokaiTorokuDate;
    }

    public void setFixedFlg(String fixedFlg) {
        this.fixedFlg = fixedFlg;
    }
    public void setLastDetailOverFlg(String lastDetailOverFlg) {
        this.lastDetailOverFlg = lastDetailOverFlg;
    }
    public void setPassbookDetail(List<PassbookDetailItem> passbookDetail) {
        this.passbookDetail = passbookDetail;
    }
    public void setShokaiTorokuDate(String shokaiTorokuDate) {
        this.shokaiTorokuDate = shokaiTorokuDate;
    }
}
