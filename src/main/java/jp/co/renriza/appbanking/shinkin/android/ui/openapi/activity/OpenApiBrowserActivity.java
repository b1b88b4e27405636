/*
 * Entry activity for an Open API authorization link. It copies the link's query parameters into
 * the cleared OpenApiSettings session, sets the shouldCallOpenApiFromTopOpenApi flag and finishes
 * at once without showing any UI. onDestroy then decides where to go next. It opens
 * StartingActivity if the app is not alive, or TopActivity if no AuthenticationActivity exists
 * yet; otherwise it opens nothing.
 */
package jp.co.renriza.appbanking.shinkin.android.ui.openapi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import jp.co.renriza.appbanking.shinkin.android.application.SBApplication;
import jp.co.renriza.appbanking.shinkin.android.openapi.settings.OpenApiSettings;
import jp.co.renriza.appbanking.shinkin.android.session.AppSettings;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.StartingActivity;
import jp.co.renriza.appbanking.shinkin.android.ui.com.activity.TopActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;

/**
 * オープンAPI認証の遷移起動アクティビティ
 */
public class OpenApiBrowserActivity extends BaseAppActivity {

    /**
     * クライアントId
     */
    private String clientId;

    /**
     * リダイレクトURI
     */
    private String redirectUri;

    /**
     * レスポンスタイプ
     */
    private String responseType;

    /**
     * スコープ
     */
    private String scope;

    /**
     * Fintechサービス名
     */
    private String fintechServiceName;

    /**
     * 都度承諾有無フラグ
     */
    private String approveEachTime;

    /**
     * 認可期限
     */
    private String authorizationLimit;

    /**
     * 利用規約への同意のお願い項目
     */
    private String description;

    /**
     * ステート
     */
    private String state;

    /**
     * OpenAPIセッション
     */
    private OpenApiSettings openApiSession = null;

    @Override
    public void initViews() {
        Intent  intent = getIntent();
        Uri   uri = intent.getData();
        // getQueryParameter decodes each value and returns null for an absent key. Without a data
        // URI every field stays null, and those nulls are still written into the session below.
        if (uri != null) {
            clientId = uri.getQueryParameter("client_id");
            redirectUri = uri.getQueryParameter("redirect_uri");
            responseType = uri.getQueryParameter("response_type");
            scope = uri.getQueryParameter("scope");
            fintechServiceName = uri.getQueryParameter("fintech_service_name");
            approveEachTime = uri.getQueryParameter("approve_each_time");
            authorizationLimit = uri.getQueryParameter("authorization_limit");
            description = uri.getQueryParameter("description");
            state = uri.getQueryParameter("state");

        }
        //セッションを保存
        openApiSession = OpenApiSettings.getInstance();
        // Clearing first means no value from an earlier authorization flow survives into this one.
        openApiSession.clear();
        openApiSession.setClientId(clientId);
        openApiSession.setRedirectUri(redirectUri);
        openApiSession.setResponseType(responseType);
        openApiSession.setScope(scope);
        openApiSession.setFintechServiceName(fintechServiceName);
        openApiSession.setApproveEachTime(approveEachTime);
        openApiSession.setAuthorizationLimit(authorizationLimit);
        openApiSession.setDescription(description);
        openApiSession.setState(state);
        openApiSession.setShouldCallOpenApiFromTopOpenApi(true);
        // Finishing inside initViews means the screen never appears; the next activity is chosen
        // in onDestroy.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. When the app is not alive, StartingActivity is launched.
        if (!AppSettings.getInstance2().isAppAlive()) {
            startActivity(new Intent(this, StartingActivity.class));
        } else if (!((SBApplication)getApplication()).hasActivityNamed(AuthenticationActivity.class.getSimpleName())){
            Intent intent = new Intent(this, TopActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing TopActivity and removes the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void setupLayout() {


    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
