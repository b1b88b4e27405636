/*
 * Shows a terms-of-use page in a WebView and handles the links tapped on that page. A link can
 * open the browser, load into the same WebView, or open a native screen. initViews reads the
 * shared VariousApplyMemory and ApplyStore singletons and builds one of two request objects,
 * chosen by the apply flag; initData and setupLayout wire the views and the WebView;
 * setupListeners shows progress and calls the matching API. On success the API handler stores the
 * server OCR flag in the ocrFlag field, then either hands off to MulVariousApplyEulaActivity or
 * loads eulaUrl. From then on, each tapped link goes through handleEulaUri, which writes its
 * parameters into applyInfo before proceedToMultiApply compares the two OCR flags; getHeaders
 * supplies per-API headers built from applyInfo.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.req.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.logic.memory.VariousApplyMemory;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.CheckApplyInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.feature.apply.request.NoAuthCheckApplyInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.popinfo.PopinfoWebInterface;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinlt.view.LtAccountSelectActivity;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.view.MulVariousApplyEulaActivity;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各種申込（規約一覧画面）.
 */
public class VariousApplyEulaActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * 規約URL.
     */
    private String eulaUrl = null;

    /**
     * ocrフラグ.
     */
    private String ocrFlag = "";

    /**
     * 各種共通の申込情報.
     */
    private VariousApplyMemory applyInfo;
    /**
     * ワークフラグ付き各種規約バナー情報取得API.
     */
    private CheckApplyInfoRequest eulaRequestWithFlag;

    /**
     * 各種規約バナー情報取得API.
     */
    private NoAuthCheckApplyInfoRequest eulaRequest;

    /**
     * メッセージエンティティ.
     */
    private Message dialogMessage;

    /**
     * 閉じるボタン.
     */
    private RelativeLayout closeButton;

    /**
     * タイトルTextView.
     */
    private TextView titleView;

    /**
     * Web表示部分.
     */
    private WebView webView;

    /**
     * 送信ボックスレイアウト.
     */
    private LinearLayout outboxLayout;

	/**
	 * Shared ApplyStore singleton; it is written only in the lost-flag branch of loadEulaWithFlag,
	 * just before the hand-off to MulVariousApplyEulaActivity.
	 */
	private ApplyStore mulSession;

    /**
     * Must run before initData and setupListeners, because both read applyInfo and the request
     * objects that are created here.
     */
    @Override
    public void initViews() {
        //メモリーより各種申込集約情報オブジェクトを取得
        this.applyInfo = VariousApplyMemory.getInstance();
		this.mulSession = ApplyStore.getInstance();
        //申込／更新フラグが1の場合、ワークフラグ付き各種規約バナー情報取得APIコールパスから各種共通API情報クラスを作成
        if ("1".equals(applyInfo.getApplyFlag())) {
            // Only one of the two request fields is ever assigned. setupListeners tests the same
            // apply flag again, so the field it uses is the one set here and the other stays null.
            this.eulaRequestWithFlag = new CheckApplyInfoRequest(this);
        //コールパスより各種共通API情報クラスを作成
        } else {
            this.eulaRequest = new NoAuthCheckApplyInfoRequest(this);
        }
        this.dialogMessage = new Message();
    }

    /**
     * Inflates the layout and configures the WebView; eulaUrl is fixed here and later loaded by
     * both API success handlers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_various_apply_eula);
        this.titleView = (TextView) super.findViewById(R.id.title);
        this.closeButton = (RelativeLayout) super.findViewById(R.id.close_btn);
        this.webView = (WebView) super.findViewById(R.id.web_eula);
        this.outboxLayout = (LinearLayout) super.findViewById(R.id.ll_outbox);
        // タイトルTextViewに値を設定
        this.titleView.setText(R.string.various_apply_eula_title);

        // WebViewに各種設定を行う
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript is needed both by the terms page itself and by the PopinfoWebInterface bridge
        // added at the end of this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // No caching here, plus clearCache before every load, means each visit fetches the terms
        // page from the server again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // The mixed-content setting only exists from Lollipop (API 21), so the call is guarded
            // by the SDK level.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 各種申込集約情報オブジェクトから、規約URLを取得して保持
        this.eulaUrl = this.applyInfo.getCustomerNumber();

        //JavaScriptとの連携用設定
        final WebView overWebView = this.webView;
        // Exposes a PopinfoWebInterface bound to this WebView to the page's scripts, under the
        // name PopinfoWebInterface.
        this.webView.addJavascriptInterface(new PopinfoWebInterface(overWebView), "PopinfoWebInterface");
    }

    @Override
    public void setupLayout() {
        // Every navigation the page starts is intercepted here, so links never load on their own;
        // handleEulaUri decides what happens, including loading http(s) URLs back into this same
        // WebView.
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                VariousApplyEulaActivity.this.handleEulaUri(Uri.parse(url));
                // Returning true tells the WebView the URL has been handled, so it does not
                // navigate by itself.
                return true;
            }

            // Hides the progress shown by setupListeners or handleEulaUri and makes the outbox
            // layout visible whenever any page finishes loading.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //プログレスダイアログを非表示にする
                VariousApplyEulaActivity.this.hideProgress();
                // 送信ボックスを表示にする
                VariousApplyEulaActivity.this.outboxLayout.setVisibility(View.VISIBLE);
            }

            // Passes the WebView error code on, so host-lookup, connect and timeout failures show
            // the network message and every other code shows the generic one.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // エラーコードに応じたエラーダイアログを表示する
                VariousApplyEulaActivity.this.showLoadError(errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error; code 0 then selects the
                // generic message in showLoadError.
                handler.cancel();
                VariousApplyEulaActivity.this.showLoadError(0);
            }

        });

        // ClickGuardListener calls onDoublePreventClick as the handler; the close tap is logged
        // before the exit confirmation opens.
        this.closeButton.setOnClickListener(new ClickGuardListener() {

            @Override
            public void onDoublePreventClick(View v) {

                // 操作ログを記録
                ScreenNames.trackEvent(
                    VariousApplyEulaActivity.this, VariousApplyEulaActivity.this.screenId,
                    ScreenNames.SousitsuAction.close.name());
                VariousApplyEulaActivity.this.confirmExit();
            }

        });
    }

    /**
     * Progress is shown first so it covers the API call. It is hidden again by the API error
     * handler, by a failed URL-format check, or by onPageFinished once eulaUrl loads.
     */
    @Override
    public void setupListeners() {
        //プログレスダイアログを表示にする
        showNullMessage();
        //申込／更新フラグが1の場合、各種バナー情報取得APIをコール
        if ("1".equals(this.applyInfo.getApplyFlag())) {
            this.loadEulaWithFlag();
        //各種バナー情報取得APIをコール
        } else {
            this.loadEula();
        }
    }

    /**
     * URIのスキームに応じて遷移先を判定する.
     * @param uri
     *            遷移先ＵＲＬ
     */
    private void handleEulaUri(Uri uri) {
        // パラメータURLのスキームを1つずつ判定
        final String scheme = uri.getScheme();
        final String authority = uri.getAuthority();
        // クエリパラメータを取得
        final Set<String> queryParameters = uri.getQueryParameterNames();

        // Each parameter starts as an empty string, so a missing query parameter reads as empty in
        // the checks below. The local ocrFlag shadows the field that holds the server flag; only
        // applyInfo receives the link's value.
        String url = "";
        String confirmationFlag = "";
        String subAll = "";
        String confirmationType = "";
        String ocrFlag = "";
        String stepFlag = "";
        // A string switch in Java matches by value, so the default case placed before native does
        // not catch native links.
        switch (scheme) {
            // パラメータURLのスキームが「browser」の場合
            case "browser":
                ScreenNames.trackEvent(this, this.screenId,
                                       ScreenNames.SousitsuAction.browserRenkei.name());
                if (queryParameters.contains("url")) {
                    url = uri.getQueryParameter("url");
                }
                // Without a network connection, ensureNetwork shows its dialog and nothing is
                // launched; url stays empty when the link has no url parameter.
                if (ensureNetwork()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                break;
            // パラメータURLのスキームが「https」「http」の場合
            case "https":
            case "http":
                ScreenNames.trackEvent(this, this.screenId,
                                       ScreenNames.SousitsuAction.webviewRenkei.name());
                if (ensureNetwork()) {
                    // プログレスバーを表示
                    showNullMessage();
                    // [判定]URLの形式として妥当でない場合、エラーメッセージを表示
                    try {
                        // The URL object is built only as a format check and then discarded. A
                        // malformed value shows the generic error and hides the progress that was
                        // just shown.
                        new URL(uri.toString());
                    } catch (Exception e) {
                        showLoadError(0);
                        hideProgress();
                        return;
                    }
                    // キャッシュクリア
                    this.webView.clearCache(false);
                    // 次遷移先画面を表示
                    this.webView.loadUrl(uri.toString());
                }
                break;
            // Any scheme other than browser, http, https or native shows the generic load error.
            default:
                // 未対応のスキームの場合、エラーメッセージを表示
                showLoadError(0);
                break;
            // パラメータURLのスキームが「native」の場合
            case "native":
                // 遷移先画面の判定
                switch (authority) {
                    // Reads the multi-apply parameters, stores them in applyInfo and then applies
                    // the combination checks below; proceedToMultiApply runs only if those checks
                    // pass.
                    case "multiinput":
                        // 操作ログを記録
                        ScreenNames.trackEvent(this, this.screenId,
                            ScreenNames.SousitsuAction.multi.name());
                        // [ステップ判定]
                        if (queryParameters.contains("stepflag")) {
                            stepFlag = uri.getQueryParameter("stepflag");
                        }
                        // The step flag is stored even when the required parameters are missing;
                        // it is stored as an empty string if absent.
                        this.applyInfo.setStepShowFlag(stepFlag);
                        // [判定]必須パラメータ（確認フラグ、URL）が存在しない場合、エラーを表示する。
                        if (queryParameters.contains("url")) {
                            url = uri.getQueryParameter("url");
                        }
                        if (queryParameters.contains("confirmationflag")) {
                            confirmationFlag = uri.getQueryParameter("confirmationflag");
                        }
                        if (queryParameters.contains("confirmationtype")) {
                            confirmationType = uri.getQueryParameter("confirmationtype");
                        }
                        // confirmationflag and url are required. If either is missing or empty,
                        // nothing else is stored and this break leaves the inner switch, which
                        // skips the checks at the end of the case.
                        if (TextUtils.isEmpty(confirmationFlag) || TextUtils.isEmpty(url)) {
                            showLoadError(0);
                            break;
                        } else {
                            this.applyInfo.setConfirmationFlag(confirmationFlag);
                            this.applyInfo.setApplyUrl(url);
                            this.applyInfo.setConfirmationType(confirmationType);
                            // Confirmation flags 2 and 3 turn eKYC on and any other value turns it
                            // off; for example, confirmationflag=2 stores ekyc flag "1" and
                            // confirmationflag=1 stores "0".
                            if ("2".equals(confirmationFlag) || "3".equals(confirmationFlag)) {
                                this.applyInfo.setEkycFlag("1");
                            } else {
                                this.applyInfo.setEkycFlag("0");
                            }
                            //subAllを保存
                            if (queryParameters.contains("suball")) {
                                subAll = uri.getQueryParameter("suball");
                                // subAll is written only when the link carries suball, so
                                // otherwise the earlier stored value remains; the OCR flag below
                                // is always written, as empty when absent.
                                this.applyInfo.setSubAll(subAll);
                            }
                            //パラメータを保存
                            if (queryParameters.contains("ocrflag")) {
                                ocrFlag = uri.getQueryParameter("ocrflag");
                            }
                            this.applyInfo.setOcrFlag(ocrFlag);
                        }
                        // Reached only after the stores above, so applyInfo's confirmation flag
                        // and type equal this link's values.
                        if ("0".equals(this.applyInfo.getConfirmationFlag())) {
                            //confirmationTypeがnull以外の場合エラー
                            if (!TextUtils.isEmpty(confirmationType)
                                    && (TextUtils.isEmpty(confirmationType)
                                    || !TextUtils.isEmpty(this.applyInfo.getConfirmationType()))) {
                                Message msgData = new Message();
                                msgData.setMessageTitle("ご注意");
                                msgData.setMessageContent(getString(R.string.E_A08_01_008));
                                AlertDialogHelper.showMessage(this, msgData, null);
                                //ocrflagが0以外の場合エラー
                            } else if (!TextUtils.isEmpty(ocrFlag)
                                    && (TextUtils.isEmpty(ocrFlag) || !"0".equals(ocrFlag))) {
                                Message msgData = new Message();
                                msgData.setMessageContent(getString(R.string.E_A08_01_010));
                                AlertDialogHelper.showMessage(this, msgData, null);
                            } else {
                                this.proceedToMultiApply();
                            }
                        } else {
                            //confirmationTypeが0,1,2以外の場合エラー
                            if (!TextUtils.isEmpty(confirmationType)
                                    && (TextUtils.isEmpty(confirmationType)
                                    || !TextUtils.isEmpty(this.applyInfo.getConfirmationType())
                                    && !"0".equals(this.applyInfo.getConfirmationType())
                                    && !"1".equals(this.applyInfo.getConfirmationType())
                                    && !"2".equals(this.applyInfo.getConfirmationType()))) {
                                Message msgData = new Message();
                                msgData.setMessageTitle("ご注意");
                                msgData.setMessageContent(getString(R.string.E_A08_01_009));
                                AlertDialogHelper.showMessage(this, msgData, null);
                            } else {
                                this.proceedToMultiApply();
                            }
                        }
                        break;
                    // A lost-report link opens the account selection screen and finishes this one.
                    case "lost":
                        // 操作ログを記録
                        ScreenNames.trackEvent(this, this.screenId,
                            ScreenNames.SousitsuAction.sousitsuTodoke.name());
                        // 画面を起動
                        startActivity(new Intent(this, LtAccountSelectActivity.class));
                        // アクティビティを終了
                        finish();
                        break;
                    // Any unknown native authority shows the generic error.
                    default:
                        // 未対応の遷移先の場合、エラーメッセージを表示
                        showLoadError(0);
                        break;
                }
                break;
        }
    }

    /**
     * 申込入力画面へ遷移.
     */
    private void proceedToMultiApply() {
        // 取得情報「OCR利用フラグ」＝0、申込情報「OCR利用フラグ」＝1の場合
        if ("0".equals(this.ocrFlag) && "1".equals(this.applyInfo.getOcrFlag())) {
            // 【E_A08_01_011】エラー
            Message msgData = new Message();
            // Compares the flag from the API (the field) with the link's flag stored in applyInfo.
            // For example, server "0" with link "1" shows E_A08_01_011, while server "1" with link
            // "1", or "0" with "0", opens MultiApplyInputActivity. Before any API success the
            // field is "", so this check never blocks.
            msgData.setMessageContent(getString(R.string.E_A08_01_011));
            AlertDialogHelper.showMessage(this, msgData, null);
        } else {

            // 画面を起動
            startActivity(new Intent(this, MultiApplyInputActivity.class));
            // アクティビティを終了
            finish();
        }
    }

    /**
     * 各種バナー情報取得API.（申込／更新フラグが1の場合）
     */
    private void loadEulaWithFlag() {
        // 規約バナー情報取得APIを呼び出す
        this.eulaRequestWithFlag.execute(this, new ApiResponseHandler<String>(this) {

            // Both failure paths hide the progress and show the result through showCheckResult,
            // whose button finishes this screen.
            @Override
            public void onError(CheckResult result, String errorCode) {
                VariousApplyEulaActivity.this.hideProgress();
                VariousApplyEulaActivity.this.showCheckResult(result);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject resJson = new JSONObject(result);
                // Stores the server OCR flag in the field that proceedToMultiApply later compares
                // with the link's flag. getString throws JSONException when a key is missing, and
                // the handler's signature passes that on.
                ocrFlag = resJson.getString("ocrFlag");
                AppLogger.info("OCR利用フラグ", ocrFlag);
                CheckApplyInfoRequest request = VariousApplyEulaActivity.this.eulaRequestWithFlag;
                // A lostFlag of "1" hands the whole flow to MulVariousApplyEulaActivity, with the
                // apply key, apply code and eulaUrl copied into ApplyStore first; any other value
                // loads eulaUrl here.
                final String lostFlag = resJson.getString("lostFlag");
                //紛失連携フラグ(LOST_FLAG) = 1の場合: MulVariousApplyEulaActivityへ遷移
                if ("1".equals(lostFlag)) {
                    VariousApplyEulaActivity activity = VariousApplyEulaActivity.this;
                    //申込種別を設定
					ApplyStore appStore = activity.mulSession;
					appStore.setApplyType(activity.applyInfo.getApplyKey());
                    //申込名を設定
                    appStore.setApplyName(activity.applyInfo.getApplyCode());
                    appStore.setEulaUrl(activity.eulaUrl);

                    final Intent applyEula = new Intent(activity, MulVariousApplyEulaActivity.class);
                    activity.startActivity(applyEula);
                    // Passing zero for both animations switches off the transition, so the
                    // hand-off is not animated.
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                } else {
                    //[判定]URLの形式として妥当でない場合、エラーメッセージを表示
                    try {
                        // eulaUrl must parse as a URL; a null or malformed value shows the generic
                        // error and hides the progress.
                        new URL(eulaUrl);
                    } catch (Exception e) {
                        showLoadError(0);
                        hideProgress();
                        return;
                    }
                    // Clearing the cache before the load matches the no-cache setting, so the
                    // terms page is always fetched fresh.
                    webView.clearCache(false);
                    // eulaUrlを表示
                    webView.loadUrl(eulaUrl);
                }
            }
        });
    }

    /**
     * 各種バナー情報取得API.（ワークフラグ[申込／更新フラグ]1以外の時）.
     */
    private void loadEula() {
        // Works like loadEulaWithFlag without the lost-flag hand-off: it stores the server OCR
        // flag, then loads eulaUrl after the same format check.
        eulaRequest.execute(this, new ApiResponseHandler<String>(this) {

            @Override
            public void onError(CheckResult result, String errorCode) {
                VariousApplyEulaActivity.this.hideProgress();
                VariousApplyEulaActivity.this.showCheckResult(result);
            }

            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject resJson = new JSONObject(result);
                ocrFlag = resJson.getString("ocrFlag");
                AppLogger.info("OCR利用フラグ", ocrFlag);
                try {
                    new URL(eulaUrl);
                } catch (Exception e) {
                    showLoadError(0);
                    hideProgress();
                    return;
                }
                webView.clearCache(false);
                webView.loadUrl(eulaUrl);
            }
        });
    }

    /**
     * エラーコードに応じたエラーダイアログを表示する.
     * @param errorCode
     *            エラーコード
     */
    private void showLoadError(int errorCode) {

        // Only these three WebView network codes get the connection message. 0, which the other
        // callers pass, and every other code fall through to the default.
        switch (errorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
            case WebViewClient.ERROR_CONNECT:
            case WebViewClient.ERROR_TIMEOUT:
                // E_ABKF_C_001_003を取得し、Messageにセット
                this.dialogMessage.setMessageContent(getString(R.string.E_ABKF_C_001_003));
                break;
            default:
                // W_A01_01_001を取得し、Messageにセット
                this.dialogMessage.setMessageContent(getString(R.string.W_A01_01_001));
                break;
        }
        // ダイアログを表示する
        ClickGuardListener dialogListener2 = this.createCallback(this, "2");
        AlertDialogHelper.showMessage(this, this.dialogMessage, dialogListener2);
    }

    /**
     * 終了確認ダイアログを表示.
     */
    private void confirmExit() {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A08_01_003));

        // The supplied listener dismisses the dialog, closes every activity except the top one
        // through SBApplication, and suppresses the transition.
        AlertDialogHelper.showMessageWithButtons(this, message,
                                                 new ClickGuardListener() {

                    @Override
                    public void onDoublePreventClick(View v) {
                        AlertDialogHelper.getDialog().dismiss();
                        SBApplication sbApplication = (SBApplication) getApplication();
                        sbApplication.finishActivitiesExceptTop();
                        overridePendingTransition(0, 0);
                    }
                },
                                                 null, true);

    }

    /**
     * ネットワーク接続を確認.
     * @return true 接続正常 false ネットワーク接続エラー
     */
    public boolean ensureNetwork() {
        // Returns true when isNetworkAvailable reports a connection. Otherwise it shows
        // E_ABKF_C_001_005 as a message dialog with no listeners and returns false, so callers
        // skip their launch or load.
        boolean result;
        if (this.isNetworkAvailable()) {
            result = true;
        } else {
            CheckResult checkResult = new CheckResult();
            Message message = new Message();
            message.setMessageContent(getString(R.string.E_ABKF_C_001_005));
            checkResult.setMessageType(ErrorDisplayMode.MessageDialog);
            checkResult.setMessage(message);

            AlertDialogHelper.showCheckResultWithListeners(this, checkResult, null, null);
            result = false;
        }
        return result;
    }

    /**
     * 例外チェックしたメッセージをアラート画面に表示する.
     * @param checkResult
     *            エラー結果オブジェクト
     */
    public void showCheckResult(CheckResult checkResult) {

        // Unlike ensureNetwork's dialog, this one's listener finishes the screen after dismissing
        // it, so a failed API call leaves this screen.
        AlertDialogHelper.showCheckResultWithListeners(this, checkResult, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                // ダイアログ消す
                AlertDialogHelper.getDialog().dismiss();
                // 画面終了
                VariousApplyEulaActivity.this.finish();
            }
        }, null);
    }

    /**
     * Every API gets applyType from applyInfo's apply key. API 026 also gets lostPkgBuiltInFlag=1
     * and API 033 gets ocrCheckFlag=1, so getHeaders("033") returns two entries.
     */
    @Override
    public HashMap<String, String> getHeaders(String apiId) {

        final HashMap<String, String> headers = new HashMap<>();
        // 申込種別
        headers.put("applyType", this.applyInfo.getApplyKey());

        if (apiId.equals("026")) {
            // 紛失申込１パッケージ内申込有無
            headers.put("lostPkgBuiltInFlag", "1");
        }

        if ("033".equals(apiId)) {
            // OCRチェック用フラグ
            headers.put("ocrCheckFlag", "1");
        }
        return headers;
    }

    /**
     * Error-only results go to showCheckResult, so acknowledging them also finishes this screen.
     */
    @Override
    public void showErrorOnly(CheckResult checkResult) {
        this.showCheckResult(checkResult);

    }
}
