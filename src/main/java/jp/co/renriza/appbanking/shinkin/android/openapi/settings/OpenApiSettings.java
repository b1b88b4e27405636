/*
 * Holds the OpenAPI access parameters in one shared instance, so values stored by one part of the
 * app can be read by another. getInstance creates that instance on its first call and returns the
 * same object afterwards; the private constructor keeps it the only one. Every setter stores its
 * value and then logs it through AppLogger, and the getters return the stored value unchanged.
 * clear puts all fields back to empty strings and the flag to false, ready for the next flow.
 */
package jp.co.renriza.appbanking.shinkin.android.openapi.settings;

import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;

/**
 * OpenApi設定保持クラス。
 * OpenApiへのアクセスの際に渡されるパラメータの設定を保持する。
 */
public class OpenApiSettings {

    /** インスタンス. */
    private static OpenApiSettings instance;

    /** クライアントID. */
    private String clientId = "";
    /** リダイレクトURI. */
    private String redirectUri = "";
    /** レスポンスタイプ. */
    private String responseType = "";
    /** スコープ. */
    private String scope = "";
    /** ステート. */
    private String state = "";
    /** fintechサービス名. */
    private String fintechServiceName = "";
    /** fintechサービス連携方式. */
    private String fintechMethod;
    /** 都度認可. */
    private String approveEachTime = "";
    /** 認可期間. */
    private String authorizationLimit = "";

    /** 権限（説明）. */
    private String description = "";
    /** 会社名. */
    private String companyName = "";
    /** 利用約款. */
    private String contract = "";

    /** OpenAPIフラグ。 */
    private boolean shouldCallOpenApiFromTopOpenApi = false;

    /**
     * コンストラクタ。
     */
    private OpenApiSettings() {
        // 呼び出し不可
    }

    /**
     * インスタンスを取得する。
     * @return OpenApi設定保持クラスインスタンス
     */
    public static OpenApiSettings getInstance() {

        // Lazy creation: the first caller builds the instance and later callers get that same
        // object, so the stored values last as long as the class stays loaded.
        if (instance == null) {
            instance = new OpenApiSettings();
        }
        return instance;
    }

    /**
     * @param  state  セットする state
     */
    public void setState(String state) {
        // The value is stored as given, null included, and then logged; a null prints as the text
        // null.
        this.state = state;
        AppLogger.info(OpenApiSettings.class.toString(), "setStateステート" + this.state);
    }

    /**
     * 都度認可を取得する。
     * @return 都度認可
     */
    public String getApproveEachTime() {
        // Getters return the field unchanged: an empty string before any setter runs or after
        // clear, otherwise the last value set, which may be null.
        return approveEachTime;
    }

    /**
     * 認可期間を取得する。
     * @return 認可期間
     */
    public String getAuthorizationLimit() {
        return authorizationLimit;
    }

    /**
     * クライアントIDを取得する。
     * @return クライアントID
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * サービス提供会社名を取得する。
     * @return サービス提供会社名
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * 利用約款を取得する。
     * @return 利用約款
     */
    public String getContract() {
        return contract;
    }

    /**
     * 権限（説明）を取得する。
     * @return 権限（説明）
     */
    public String getDescription() {
        return description;
    }

    /**
     * fintechサービス名を取得する。
     * @return fintechサービス名
     */
    public String getFintechServiceName() {
        return fintechServiceName;
    }

    /**
     * リダイレクトURIを取得する。
     * @return リダイレクトURI
     */
    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * レスポンスタイプを取得する。
     * @return レスポンスタイプ
     */
    public String getResponseType() {
        return responseType;
    }

    /**
     * スコープを取得する。
     * @return スコープ
     */
    public String getScope() {
        return scope;
    }

    /**
     * @return  OpenAPIフラグ
     */
    public boolean isShouldCallOpenApiFromTopOpenApi() {
        // Stays false until setShouldCallOpenApiFromTopOpenApi(true) is called, and returns to
        // false after clear.
        return shouldCallOpenApiFromTopOpenApi;
    }

    /**
     * @return  state
     */
    public String getState() {
        return state;
    }

