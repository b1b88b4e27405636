/*
 * A data holder with three strings and getters only; nothing in the class sets the fields, so each
 * one stays null until whatever builds the object fills it.
 */
package jp.co.renriza.appbanking.shinkinabk.auth.entity;

/**
 * The csrfToken object of the updateCheckVersion and makeToken responses: the token, and the
 * header and parameter names under which the next requests carry it.
 */
public class CsrfToken {

  private String token;
  private String headerName;
  private String parameterName;

  public String getToken() {
    return token;
  }

  public String getHeaderName() {
    return headerName;
  }

  public String getParameterName() {
    return parameterName;
  }
}
