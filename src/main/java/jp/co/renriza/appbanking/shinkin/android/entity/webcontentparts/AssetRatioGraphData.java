/*
 * Holds the fixed form of the asset-distribution data: a total balance as a BigDecimal and one
 * AmountPercentData each for deposits, bonds and investment trusts. The constructor fills all
 * three categories with empty AmountPercentData objects, so getBonds, getDeposit and
 * getInvestmentTrust return non-null until a setter replaces them. totalBalance stays null until
 * it is set.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.math.BigDecimal;

public class  AssetRatioGraphData implements Serializable {

    /**
     * 合計残高
     */
    private BigDecimal totalBalance;

    /**
     * 預金
     */
    private AmountPercentData deposit;

    /**
     * 債券
     */
    private AmountPercentData bonds;

    /**
     * 投資信託
     */
    private AmountPercentData investmentTrust;

    public AssetRatioGraphData() {
        this.deposit = new AmountPercentData();
        this.bonds = new AmountPercentData();
        this.investmentTrust = new AmountPercentData();
    }

    public AmountPercentData getBonds() {
        return bonds;
    }

    public AmountPercentData getDeposit() {
        return deposit;
    }

    public AmountPercentData getInvestmentTrust() {
        return investmentTrust;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public void setBonds(final AmountPercentData bonds) {
        this.bonds = bonds;
    }

    public void setDeposit(final AmountPercentData deposit) {
        this.deposit = deposit;
    }

    public void setInvestmentTrust(final AmountPercentData investmentTrust) {
        this.investmentTrust = investmentTrust;
    }

    /**
     * No scale or rounding is applied; the BigDecimal is kept exactly as given.
     */
    public void setTotalBalance(final BigDecimal totalBalance) {
        this.totalBalance = totalBalance;
    }
}
