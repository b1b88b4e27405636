/*
 * Wraps a list of MulApplyType entries; the field is null until setApplyType runs, and the getter
 * returns that same list.
 */
package jp.co.renriza.appbanking.shinkinmul.entity;

import java.util.List;

public class MulApplyTypeInfo {
    private List<MulApplyType> applyType;

    public List<MulApplyType> getApplyType() {
        return applyType;
    }

    public void setApplyType(List<MulApplyType> applyType) {
        this.applyType = applyType;
    }
}
