/*
 * Carries one composition ratio as an unparsed string. AssetRatioGraphData holds three of these,
 * one each for deposits, bonds and investment trusts.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class AmountPercentData implements Serializable {

    /**
     * 構成比
     */
    private String amountPercent;

    public String getAmountPercent() {
        return amountPercent;
    }

    public void setAmountPercent(final String amountPercent) {
        this.amountPercent = amountPercent;
    }
}
