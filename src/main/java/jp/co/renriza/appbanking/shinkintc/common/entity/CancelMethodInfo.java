/*
 * Pairs one cancellation method value with its explanation text; ConfirmCancelInfo holds a list of
 * these.
 */
package jp.co.renriza.appbanking.shinkintc.common.entity;

import java.io.Serializable;

/**
 * 解約方法格納クラス.
 */
public class CancelMethodInfo implements Serializable {
    /**
     * Both fields are plain strings that stay null until set, and neither is validated here.
     */
    private String cancelMethod;
    private String cancelMethodExplanation;

    public String getCancelMethod() {
        return cancelMethod;
    }
    public String getCancelMethodExplanation() {
        return cancelMethodExplanation;
    }
    public void setCancelMethod(String cancelMethod) {
        this.cancelMethod = cancelMethod;
    }
    public void setCancelMethodExplanation(String cancelMethodExplanation) {
        this.cancelMethodExplanation = cancelMethodExplanation;
    }
}
