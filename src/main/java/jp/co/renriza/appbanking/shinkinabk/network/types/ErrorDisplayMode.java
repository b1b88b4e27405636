/*
 * Lists the ways an error can be shown: message or confirm dialog, toast, error page, or the
 * APIManager status version case.
 */
package jp.co.renriza.appbanking.shinkinabk.network.types;

/**
 * エラーダイアログ表示タイプ
 */
public enum ErrorDisplayMode {
    MessageDialog, // メッセージ表示ダイアログ
    ConfirmDialog, // 確認ダイアログ
    TOAST, // トースト表示
    PAGE, // エラーページ表示

    APIManagerStatusVersionError // APIManagerステータスエラー

}
