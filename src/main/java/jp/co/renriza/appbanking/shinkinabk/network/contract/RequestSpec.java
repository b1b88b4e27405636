/*
 * Contract describing one API call: its method, URL and identifier, and flags for HTTPS, auth
 * headers, retry and loading display.
 */
package jp.co.renriza.appbanking.shinkinabk.network.contract;

import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public interface RequestSpec {
    HttpMethod getMethod(); // リクエスト種別
    boolean isSecure(); // HTTPS接続か区分
    boolean isAuthRequired(); // 認証ヘッダ付与
    boolean isRetryable(); // 再送処理可否
    String getUrl(); // URL
    boolean isShowLoading(); // ローディング表示有無
    String getIdentifier();
}
