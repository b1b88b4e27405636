/*
 * Wraps a list of AdvertisementInfo entries. Unlike the list holders in this package, the list is
 * not created in advance, so the getter returns null until the setter has been called.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;
import java.util.List;

public class AdvertisementInfoList implements Serializable {

    /** コンテンツの広告 */
    private  List<AdvertisementInfo> advertisementListInfo;

    public List<AdvertisementInfo> getAdvertisementListInfo() {
        return advertisementListInfo;
    }

    public void setAdvertisementListInfo(List<AdvertisementInfo> advertisementListInfo) {
        this.advertisementListInfo = advertisementListInfo;
    }
}
