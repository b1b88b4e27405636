/*
 * Shows a start page in an in-app WebView and turns the page's links into native actions:
 * reloading the WebView, opening an external browser, or calling APIs whose results go into
 * ApplyStore or ApplyInfo before the next input screen starts. The hosting activity must call
 * init, setupView, setListeners and then loadEula in that order, because each step uses fields set
 * by the one before it. A check API call gates the first page load. After that,
 * shouldOverrideUrlLoading sends every link through handleUri. Almost every branch tests whether
 * ApplyInfo's confirm flag is "1": in that mode most failures call goNext instead of leaving the
 * user on an error, and the close button is hidden.
 */
package jp.co.renriza.appbanking.shinkinmul.apply;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.utility.dialog.entity.Message;
import jp.co.renriza.appbanking.shinkinabk.dialog.AlertDialogHelper;
import jp.co.renriza.appbanking.shinkinabk.listener.click.ClickGuardListener;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.network.types.ErrorDisplayMode;
import jp.co.renriza.appbanking.shinkinmul.R;
import jp.co.renriza.appbanking.shinkinmul.SessionManager;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyStore;
import jp.co.renriza.appbanking.shinkinmul.apply2.ApplyUtils;
import jp.co.renriza.appbanking.shinkinmul.callback.WebCallback;
import jp.co.renriza.appbanking.shinkinmul.request.CheckApplyInfoRequest;
import jp.co.renriza.appbanking.shinkinmul.request.GetApplyDefaultInfoRequest;
import jp.co.renriza.appbanking.shinkinmul.view.MulApplyInputConfirmActivity;
import jp.co.renriza.appbanking.shinkinodd.apply.ApplyInfo;
import jp.co.renriza.appbanking.shinkinodd.request.CustomerInfoRequest;
import jp.co.renriza.appbanking.shinkinodd.view.ODDCusInputConfirmActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EULA画面のロジックを処理するクラス
 */
public class EulaController implements HeaderProvider
{

    /**
     * Hosting activity, set only in init; every other method dereferences it, so init must run
     * before anything else.
     */
    protected BaseAppActivity activity                    = null;
    /**
     * Source of the start URL and apply type when the confirm flag is not "1".
     */
    protected ApplyStore applyStore                       = null;
    /**
     * ApplyInfo singleton; its confirm flag selects the mode checked throughout, and openOddInput
     * writes the verified customer fields into it.
     */
    protected ApplyInfo oddCustomerData                   = null;
    /**
     * Created in init with this controller as HeaderProvider, so buildParams supplies its
     * parameters under its API tag.
     */
    protected CheckApplyInfoRequest mulRequest            = null; //チェックAPI
    protected CustomerInfoRequest oddRequest              = null; //お客様情報検証API
    /**
     * Login-info callback from SessionManager; onResume runs on the "lost" command and onSetup
     * runs when cancellation is confirmed.
     */
    protected WebCallback mulPageHelper                   = null; //業務処理用ヘルパ
    /**
     * False from init and before every loadUrl, and set true only in onPageFinished;
     * showErrorDialog and showResult use it to choose what dismissing an error dialog does.
     */
    protected boolean loadFinished                        = false;
    protected GetApplyDefaultInfoRequest mulConfirmRequest = null; //申込み事前情報取得API
    /**
     * Last URL passed to loadUrl; onReceivedHttpError compares each failing request with it so
     * that only errors on the page itself are reported.
     */
    protected String currentUrl                           = ""; //読み込み中のURL
    /**
     * Chosen in init from ApplyInfo or ApplyStore depending on the confirm flag, then validated
     * and loaded by loadEula.
     */
    protected String startUrl                             = "";
    /**
     * Sent as the "applyType" parameter for the AS01_01_02 and AS01_01_03 requests.
     */
    protected String applyType                            = "";

    /**
     * These views are looked up in setupView; setListeners, goBack and the load methods all need
     * them, so setupView must run first.
     */
    protected WebView webView;
    protected TextView titleView;
    protected RelativeLayout closeButton;

    /**
     * APIリクエストに付加するパラメータを返す
     * @param apiTag API識別子
     */
    @Override
    public HashMap<String, String> getHeaders(String apiTag)
    {
        // Delegates to buildParams so subclasses can change the per-tag map; an unrecognised tag
        // gives an empty map.
        return buildParams(apiTag);
    }

