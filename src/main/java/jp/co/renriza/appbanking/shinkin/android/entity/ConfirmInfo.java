/*
 * Read-only holder: userId has a getter but no setter or constructor argument.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

/**
 * The 035 answer (userConfirm2): the user id the server gives the customer it confirmed.
 */
public class ConfirmInfo {

    //ユーザID
    private String userId;

    public String getUserId() {
        return userId;
    }
}
