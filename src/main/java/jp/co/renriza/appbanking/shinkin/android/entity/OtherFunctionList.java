/*
 * Wraps the list of other-function entries. The setter keeps the caller's list object itself, so
 * later changes to that list show through the getter.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.util.List;

/** その他機能一覧 */
public class OtherFunctionList {

    private List<OtherFunctionListInfo> otherFunctionListInfo;

    public List<OtherFunctionListInfo> getOtherFunctionListInfo() {
    	return otherFunctionListInfo;
    }
    public void setOtherFunctionListInfo(List<OtherFunctionListInfo> otherFunctionListInfo) {
    	this.otherFunctionListInfo = otherFunctionListInfo;
    }
}
