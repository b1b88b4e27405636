/*
 * Keeps the shared texts of the loss report flow in one lazily created, process-wide object:
 * account and media headers, explanation strings for the select, input, confirm and finish
 * screens, a detail link label and URL, a warning message, and a list of media flags. Callers fill
 * it through setters, each of which stores the value as given and logs it through AppLogger, and
 * read it back through the getters. clear() returns every string to empty and swaps in a new empty
 * list. The object itself is never replaced, so a reference obtained from getInstance stays usable
 * across clear().
 */
package jp.co.renriza.appbanking.shinkinlt.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * 喪失届共通情報
 *
 */
public class LossReportInfo {
    /**
     * インスタンス
     */
    private static LossReportInfo instance;

    /**
     * コンストラクタ
     */
    private LossReportInfo() {}

    /**
     * インスタンスを取得する。
     *
     * @return LossReportInfo
     */
    public static LossReportInfo getInstance() {

        // Created only on the first call; later calls, including those after clear(), get the same
        // object.
        if (instance == null) {
            instance = new LossReportInfo();
        }
        return instance;
    }

    /** 媒体区分 */
    private List<String> mediaFlags = new ArrayList<String>();

    /** 見出し（口座） */
    private String lossReportAccountHeader = "";

    /** 見出し（媒体） */
    private String lossReportMediaHeader = "";

    /** 説明文言（対象口座選択画面） */
    private String lossReportSelectInfo = "";

    /** 説明文言（喪失届入力画面） */
    private String lossReportInputInfo = "";

    /** 説明文言（喪失届確認画面） */
    private String lossReportConfirmInfo = "";

    /** 説明文言（喪失届完了画面） */
    private String lossReportFinishInfo = "";

    /** 詳細リンク */
    private String lossReportDetailInfo = "";

    /** 詳細リンクURL */
    private String lossReportDetailUrl = "";

    /** 注意喚起メッセージ */
    private String lossReportMessage = "";


    /**
     * 喪失届共通情報をクリアする。
     */
    public void clear() {
        // A new list is created rather than emptying the old one, so a list obtained earlier from
        // getMediaFlags keeps its old entries. Callers must call getMediaFlags again after clear()
        // to see the empty list.
        this.mediaFlags = new ArrayList<String>();
        this.lossReportAccountHeader = "";
        this.lossReportMediaHeader = "";
        this.lossReportSelectInfo = "";
        this.lossReportInputInfo = "";
        this.lossReportConfirmInfo = "";
        this.lossReportFinishInfo = "";
        this.lossReportDetailInfo = "";
        this.lossReportDetailUrl = "";
        this.lossReportMessage = "";
        AppLogger.info(LossReportInfo.class.toString(),
                "喪失届共通情報メモリをクリアする");
    }


    /**
     * 見出し（口座）を取得する。
     * @return 見出し（口座）
     */
    public String getLossReportAccountHeader() {
        // Like every string getter here, this returns an empty string until its setter runs, and
        // again after clear(); it returns null only if null was set.
        return lossReportAccountHeader;
    }


    /**
     * 説明文言（喪失届確認画面）を取得する。
     * @return 説明文言（喪失届確認画面）
     */
    public String getLossReportConfirmInfo() {
        return lossReportConfirmInfo;
    }

    /**
     * 詳細リンクを取得する。
     * @return 詳細リンク
     */
    public String getLossReportDetailInfo() {
        return lossReportDetailInfo;
    }

    /**
     * 詳細リンクURLを取得する。
     * @return 詳細リンクURL
     */
    public String getLossReportDetailUrl() {
        // The URL comes back exactly as stored; nothing in this class checks its form.
        return lossReportDetailUrl;
    }

    /**
     * 説明文言（喪失届完了画面）を取得する。
     * @return 説明文言（喪失届完了画面）
     */
    public String getLossReportFinishInfo() {
        return lossReportFinishInfo;
    }

    /**
     * 説明文言（喪失届入力画面）を取得する。
     * @return 説明文言（喪失届入力画面）
     */
    public String getLossReportInputInfo() {
        return lossReportInputInfo;
    }

    /**
     * 見出し（媒体）を取得する。
     * @return 見出し（媒体）
     */
    public String getLossReportMediaHeader() {
        return lossReportMediaHeader;
    }

    /**
     * 注意喚起メッセージを取得する。
     * @return 注意喚起メッセージ
     */
    public String getLossReportMessage() {
        return lossReportMessage;
    }