    /**
     * パラメータをクリアする。
     */
    public void clear() {
        //メモリ内のOpenAPI情報を初期化する。
        this.clientId = "";
        // Each field goes back to an empty string, the same as its initial value.
        this.redirectUri = "";
        this.responseType = "";
        this.scope = "";
        this.fintechServiceName = "";
        this.approveEachTime = "";
        this.authorizationLimit = "";
        this.state = "";
        this.description = "";
        this.companyName = "";
        this.contract = "";
        this.shouldCallOpenApiFromTopOpenApi = false;
        // fintechMethod starts as null but is reset here to an empty string, so after clear it is
        // empty rather than null.
        this.fintechMethod = "";

        // The log message is a fixed list of labels; none of the cleared values are printed.
        AppLogger.info(OpenApiSettings.class.toString(), "OpenAPIメモリ情報 remove 「クライアントID "
                + "リダイレクトURI　レスポンスタイプ　スコープ fintechサービス名都度認可 認可期間 権限（説明） "
                + "ステート サービス提供会社名 利用約款 OpenAPIフラグ」");
    }

    /**
     * 都度認可をセットする。
     *
     * @param approveEachTime A set approve_each_time
     */
    public void setApproveEachTime(String approveEachTime) {
        // The class's toString text, which is "class " followed by the full class name, is passed
        // as the first logger argument, the same as in every other setter.
        this.approveEachTime = approveEachTime;
        AppLogger.info(OpenApiSettings.class.toString(), "setApproveEachTime 都度認可" + approveEachTime);
    }

    /**
     * 認可期間をセットする。
     *
     * @param authorizationLimit A set durations
     */
    public void setAuthorizationLimit(String authorizationLimit) {
        this.authorizationLimit = authorizationLimit;
        AppLogger.info(OpenApiSettings.class.toString(), "setAuthorizationLimit 認可期間" + authorizationLimit);
    }

    /**
     * クライアントIDをセットする。
     *
     * @param clientId A set clientId
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
        // The label and value are joined with no separator, so the value appears directly after
        // the label text in the log.
        AppLogger.info(OpenApiSettings.class.toString(), "setClientId クライアントID" + clientId);
    }

    /**
     * サービス提供会社名をセットする。
     *
     * @param companyName A set companyName
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        // Logging this.companyName after the assignment prints the same value as the parameter.
        AppLogger.info(OpenApiSettings.class.toString(), "setCompanyName" + "サービス提供会社名" + this.companyName);
    }

    /**
     * 利用約款をセットする。
     *
     * @param contract A set contract
     */
    public void setContract(String contract) {
        this.contract = contract;
        AppLogger.info(OpenApiSettings.class.toString(), "setContract" + "利用約款" + this.contract);
    }

    /**
     * 権限（説明）をセットする。
     *
     * @param description A set description
     */
    public void setDescription(String description) {
        this.description = description;
        AppLogger.info(OpenApiSettings.class.toString(), "setDescription 権限（説明）" + description);
    }

    /**
     * @param fintechMethod A set FinTechサービス連携方式
     */
    public void setFintechMethod(String fintechMethod) {
        // Assigning null is allowed here and keeps the field null until the next call or clear.
        this.fintechMethod = fintechMethod;
        AppLogger.info(OpenApiSettings.class.toString(), "setFintechMethod"
                + "FinTechサービス連携方式" + this.fintechMethod);
    }

    /**
     * fintechサービス名をセットする。
     *
     * @param fintechServiceName A set fintech_service_name
     */
    public void setFintechServiceName(String fintechServiceName) {
        this.fintechServiceName = fintechServiceName;
        AppLogger.info(OpenApiSettings.class.toString(), "setFintechServiceName fintechサービス名" + fintechServiceName);
    }

    /**
     * リダイレクトURIをセットする。
     *
     * @param redirectUri A set redirectUri
     */
    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
        AppLogger.info(OpenApiSettings.class.toString(), "setRedirectUri リダイレクトURI" + redirectUri);
    }

    /**
     * レスポンスタイプをセットする。
     *
     * @param responseType A set responseType
     */
    public void setResponseType(String responseType) {
        this.responseType = responseType;
        AppLogger.info(OpenApiSettings.class.toString(), "setResponseType レスポンスタイプ" + responseType);
    }

    /**
     * スコープをセットする。
     *
     * @param scope A set scope
     */
    public void setScope(String scope) {
        this.scope = scope;
        AppLogger.info(OpenApiSettings.class.toString(), "setScope スコープ" + scope);
    }

    /**
     * OpenAPIフラグをセットする。
     *
     * @param should OpenAPIフラグ
     */
    public void setShouldCallOpenApiFromTopOpenApi(boolean should) {
        // The flag is logged as true or false after it is assigned.
        this.shouldCallOpenApiFromTopOpenApi = should;
        AppLogger.info(OpenApiSettings.class.toString(), "setShouldCallOpenApiFromTopOpenAPI"
                + "フラグ" + this.shouldCallOpenApiFromTopOpenApi);
    }

}