    /**
     * EULAのURL先を読み込む
     */
    public void loadEula()
    {
        // Paired with the hideProgress calls in the error paths and in onPageFinished once the
        // page has loaded.
        activity.showNullMessage();
        mulRequest.execute(activity, new ApiResponseHandler<Object>(activity)
        {
            @Override
            public void onSuccess(Object body)
            {
                // When offline, checkConnected has already shown a dialog and returned false, so
                // nothing is loaded.
                if (checkConnected())
                {
                    // new URL throws MalformedURLException for a string without a known protocol,
                    // for example an empty startUrl.
                    try
                    {
                        //URL形式を検証する
                        new URL(startUrl);

                    }
                    catch (Exception e)
                    {
                        activity.hideProgress();
                        if( !"1".equals( oddCustomerData.getConfirmFlg() ) )
                        {
                            showErrorDialog(0);
                            return;
                        }
                        else
                        {
                            goNext();
                        }
                    }
                    // Passing false clears only the in-memory cache, not the disk files; together
                    // with LOAD_NO_CACHE this keeps each load fresh.
                    webView.clearCache(false);
                    // Reset so that errors during this load take the dialog path used before a
                    // page has finished loading.
                    loadFinished = false;
                    // Set before loadUrl so that onReceivedHttpError can recognise the response
                    // for this page.
                    currentUrl = startUrl;
                    webView.loadUrl(startUrl);
                }
            }
            // In confirm-flag mode a failed check still proceeds through goNext; otherwise
            // showResult picks the dialog behaviour from the result identifier and loadFinished.
            @Override
            public void onError(CheckResult ret, String body)
            {
                activity.hideProgress();
                if( "1".equals( oddCustomerData.getConfirmFlg() ) )
                {
                    goNext();
                }
                else
                {
                    showResult(ret);
                }
            }
        });
    }

    /**
     * 次の処理へ遷移する
     * @return なし
     */
    protected void goNext()
    {
        // All the confirm-flag paths end here, whether they succeeded or failed; the next step is
        // decided by the session's transaction info.
        SessionManager.getInstance().getTransactionInfo().onExecute(activity);
    }

