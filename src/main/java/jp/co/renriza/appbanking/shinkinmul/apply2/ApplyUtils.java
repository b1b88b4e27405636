/*
 * Provides static helpers for the multi-application screens: a string encoder that reorders Base64
 * output, a click handler that steps a WebView back and closes the current dialog, and an error
 * dialog that picks a message resource from a WebViewClient error code and shows it with a
 * caller-supplied listener.
 */
package jp.co.renriza.appbanking.shinkinmul.apply2;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinmul.R;

/**
 * マルチ申込共通クラス
 *
 */
public class ApplyUtils {

    /**
     * 引数で受け取った文字列をBase64変換＆文字位置入れ替え＆余分な文字削除
     * @param data 文字列
     * @return 変換後文字列
     */
    public static String encodeString(String data) {
        String content = null;
        try {
            // NO_WRAP keeps the Base64 output free of line breaks, so the reordering below works
            // on a single run of characters; data must be non-null.
            content = Base64.encodeToString(data.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            // EncodeはUTF-8固定のため発生しない
            e.printStackTrace();
        }
        // 文字位置入れ替え
        StringBuilder builder = new StringBuilder(content).reverse();
        // For a reversed string ABCDEFGHIJKLMN, the last ten characters EFGHIJKLMN are inserted at
        // the front, and cutting the last ten leaves EFGHIJKLMNABCD at the original length. Input
        // under seven UTF-8 bytes encodes to fewer than ten characters and makes substring throw
        // StringIndexOutOfBoundsException.
        builder.insert(0, builder.substring(builder.length() - 10));
        // 余分な文字削除
        content = builder.substring(0, builder.length() - 10);
        return content;
    }
    
    /**
     * 共通のBack処理のclickListenerを生成します
     *
     * @param webView webView
     * @return clickListener 
     */
    public static ClickGuardListener createBackClickListener(final WebView webView) {
    	return new ClickGuardListener() {
    		@Override
            public void onDoublePreventClick(View view) {
    			// Goes back only when the WebView has history; the dialog is dismissed either way.
    			if (webView.canGoBack()) {
    				webView.goBack();
    			}
    			AlertDialogHelper.getDialog().dismiss();
    	    }
    	};
    }

    /**
     * エラーコードに応じたエラーダイアログを表示します
     *
     * @param activity activity
     * @param errorCode errorCode
     * @param clickListener clickListener
     */
    public static void showErrorDialog(final BaseAppActivity activity, final int errorCode,
    		final ClickGuardListener clickListener) {

    	// 例外処理
        Message message = new Message();
        // Connection, host-lookup and timeout errors share one message; ERROR_BAD_URL and every
        // other code use the default message.
        switch (errorCode) {
            // 回線不通（オフライン）なとき
            case WebViewClient.ERROR_CONNECT:
            // ホストに到達不可なとき
            case WebViewClient.ERROR_HOST_LOOKUP:
            // タイムアウトしたとき
            case WebViewClient.ERROR_TIMEOUT:
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_003));
                break;
            // ページが見つからないときやその他要因のとき
            case WebViewClient.ERROR_BAD_URL:
            default:
                message.setMessageContent(activity.getString(R.string.E_AC01_01_02_001));
                break;
        }

        AlertDialogHelper.showMessage(activity, message, clickListener);
    }
}
