package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.navigation.KanaConverter;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.account.request.BankAccountListRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetContentUrlRequest;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.AccountList;
import jp.co.renriza.appbanking.shinkin.android.entity.ContentUrlInfo;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.common.util.StringUtils;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.callback.ActivityCallback;
import jp.co.renriza.appbanking.shinkinodd.ApplicationSession;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.request.ConfirmCustomerRequest;
import jp.co.renriza.appbanking.shinkinodd.entity.ODDCustomerInfo;
import jp.co.okashin.appbanking.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getHeaders supplies the userId header for request ID 020 and an empty header map for every other
 * request ID.
 */
public class VisitReservationActivity extends BaseAppActivity implements HeaderProvider {

    /**
     * Self reference so anonymous handlers and dialog helpers can pass this activity without
     * writing VisitReservationActivity.this.
     */
    private VisitReservationActivity activity;
    private WebView webView;
    /**
     * Its user ID decides the signed-in path throughout this class, and it also holds the
     * confirmation values that updateConfirmFlag reads. It is assigned in initViews, so
     * setupListeners and later calls need initViews to have run first.
     */
    private AppSettings session = null;
    private ApplyInfo dialogHelper;

    private ContentUrlInfo contentUrlInfo;
    /**
     * Set only by fetchAccountList's success handler. buildRequestBody reads it whenever a user ID
     * is present, so the signed-in path must fetch accounts before the content URL.
     */
    private AccountList accountList;
    private GetContentUrlRequest contentUrlLoader;
    private BankAccountListRequest accountListLoader;
    private ConfirmCustomerRequest oddCustomerLoader;
    /**
     * Decided by updateConfirmFlag before navigation, then read in onAuthorized to choose between
     * the confirmation request and the account list request.
     */
    private boolean needCustomerConfirm = false;

    private RelativeLayout closeButton;
    /**
     * Raw launch parameters, null when absent. When present, param01 must be three digits and
     * param02 must be 0 or 1, as checked in setupListeners. Each is added to the payload only when
     * non-empty.
     */
    private String param01;
    private String param02;

    @Override
    protected void onUnhandledError(CheckResult result) {
        // Results with identifier OS01_01_01 skip the base handler; showErrorOnly handles that
        // identifier by requesting the account list again.
        if (!"OS01_01_01".equals(result.getIdentifier())) {
            super.onUnhandledError(result);
        }
    }

    @Override
    public void initViews(){
        activity = this;

        final Intent intent = getIntent();
        final Uri uri = intent.getData();
        // A launch through a URI carries the parameters as query values; otherwise they come from
        // intent extras. Example: a URI ending in ?param01=123 sets param01 to 123 and leaves
        // param02 null.
        if (uri != null) {
            param01 = uri.getQueryParameter("param01");
            param02 = uri.getQueryParameter("param02");
        } else {
            param01 = intent.getStringExtra("param01");
            param02 = intent.getStringExtra("param02");
        }

        session = AppSettings.getInstance2();
        dialogHelper = ApplyInfo.getInstance();

        // Each request object is built with this activity and reused by fetchAccountList,
        // fetchContentUrl and checkCustomerConfirm.
        accountListLoader = new BankAccountListRequest(this);

        contentUrlLoader = new GetContentUrlRequest(this);
        oddCustomerLoader = new ConfirmCustomerRequest(this);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_visit_reservation);

        closeButton = (RelativeLayout) findViewById(R.id.close_btn);

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        //JavaScript有効
        settings.setJavaScriptEnabled(true);

