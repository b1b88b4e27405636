/*
 * Read-only holder with no outcome flag: success or refusal shows only in which of the three
 * fields are non-null.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * 064:認可コード取得の応答。認可された場合はcode、されなかった場合はerrorとerrorDescriptionを持つ。
 */
public class GetAuthorizationCodeInfo {
    private String code;             // 認可コード
    private String error;            // エラー
    private String errorDescription; // エラー詳細

    public String getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
