/*
 * Holds two app setting switches, the EULA consent prompt and the update prompt; both are
 * primitive booleans, so each reads false until its setter sets it true.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

public class AppSettingInfo {

    private boolean mEULAPromptFlag;       // EULA同意
    private boolean mVersionPromptFlag;     // 更新提示

    public boolean isEULAPromptFlag() {
        return mEULAPromptFlag;
    }

    public boolean isVersionPromptFlag() {
        return mVersionPromptFlag;
    }

    public void setEULAPromptFlag(boolean EULAPromptFlag) {
        this.mEULAPromptFlag = EULAPromptFlag;
    }

    public void setVersionPromptFlag(boolean versionPromptFlag) {
        this.mVersionPromptFlag = versionPromptFlag;
    }
}
