/*
 * Drives the home screen through a chain of launch steps, each started from the previous step's
 * response handler. Only at READY does it load the top page into the WebView and start the native
 * parts load. Link clicks are caught by the WebViewClient and routed by host name, either straight
 * to a screen or through MenuNavigator when login is needed. Page loading and parts loading finish
 * independently, and showPartsData pushes the data once both are done. Shared state sits in
 * AppSettings.getInstance2(), whose one-shot flags are cleared before they are acted on, and
 * isPreparing holds back menu actions and polling until READY.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.com.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.renriza.appbanking.shinkin.android.callbacks.WebContentPartsCallback;
import jp.co.renriza.appbanking.shinkin.android.entity.ContentUrlInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.MaintenanceInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.OtherFunctionList;
import jp.co.renriza.appbanking.shinkin.android.entity.OtherFunctionListInfo;
import jp.co.renriza.appbanking.shinkin.android.entity.ServerConfirm;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartOutPutData;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartSetting;
import jp.co.renriza.appbanking.shinkin.android.entity.webcontentparts.WebContentPartTopPage;
import jp.co.renriza.appbanking.shinkin.android.navigation.PopinfoHelper;
import jp.co.renriza.appbanking.shinkin.android.navigation.ScreenNames;
import jp.co.renriza.appbanking.shinkin.android.network.request.DeviceTokenAcceptRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetContentUrlRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetMaintenanceInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.GetOtherFunctionInfoRequest;
import jp.co.renriza.appbanking.shinkin.android.network.request.ServerConfirmRequest;
import jp.co.renriza.appbanking.shinkin.android.openapi.settings.OpenApiSettings;
import jp.co.renriza.appbanking.shinkin.android.request.GetMailAddressRequest;
import jp.co.renriza.appbanking.shinkin.android.session.AccountInfo2;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.session.MailAuthPresenter;
import jp.co.renriza.appbanking.shinkin.android.state.LaunchState;
import jp.co.renriza.appbanking.shinkin.android.state.TokenState;
import jp.co.renriza.appbanking.shinkin.android.state.WebPartsLoader;
import jp.co.renriza.appbanking.shinkin.android.ui.cou.activity.CouponActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.openapi.activity.AuthenticationActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountInfoRegistActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.reg.activity.AccountShareServiceMenuActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.req.activity.VariousApplySelectActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.login.launch.MenuNavigator;
import jp.co.renriza.appbanking.shinkinabk.network.client.HttpClientManager;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinma.mail.dialog.MailAddressDialog;
import jp.co.renriza.appbanking.shinkinma.mc0101.activity.MailAuthActivity;
import jp.co.renriza.appbanking.shinkinrav.rav.activity.RetainedAssetsViewListActivity;
import jp.co.okashin.appbanking.R;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import okhttp3.Call;
import okhttp3.Response;

/**
 * トップ画面(ホーム)。
 * 起動処理(062 その他機能 → 020 コンテンツURLとWebコンテンツ部品設定 → 015 お知らせ → 016 端末トークン)を
 * LaunchStateの順に進め、トップページをWebViewに表示し、WebPartsLoaderのネイティブ部品データをページに渡す。
 * ページのリンク native://&lt;ScreenNames.MenuItemAction&gt;?url=&amp;type=&amp;title=&amp;headerDisplay= を振り分け、
 * ログインが要る項目はMenuNavigatorを通し、準備中に届いた項目はrunWhenReadyで準備完了まで待たせる。
 */
public class TopActivity extends BaseAppActivity implements HeaderProvider, WebContentPartsCallback {

    /**
     * 準備完了後に実行する処理
     */
    public interface Callback {
        /**
         * Runs exactly once: at once when the screen is ready, or from runPendingActions after
         * READY when it was queued.
         */
        void onReady();
    }

    /** 044の結果で定期預金画面へ進むモード */
    static final int MAIL_CHECK_TIME_DEPOSIT = 10103;
    /** 044の結果でメール認証へ進むモード */
    static final int MAIL_CHECK_MAIL_AUTH = 10104;