    /**
     * 説明文言（対象口座選択画面）を取得する。
     * @return 説明文言（対象口座選択画面）
     */
    public String getLossReportSelectInfo() {
        return lossReportSelectInfo;
    }

    /**
     * 媒体区分を取得する。
     * @return 媒体区分
     */
    public List<String> getMediaFlags() {
        // Returns the stored list itself, not a copy, so adding to or removing from it changes
        // what every later caller sees. It is null if null was passed to setMediaFlags.
        return mediaFlags;
    }


    /**
     * 見出し（口座）を設定する。
     * @param lossReportAccountHeader 見出し（口座）
     */
    public void setLossReportAccountHeader(String lossReportAccountHeader) {
        this.lossReportAccountHeader = lossReportAccountHeader;
        // Every setter in this class writes the full new value into its log line, so what was
        // stored can be traced from the log.
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportAccountHeader 見出し（口座）:" + lossReportAccountHeader);
    }

    /**
     * 説明文言（喪失届確認画面）を設定する。
     * @param lossReportConfirmInfo 説明文言（喪失届確認画面）
     */
    public void setLossReportConfirmInfo(String lossReportConfirmInfo) {
        this.lossReportConfirmInfo = lossReportConfirmInfo;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportConfirmInfo 説明文言（喪失届確認画面）:" + lossReportConfirmInfo);
    }

    /**
     * 詳細リンクを設定する。
     * @param lossReportDetailInfo 詳細リンク
     */
    public void setLossReportDetailInfo(String lossReportDetailInfo) {
        this.lossReportDetailInfo = lossReportDetailInfo;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportDetailInfo 詳細リンク:" + lossReportDetailInfo);
    }

    /**
     * 詳細リンクURLを設定する。
     * @param lossReportDetailUrl 詳細リンクURL
     */
    public void setLossReportDetailUrl(String lossReportDetailUrl) {
        this.lossReportDetailUrl = lossReportDetailUrl;
        // The URL is kept as a plain string with no validation, and it is logged in full.
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportDetailUrl 詳細リンクURL:" + lossReportDetailUrl);
    }


    /**
     * 説明文言（喪失届完了画面）を設定する。
     * @param lossReportFinishInfo 説明文言（喪失届完了画面）
     */
    public void setLossReportFinishInfo(String lossReportFinishInfo) {
        this.lossReportFinishInfo = lossReportFinishInfo;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportFinishInfo 説明文言（喪失届完了画面）:" + lossReportFinishInfo);
    }

    /**
     * 説明文言（喪失届入力画面）を設定する。
     * @param lossReportInputInfo 説明文言（喪失届入力画面）
     */
    public void setLossReportInputInfo(String lossReportInputInfo) {
        this.lossReportInputInfo = lossReportInputInfo;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportInputInfo 説明文言（喪失届入力画面）:" + lossReportInputInfo);
    }

    /**
     * 見出し（媒体）を設定する。
     * @param lossReportMediaHeader 見出し（媒体）
     */
    public void setLossReportMediaHeader(String lossReportMediaHeader) {
        this.lossReportMediaHeader = lossReportMediaHeader;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportMediaHeader 見出し（媒体）:" + lossReportMediaHeader);
    }

    /**
     * 注意喚起メッセージを設定する。
     * @param lossReportMessage 注意喚起メッセージ
     */
    public void setLossReportMessage(String lossReportMessage) {
        this.lossReportMessage = lossReportMessage;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportMessage 注意喚起メッセージ:" + lossReportMessage);
    }

    /**
     * 説明文言（対象口座選択画面）を設定する。
     * @param lossReportSelectInfo 説明文言（対象口座選択画面）
     */
    public void setLossReportSelectInfo(String lossReportSelectInfo) {
        this.lossReportSelectInfo = lossReportSelectInfo;
        AppLogger.info(LossReportInfo.class.toString(),
                "setLossReportSelectInfo 説明文言（対象口座選択画面）:" + lossReportSelectInfo);
    }

    /**
     * 媒体区分を設定する。
     * @param mediaFlags 媒体区分
     */
    public void setMediaFlags(List<String> mediaFlags) {
        // Stores the caller's list reference as it is, so later changes the caller makes to that
        // list show up here too. The log line renders the contents through List.toString: a list
        // holding "1" and "2" logs as [1, 2], and null logs as null.
        this.mediaFlags = mediaFlags;
        AppLogger.info(LossReportInfo.class.toString(),
                "setMediaFlag 媒体区分:" + mediaFlags);
    }
}
