/*
 * Stores one notice as three strings: its body, its title and the start of its validity period.
 * Getters and setters pass values through unchanged, so a period start that was never set is null,
 * and nothing here parses it as a date or compares it with the current time.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/** お知らせ情報 */
public class MaintenanceInfo implements Serializable {

    /** お知らせ */
    private String maintenanceInformation;
    /** タイトル */
    private String title;
    /** 有効期間開始 */
    private String validityPeriodFrom;

    /**
     * お知らせ情報取得
     */
    public String getMaintenanceInformation() {
        return maintenanceInformation;
    }

    /**
     * タイトル取得
     */
    public String getTitle() {
        return title;
    }

    /**
     * 有効期間開始取得
     */
    public String getValidityPeriodFrom() {
        return validityPeriodFrom;
    }

    /**
     * お知らせ情報設定
     */
    public void setMaintenanceInformation(String maintenanceInformation) {
        this.maintenanceInformation = maintenanceInformation;
    }

    /**
     * タイトル設定
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 有効期間開始設定
     */
    public void setValidityPeriodFrom(String validityPeriodFrom) {
        this.validityPeriodFrom = validityPeriodFrom;
    }
}
