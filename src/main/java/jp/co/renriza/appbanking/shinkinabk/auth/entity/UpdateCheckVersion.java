/*
 * A holder for the result of the version-update check request, which AccessTokenFlow uses to get
 * its CSRF token and, for the first system model, the registration status and sender mail.
 */
package jp.co.renriza.appbanking.shinkinabk.auth.entity;

/**
 * 最新バージョン通知メール結果エンティティ
 */
public class UpdateCheckVersion {

  /**
   * AccessTokenFlow stores this as the session's registration pattern, but only when the branch
   * model is systemModel_1st.
   */
  private String status;
  /**
   * This is stored as the session's sender mail address under the same branch-model condition as
   * status.
   */
  private String senderMail;
  /**
   * AccessTokenFlow reads this on every successful response, whatever the branch model.
   */
  private CsrfToken csrfToken;
  private String versionUpInfoUpdateNum;
  private String versionUpInfoRegistNum;
  private String contractNumber;

  public String getContractNumber() {
    return contractNumber;
  }

  public CsrfToken getCsrfToken() {
    return csrfToken;
  }

  public String getSenderMail() {
    return senderMail;
  }

  public String getStatus() {
    return status;
  }

  public String getVersionUpInfoRegistNum() {
    return versionUpInfoRegistNum;
  }

  public String getVersionUpInfoUpdateNum() {
    return versionUpInfoUpdateNum;
  }

  public void setContractNumber(String contractNumber) {
    this.contractNumber = contractNumber;
  }

  public void setCsrfToken(CsrfToken csrfToken) {
    this.csrfToken = csrfToken;
  }

  public void setSenderMail(String senderMail) {
    this.senderMail = senderMail;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setVersionUpInfoRegistNum(String versionUpInfoRegistNum) {
    this.versionUpInfoRegistNum = versionUpInfoRegistNum;
  }

  public void setVersionUpInfoUpdateNum(String versionUpInfoUpdateNum) {
    this.versionUpInfoUpdateNum = versionUpInfoUpdateNum;
  }
}
