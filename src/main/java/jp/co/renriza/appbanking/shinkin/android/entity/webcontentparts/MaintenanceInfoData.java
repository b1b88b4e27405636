/*
 * Carries a maintenance notice's title and the start of its validity period, both as plain
 * strings. The period start is not parsed as a date here, so its format is whatever the code that
 * fills it supplies.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

public class MaintenanceInfoData implements Serializable {

    /**
     * タイトル
     */
    private String title;

    /**
     * 有効期限(From)
     */
    private String validityPeriodFrom;

    public String getTitle() {
        return title;
    }

    public String getValidityPeriodFrom() {
        return validityPeriodFrom;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setValidityPeriodFrom(final String validityPeriodFrom) {
        this.validityPeriodFrom = validityPeriodFrom;
    }
}