    /** トップ画面が表示中のダイアログ(SBApplicationが他画面を閉じる時に閉じる) */
    public Dialog popupDialog;
    /** 起動処理中(準備完了までメニュー項目は待たせる) */
    public boolean isPreparing = true;
    /**
     * Root layout; handleExtras and handleUri make it visible again, so initData must set it
     * before either of them runs.
     */
    public View mainLayout;
    /** WebViewに表示中のURL */
    public String currentUrl = "";
    /** 部品リンクで表示中のURL(トップページ表示中は空) */
    public String partLinkUrl = "";
    /** 044で取得した通知受信メールアドレス */
    public String mailAddress;
    /**
     * Closed by proceedMailAuth, if still showing, before MailAuthActivity starts.
     */
    public MailAddressDialog mailAddressDialog;
    /** MailCheckCallbackがダイアログを出す画面 */
    public Context dialogHost;

    /**
     * Same object as this; the anonymous response handlers use it where this would mean the
     * handler itself.
     */
    private TopActivity activity;
    private WebView webView;
    /**
     * Replaced by every loadParts, so refreshMainAccountBalance and resolveUri always reach the
     * newest loader.
     */
    private WebPartsLoader partsLoader;
    /**
     * Latest parts data. It is null while a load runs, which keeps showPartsData from pushing old
     * data to a new page.
     */
    private WebContentPartOutPutData partsData;
    /**
     * True only between onPageFinished and the next loadTopPage or openContent that resolves to 1.
     */
    private boolean pageLoaded = false;
    /**
     * Actions queued by runWhenReady while isPreparing is true; emptied by runPendingActions.
     */
    private final List<Callback> readyCallbacks = new ArrayList<>();
    /**
     * 062 result, filled in place. The field is final and the same instance goes to every
     * WebPartsLoader, so launch clears and refills it instead of assigning a new list.
     */
    private final List<OtherFunctionListInfo> otherFunctions = new ArrayList<>();

