/*
 * Maps account type codes to display labels; the only code known is "02", for the general type.
 */
package jp.co.renriza.appbanking.shinkin.android.constants;

import java.util.HashMap;
import java.util.Map;

public enum AccountType {
    GENERAL("普通");

    private static final Map<String, AccountType> codeMap = new HashMap<String, AccountType>() {
        { put("02", GENERAL); }
    };

    private String label = "";

    private AccountType(String label) {
        this.label = label;
    }

    /**
     * Any other code, including null, returns null.
     */
    public static AccountType fromCode(String code) {
        return AccountType.codeMap.get(code);
    }

    public String getLabel() {
        return this.label;
    }

}
