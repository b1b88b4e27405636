/*
 * A holder for the tokens returned by the access-token request: an access token, a refresh token
 * and a CSRF token object.
 */
package jp.co.renriza.appbanking.shinkinabk.auth.entity;

/**
 * 認証用情報エンティティ
 */
public class MakeToken {

  private String accessToken;
  private String refreshToken;
  /**
   * AccessTokenFlow reads this object's token, header name and parameter name without a null
   * check, so a response without it fails in that success handler.
   */
  private CsrfToken csrfToken;

  public String getAccessToken() {
    return accessToken;
  }

  public CsrfToken getCsrfToken() {
    return csrfToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setCsrfToken(CsrfToken csrfToken) {
    this.csrfToken = csrfToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }
}
