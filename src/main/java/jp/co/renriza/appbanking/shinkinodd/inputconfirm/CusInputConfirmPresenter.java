package jp.co.renriza.appbanking.shinkinodd.inputconfirm;

import android.annotation.TargetApi;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import okhttp3.Cookie;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionHolder;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.R;
import jp.co.renriza.appbanking.shinkinodd.dialog.MessageDialog;
import jp.co.renriza.appbanking.shinkinodd.entity.MultiRegisterODDResult;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDApplyContents;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDMultiRegisterParams;
import jp.co.renriza.appbanking.shinkinodd.callback.OddRegisterNavigator;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyHelper;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.view.ODDCusInputConfirmActivity;

/**
 * 顧客申込情報入力確認画面の処理を制御するPresenterです
 */
public class CusInputConfirmPresenter {

    // コンテンツアクティビティ
    protected ODDCusInputConfirmActivity activity;

    // コンテンツビュー
    protected WebView webView;

    // タイトルビュー
    protected TextView titleView;

    // ページ表示済みフラグ
    protected boolean loaded = false;

    // 対象画面URL
    protected String targetUrl = "";

    // ODD申込画面共通データ
    protected ApplyInfo applyData;

    // ODD申込パラメータ
    protected ODDApplyContents applyContents = null;

    // 変更項目ナンバー
    protected String changeItemNumber = "";

    // 処理内容事前チェック有無
    protected String needOperation = "";

    // 住所変更必須有無
    protected String addressNecessity = "";

    // 来店必須有無
    protected String visitNecessity = "";

    // 住所変更申込種類
    protected String addressApplyType = "";

    // 住所変更申込画面名
    protected String addressApplyName = "";

    // 住所変更契約書URL
    protected String addressContractUrl = "";

    // 送付物発送要否
    protected String addressSendMailFlag = "";

    // ATM-UI機能取得可否
    protected String uimanagerAvailability = "";

    // マルチパッケージ対象口座取得可否
    protected String multiPkgAvailability = "";

    // URI指定ロードフラグ
    private boolean fromUri = false;

    /**
     * 初期化
     *
     * @param activity アクティビティ
     */
    public void initialize(ODDCusInputConfirmActivity activity) {

        // Every later method uses activity, so initialize must run before setupWebView and
        // setupWebClients, or they fail with a NullPointerException.
        this.activity = activity;

        // With loaded false, an error raised before the first page finishes gets an OK button in
        // showError that resets the flow and returns to the modal screen.
        loaded = false;

        //申込共通データ取得
        applyData = ApplyInfo.getInstance();

        //申込パラメータ格納クラス
        applyContents = new ODDApplyContents();
    }

    /**
     * Webビューの設定
     */
    public void setupWebView() {

        // The layout must be inflated before the findViewById calls below; without it both views
        // come back null and the title and WebView setup fail.
        activity.setContentView(R.layout.odd_activity_cus_input_confirm);

        // 顧客申込情報登録画面URL取得
        targetUrl = applyData.getApplyInputContentUrl();

        // タイトル取得
        titleView = (TextView) activity.findViewById(R.id.title);

        // WebView
        webView = (WebView) activity.findViewById(R.id.web_input_confirm);
        // タイトル語
        titleView.setText(R.string.odd_input_confirm_title);

        // コンテンツ表示
        WebSettings settings = webView.getSettings();
        // JavaScript is needed because onPageFinished calls initLoadParam inside the page, and
        // onJsAlert passes the page's alert text to a native dialog.
        settings.setJavaScriptEnabled(true);
        // Together with setUseWideViewPort, this zooms the page out to fit the screen width
        // instead of showing it at full desktop width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // キャッシュ禁止
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 混合コンテンツ設定
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // The check is needed because setMixedContentMode exists only from Lollipop on;
            // NEVER_ALLOW blocks http subresources on an https page, and older versions keep their
            // default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //申込初期情報を連携する
        postJsonData(applyData.getApplyInitContentInfo());
    }

