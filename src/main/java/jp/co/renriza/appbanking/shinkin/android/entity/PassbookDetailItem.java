/*
 * Holds one passbook transaction line as fifteen independent strings covering trade date and time,
 * amount and balance, descriptions, a reserve field and a memo. Setters store values as given and
 * getters return them without parsing, so dates, times and amounts stay in whatever text form they
 * were set in. toString joins all fifteen fields into one line, in an order of its own.
 */
package jp.co.renriza.appbanking.shinkin.android.entity;

import java.io.Serializable;

/** 通帳照会 */
public class PassbookDetailItem implements Serializable {

    // 代理人カード取引表示
    private String dairininCardTorihikiHyozi;

    // 電子債権番号
    private String densiSaikenBango;

    // 振替摘要
    private String hurikaeTekiyo;

    // 漢字付加情報
    private String kanjiHukaJoho;

    // 起算日
    private String kisanDate;

    // メモ
    private String memo;

    // 入出金区分
    private String nyusyukkinKubun;

    // 入出金摘要
    private String nyusyukkinTekiyo;

    // 取引日
    private String torihikiDate;

    // 取引後残高
    private String torihikiGoZandaka;

    // 取引後残高符号
    private String torihikiGoZandakaHugo;

    // 取引金額
    private String torihikiKingaku;

    // 取引時間
    private String torihikiTime;

    // 予備
    private String yobi;

    // 前日起算表示
    private String zenzituKisanHyozi;

    public String getDairininCardTorihikiHyozi() {
        return dairininCardTorihikiHyozi;
    }
    public String getDensiSaikenBango() {
        return densiSaikenBango;
    }
    public String getHurikaeTekiyo() {
        return hurikaeTekiyo;
    }
    public String getKanjiHukaJoho() {
        return kanjiHukaJoho;
    }
    public String getKisanDate() {
        return kisanDate;
    }
    public String getMemo() {
        return memo;
    }
    /**
     * The deposit/withdrawal kind is an uninterpreted string; this class defines no mapping of its
     * values.
     */
    public String getNyusyukkinKubun() {
        return nyusyukkinKubun;
    }
    public String getNyusyukkinTekiyo() {
        return nyusyukkinTekiyo;
    }
    /**
     * Trade date and trade time are separate strings; nothing here joins them or checks their
     * format, so any sorting by time is left to the caller.
     */
    public String getTorihikiDate() {
        return torihikiDate;
    }
    /**
     * The post-trade balance and its sign are separate strings, so a reader must combine this
     * value with getTorihikiGoZandakaHugo to get the signed balance.
     */
    public String getTorihikiGoZandaka() {
        return torihikiGoZandaka;
    }
    public String getTorihikiGoZandakaHugo() {
        return torihikiGoZandakaHugo;
    }
    /**
     * The amount is text: "1000" stays "1000", and any arithmetic needs the caller to parse it and
     * handle null or non-numeric values.
     */
    public String getTorihikiKingaku() {
        return torihikiKingaku;
    }
    public String getTorihikiTime() {
        return torihikiTime;
    }
    /**
     * The reserve field is passed through like the others and still appears in toString output.
     */
    public String getYobi() {
        return yobi;
    }
    public String getZenzituKisanHyozi() {
        return zenzituKisanHyozi;
    }
    public void setDairininCardTorihikiHyozi(String dairininCardTorihikiHyozi) {
        this.dairininCardTorihikiHyozi = dairininCardTorihikiHyozi;
    }
    public void setDensiSaikenBango(String densiSaikenBango) {
        this.densiSaikenBango = densiSaikenBango;
    }
    public void setHurikaeTekiyo(String hurikaeTekiyo) {
        this.hurikaeTekiyo = hurikaeTekiyo;
    }
    public void setKanjiHukaJoho(String kanjiHukaJoho) {
        this.kanjiHukaJoho = kanjiHukaJoho;
    }
    public void setKisanDate(String kisanDate) {
        this.kisanDate = kisanDate;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public void setNyusyukkinKubun(String nyusyukkinKubun) {
        this.nyusyukkinKubun = nyusyukkinKubun;
    }
    public void setNyusyukkinTekiyo(String nyusyukkinTekiyo) {
        this.nyusyukkinTekiyo = nyusyukkinTekiyo;
    }
    public void setTorihikiDate(String torihikiDate) {
        this.torihikiDate = torihikiDate;
    }
    public void setTorihikiGoZandaka(String torihikiGoZandaka) {
        this.torihikiGoZandaka = torihikiGoZandaka;
    }
    public void setTorihikiGoZandakaHugo(String torihikiGoZandakaHugo) {
        this.torihikiGoZandakaHugo = torihikiGoZandakaHugo;
    }
    public void setTorihikiKingaku(String torihikiKingaku) {
        this.torihikiKingaku = torihikiKingaku;
    }
    public void setTorihikiTime(String torihikiTime) {
        this.torihikiTime = torihikiTime;
    }
    public void setYobi(String yobi) {
        this.yobi = yobi;
    }
    public void setZenzituKisanHyozi(String zenzituKisanHyozi) {
        this.zenzituKisanHyozi = zenzituKisanHyozi;
    }


    /**
     * 文字列表現を返却
     */
    @Override
    public String toString() {
        // The text is built in a fixed order that differs from field declaration order: trade date
        // and time come first and memo comes last.
        StringBuffer sb = new StringBuffer();
        sb.append("PassbookDetailItem[");
        // Each value is concatenated as is, so an unset field prints as null, for example
        // torihikiDate:null.
        sb.append("torihikiDate:" + torihikiDate);
        sb.append(",torihikiTime:" + torihikiTime);
        sb.append(",zenzituKisanHyozi:" + zenzituKisanHyozi);
        sb.append(",kisanDate:" + kisanDate);
        sb.append(",dairininCardTorihikiHyozi:" + dairininCardTorihikiHyozi);
        sb.append(",nyusyukkinKubun:" + nyusyukkinKubun);
        sb.append(",torihikiKingaku:" + torihikiKingaku);
        sb.append(",torihikiGoZandakaHugo:" + torihikiGoZandakaHugo);
        sb.append(",torihikiGoZandaka:" + torihikiGoZandaka);
        sb.append(",hurikaeTekiyo:" + hurikaeTekiyo);
        sb.append(",nyusyukkinTekiyo:" + nyusyukkinTekiyo);
        sb.append(",kanjiHukaJoho:" + kanjiHukaJoho);
        sb.append(",densiSaikenBango:" + densiSaikenBango);
        sb.append(",yobi:" + yobi);
        sb.append(",memo:" + memo);
        // The output closes with a comma before the bracket, so an item with only memo set to abc
        // ends with ",yobi:null,memo:abc,]".
        sb.append(",]");
        return sb.toString();
    }
}