    /**
     * URIを処理する
     * @param uri ShouldOverrideUrlLoadingで取得したuri
     * @return なし
     */
    protected void handleUri(Uri uri)
    {
        // Every failure below is caught and shown through showError. This includes
        // MalformedURLException, the NullPointerException from switching on a null scheme or host,
        // and ActivityNotFoundException from startActivity.
        try
        {
            String scheme = uri.getScheme();
            String host = uri.getAuthority();
            // getQueryParameterNames throws UnsupportedOperationException for non-hierarchical
            // URIs such as "mailto:x", so those go straight to the catch block.
            Set<String> keys = uri.getQueryParameterNames();
            switch (scheme)
            {
                case "native":   //(2.1) ネイティブ機能呼出
                    // In normal mode the valid commands are multiinput and lost; in confirm-flag
                    // mode they are end, ongoing_error and ongoing. Any other host shows an error.
                    if( !"1".equals( oddCustomerData.getConfirmFlg() ) )
                    {
                        switch( host )
                        {
                            case "multiinput":  //(a) 申込事前情報取得API
                                openMultiInput( uri );
                                break;
                            case "lost":        //(b) EULA終了
                                // The login helper is resumed before the activity finishes, so the
                                // screen underneath is brought back up to date.
                                mulPageHelper.onResume(activity);
                                activity.finish();
                                break;
                            default:
                                showError();
                                break;
                        }
                    }
                    else
                    {
                        switch( host )
                        {
                            // Both completion and ongoing_error just move on to the next step
                            // without showing a dialog.
                            case "end":         //(単独申込完了時)
                            case "ongoing_error":
                                goNext();
                                break;
                            case "ongoing":     //(c) 単独申込ステートへ
                                openOddInput( keys, uri );
                                break;
                            default:
                                showError();
                                break;
                        }
                    }
                    break;

                case "https":
                case "http":     //(2.2) 外部URL呼出
                    // When offline, the dialog is shown, the link is ignored and the current page
                    // stays.
                    if (!checkConnected())
                    {
                        return;
                    }
                    activity.showNullMessage();
                    //URL形式のパース
                    new URL(uri.toString());
                    webView.clearCache(false);
                    loadFinished = false;
                    // Updated before loading so that HTTP errors on the new page are reported.
                    currentUrl = uri.toString();
                    webView.loadUrl(uri.toString());
                    break;

                case "browser":     //(2.3) ブラウザアプリ起動
                    // Stays "" when there is no url parameter; new URL("") then throws, so no
                    // browser intent is started.
                    String open_url = "";
                    if( keys.contains( "url" ) )
                    {
                         open_url = uri.getQueryParameter( "url" );
                    }
                    //URL形式のパース
                    new URL( open_url );

                    // ACTION_VIEW hands the URL to an outside app while the WebView stays on its
                    // current page.
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( open_url ) );
                    activity.startActivity( intent );
                    break;
                default:
                    showError();
                    break;
            }
        }
        catch (Exception ex)
        {
            // Closes any progress indicator the http branch had already shown before it failed.
            showError();
            //進行中表示を閉じる
            activity.hideProgress();
        }
    }

    /**
     * 申込事前情報取得APIを呼び出す
     * @param uri ShouldOverrideUrlLoadingで取得したuri
     * @return なし
     */
    public void openMultiInput(final Uri uri)
    {
        // The url, confirmationflag and confirmationtype query values are copied into ApplyStore
        // only on success; getQueryParameter gives null for a missing key, so stored values may be
        // null.
        activity.showNullMessage();
        mulConfirmRequest.execute(activity, new ApiResponseHandler<String>(activity)
        {
            @Override
            public void onSuccess(String bodyStr)
            {
                activity.hideProgress();
                //取得したレスポンス内容をStoreに格納し、ApplyInputを表示する
                ApplyStore applyStore = ApplyStore.getInstance();
                applyStore.setApplyInitContentInfo(bodyStr);
                applyStore.setApplyInputContentUrl(uri.getQueryParameter("url"));
                applyStore.setConfirmationFlag(uri.getQueryParameter("confirmationflag"));
                applyStore.setConfirmationType(uri.getQueryParameter("confirmationtype"));
                Intent intent = new Intent(activity, MulApplyInputConfirmActivity.class);
                activity.startActivity(intent);
                // Finishing removes this screen, so pressing back from the input screen does not
                // return here.
                activity.finish();
            }
            @Override
            public void onError(CheckResult ret, String body)
            {
                activity.hideProgress();
                // On error the dialog only closes, and the user stays on the current page.
                ClickGuardListener btnClickGuardListener = new ClickGuardListener()
                {
                    @Override
                    public void onDoublePreventClick(View view)
                    {
                        AlertDialogHelper.getDialog().dismiss();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(activity, ret, btnClickGuardListener, null);
            }
        });
    }

    /**
     * 画面の戻る動作を行う
     */
    public void goBack()
    {
        // WebView history is walked first; only at the first page does back turn into a cancel
        // prompt.
        if (webView.canGoBack())
        {
            //通信環境がない場合は何もしない
            if (!checkConnected())
            {
                return;
            }
            webView.goBack();
        }
        else
        {
            // In confirm-flag mode back does nothing at the first page, and setupView also hides
            // the close button in that mode.
            if( !"1".equals( oddCustomerData.getConfirmFlg() ) )
            {
                confirmCancel();
            }
        }
    }

    /**
     * EULAの表示に必要な情報を初期化する
     * @param activityObj 自身を呼び出すActivity
     * @return なし
     */
    public void init(BaseAppActivity activityObj)
    {
        // Must run before setupView, setListeners and loadEula, which all read the fields set
        // here.
        activity = activityObj;
        Message message = new Message();
        applyStore = ApplyStore.getInstance();
        oddCustomerData = ApplyInfo.getInstance();
        // Each request gets this controller as its header provider, so buildParams runs for its
        // tag.
        mulRequest = new CheckApplyInfoRequest(this);
        mulConfirmRequest = new GetApplyDefaultInfoRequest(this);
        oddRequest = new CustomerInfoRequest(this);
        mulPageHelper = SessionManager.getInstance().getLoginInfo();
        // The confirm flag decides which store provides the start URL and apply type.
        if( "1".equals( oddCustomerData.getConfirmFlg() ) )
        {
            startUrl = oddCustomerData.getEulaUrl();
            applyType = oddCustomerData.getApplyType();
        }
        else
        {
            startUrl = applyStore.getEulaUrl();
            applyType = applyStore.getApplyType();
        }
        loadFinished = false;
    }

    /**
     * EULAの表示に必要なView要素の設定を行う
     * @return なし
     */
    public void setupView()
    {
        // Needs oddCustomerData from init to decide whether the close button is shown.
        activity.setContentView( R.layout.mul_activity_various_apply_eula);
        //各View要素を取得する
        titleView = (TextView)activity.findViewById(R.id.title);
        closeButton = (RelativeLayout)activity.findViewById(R.id.close_btn);
        if( "1".equals( oddCustomerData.getConfirmFlg() ) )
        {
            // In confirm-flag mode the page cannot be closed with this button.
            closeButton.setVisibility( View.GONE );
        }
        webView = (WebView)activity.findViewById(R.id.web_eula);
        titleView.setText( R.string.various_apply_eula_title );

        //WebViewの設定
        WebSettings settings = webView.getSettings();
        // JavaScript must be on, because onPageFinished runs initLoadParam through a javascript:
        // URL.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true); // コンテンツを画面幅に合わせて表示
        settings.setUseWideViewPort(true); // viewportの指定を有効にする
        // No caching at all, matching the clearCache calls made before each load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists from API 21, so older devices skip it; when set, an https
        // page cannot load http sub-resources.
        if (android.os.Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT)
        {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 各種リスナーの設定を行う
     * @return なし
     */
    public void setListeners()
    {
        // WebViewの各種イベント処理設定
        webView.setWebViewClient(new WebViewClient() {
            // The only place loadFinished becomes true; it fires for every page that finishes,
            // including pages reached with goBack.
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                activity.hideProgress();
                loadFinished = true;
                //ページ読み込み完了時に初期パラメータを渡す
                WebCallback loginInfo = SessionManager.getInstance().getLoginInfo();
                // For screen name A and branch info B this runs javascript:initLoadParam('A','B')
                // on the loaded page.
                loginInfo.bindWebView(webView, "javascript:initLoadParam('" + loginInfo.getScreenName() + "','" + AppState.getInstance().getBranchInfo() +  "')");
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                //リンクをたどる
                handleUri(Uri.parse(url));
                // Returning true stops the WebView from following the link itself; handleUri
                // decides, and for http(s) links it calls loadUrl explicitly.
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                //読み込みエラー時はエラーを出す
                showErrorDialog( errorCode );
                // The WebView error code is passed straight through as the dialog type.
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
            {
                super.onReceivedHttpError(view, request, errorResponse);
                // 読み込み中のページ自体のエラーのみ扱う
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT)
                {
                    // Only non-200 responses for the page being loaded are handled; for example a
                    // 404 on an image inside the page is ignored.
                    if (errorResponse.getStatusCode() != 200 && request.getUrl().toString().equals(currentUrl))
                    {
                        if( "1".equals( oddCustomerData.getConfirmFlg() ) )
                        {
                            goNext();
                        }
                        else
                        {
                             showErrorDialog( -8 );
                        }
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                //証明書エラー時は読み込みを中止する
                handler.cancel();
                showErrorDialog(0);
            }
        });

        //閉じるボタン
        closeButton.setOnClickListener(new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View view)
            {
                // Closing always asks for confirmation first; nothing happens until the user
                // answers the dialog.
                confirmCancel();
            }
        });
    }

    /**
     * エラー種別に応じたエラーダイアログを表示する
     * @param type エラー種別
     * @return なし
     */
    protected void showErrorDialog(int type)
    {
        // The activity callback is used only before any page has finished loading; after that the
        // dialog gets null instead.
        ClickGuardListener callback = activity.createCallback( activity, "2" );
        ApplyUtils.showErrorDialog(activity, type, loadFinished ? null : callback );
    }
    
    /**
     * 通信環境を確認する
     * @return 通信可能な場合true
     */
    protected boolean checkConnected()
    {
        //通信環境がない場合は通信環境がない旨を出す
        boolean ret = true;
        // When offline, a message dialog with E_ABKF_C_001_005 is shown and false is returned so
        // that the caller stops.
        if (!activity.isNetworkAvailable())
        {
            Message message = new Message();
            CheckResult result = new CheckResult();
            message.setMessageContent(activity.getString(R.string.E_ABKF_C_001_005));
            result.setMessageType(ErrorDisplayMode.MessageDialog);
            result.setMessage(message);
            ret = false;
            AlertDialogHelper.showCheckResultWithListeners(activity, result, null, null);
        }
        return ret;
    }

    /**
     * エラー発生時の処理を行う
     * @return なし
     */
    protected void showError()
    {
        // In confirm-flag mode the error message's button closes the dialog and moves on with
        // goNext; otherwise showErrorDialog(0) is used.
        if( "1".equals( oddCustomerData.getConfirmFlg() ) )
        {
            Message message = new Message();
            ClickGuardListener btnClickGuardListener = new ClickGuardListener()
            {
                @Override
                public void onDoublePreventClick(View view)
                {
                    AlertDialogHelper.getDialog().dismiss();
                    goNext();
                }
            };
            message.setMessageContent(activity.getString(R.string.E_AC01_01_02_002));
            AlertDialogHelper.showMessage( activity, message, btnClickGuardListener );
        }
        else
        {
            showErrorDialog( 0 );
        }
    }

    /**
     * APIに応じたパラメータを作成する
     * @param apiTag API識別子
     */
    protected HashMap<String, String> buildParams(String apiTag)
    {
        // Both AS tags get applyType and OS01_01_02 gets unityCustNo; any other tag gets an empty
        // map.
        HashMap<String, String> parameters = new HashMap<>();
        if ("AS01_01_02".equals(apiTag))
        {
            //申込タイプを付属させる
            parameters.put("applyType", applyType);
        }
        else if ("OS01_01_02".equals(apiTag))
        {
            //統合顧客番号を付属させる
            parameters.put("unityCustNo", oddCustomerData.getUnityCustNo());
        }
        else if ("AS01_01_03".equals(apiTag))
        {
            //申込タイプを付属させる
            parameters.put("applyType", applyType);
        }
        return parameters;
    }

    /**
     * お客様情報検証APIを呼び出す
     * @param keys クエリパラメータ名
     * @param uri ShouldOverrideUrlLoadingで取得したuri
     */
    protected void openOddInput( Set<String> keys, Uri uri )
    {
        // openUrl is final so the callback can use it, and it is "" when the link has no url
        // parameter.
        activity.showNullMessage();
        final String openUrl;
        if( keys.contains( "url" ) )
        {
             openUrl = uri.getQueryParameter( "url" );
        }
        else
        {
            openUrl = "";
        }
        
        oddRequest.execute(activity, new ApiResponseHandler<String>(activity)
        {
            @Override
            public void onSuccess(String bodyStr) throws JSONException
            {
                activity.hideProgress();
                // The URL and raw body are stored before parsing; invalid JSON makes the
                // JSONObject constructor throw the JSONException declared by onSuccess.
                oddCustomerData.setApplyInputContentUrl(openUrl);
                JSONObject jsonObject = new JSONObject( bodyStr );
                oddCustomerData.setApplyInitContentInfo(bodyStr);
                // optString returns "" for a missing key, so each field is stored as "" when
                // absent or empty, and as its value otherwise.
                if( TextUtils.isEmpty( jsonObject.optString( "addressChangeEnforcement" ) ) )
                {
                    oddCustomerData.setAddressChangeEnforcement( "" );
                }
                else
                {
                    oddCustomerData.setAddressChangeEnforcement( jsonObject.getString( "addressChangeEnforcement" ) );
                }
                if( TextUtils.isEmpty( jsonObject.optString( "tradeUnnecessaryMessage" ) ) )
                {
                    oddCustomerData.setTradeUnnecessaryMessage( "" );
                }
                else
                {
                    oddCustomerData.setTradeUnnecessaryMessage( jsonObject.getString( "tradeUnnecessaryMessage" ) );
                }
                if( TextUtils.isEmpty( jsonObject.optString( "tradeRequirementsMessage" ) ) )
                {
                    oddCustomerData.setTradeRequirementsMessage( "" );
                }
                else
                {
                    oddCustomerData.setTradeRequirementsMessage( jsonObject.getString( "tradeRequirementsMessage" ) );
                }
                if( TextUtils.isEmpty( jsonObject.optString( "addressChangeMessage" ) ) )
                {
                    oddCustomerData.setAddressChangeMessage( "" );
                }
                else
                {
                    oddCustomerData.setAddressChangeMessage( jsonObject.getString( "addressChangeMessage" ) );
                }
                if( TextUtils.isEmpty( jsonObject.optString( "jinkakuCd" ) ) )
                {
                    oddCustomerData.setJinkakuCd( "" );
                }
                else
                {
                    oddCustomerData.setJinkakuCd( jsonObject.getString( "jinkakuCd" ) );
                }
                // The customer input screen replaces this one; finish keeps back navigation from
                // returning here.
                Intent intent = new Intent( activity, ODDCusInputConfirmActivity.class );
                activity.startActivity( intent );
                activity.finish();
            }
            @Override
            public void onError(CheckResult ret, String body)
            {
                activity.hideProgress();
                // Whatever the error, closing the dialog moves on with goNext.
                ClickGuardListener btnClickGuardListener = new ClickGuardListener()
                {
                    @Override
                    public void onDoublePreventClick(View view)
                    {
                        AlertDialogHelper.getDialog().dismiss();
                        goNext();
                    }
                };
                AlertDialogHelper.showCheckResultWithListeners(activity, ret, btnClickGuardListener, null);
            }
        });
    }

    /**
     * APIエラー結果を表示する
     * @param result チェック結果
     */
    public void showResult(CheckResult result)
    {
        // In confirm-flag mode, AS01_01_02 calls goNext with no dialog, and OS01_01_02 shows a
        // dialog and then goNext. Otherwise the button finishes the activity if no page has loaded
        // yet, or just closes the dialog if one has.
        ClickGuardListener listener;
        if( "1".equals( oddCustomerData.getConfirmFlg() )
            && "AS01_01_02".equals( result.getIdentifier() ) )
        {
            goNext();
        }
        else
        {
            if( "1".equals( oddCustomerData.getConfirmFlg() ) 
                    && "OS01_01_02".equals( result.getIdentifier() ) )
            {
                listener = new ClickGuardListener()
                {
                    @Override
                    public void onDoublePreventClick(View view)
                    {
                        AlertDialogHelper.getDialog().dismiss();
                        goNext();
                    }
                };
            }
            else
            {
                if( loadFinished )
                {
                    listener = new ClickGuardListener()
                    {
                        @Override
                        public void onDoublePreventClick(View view)
                        {
                            AlertDialogHelper.getDialog().dismiss();
                        }
                    };
                }
                else
                {
                    listener = new ClickGuardListener()
                    {
                        @Override
                        public void onDoublePreventClick(View view)
                        {
                            AlertDialogHelper.getDialog().dismiss();
                            activity.finish();
                            // Zero animation resources make the activity close without a
                            // transition.
                            activity.overridePendingTransition(0,0);
                        }
                    };
                }
            }
            AlertDialogHelper.showCheckResultWithListeners( activity, result, listener, null );
        }

    }

    /**
     * Shows a confirmation dialog; its listener closes the dialog and hands control to the login
     * helper's onSetup, and null is passed for the other button.
     */
    protected void confirmCancel()
    {
        Message message = new Message();
        message.setMessageTitle("確認");
        message.setMessageContent( activity.getString( R.string.I_AC01_01_00_001 ) );
        //キャンセル確認
        ClickGuardListener btnClickGuardListener = new ClickGuardListener()
        {
            @Override
            public void onDoublePreventClick(View view)
            {
                AlertDialogHelper.getDialog().dismiss();
                mulPageHelper.onSetup( activity );
                activity.overridePendingTransition(0,0);
            }
        };
        AlertDialogHelper.showMessageWithButtons( activity, message, btnClickGuardListener, null, true );
    }

}
