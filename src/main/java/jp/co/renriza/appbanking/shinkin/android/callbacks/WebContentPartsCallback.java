/*
 * Receives loaded web content parts together with the maintenance information delivered alongside
 * them.
 */
package jp.co.renriza.appbanking.shinkin.android.callbacks;

import jp.co.renriza.appbanking.shinkin.android.entity.MaintenanceInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartOutPutData;

public interface WebContentPartsCallback {
    void onPartsLoaded(WebContentPartOutPutData data, MaintenanceInfo maintenanceInfo);
}