        // 広い画面の画面表示に対応
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        // From 21 on, an HTTPS page may not load HTTP sub-resources.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // disable local cache on webView
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Passing false clears only the in-memory cache, not disk files. Together with
        // LOAD_NO_CACHE, each visit fetches the page from the network.
        webView.clearCache(false);

    }

    @Override
    public void setupListeners() {
        // The parameters are checked in order and only the first failure is shown; null or empty
        // values skip their check. matches needs the whole string to fit, so 012 passes while 12
        // or 1234 shows E_A01_09_002, and param02 passes only as exactly 0 or 1.
        if (InputValidator.isNotEmpty(param01)
                && !param01.matches("\\d{3}")) {
            showErrorMessage(R.string.E_A01_09_002);
        } else if (InputValidator.isNotEmpty(param02)
                && !param02.matches("^0$|^1$")) {
            showErrorMessage(R.string.E_A01_09_003);
        } else if (InputValidator.isNotEmpty(session.getUserId())) {
            // Must run before the navigator completes, since onAuthorized branches on
            // needCustomerConfirm.
            updateConfirmFlag();
            // A non-empty user ID means signed in. The navigator decides whether the session may
            // continue, and onUnauthorized simply finishes this screen.
            MenuNavigator menuNavigator = MenuNavigator.getInstance(this);
            menuNavigator.setNavigationListener(new MenuNavigator.NavigationListener() {
                @Override
                public void onAuthorized() {
                    showNullMessage();
                    // 継続的顧客確認判定の要否チェック済み
                    if (needCustomerConfirm) {
                        // 継続的顧客確認判定
                        checkCustomerConfirm();
                    } else {
                        // 口座一覧
                        fetchAccountList();
                    }
                }

                @Override
                public void onUnauthorized() {
                    finish();
                }
            });
            menuNavigator.navigate();
        } else {
            // Guest path: no account data is needed, so buildRequestBody sends empty customer
            // fields.
            showNullMessage();
            // コンテンツURL取得
            fetchContentUrl();
        }
    }

    /**
     * 継続的顧客確認判定の要否更新
     */
    private void updateConfirmFlag() {
        // Confirmation is needed only when no confirmation result is stored and the flag is not 1.
        // Example: an empty result with flag 0 gives true, an empty result with flag 1 gives
        // false, and any non-empty result gives false regardless of the flag.
        if (!InputValidator.isNotEmpty(session.getCustomerConfirmResult())) {
            if ("1".equals(session.getCustomerConfirmFlag())) {
                needCustomerConfirm = false;
            } else {
                needCustomerConfirm = true;
            }
        } else {
            needCustomerConfirm = false;
        }
        AppLogger.info(getClass().toString(), "内部変数．継続的顧客確認判定実施要否:" + needCustomerConfirm);
    }

    @Override
    public void setupLayout() {

        // Uses webView and closeButton assigned in initData, so initData must run before this
        // method.
        webView.setWebViewClient(new WebViewClient(){

            public void onPageFinished(WebView view, String url) {
                // Hides the progress left running after a successful postUrl, since
                // fetchContentUrl hides it only on its failure paths.
                hideProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                final boolean isHandled = handleNativeEndUri(uri);
                if (isHandled) {
                    // Returning true stops the WebView from trying to load the native address
                    // itself.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri uri = request.getUrl();
                final boolean isHandled = handleNativeEndUri(uri);
                if (isHandled) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources go to the default handling without a dialog; only main
                // page failures show one.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                int errorCode = error.getErrorCode();
                // Host lookup, connection and timeout failures get E_ABKF_C_001_003, and any other
                // main frame error code gets E_A01_09_006.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    showErrorMessage(R.string.E_ABKF_C_001_003);
                } else {
                    // その他のエラーの場合
                    showErrorMessage(R.string.E_A01_09_006);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // エラーを無視してサイトを表示しないようにキャンセルする
                handler.cancel();
                // handler.cancel has already stopped the load, so the page with the certificate
                // problem is not shown. Dismissing the dialog then closes the screen.
                showErrorMessage(R.string.E_A01_09_006);
            }

        });

        // The close button goes through the same confirmation dialog as the back key.
        closeButton.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                showBackConfirmDialog();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back never pops directly; it first asks for confirmation through showBackConfirmDialog.
        showBackConfirmDialog();
    }

    @Override
    public void onSpecialError(CheckResult result) {
        // エラーダイアログの表示
        AlertDialogHelper.showCheckResultWithListeners(VisitReservationActivity.this, result,
                new ClickGuardListener() {
                    @Override
                    public void onDoublePreventClick(View view) {
                        AlertDialogHelper.getDialog().dismiss();
                        // トップ画面へ遷移
                        Intent intent = new Intent(VisitReservationActivity.this, TopActivity.class);
                        // CLEAR_TOP with SINGLE_TOP brings an existing TopActivity forward and
                        // finishes the activities above it. It hands that TopActivity the intent
                        // through onNewIntent instead of creating a new instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }, null);
    }

    @Override
    public HashMap<String, String> getHeaders(String requestId) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // ユーザID
        if (requestId.equals("020")) {
            // Only request ID 020 gets the userId header; every other ID gets an empty map.
            headers.put("userId", session.getUserId());
        }
        return headers;
    }

    @Override
    public void showErrorOnly(CheckResult result) {
        // The OS01_01_01 identifier gets no dialog. Instead, the helper state is cleared and the
        // account list is requested again, which then continues to the content URL request.
        if ("OS01_01_01".equals(result.getIdentifier())) {
            dialogHelper.clearAll();
            fetchAccountList();
        } else {
            AlertDialogHelper.showCheckResultWithListeners(this, result, createDismissListener(), null);
        }
    }

    /**
     * 継続的顧客確認判定
     */
    private void checkCustomerConfirm() {
        oddCustomerLoader.execute(activity, new ApiResponseHandler<ODDCustomerInfo>(
                activity) {
            @Override
            public void onSuccess(ODDCustomerInfo customerInfo) {
                // Flag 1 leads to the terms activity before continuing. Any other value, including
                // null, goes straight to the account list.
                if ("1".equals(customerInfo.getCustomerConfirmFlag())) {
                    hideProgress();
                    // The same continuation is registered with both SessionManager and
                    // ApplicationSession before the terms activity opens. Either callback, when
                    // run, clears the helper and fetches the accounts, which leads on to the
                    // content URL. It then finishes the activity passed to it.
                    SessionManager.getInstance().setTransactionInfo(
                            new ActivityCallback() {
                                @Override
                                public void onExecute(
                                        BaseAppActivity activity) {
                                    showNullMessage();
                                    // ダイアログヘルパーを初期化し口座情報問い合わせを行う
                                    dialogHelper.clearAll();
                                    fetchAccountList();
                                    activity.finish();
                                }
                            });
                    ApplicationSession.getInstance().setNavigator(new jp.co.renriza.appbanking.shinkinodd.callback.ActivityCallback() {
                        @Override
                        public void handleResult(BaseAppActivity activity) {
                            showNullMessage();
                            // ダイアログヘルパーを初期化し口座情報問い合わせを行う
                            dialogHelper.clearAll();
                            fetchAccountList();
                            activity.finish();
                        }
                    });
                    PopinfoHelper.openEulaActivity(customerInfo, activity);
                } else {
                    // ダイアログヘルパーを初期化し口座情報問い合わせを行う
                    dialogHelper.clearAll();
                    fetchAccountList();
                }
            }

            @Override
            public void onError(CheckResult result, String errorCode) {
                // On failure the progress is hidden, and dismissing the dialog closes every
                // activity except the top one.
                hideProgress();
                AlertDialogHelper.showCheckResultWithListeners(
                        activity,
                        result,
                        createDismissListener(),
                        null
                );
            }
        });
    }

    /**
     * 口座情報問い合わせ
     */
    private void fetchAccountList() {
        accountListLoader.execute(activity,
                new ApiResponseHandler<AccountList>(VisitReservationActivity.this) {
                    public void onSuccess(AccountList accountList) {
                        // Stored before fetchContentUrl so that buildRequestBody can read the main
                        // account.
                        VisitReservationActivity.this.accountList = accountList;
                        // 口座情報が取得できた場合、コンテンツURL問い合わせを行う
                        fetchContentUrl();
                    }

                    public void onError(CheckResult result, String errorCode) {
                        hideProgress();
                        AlertDialogHelper.showCheckResultWithListeners(
                                activity,
                                result,
                                createDismissListener(),
                                null
                        );
                    }
                });
    }

    /**
     * コンテンツURL問い合わせ
     */
    private void fetchContentUrl() {
        contentUrlLoader
                .execute(activity,
                        new ApiResponseHandler<ContentUrlInfo>(this) {
                            public void onSuccess(ContentUrlInfo contentUrlInfo) {
                                VisitReservationActivity.this.contentUrlInfo = contentUrlInfo;

                                String visitReservationUrl = contentUrlInfo.getVisitReservationUrl();

                                // コンテンツURLが存在し、正しい形式の場合
                                // 来店予約画面へ遷移
                                if (InputValidator.isNotEmpty(visitReservationUrl)) {
                                    // The URL must be non-empty and valid, and then the device
                                    // must be online. Each failed check hides progress and shows
                                    // its own message: E_A01_09_004, E_A01_09_005 or
                                    // E_ABKF_C_001_005.
                                    if (URLUtil.isValidUrl(visitReservationUrl)) {
                                        // The form body has a single field. For example, if
                                        // buildRequestBody returns abc%3D, the POST body is
                                        // info=abc%3D. On a payload error it returns an empty
                                        // string, so the body is just info= after its dialog.
                                        String body = StringUtils.concat("info=", buildRequestBody());
                                        if (isNetworkAvailable()) {
                                            try {
                                                // Sends the body as a POST to the reservation URL.
                                                // Progress stays on here and is hidden in
                                                // onPageFinished.
                                                webView.postUrl(visitReservationUrl, body.getBytes("UTF-8"));
                                            } catch (UnsupportedEncodingException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            hideProgress();
                                            showErrorMessage(R.string.E_ABKF_C_001_005);
                                        }
                                    } else {
                                        hideProgress();
                                        showErrorMessage(R.string.E_A01_09_005);
                                    }
                                } else {
                                    hideProgress();
                                    showErrorMessage(R.string.E_A01_09_004);
                                }
                            }

                            @Override
                            public void onError(CheckResult result,
                                                String errorCode) {
                                hideProgress();
                                AlertDialogHelper.showCheckResultWithListeners(activity, result,
                                        createDismissListener(), null);
                            }
                        });
    }

    /**
     * 遷移アプリエラーダイアログ表示
     *
     * @param errorMessage エラーメッセージ
     */
    private void showErrorMessage(final int errorMessage) {
        // Builds a local CheckResult of type MessageDialog whose text is the given string
        // resource. Dismissing it closes the screen through createDismissListener.
        Message message = new Message();
        CheckResult result = new CheckResult();
        message.setMessageContent(getString(errorMessage));
        result.setMessageType(ErrorDisplayMode.MessageDialog);
        result.setMessage(message);
        AlertDialogHelper.showCheckResultWithListeners(this, result,
                createDismissListener(), null);
    }

    /**
     * 情報作成
     *
     * @return エンコード済みの情報
     */
    private String buildRequestBody() {
        // Returns an empty string when JSON building or URL encoding fails, after showing the
        // matching error dialog.
        JSONObject partnerInfo = new JSONObject();
        String requestBody = "";
        // The JSON is built, Base64 encoded by PopinfoHelper, then URL encoded as UTF-8. The URL
        // encoding matters because Base64 text can hold +, / and =, which a form body would
        // otherwise misread.
        try {
            // システム連携識別のJsonの生成
            partnerInfo.put("system", getString(R.string.visit_reservation_system));
            // This value matches the scheme and host that handleNativeEndUri intercepts.
            partnerInfo.put("callbackURL", "native://end");
            // Signed-in users need accountList already set by fetchAccountList. The name goes
            // through KanaConverter, the mail address comes from the list's account info, and the
            // other fields come from the main account.
            if (InputValidator.isNotEmpty(session.getUserId())) {
                // ログイン済みの場合
                // 主口座情報の取得
                AccountInfo mainAccountInfo = accountList.getMainAccountListInfo();
                partnerInfo.put("kanaName", KanaConverter.convert(mainAccountInfo.getCustomerKanaName()));
                partnerInfo.put("mailAddress", accountList.getAccountInfo().getMail());
                partnerInfo.put("contractantSeq", mainAccountInfo.getCustomerNumber());
                partnerInfo.put("branchCode", mainAccountInfo.getBranchNumber());
                partnerInfo.put("accountTypeCode", mainAccountInfo.getAccountCd());
                partnerInfo.put("accountNumber", mainAccountInfo.getAccountNumber());
            } else {
                // 未ログインの場合
                partnerInfo.put("kanaName", "");
                // Guests still send every customer key, each as an empty string, so the JSON
                // always has the same customer fields.
                partnerInfo.put("mailAddress", "");
                partnerInfo.put("contractantSeq", "");
                partnerInfo.put("branchCode", "");
                partnerInfo.put("accountTypeCode", "");
                partnerInfo.put("accountNumber", "");
            }
            // param01 and param02 are added only when non-empty; otherwise their keys are absent.
            if (InputValidator.isNotEmpty(param01)) {
                partnerInfo.put("param01", param01);
            }
            if (InputValidator.isNotEmpty(param02)) {
                partnerInfo.put("param02", param02);
            }

            // JSON文字列をエンコード
            String reEncode = PopinfoHelper.encodeBase64Wrapped(partnerInfo.toString());
            // URLエンコード(utf-8)
            requestBody = URLEncoder.encode(reEncode, "UTF-8");
        } catch (JSONException e) {
            showErrorMessage(R.string.E_A01_09_007);
        } catch (UnsupportedEncodingException e) {
            showErrorMessage(R.string.E_A01_09_009);
        }

        return requestBody;
    }

    private void showBackConfirmDialog() {
        // 戻る時確認ダイアログを表示する
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent(getString(R.string.I_A01_09_001));
        // Shared by the close button and the back key. The button behaviour comes from
        // createCallback with this activity and 2.
        AlertDialogHelper.showMessageWithButtons(
                this.activity,
                message,
                createCallback(this.activity, "2"),
                null, true);
    }

    private boolean handleNativeEndUri(Uri uri) {
        final String scheme = uri.getScheme(); // url's protocol (scheme://domain)
        final String host = uri.getAuthority(); // domain
        final boolean isScheme = "native".equals(scheme);
        final boolean isHost = "end".equals(host);

        if (isScheme && isHost) {
            // アプリの「Top画面以外」を終了
            ((SBApplication) getApplication()).finishActivitiesExceptTop();
            // 画面遷移アニメーションなし
            overridePendingTransition(0, 0);
            // After closing every activity except the top one with no transition animation, the
            // address is reported as handled.
            return true;
        }
        return false;
    }

    /**
     * Each call returns a new listener. Every error dialog here uses it except onSpecialError's,
     * so dismissing an error closes the flow without animation.
     */
    private ClickGuardListener createDismissListener() {
        return new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View view) {
                AlertDialogHelper.getDialog().dismiss();
                // アプリの「Top画面以外」を終了
                ((SBApplication) getApplication()).finishActivitiesExceptTop();
                // 画面遷移アニメーションなし
                overridePendingTransition(0, 0);
            }
        };
    }
}
