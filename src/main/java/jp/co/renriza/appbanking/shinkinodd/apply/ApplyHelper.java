/*
 * Static helpers for the apply flow: a text transform (Base64, then reversal, then rotation), a
 * back listener that steps a WebView back and closes the AlertDialogHelper dialog, and a reset
 * that empties ApplyInfo before handing control to the navigator stored in ApplicationSession.
 */
package jp.co.renriza.appbanking.shinkinodd.apply;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;

/**
 * 申込のヘルパークラス.
 */
public class ApplyHelper {

    /**
     * 文字列をBase64エンコードして反転し、末尾10文字を先頭に移す
     * @param encodingText 　編集対象文字列
     * @return 編集後文字列
     */
    public static String encodeText(String encodingText) {
        String content = null;
        try {
            content = Base64.encodeToString(encodingText.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //get reverse content
        content = new StringBuilder(content).reverse() + "";
        // Prepending the last 10 characters and then dropping the last 10 rotates the string right
        // by 10; e.g. "ABCDEFGHIJKL" becomes "CDEFGHIJKLAB". The input must encode to at least 10
        // Base64 characters (7 or more UTF-8 bytes), or substring throws.
        content = content.substring(content.length() - 10) + content;
        content = content.substring(0,content.length() - 10);
        return content;
    }

    /**
     * BackキーListener
     * @param mWebView WebViewのインスタンス
     * @return BackキーListener
     */
    public static ClickGuardListener createBackListener(final WebView mWebView) {
        ClickGuardListener mBackListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // Goes back only when history exists; the dialog is dismissed either way.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                //Close dialog
                AlertDialogHelper.getDialog().dismiss();
            }
        };
        return mBackListener;
    }

    /**
     * 申込情報をクリアして、ナビゲータに処理を返す
     * @param mainActivity 呼び出し元Activityのインスタンス
     */
    public static void resetAndReturn(BaseAppActivity mainActivity) {
        // Clears ApplyInfo first so the navigator's handleResult runs against empty apply state.
        ApplyInfo.getInstance().clearAll();
        ApplicationSession.getInstance().getNavigator().handleResult(mainActivity);
    }
}
