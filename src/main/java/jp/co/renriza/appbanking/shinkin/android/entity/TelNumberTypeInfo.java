/*
 * Pairs a select value with a dropdown value. Both are fixed at construction and can be changed
 * later through the setters.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * @brief 「表示」「選択」を扱うための構造体
 */
public class TelNumberTypeInfo {
    private String mSelect;
    private String mDropdown;

    /**
     * Arguments are stored as given, null included. The select value comes first and the dropdown
     * value second.
     */
    public TelNumberTypeInfo(String mSelect, String mDropdown) {
        this.mSelect = mSelect;
        this.mDropdown = mDropdown;
    }

    public String getDropdown() {
        return mDropdown;
    }

    public String getSelect() {
        return mSelect;
    }

    public void setDropdown(String mDropdown) {
        this.mDropdown = mDropdown;
    }

    public void setSelect(String mSelect) {
        this.mSelect = mSelect;
    }
}