    @Override
    public void initViews() {
        activity = this;
        dialogHost = this;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_top);
        mainLayout = findViewById(R.id.main_layout);
        webView = findViewById(R.id.top_web_view);
        WebSettings settings = webView.getSettings();
        // Needed because showPartsData calls the page's showWebContentParts through a javascript:
        // URL.
        settings.setJavaScriptEnabled(true);
        // The top page and its links are always fetched from the network, never from the WebView
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // First loader, so partsLoader is not null before READY; loadParts replaces it.
        partsLoader = new WebPartsLoader(this, webView, otherFunctions);
    }

    @Override
    public void setupListeners() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; onPageLink
                // decides.
                return onPageLink(Uri.parse(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The URL the WebView reports replaces the one built in loadTopPage or
                // openContent.
                currentUrl = url;
                pageLoaded = true;
                // Closes the indicator that loadTopPage opened; showPartsData then pushes parts
                // data if it has already arrived.
                hideProgress();
                showPartsData();
            }
        });
    }

    @Override
    public void setupLayout() {
        // Starts the launch chain. handleExtras runs right after while isPreparing is still true,
        // so a return from the occlusion screen does not start a second chain.
        launch(LaunchState.DEFAULT);
        handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see this intent rather than the one that first started the
        // activity.
        setIntent(intent);
        AppSettings session = AppSettings.getInstance2();
        // バックグラウンドから戻った時、ログイン中ならサーバのセッションを確認する
        if (session.isSessionFlag() && isLoggedIn()) {
            new ServerConfirmRequest(this).execute(this, new ApiResponseHandler<ServerConfirm>(this) {
                @Override
                public void onSuccess(ServerConfirm response) {
                    AppLogger.info(getClass().toString(), "serverConfirm 店番:" + response.getBranchNumber());
                }

                @Override
                public void onError(CheckResult result, String identifier) {
                    showError(result);
                }
            });
        }
        // Extras are handled even during preparation; only the parts refresh and pending actions
        // wait.
        handleExtras(intent);
        // While preparing, READY runs the pending actions itself. Otherwise flags set while the
        // activity was away, such as a push launch, are handled now.
        if (!isPreparing) {
            refreshParts();
            runPendingActions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first start comes from READY, so a resume during preparation does not begin polling
        // early.
        if (!isPreparing) {
            PopinfoHelper.startPolling(this);
        }
    }

    @Override
    protected void onPause() {
        // Polling stops before super.onPause so nothing keeps polling while the screen is hidden.
        PopinfoHelper.stopPolling();
        super.onPause();
    }

    /**
     * 呼び出し元から渡された値を処理する
     */
    private void handleExtras(Intent intent) {
        // OAuth連携(ui/openapi)の結果を連携元へ返す
        String openApiLinkUrl = intent.getStringExtra("open_api_link_url");
        if (InputValidator.isNotEmpty(openApiLinkUrl)) {
            // Removed before opening, so running handleExtras again on the same intent does not
            // open the URL a second time.
            intent.removeExtra("open_api_link_url");
            openExternal(openApiLinkUrl);
        }
        // 閉塞画面から戻った時、トップ画面の認証不要部品が原因ならトップ画面を読み直す
        if ("apiOcclusionActivity".equals(intent.getStringExtra("sourcePageFrom"))) {
            intent.removeExtra("sourcePageFrom");
            mainLayout.setVisibility(View.VISIBLE);
            if ("topActivity".equals(intent.getStringExtra("occlusionSourcePage"))) {
                intent.removeExtra("occlusionSourcePage");
                // During preparation the running chain reloads the top page at READY anyway, so no
                // second chain starts.
                if (!isPreparing) {
                    launch(LaunchState.DEFAULT);
                }
            }
        }
    }

    /**
     * 起動処理を1段階進める
     */
    private void launch(LaunchState state) {
        AppLogger.info(getClass().toString(), "起動処理:" + state);
        final AppSettings session = AppSettings.getInstance2();
        switch (state) {
            case DEFAULT:
                // Set again because launch(DEFAULT) can also come from handleExtras; menu actions
                // queue until READY clears it.
                isPreparing = true;
                showNullMessage();
                new GetOtherFunctionInfoRequest(this).execute(this, new ApiResponseHandler<OtherFunctionList>(this) {
                    @Override
                    public void onSuccess(OtherFunctionList response) {
                        hideProgress();
                        // A null list from the server leaves otherFunctions empty rather than
                        // keeping old entries.
                        otherFunctions.clear();
                        if (response.getOtherFunctionListInfo() != null) {
                            otherFunctions.addAll(response.getOtherFunctionListInfo());
                        }
                        launch(LaunchState.CONTENT_URL);
                    }

                    @Override
                    public void onError(CheckResult result, String identifier) {
                        hideProgress();
                        showError(result);
                        // A failed 062 shows the error but does not stop the chain; otherFunctions
                        // keeps its previous contents.
                        launch(LaunchState.CONTENT_URL);
                    }
                });
                break;
            case CONTENT_URL:
                showNullMessage();
                new GetContentUrlRequest(this).execute(this, new ApiResponseHandler<ContentUrlInfo>(this) {
                    @Override
                    public void onSuccess(ContentUrlInfo response) {
                        hideProgress();
                        session.setTelNumRule(response.getTelNumRule());
                        session.setLastLoginTime(response.getLastLoginTime());
                        // Only a non-empty flag is written to the persistent preferences and then
                        // removed from the session copy; an empty one leaves the stored value
                        // untouched.
                        if (InputValidator.isNotEmpty(response.getWebPassbookFlag())) {
                            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(activity, "webPassbookFlag", response.getWebPassbookFlag());
                            session.removeSetting(activity, "webPassbookFlag");
                        }
                        // The chain goes on inside loadPartSetting, whose every path ends in
                        // MAINTENANCE_INFO.
                        loadPartSetting(response.getContentUrl());
                    }

                    @Override
                    public void onError(CheckResult result, String identifier) {
                        hideProgress();
                        showError(result);
                        // Without a content URL the parts setting is not reloaded, so the session
                        // keeps whatever setting it already held.
                        launch(LaunchState.MAINTENANCE_INFO);
                    }
                });
                break;
            case MAINTENANCE_INFO:
                showNullMessage();
                new GetMaintenanceInfoRequest(this).execute(this, new ApiResponseHandler<MaintenanceInfo>(this) {
                    @Override
                    public void onSuccess(MaintenanceInfo response) {
                        hideProgress();
                        // The maintenance screen opens on top, but the chain does not wait for it
                        // to close.
                        if (InputValidator.isNotEmpty(response.getMaintenanceInformation())) {
                            Intent intent = new Intent(activity, MaintenanceInfoActivity.class);
                            intent.putExtra("maintenanceInfo", response);
                            startActivity(intent);
                        }
                        launch(LaunchState.DEVICE_TOKEN);
                    }

                    @Override
                    public void onError(CheckResult result, String identifier) {
                        // The error is not shown here; the chain simply moves on.
                        hideProgress();
                        launch(LaunchState.DEVICE_TOKEN);
                    }
                });
                break;
            case DEVICE_TOKEN:
                // 登録済みの利用者だけ端末トークンを登録する
                if (InputValidator.isNotEmpty(session.getUserId()) && InputValidator.isNotEmpty(session.getDeviceToken())) {
                    showNullMessage();
                    new DeviceTokenAcceptRequest(this).execute(this, new ApiResponseHandler<Object>(this) {
                        @Override
                        public void onSuccess(Object response) {
                            hideProgress();
                            launch(LaunchState.READY);
                        }

                        @Override
                        public void onError(CheckResult result, String identifier) {
                            hideProgress();
                            launch(LaunchState.READY);
                        }
                    });
                } else {
                    // Without a user id or device token the 016 request is skipped.
                    launch(LaunchState.READY);
                }
                break;
            case READY:
                // isPreparing is cleared before runPendingActions, so a callback that calls
                // runWhenReady runs at once instead of landing in the list that was just emptied.
                loadTopPage();
                isPreparing = false;
                loadParts();
                runPendingActions();
                PopinfoHelper.startPolling(this);
                break;
            default:
                break;
        }
    }

    /**
     * 020のコンテンツURLからWebコンテンツ部品設定(JSON)を読み込む
     */
    private void loadPartSetting(String contentUrl) {
        // An invalid URL skips the download, and the session keeps its current setting.
        if (!InputValidator.isValidUrl(contentUrl)) {
            launch(LaunchState.MAINTENANCE_INFO);
            return;
        }
        showNullMessage();
        // OkHttp calls back on a background thread, so every UI step below goes through
        // runOnUiThread.
        HttpClientManager.getInstance().request(contentUrl, new HashMap<String, String>(), new HashMap<String, String>(),
                HttpMethod.GET, null, null, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                launch(LaunchState.MAINTENANCE_INFO);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String read = null;
                        try {
                            // The body is read here, off the main thread, because string() blocks.
                            // A non-2xx status or a missing body leaves read null.
                            read = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                        } catch (IOException e) {
                            AppLogger.info(getClass().toString(), "Webコンテンツ部品設定を読めない:" + e);
                        }
                        // Final copy for the inner Runnable.
                        final String body = read;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                if (body != null) {
                                    try {
                                        // Gson returns null for an empty body, hence the null
                                        // check, and its parse errors are RuntimeExceptions.
                                        // Either way the previous setting stays in the session.
                                        WebContentPartSetting setting = new Gson().fromJson(body, WebContentPartSetting.class);
                                        if (setting != null) {
                                            AppSettings.getInstance2().setWebContentPartSetting(setting);
                                        }
                                    } catch (RuntimeException e) {
                                        AppLogger.info(getClass().toString(), "Webコンテンツ部品設定を読めない:" + e);
                                    }
                                }
                                // Success and failure both continue the chain, so a bad setting
                                // never stalls launch.
                                launch(LaunchState.MAINTENANCE_INFO);
                            }
                        });
                    }
                });
    }

    /**
     * トップページを表示する
     */
    private void loadTopPage() {
        // Needs the setting loaded during launch. With an empty top page URL nothing is loaded,
        // and the indicator is not opened.
        WebContentPartTopPage topPage = AppSettings.getInstance2().getWebContentPartSetting().getTopPage();
        String url = topPage.getUrl();
        if (InputValidator.isNotEmpty(url)) {
            partLinkUrl = "";
            pageLoaded = false;
            // Example: url "top.html" with headerDisplay "1" gives "top.html?headerDisplay=1", and
            // "top.html?p=2" gives "top.html?p=2&headerDisplay=1".
            currentUrl = url + (url.contains("?") ? "&" : "?") + "headerDisplay=" + topPage.getHeaderDisplay();
            // ページ表示完了(onPageFinished)で閉じる
            showNullMessage();
            webView.loadUrl(currentUrl);
        }
    }

    /**
     * 登録・設定変更などで部品の読み直しが求められていれば読み直す
     */
    private void refreshParts() {
        AppSettings session = AppSettings.getInstance2();
        // Each request flag is reset before it is acted on, so it triggers one refresh.
        if (session.isNeedReloadWebPart()) {
            session.setNeedReloadWebPart(false);
            // A full reload also covers the balance, so a pending balance-only refresh is dropped.
            session.setTopRefreshProcess(TokenState.DEFAULT);
            loadParts();
        } else if (TokenState.READY.equals(session.getTopRefreshProcess())) {
            session.setTopRefreshProcess(TokenState.DEFAULT);
            showNullMessage();
            partsLoader.refreshMainAccountBalance(this);
        }
    }

    /**
     * ネイティブ部品のデータを最初から読み込む
     */
    private void loadParts() {
        // Cleared first, so a page that finishes meanwhile gets nothing until the new loader
        // reports through onPartsLoaded.
        partsData = null;
        partsLoader = new WebPartsLoader(this, webView, otherFunctions);
        showNullMessage();
        // The activity passes itself as the WebContentPartsCallback that receives the new parts.
        partsLoader.initialize(this);
    }

    /**
     * 準備完了で待たせていた処理と、プッシュ通知から渡された処理を実行する
     */
    private void runPendingActions() {
        // Iterates a copy and empties the list first, so a callback that queues another one cannot
        // cause a ConcurrentModificationException.
        List<Callback> callbacks = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (Callback callback : callbacks) {
            callback.onReady();
        }
        AppSettings session = AppSettings.getInstance2();
        // ポップアップ通知のリンク先はトップ画面表示後に起動する
        String openUrl = session.getPopInfoOpenUrlLink();
        // Each launch flag below is cleared before it is acted on, so it fires once even though
        // onNewIntent also calls this method.
        if (InputValidator.isValidUrl(openUrl)) {
            session.setPopInfoOpenUrlLink("");
            openExternal(openUrl);
        }
        // Popinfoのお知らせ画面から起動された場合はお知らせ一覧を開き直す
        if (session.isPopinfoFlag()) {
            session.setPopinfoFlag(false);
            PopinfoUiUtils.showPopinfoList(this);
        }
        // 入出金通知から起動された場合は残高照会へ
        if (session.isPushFlag()) {
            session.setPushFlag(false);
            // Goes through navigate, so login comes before the screen opens.
            navigate(new OpenScreenCallback(this, ScreenNames.MenuItemAction.zanndakaShoukai.name()));
        }
        // オープンAPI連携(OpenApiBrowserActivity)で起動された場合は認可の認証画面へ
        if (OpenApiSettings.getInstance().isShouldCallOpenApiFromTopOpenApi()) {
            OpenApiSettings.getInstance().setShouldCallOpenApiFromTopOpenApi(false);
            startActivity(new Intent(this, AuthenticationActivity.class));
        }
        // 止めていたアプリ内メッセージを表示する
        if (session.getPausedPopInfoInAppMessage() != null) {
            PopinfoUiUtils.showInappMessage(this, session.getPausedPopInfoInAppMessage());
            session.setPausedPopInfoInAppMessage(null);
        }
    }

    /**
     * 準備中なら準備完了まで待たせ、そうでなければすぐ実行する
     */
    public void runWhenReady(Callback callback) {
        // While isPreparing is true the callback waits in readyCallbacks until READY.
        if (isPreparing) {
            readyCallbacks.add(callback);
        } else {
            callback.onReady();
        }
    }

    /**
     * ログイン(必要ならサーバ認証画面)を経てlistenerを呼ぶ
     */
    private void navigate(MenuNavigator.NavigationListener listener) {
        // Every call sets a new listener on the shared navigator before starting it.
        MenuNavigator navigator = MenuNavigator.getInstance(this);
        navigator.setNavigationListener(listener);
        navigator.navigate();
    }

    private boolean isLoggedIn() {
        // Login is judged only by a non-empty access token.
        return InputValidator.isNotEmpty(AppSettings.getInstance2().getAccessToken());
    }

    /**
     * ページのリンク。native://はメニュー項目として振り分け、トップページ内の遷移はWebViewで表示する。
     */
    private boolean onPageLink(Uri uri) {
        String scheme = uri.getScheme();
        // Example: a tel: link is opened outside the app. A URL with no scheme also falls through
        // to openExternal, where a failure is only logged.
        if ("native".equals(scheme)) {
            dispatchMenuItem(uri);
            return true;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        openExternal(uri.toString());
        return true;
    }

    /**
     * メニュー項目(ScreenNames.MenuItemAction)の振り分け
     */
    private void dispatchMenuItem(Uri uri) {
        String name = uri.getHost();
        String url = uri.getQueryParameter("url");
        String type = uri.getQueryParameter("type");
        String title = uri.getQueryParameter("title");
        // service is checked before the enum lookup and always goes through the login path.
        if ("service".equals(name)) {
            navigate(new OpenServiceCallback(this, type, url, title));
            return;
        }
        ScreenNames.MenuItemAction action;
        try {
            // An unknown host makes valueOf throw IllegalArgumentException and a missing host
            // makes it throw NullPointerException; both are caught, so the link is logged and
            // ignored.
            action = ScreenNames.MenuItemAction.valueOf(name);
        } catch (RuntimeException e) {
            AppLogger.info(getClass().toString(), "未知のメニュー項目:" + uri);
            return;
        }
        // Only known items are tracked.
        ScreenNames.trackEvent(this, screenId, action.name());
        // Items passed to navigate need login. Those sent to openScreen or handleUri open without
        // it.
        switch (action) {
            case zanndakaShoukai:
            case apptsucho:
            case Pbl_Moushikomi:
                navigate(new OpenScreenCallback(this, name));
                break;
            case multi:
            case multiPkg_MultiApply:
            case multiPkg_MultiList:
                navigate(new OpenScreenAltCallback(this, name));
                break;
            case accountShareService:
            case retainAssetsView:
            case retainAssetsTell:
            case appSetteiInfoKoushin:
                navigate(new OpenScreenOtherCallback(this, name));
                break;
            case webviewRenkei:
            case kouzaInfoRenkei:
                navigate(new OpenScreenWithExtraCallback(this, name, url));
                break;
            case viewMainAccountBalance:
                navigate(new HandleUriCallback(this, uri));
                break;
            case viewTop:
            case decisionHomeView:
                if ("1".equals(uri.getQueryParameter("auth"))) {
                    navigate(new OpenContentCallback(this, name, url, uri.getQueryParameter("headerDisplay")));
                } else {
                    openContent(name, url, uri.getQueryParameter("headerDisplay"));
                }
                break;
            case browserRenkei:
            case gaibuApp:
            case http:
            case https:
                if ("1".equals(uri.getQueryParameter("auth"))) {
                    navigate(new OpenFunctionCallback(this, name, url, title));
                } else {
                    openFunction(name, url, title);
                }
                break;
            case menu:
            case oshirase:
            case more:
            case coupon:
            case multi_noauth:
            case subKouzaTsuika:
            case subKouzaSakujyo:
                openScreen(name);
                break;
            case changeBalanceConfig:
            case logout:
            case back:
                handleUri(uri);
                break;
            // Items not listed here do nothing.
            default:
                break;
        }
    }

    /**
     * トップ画面上で完結するメニュー項目(残高表示・残高表示設定・ログアウト)
     */
    public void handleUri(Uri uri) {
        String name = uri.getHost();
        if (ScreenNames.MenuItemAction.viewMainAccountBalance.name().equals(name)) {
            showNullMessage();
            // Only the balance part is reloaded; the rest of the parts data stays as it is.
            partsLoader.refreshMainAccountBalance(this);
        } else if (ScreenNames.MenuItemAction.changeBalanceConfig.name().equals(name)) {
            String flag = uri.getQueryParameter("flag");
            // Stored both in persistent preferences and in the session, so the setting survives a
            // restart and applies at once.
            jp.co.renriza.appbanking.shinkinabk.data.preference.AppSettings.putString(this, "WebPartsBalanceShowFlag", flag);
            AppSettings.getInstance2().setWebPartsBalanceShowFlag(flag);
        } else if (ScreenNames.MenuItemAction.logout.name().equals(name)) {
            // After the tokens are cleared, both the page and the parts reload so they show the
            // logged-out state.
            AppSettings.getInstance2().clearTokens();
            loadTopPage();
            loadParts();
        }
        // Runs for every item, including names that match none of the branches.
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 画面を開く(ScreenNames.MenuItemActionの名前)
     */
    public void openScreen(String name) {
        Intent intent = null;
        // valueOf throws for names outside the enum, so callers pass enum names only.
        switch (ScreenNames.MenuItemAction.valueOf(name)) {
            case zanndakaShoukai:
            case subKouzaSakujyo:
                intent = new Intent(this, MainActivity.class);
                // MainActivity receives mainIndex 0 here and 4 for apptsucho and Pbl_Moushikomi.
                intent.putExtra("mainIndex", 0);
                break;
            case apptsucho:
            case Pbl_Moushikomi:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("mainIndex", 4);
                break;
            case menu:
                intent = new Intent(this, MenuActivity.class);
                break;
            case oshirase:
            case more:
                // No intent is built, so no transition override follows.
                PopinfoUiUtils.showPopinfoList(this);
                break;
            case multi:
            case multi_noauth:
            case multiPkg_MultiApply:
            case multiPkg_MultiList:
                intent = new Intent(this, VariousApplySelectActivity.class);
                break;
            case coupon:
                intent = new Intent(this, CouponActivity.class);
                break;
            case accountShareService:
                intent = new Intent(this, AccountShareServiceMenuActivity.class);
                break;
            case retainAssetsView:
            case retainAssetsTell:
                intent = new Intent(this, RetainedAssetsViewListActivity.class);
                break;
            case subKouzaTsuika:
                // 未登録なら主口座、登録済みなら下位口座の登録(AuthenticationActivity・口座一覧と同じ)
                AccountInfo2.getInstance().clear();
                // Example: with 0 accounts the flag is "1", and with 3 accounts it is "2".
                AccountInfo2.getInstance().setMainAccountFlag(AppSettings.getInstance2().getAccountCount() == 0 ? "1" : "2");
                intent = new Intent(this, AccountInfoRegistActivity.class);
                break;
            case appSetteiInfoKoushin:
                intent = new Intent(this, SettingActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
            // Disables the transition animation.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * アプリ内WebViewでURLを開く
     */
    public void openScreenWithExtra(String name, String url) {
        // An invalid URL is ignored without a message.
        if (InputValidator.isValidUrl(url)) {
            Intent intent = new Intent(this, AnyWebViewGetActivity.class);
            intent.putExtra("intentInAppMessageActionUrl", url);
            startActivity(intent);
        }
    }

    /**
     * トップ画面のWebViewに部品のリンク先(またはトップページ)を表示する
     */
    public void openContent(String name, String url, String headerDisplay) {
        Uri.Builder builder = new Uri.Builder().scheme("native").authority(name);
        if (InputValidator.isNotEmpty(url)) {
            builder.appendQueryParameter("url", url);
        }
        builder.appendQueryParameter("headerDisplay", headerDisplay == null ? "" : headerDisplay);
        // Only when resolveUri returns 1 does the activity reset pageLoaded and record the shown
        // URL, which is the top page URL when url is empty.
        if (partsLoader.resolveUri(builder.build()) == 1) {
            pageLoaded = false;
            currentUrl = InputValidator.isNotEmpty(url) ? url : AppSettings.getInstance2().getWebContentPartSetting().getTopPage().getUrl();
        }
    }

    /**
     * その他機能・バナーのリンクを外部(ブラウザ・アプリ)またはアプリ内WebViewで開く
     */
    public void openFunction(String cooperationType, String url, String title) {
        AppLogger.info(getClass().toString(), "openFunction " + cooperationType + " " + title);
        // webviewRenkei opens in the app's WebView and needs a valid URL. Every other type opens
        // outside the app, and an empty url does nothing.
        if (ScreenNames.MenuItemAction.webviewRenkei.name().equals(cooperationType)) {
            openScreenWithExtra(cooperationType, url);
        } else if (InputValidator.isNotEmpty(url)) {
            openExternal(url);
        }
    }

    /**
     * 通知受信メールアドレスが要るサービス。044で登録済みアドレスを確かめてから進む(MailCheckCallback)。
     */
    public void openService(String type, String url, String title) {
        AppLogger.info(getClass().toString(), "openService " + type + " " + title + " " + url);
        // Only "mailAuth" selects mail authentication; any other type, null included, selects the
        // time deposit mode.
        int mode = "mailAuth".equals(type) ? MAIL_CHECK_MAIL_AUTH : MAIL_CHECK_TIME_DEPOSIT;
        showNullMessage();
        // MailCheckCallback receives this both as the context and as the activity it reports back
        // to.
        new GetMailAddressRequest(this).execute(this, new MailCheckCallback(this, this, mode));
    }

    /**
     * 登録済みアドレスでメール認証へ進む
     */
    public void proceedMailAuth() {
        if (mailAddressDialog != null && mailAddressDialog.isShowing()) {
            mailAddressDialog.dismiss();
        }
        // The presenter is set before MailAuthActivity starts.
        jp.co.renriza.appbanking.shinkinma.SessionManager.getInstance().setSummaryData(new MailAuthPresenter());
        Intent intent = new Intent(this, MailAuthActivity.class);
        // mailAddress must already hold the 044 address; otherwise null is passed.
        intent.putExtra("MailAuthMailAddress", mailAddress);
        intent.putExtra("MailAuthConfirmMailAddress", "");
        intent.putExtra("isAppFirstRegistFlag", false);
        intent.putExtra("MailAddressOld", "");
        intent.putExtra("unifiedUserID", AppSettings.getInstance2().getUnifiedUserId());
        startActivity(intent);
    }

    private void openExternal(String url) {
        try {
            // ActivityNotFoundException is a RuntimeException, so a link with no app to handle it
            // is only logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            AppLogger.info(getClass().toString(), "外部で開けない:" + url);
        }
    }

    /**
     * 部品データが揃い、ページも表示済みならページへ渡す
     */
    private void showPartsData() {
        // Called from both onPageFinished and onPartsLoaded, so the data reaches the page
        // whichever finishes second. A non-empty partLinkUrl keeps it off pages other than the top
        // page.
        if (partsData != null && pageLoaded && TextUtils.isEmpty(partLinkUrl)) {
            PopinfoHelper.loadJavascript(webView, "javascript:showWebContentParts(" + WebPartsLoader.toJson2(partsData) + ")");
        }
    }

    @Override
    public void onPartsLoaded(WebContentPartOutPutData data, MaintenanceInfo maintenanceInfo) {
        // Closes the indicator opened by loadParts or refreshMainAccountBalance.
        hideProgress();
        partsData = data;
        showPartsData();
    }

    private void showError(CheckResult result) {
        // The button only closes the dialog; the launch chain has already moved on.
        AlertDialogHelper.showCheckResultWithListeners(this, result, new ClickGuardListener() {
            @Override
            public void onDoublePreventClick(View v) {
                AlertDialogHelper.getDialog().dismiss();
            }
        }, null);
        // Kept so the dialog can be closed from outside this activity.
        popupDialog = AlertDialogHelper.getDialog();
    }

    @Override
    public HashMap<String, String> getHeaders(String identifier) {
        AppSettings session = AppSettings.getInstance2();
        HashMap<String, String> headers = new HashMap<>();
        if ("020".equals(identifier) || "044".equals(identifier)) {
            headers.put("userId", session.getUserId());
        } else if ("016".equals(identifier)) {
            headers.put("userId", session.getUserId());
            headers.put("deviceToken", session.getDeviceToken());
        }
        return headers;
    }
}