    /**
     * Webクライアントの設定
     */
    public void setupWebClients() {

        // shouldOverrideUrlLoading returns true for every URL, so the WebView never follows a link
        // by itself; every link goes through handleUri, which reloads http(s) through loadPage or
        // runs a native: command.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {

                // loaded is set before handleUri, so a showError raised while the link is handled
                // does not reset the flow; its OK button goes back a page only when loadPage has
                // set fromUri.
                loaded = true;
                //uri変換
                Uri uri = Uri.parse(urlNewString);
                //uri処理判定
                handleUri(uri);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The reference host is taken from the configured input content URL. A page on any
                // other host, or a configured URL with no host, skips cookie sync and
                // initLoadParam and only ends the progress display; for example, content on host A
                // and a finished page on host B takes this early return.
                String trustedHost = Uri.parse(applyData.getApplyInputContentUrl()).getHost();
                if (trustedHost == null || !trustedHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    loaded = true;
                    //　画面ロード完了
                    activity.hideProgress();
                    return;
                }
                // Session cookies are set only for the content host, and before initLoadParam
                // runs, so requests the page makes while it initialises carry them.
                syncCookies(url);

                // netSerial stays empty when the branch model is neither of the two checked below,
                // and initLoadParam then receives an empty string in that place.
                String netSerial = "";
                SystemModel branch = AppState.getInstance().getBranchInfo();

                if (SystemModel.systemModel_1st.equals(branch)) {
                    netSerial = AppState.getInstance().getSessionId();
                } else if (SystemModel.systemModel_2nd.equals(branch)) {
                    netSerial = SessionHolder.getInstance().getToken();
                }

                // Builds a javascript: URL that calls initLoadParam with eight single-quoted
                // arguments in fixed order: request id, the literal "1", device model, SDK string,
                // netSerial, device serial, the apply content title and the branch value; the page
                // reads them by position, so the order must not change.
                ApplicationSession.getInstance().getApplyContent().loadWebPage(webView,
                        "javascript:initLoadParam('" + AppState.getInstance().getRequestId() + "','" + "1" + "','" +
                                Build.MODEL + "','" + Build.VERSION.SDK + "','" + netSerial + "','" + Build.SERIAL + "','" + ApplicationSession.getInstance().getApplyContent().getTitle() + "','" + AppState.getInstance().getBranchInfo().getValue() + "')");
                // loaded is set only after the injection, so an error before this point still uses
                // the reset-and-return OK button in showError.
                loaded = true;

                //　画面ロード完了
                activity.hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //エラーコード、エラー詳細
                showError(errorCode);
                // The error dialog is queued before the default handling runs.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                int statusCode;
                // The outer annotation only silences the lint warning. The version check below is
                // what keeps getStatusCode and getUrl from running on devices where these types
                // are missing.
                super.onReceivedHttpError(view, request, errorResponse);
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                    statusCode = errorResponse.getStatusCode();
                    Uri couturi = request.getUrl();
                    // Only a failure on the main target URL shows a dialog; failing images,
                    // scripts or other subresources are ignored. targetUrl is replaced by
                    // loadPage, so after a link is followed this watches the new page instead of
                    // the POSTed form.
                    if (statusCode != 200 && couturi.toString().equals(targetUrl)) {
                        // -8 is passed so that showError picks the same message it uses for host,
                        // connection and timeout failures, and any non-200 status on the target
                        // shares that text.
                        showError(-8);
                    }
                }
            }

            // Cancelling rejects the request on any certificate problem, and showError(0) shows
            // the general message through the else branch in showError.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 証明書エラー時は常にキャンセル
                handler.cancel();
                // エラーメッセージを表示
                showError(0);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The logger tag is the name of the anonymous WebChromeClient class, not the
                // presenter's name.
                AppLogger.info(getClass().toString(), "setWebView エラーメッセージ:" + message);
                // ASPエラー表示
                showInputError(message);
                // confirm() releases the JavaScript alert so the page script can continue, and
                // returning true stops the WebView from showing its own alert, so only the native
                // input-error dialog appears.
                result.confirm();
                return true;
            }
        });
    }

    /**
     * URIに応じた処理の振り分け
     *
     * @param uri 選択された分岐uri
     */
    protected void handleUri(Uri uri) {

        //フラグクリア
        this.fromUri = false;
        // Any exception while routing ends in the generic error; for example, a relative link has
        // a null scheme, and the switch on a null String throws a NullPointerException that the
        // catch handles.
        try {
            // パラメータを取得
            String scheme = uri.getScheme();
            String host = uri.getAuthority();                    //host：end←申込終了 /param←パラメータ連携
            Set<String> params = uri.getQueryParameterNames(); //クエリパラメータ名
            // Schemes are matched case-sensitively, so "HTTP" or "Native" go to the default error
            // branch.
            switch (scheme) {
                case "http":
                case "https":
                    // 外部ページ
                    loadPage(uri);
                    // External pages are loaded inside this same WebView rather than in another
                    // app.
                    break;
                case "native":
                    switch (host) {
                        // The form sends its values as query parameters; they are copied into
                        // applyContents, packed with the shared apply data and sent to the
                        // navigator for one combined registration.
                        case "param":
                            //申込パラメータ変数格納
                            parseApplyParams(uri, params);

                            //申込情報保持
                            ODDMultiRegisterParams multiRegisterParams = new ODDMultiRegisterParams();
                            // The apply type, jinkaku code and unified customer number come from
                            // the shared ApplyInfo; only the change item number, needOperation and
                            // the content fields come from the page.
                            multiRegisterParams.setApplyType(applyData.getApplyType());
                            multiRegisterParams.setChangeItemNumber(changeItemNumber);
                            multiRegisterParams.setNeedOperation(needOperation);
                            multiRegisterParams.setJinkakuCd(applyData.getJinkakuCd());
                            multiRegisterParams.setUnityCustNo(applyData.getUnityCustNo());
                            // The same applyContents object filled by parseApplyParams is passed
                            // along. If the parameter check failed, it still holds whatever
                            // earlier calls stored, or empty values.
                            multiRegisterParams.setOddApplyContents(applyContents);

                            //一括サービス申し込み登録
                            ApplicationSession.getInstance().getApplyContent().startMultiRegister(activity, multiRegisterParams);
                            // Progress is not hidden here; the registration result later reaches
                            // handleRegisterResult, which hides it.
                            break;
                        // The user must confirm before leaving. Only "yes" has a listener, which
                        // resets the shared flow data and returns to the modal screen; "no" gets
                        // null.
                        case "end":
                            //画面遷移確認ダイアログ
                            // メッセージ表示
                            Message message = new Message();
                            message.setMessageTitle("確認");
                            message.setMessageContent(activity.getString(R.string.I_OC01_01_01_001));

                            ClickGuardListener listenerOne = new ClickGuardListener() {
                                @Override
                                public void onDoublePreventClick(View view) {
                                    AlertDialogHelper.getDialog().dismiss();
                                    // モーダル画面に戻る
                                    ApplyHelper.resetAndReturn(activity);
                                }
                            };

                            //[はい]ボタン、[いいえ]ボタンを設定します。
                            AlertDialogHelper.showMessageWithButtons(activity, message, listenerOne, null, true);
                            break;
                        // Any other native command is treated as an error, and the progress
                        // display is stopped so the screen does not stay busy.
                        default:
                            showError(0);
                            // 画面ロード完了
                            activity.hideProgress();
                            break;
                    }
                    break;
                // Schemes other than http, https and native, such as tel or mailto, get the
                // generic error and are not passed to another app.
                default:
                    showError(0);
                    // 画面ロード完了
                    activity.hideProgress();
                    break;
            }
        } catch (Exception e) {
            // After any exception the screen gets the generic message and the progress display is
            // stopped.
            showError(0);
            // 画面ロード完了
            activity.hideProgress();
        }
    }

    /**
     * 申込画面から取得したパラメータをクラスに格納
     *
     * @param uri    申込画面から取得したuri
     * @param params uriのクエリパラメータのkey
     */
    public void parseApplyParams(Uri uri, Set<String> params) {
        // Values are copied only when every name in ODDApplyContents.getApplyParams() is present.
        // Otherwise nothing here changes, changeItemNumber and needOperation keep their earlier
        // values (empty at first), and handleUri still goes on to register.
        if (params.containsAll(ODDApplyContents.getApplyParams())) {
            //申込パラメータ変数格納
            applyContents.setApplyContent1(uri.getQueryParameter("applyContent1"));
            // getQueryParameter returns the decoded value, or null for a key that is not in the
            // query, so any field set here may be null.
            applyContents.setApplyContent2(uri.getQueryParameter("applyContent2"));
            applyContents.setApplyContent3(uri.getQueryParameter("applyContent3"));
            applyContents.setApplyContent4(uri.getQueryParameter("applyContent4"));
            applyContents.setApplyContent5(uri.getQueryParameter("applyContent5"));
            applyContents.setApplyContent6(uri.getQueryParameter("applyContent6"));
            applyContents.setApplyContent7(uri.getQueryParameter("applyContent7"));
            applyContents.setApplyContent8(uri.getQueryParameter("applyContent8"));
            applyContents.setApplyContent9(uri.getQueryParameter("applyContent9"));
            applyContents.setApplyContent10(uri.getQueryParameter("applyContent10"));
            applyContents.setApplyContent11(uri.getQueryParameter("applyContent11"));
            applyContents.setApplyContent12(uri.getQueryParameter("applyContent12"));
            applyContents.setApplyContent13(uri.getQueryParameter("applyContent13"));
            applyContents.setApplyContent14(uri.getQueryParameter("applyContent14"));
            applyContents.setApplyContent15(uri.getQueryParameter("applyContent15"));
            applyContents.setApplyContent16(uri.getQueryParameter("applyContent16"));
            applyContents.setApplyContent17(uri.getQueryParameter("applyContent17"));
            applyContents.setApplyContent18(uri.getQueryParameter("applyContent18"));
            applyContents.setApplyContent19(uri.getQueryParameter("applyContent19"));
            applyContents.setApplyContent20(uri.getQueryParameter("applyContent20"));
            applyContents.setApplyContent21(uri.getQueryParameter("applyContent21"));
            applyContents.setApplyContent22(uri.getQueryParameter("applyContent22"));
            applyContents.setApplyContent23(uri.getQueryParameter("applyContent23"));
            applyContents.setApplyContent24(uri.getQueryParameter("applyContent24"));
            applyContents.setApplyContent25(uri.getQueryParameter("applyContent25"));
            applyContents.setApplyContent26(uri.getQueryParameter("applyContent26"));
            applyContents.setApplyContent27(uri.getQueryParameter("applyContent27"));
            applyContents.setApplyContent28(uri.getQueryParameter("applyContent28"));
            applyContents.setApplyContent29(uri.getQueryParameter("applyContent29"));
            applyContents.setApplyContent30(uri.getQueryParameter("applyContent30"));
            applyContents.setApplyContent31(uri.getQueryParameter("applyContent31"));
            applyContents.setApplyContent32(uri.getQueryParameter("applyContent32"));
            applyContents.setApplyContent33(uri.getQueryParameter("applyContent33"));
            applyContents.setApplyContent34(uri.getQueryParameter("applyContent34"));
            applyContents.setApplyContent35(uri.getQueryParameter("applyContent35"));
            applyContents.setApplyContent36(uri.getQueryParameter("applyContent36"));
            applyContents.setApplyContent37(uri.getQueryParameter("applyContent37"));
            applyContents.setApplyContent38(uri.getQueryParameter("applyContent38"));
            applyContents.setApplyContent39(uri.getQueryParameter("applyContent39"));
            applyContents.setApplyContent40(uri.getQueryParameter("applyContent40"));
            applyContents.setApplyContent41(uri.getQueryParameter("applyContent41"));
            applyContents.setApplyContent42(uri.getQueryParameter("applyContent42"));
            applyContents.setApplyContent43(uri.getQueryParameter("applyContent43"));
            applyContents.setApplyContent44(uri.getQueryParameter("applyContent44"));
            applyContents.setApplyContent45(uri.getQueryParameter("applyContent45"));
            applyContents.setApplyContent46(uri.getQueryParameter("applyContent46"));
            applyContents.setApplyContent47(uri.getQueryParameter("applyContent47"));
            applyContents.setApplyContent48(uri.getQueryParameter("applyContent48"));
            applyContents.setApplyContent49(uri.getQueryParameter("applyContent49"));
            applyContents.setApplyContent50(uri.getQueryParameter("applyContent50"));
            applyContents.setApplyContent51(uri.getQueryParameter("applyContent51"));
            applyContents.setApplyContent52(uri.getQueryParameter("applyContent52"));
            applyContents.setApplyContent53(uri.getQueryParameter("applyContent53"));
            applyContents.setApplyContent54(uri.getQueryParameter("applyContent54"));
            applyContents.setApplyContent55(uri.getQueryParameter("applyContent55"));
            applyContents.setApplyContent56(uri.getQueryParameter("applyContent56"));
            applyContents.setApplyContent57(uri.getQueryParameter("applyContent57"));
            applyContents.setApplyContent58(uri.getQueryParameter("applyContent58"));
            applyContents.setApplyContent59(uri.getQueryParameter("applyContent59"));
            applyContents.setApplyContent60(uri.getQueryParameter("applyContent60"));
            applyContents.setApplyContent61(uri.getQueryParameter("applyContent61"));
            applyContents.setApplyContent62(uri.getQueryParameter("applyContent62"));
            applyContents.setApplyContent63(uri.getQueryParameter("applyContent63"));
            applyContents.setApplyContent64(uri.getQueryParameter("applyContent64"));
            applyContents.setApplyContent65(uri.getQueryParameter("applyContent65"));
            applyContents.setApplyContent66(uri.getQueryParameter("applyContent66"));
            applyContents.setApplyContent67(uri.getQueryParameter("applyContent67"));
            applyContents.setApplyContent68(uri.getQueryParameter("applyContent68"));
            applyContents.setApplyContent69(uri.getQueryParameter("applyContent69"));
            applyContents.setApplyContent70(uri.getQueryParameter("applyContent70"));
            applyContents.setApplyContent71(uri.getQueryParameter("applyContent71"));
            applyContents.setApplyContent72(uri.getQueryParameter("applyContent72"));
            applyContents.setApplyContent73(uri.getQueryParameter("applyContent73"));
            applyContents.setApplyContent74(uri.getQueryParameter("applyContent74"));
            applyContents.setApplyContent75(uri.getQueryParameter("applyContent75"));
            applyContents.setApplyContent76(uri.getQueryParameter("applyContent76"));
            applyContents.setApplyContent77(uri.getQueryParameter("applyContent77"));
            applyContents.setApplyContent78(uri.getQueryParameter("applyContent78"));
            applyContents.setApplyContent79(uri.getQueryParameter("applyContent79"));
            applyContents.setApplyContent80(uri.getQueryParameter("applyContent80"));
            applyContents.setApplyContent81(uri.getQueryParameter("applyContent81"));
            applyContents.setApplyContent82(uri.getQueryParameter("applyContent82"));
            applyContents.setApplyContent83(uri.getQueryParameter("applyContent83"));
            applyContents.setApplyContent84(uri.getQueryParameter("applyContent84"));
            applyContents.setApplyContent85(uri.getQueryParameter("applyContent85"));
            applyContents.setApplyContent86(uri.getQueryParameter("applyContent86"));
            applyContents.setApplyContent87(uri.getQueryParameter("applyContent87"));
            applyContents.setApplyContent88(uri.getQueryParameter("applyContent88"));
            applyContents.setApplyContent89(uri.getQueryParameter("applyContent89"));
            applyContents.setApplyContent90(uri.getQueryParameter("applyContent90"));
            applyContents.setApplyContent91(uri.getQueryParameter("applyContent91"));
            applyContents.setApplyContent92(uri.getQueryParameter("applyContent92"));
            applyContents.setApplyContent93(uri.getQueryParameter("applyContent93"));
            applyContents.setApplyContent94(uri.getQueryParameter("applyContent94"));
            applyContents.setApplyContent95(uri.getQueryParameter("applyContent95"));
            applyContents.setApplyContent96(uri.getQueryParameter("applyContent96"));
            applyContents.setApplyContent97(uri.getQueryParameter("applyContent97"));
            applyContents.setApplyContent98(uri.getQueryParameter("applyContent98"));
            applyContents.setApplyContent99(uri.getQueryParameter("applyContent99"));
            applyContents.setApplyContent100(uri.getQueryParameter("applyContent100"));

            //変更項目ナンバー
            changeItemNumber = uri.getQueryParameter("changeItemNumber");

            //処理内容事前チェック有無
            needOperation = uri.getQueryParameter("needOperation");

        }
    }

    /**
     * JSONデータをPOSTする
     *
     * @param json JSON形式のデータ
     */
    private void postJsonData(String json) {
        // This stays empty only until encoding succeeds; on failure the method returns before
        // anything is posted.
        String encodeData = "";

        try {
            // The JSON is first passed through ApplyHelper.encodeText, then URL-encoded as UTF-8,
            // so characters such as '&' and '=' in it cannot split the form body into extra
            // fields.
            encodeData = URLEncoder.encode(ApplyHelper.encodeText(json), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.error(CusInputConfirmPresenter.class.toString(), e.getMessage());
            // showError runs while loaded is false, so its OK button resets the flow and returns
            // to the modal screen.
            showError(0);
            return;
        }

        // The body is a single form field, jsonData=<encoded>, which postUrl sends as the request
        // body to targetUrl.
        String encodedData = StringUtils.concat("jsonData=", encodeData);
        //申込初期情報を連携する
        postData(encodedData);
    }

    /**
     * 選択画面をクッキーを同期する
     *
     * @param url URL
     */
    public void syncCookies(String url) {

        //初期インスタンス化
        CookieSyncManager.createInstance(activity);

        //持クッキーインスタンス化
        CookieManager cookieManager = CookieManager.getInstance();

        // Every cookie in the session store is set under the given URL, whatever domain the cookie
        // itself names. Cookie.toString() gives a Set-Cookie-style string, so its attributes are
        // parsed by CookieManager.
        for (Map.Entry<String, Cookie> cookieStore : SessionState.getInstance().getCookieStore().entrySet()) {
            // setCookie is called once per entry, so a store with no entries adds no cookies.
            cookieManager.setCookie(url, cookieStore.getValue().toString());
        }
    }

    /**
     * POSTでデータを送信する
     *
     * @param params リクエストデータ
     */
    public void postData(String params) {

        // With null params the body stays null and postUrl is called without data.
        byte[] postData = null;
        try {
            // 送信データを取得
            if (params != null) {
                // The body is encoded as UTF-8 to match the UTF-8 URL encoding done in
                // postJsonData.
                postData = params.getBytes("UTF-8");
            }

            // ネットワークチェック
            if (!checkConnection("1")) {
                //エラーメッセージを表示済のため処理を終了
                return;
            }

            // URLチェック
            try {
                // The URL is built only to check that targetUrl parses; a malformed or empty URL
                // shows the connection-error message, whose OK button resets the flow.
                new URL(targetUrl);
            } catch (Exception e) {
                // メッセージ表示
                Message message = new Message();
                message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_003));

                ClickGuardListener listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        // モーダル画面に戻る
                        ApplyHelper.resetAndReturn(activity);
                    }
                };
                AlertDialogHelper.showMessage(activity, message, listener);
            }

            // POST
            webView.clearCache(false);
            // loaded goes back to false for the new request, so errors before onPageFinished send
            // the user back to the modal screen instead of going back a page.
            loaded = false;

            //　画面ロード開始
            activity.showNullMessage();
            // postUrl takes the place of loadUrl here, so the initial JSON reaches the server in
            // the first request for the page.
            webView.postUrl(targetUrl, postData);

            AppLogger.info(getClass().toString(), "postCustomInfo 申込初期情報URL:" + targetUrl);
            if (postData != null) {
                // Logs the full posted body, which is the URL-encoded initial application data.
                AppLogger.info(getClass().toString(), "postCustomInfo 申込初期情報:" + new String(postData, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 is unsupported; the error is printed and nothing more happens.
            e.printStackTrace();
        }
    }

    /**
     * 画面(Web)ロードの処理
     *
     * @param uri uri
     */
    public void loadPage(Uri uri) {
        // ネットワークチェック
        if (!checkConnection("0")) {
            //エラーメッセージを表示済のため処理を終了
            return;
        }

        // ロード
        //　画面ロード開始
        activity.showNullMessage();
        // キャッシュクリア
        webView.clearCache(false);

        try {
            // The parse check only shows the generic error and stops the progress display.
            new URL(uri.toString());
        } catch (Exception e) {
            showError(0);
            // 画面ロード完了
            activity.hideProgress();
        }

        // loaded is set true so later errors for this page do not reset the whole flow.
        loaded = true;
        // fromUri tells showError to attach the back listener, so OK on an error for this page
        // returns the WebView to the previous page.
        this.fromUri = true;
        // targetUrl now follows the loaded page, which is the URL onReceivedHttpError compares
        // against.
        targetUrl = uri.toString();
        webView.loadUrl(uri.toString());
    }

    /**
     * ネットワークチェックの処理
     *
     * @param OkFlag "1"の場合、OKボタン押下でモーダル画面に戻る
     * @return true：接続OK、false：接続NG
     */
    public boolean checkConnection(String OkFlag) {

        // result never changes; the failure path returns false directly, so this is always true
        // when reached.
        boolean result = true;

        // ネットワークチェック
        if (!activity.isNetworkAvailable()) {
            // メッセージ表示
            Message message = new Message();
            message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_005));

            ClickGuardListener listener = null;
            // "1" (the initial POST) gives an OK button that resets and returns to the modal
            // screen; "0" (a link from the page) passes a null listener, so no follow-up action is
            // attached.
            if ("1".equals(OkFlag)) {
                listener = new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        // モーダル画面に戻る
                        ApplyHelper.resetAndReturn(activity);
                    }
                };
            }

            // 通信エラーを表示
            activity.hideProgress();
            // The progress display is stopped before the dialog so the user is not left with a
            // spinner behind it.
            AlertDialogHelper.showMessage(activity, message, listener);
            return false;
        }

        return result;
    }

    /**
     * エラーメッセージを表示します。
     *
     * @param errorCode エラーコード
     */
    private void showError(int errorCode) {

        // メッセージ表示
        Message message = new Message();
        // Codes -2, -6 and -8 get the connection message; every other code, including the 0 used
        // for SSL and routing errors, gets the general error message.
        if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
            //-2ホスト名解決失敗、-6接続失敗
            // -8タイムアウト、HTTPエラー
            message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_003));
        } else {
            message.setMessageContent(activity.getString(R.string.E_OC01_01_01_001));
        }

        // OKボタン押下
        ClickGuardListener listener = null;
        // The OK action depends on state: before a page finishes (loaded false) it resets the
        // flow; after that, with fromUri set, it goes back in the WebView; otherwise it is null.
        if (loaded != true) {
            listener = new ClickGuardListener() {
                @Override
                public void onDoublePreventClick(View view) {
                    AlertDialogHelper.getDialog().dismiss();
                    // モーダル画面に戻る
                    ApplyHelper.resetAndReturn(activity);
                }
            };
        } else {
            if (fromUri) {
                listener = ApplyHelper.createBackListener(webView);
            }
        }

        // エラーメッセージを表示
        AlertDialogHelper.showMessage(activity, message, listener);
    }

    /**
     * 顧客申込情報登録時のエラーメッセージウィンドウの表示
     *
     * @param message エラーメッセージ
     */
    protected void showInputError(String message) {
        // JavaScript alert text from the form is shown as is under an input-error title with no OK
        // action, so the user stays on the form to correct it.
        Message messageObj = new Message();
        messageObj.setMessageContent(message);
        messageObj.setMessageTitle("入力エラー");
        AlertDialogHelper.showMessage(activity, messageObj, null);
    }

    /**
     * 確認ダイアログ表示処理
     *
     * @param message 表示メッセージ
     * @param flag    連動フラグ
     */
    public void showConfirm(Message message, String flag) {

        //「はい」ボタン押下
        ClickGuardListener positiveListener = new ClickGuardListener() {
            // flag "0" from handleRegisterResult resets the flow on "yes"; any other value opens a
            // second confirmation whose "yes" calls submitApply.
            @Override
            public void onDoublePreventClick(View view) {
                // This dialog was opened with MessageDialog.show, so it is closed through
                // MessageDialog and not AlertDialogHelper.
                MessageDialog.getDialog().dismiss();

                if ("0".equals(flag)) {
                    //フロー共有データ初期化
                    ApplyHelper.resetAndReturn(activity);
                } else {
                    //２ページ目表示
                    // メッセージ表示
                    Message message = new Message();
                    message.setMessageTitle("確認");
                    message.setMessageContent(activity.getString(R.string.I_OC01_01_01_005));

                    //[はい]ボタン押下
                    ClickGuardListener listenerOne = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View view) {
                            AlertDialogHelper.getDialog().dismiss();
                            // submitApply reads the address and availability fields stored by
                            // handleRegisterResult, so it is reached only after a registration
                            // result has come in.
                            submitApply();
                        }
                    };

                    //[いいえ]ボタン押下
                    ClickGuardListener listenerTwo = new ClickGuardListener() {
                        @Override
                        public void onDoublePreventClick(View view) {
                            // Declining the second dialog drops the shared flow data just like the
                            // flag "0" path.
                            AlertDialogHelper.getDialog().dismiss();
                            //フロー共有データ初期化
                            ApplyHelper.resetAndReturn(activity);
                        }
                    };
                    //[はい]ボタン、[いいえ]ボタンを設定します。
                    AlertDialogHelper.showMessageWithButtons(activity, message, listenerOne, listenerTwo, true);
                }
            }
        };

        //ダイアログ表示
        MessageDialog.show(activity, message, positiveListener);
    }

    /**
     * 次画面へ遷移
     */
    private void submitApply() {
        // 申し込み処理の実行
        OddRegisterNavigator navigator = ApplicationSession.getInstance().getApplyContent();
        //ATM-UI機能取得可否が0の場合
        if ("0".equals(uimanagerAvailability)) {
            //第1システムモデルかつマルチパッケージ対象口座取得可否が0の場合
            if (SystemModel.systemModel_1st.equals(AppState.getInstance().getBranchInfo())
                    && "0".equals(multiPkgAvailability)) {
                // Taken only when uimanagerAvailability is "0", the branch is the first system
                // model and multiPkgAvailability is "0": customer info is saved and the
                // register-error screen is shown.
                navigator.saveCustomerInfo(addressApplyType, addressApplyName, addressContractUrl);
                navigator.showRegisterError(activity);
            } else {
                // Covers uimanagerAvailability "0" with any other branch model, or
                // multiPkgAvailability other than "0": the address data and send-mail flag are
                // saved and the completion screen is shown.
                navigator.saveAddressInfo(addressApplyType, addressApplyName, addressContractUrl, addressSendMailFlag);
                navigator.showCompleteScreen(activity);
            }
        } else {//ATM-UI機能取得可否が0以外の場合
            // Any value other than "0", including null, goes here and opens the screen for the
            // contract URL.
            navigator.goToScreen(activity, addressContractUrl);
        }

    }

    /**
     * チェック結果のエラーダイアログを表示する
     *
     * @param result チェック結果
     * @param text   文字列
     */
    public void showCheckResult(CheckResult result, String text) {

        //画面ロード完了
        activity.hideProgress();

        //okボタン押下
        ClickGuardListener positiveListener = new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                // Dismissing through AlertDialogHelper matches the dialog opened by
                // showCheckResultWithListeners below.
                AlertDialogHelper.getDialog().dismiss();

                // モーダル画面に戻る
                ApplyHelper.resetAndReturn(activity);
            }
        };

        // Only the positive listener is given, and it resets the flow and returns to the modal
        // screen.
        AlertDialogHelper.showCheckResultWithListeners(activity, result, positiveListener, null);
    }

    /**
     * 結果情報に対してチェック処理を行う
     *
     * @param result 結果情報
     */
    public void handleRegisterResult(MultiRegisterODDResult result) {
        // 画面ロード完了
        activity.hideProgress();

        //住所変更必須有無
        addressNecessity = result.getAddressNecessity();

        //来店必須有無
        visitNecessity = result.getVisitNecessity();

        // 住所変更申込種類
        addressApplyType = result.getAddressApplyType();

        // 住所変更申込画面名
        addressApplyName = result.getAddressApplyName();

        // 住所変更契約書URL
        addressContractUrl = result.getAddressContractURL();

        // 送付物発送要否
        addressSendMailFlag = result.getAddressSendMailFlag();

        // ATM-UI機能
        uimanagerAvailability = result.getUimanagerAvailability();

        // マルチパッケージ対象有無
        multiPkgAvailability = result.getMultiPkgAvailability();

        // 表示メッセージ
        Message message = new Message();
        //２ページ目フラグ
        String flag = "0";

        // The message is chosen from visitNecessity, addressNecessity and the address-change
        // enforcement setting; for example, visit "0", address "1" and enforcement "1" choose
        // I_OC01_01_01_004 and flag "1", so "yes" leads to the second dialog. Values outside "0"
        // and "1" leave the content unset and flag "0".
        if ("0".equals(visitNecessity)) {
            //来店必須=0×住所変更必須=0場合
            if ("0".equals(addressNecessity)) {
                // Visit "0" and address "0" give the trade-unnecessary text with flag "0", so
                // "yes" only resets the flow.
                message.setMessageContent(activity.getString(R.string.I_OC01_01_01_002, applyData.getTradeUnnecessaryMessage()));
            } else {
                //来店必須=0×住所変更必須=1場合
                if ("1".equals(addressNecessity)) {
                    //住所変更強制=0場合
                    if ("0".equals(applyData.getAddressChangeEnforcement())) {
                        // Address change needed but enforcement "0" uses the same
                        // trade-requirements message as the visit-required case, with flag "0".
                        message.setMessageContent(activity.getString(R.string.I_OC01_01_01_003, applyData.getTradeRequirementsMessage()));
                    } else {
                        message.setMessageContent(activity.getString(R.string.I_OC01_01_01_004, applyData.getAddressChangeMessage()));
                        //２ページ目に遷移
                        flag = "1";
                    }
                }
            }
        } else {
            //来店必須=1場合
            if ("1".equals(visitNecessity)) {
                // Visit "1" shows the trade-requirements message whatever addressNecessity holds,
                // and the flag stays "0".
                message.setMessageContent(activity.getString(R.string.I_OC01_01_01_003, applyData.getTradeRequirementsMessage()));
            }
        }
        // 確認ダイアログ表示
        showConfirm(message, flag);
    }

    /**
     * リソースを解放する
     */
    public void release() {
    }
}
