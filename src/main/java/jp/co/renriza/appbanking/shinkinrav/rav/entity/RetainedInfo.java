/*
 * Groups a customer's held financial products: deposit, investment trust, bond and insurance
 * detail objects, a deposit range message with its title and a total balance string. It also
 * carries an optional ResponseInfo202303 in the newer balance inquiry shape. Each accessor only
 * reads or writes one field, so any field never set stays null and callers must check before use.
 */
package jp.co.renriza.appbanking.shinkinrav.rav.entity;

/**
 * ＜保有金融商品＞
 */
public class RetainedInfo {
    //預金（範囲情報メッセージ）
    private String infoMsg;
    //預金（範囲情報メッセージのタイトル）
    private String infoMsgTitle;
    //預金の合計残高
    private String totalBalance;
    //預金情報
    private DepositInfo deposit;
    //投資信託情報
    private InvestmentTrustInfo investmentTrust;
    //債券情報
    private BondsInfo bonds;
    //保険情報
    private InsuranceInfo insurance;
    //202303仕様：＜残高情報照会＞
    private ResponseInfo202303 responseInfo202303;

    public BondsInfo getBonds() {
        return bonds;
    }

    public DepositInfo getDeposit() {
        return deposit;
    }

    public String getInfoMsg() {
        return infoMsg;
    }

    public String getInfoMsgTitle() {
        return infoMsgTitle;
    }

    public InsuranceInfo getInsurance() {
        return insurance;
    }

    public InvestmentTrustInfo getInvestmentTrust() {
        return investmentTrust;
    }

    /**
     * Null unless setResponseInfo202303 has been called; this object and the per-product fields
     * are stored independently, so setting one does not fill or clear the others.
     */
    public ResponseInfo202303 getResponseInfo202303() {
        return responseInfo202303;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public void setBonds(BondsInfo bonds) {
        this.bonds = bonds;
    }

    public void setDeposit(DepositInfo deposit) {
        this.deposit = deposit;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public void setInfoMsgTitle(String infoMsgTitle) {
        this.infoMsgTitle = infoMsgTitle;
    }

    public void setInsurance(InsuranceInfo insurance) {
        this.insurance = insurance;
    }

    public void setInvestmentTrust(InvestmentTrustInfo investmentTrust) {
        this.investmentTrust = investmentTrust;
    }

    public void setResponseInfo202303(ResponseInfo202303 responseInfo202303) {
        this.responseInfo202303 = responseInfo202303;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }
}
