/*
 * Describes how one top-page part is handled: whether it needs authentication, its position in the
 * part order and its TopContentType. Both the authentication need and the sort index are strings.
 * Sorting on the raw partSortIndex therefore orders text, so "10" comes before "2" unless the
 * value is converted to a number first.
 */
package jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts;

import java.io.Serializable;

import jp.co.renriza.appbanking.shinkin.android.constants.TopContentType;

public class PartsControlDto implements Serializable{

    private String isNeedAuth;//認証必要サービスか
    private String partSortIndex;//パーツの順番Index
    private TopContentType partType;//パーツの種別

    public String getIsNeedAuth() {
        return isNeedAuth;
    }

    public String getPartSortIndex() {
        return partSortIndex;
    }

    public TopContentType getPartType() {
        return partType;
    }

    public void setIsNeedAuth(final String isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public void setPartSortIndex(final String partSortIndex) {
        this.partSortIndex = partSortIndex;
    }

    public void setPartType(TopContentType partType) {
        this.partType = partType;
    }
}
