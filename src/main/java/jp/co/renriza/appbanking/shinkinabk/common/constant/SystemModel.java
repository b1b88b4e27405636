package jp.co.renriza.appbanking.shinkinabk.common.constant;

/**
 * システムモデル
 */
public enum SystemModel {
    /**
     * Each constant carries a string code, which getValue returns.
     */
    systemModel_1st("1"),
    systemModel_2nd("2");

    private String value;

    /**
     * コンストラクタ
     * @param value 値
     */
    SystemModel(String value) {
        this.value = value;
    }

    /**
     * value取得
     * @return value
     */
    public String getValue() {
        return value;
    }
}
