/*
 * Describes the GET version-update check that AccessTokenFlow uses to get a CSRF token. Both its
 * URL and its identifier depend on the branch model, and it runs without authentication, without
 * retry and without a loading indicator.
 */
package jp.co.renriza.appbanking.shinkinabk.login.token;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;

public class UpdateCheckVersionRequest extends RequestExecutor implements
    RequestSpec {

  public UpdateCheckVersionRequest(HeaderProvider headerProvider) {
    this.requestConfig = this;
    this.requestBuilder = headerProvider;
  }

    /**
     * 識別コード取得
     *
     * @return 識別コード
     */
    public static String getIdentifierCode() {
        // Returns "012" for systemModel_1st and "015" otherwise; AccessTokenFlow.getHeaders
        // matches neither code, so this request gets an empty header map.
        if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                        .getBranchInfo())) {
            return "012";
        }
        return "015";
    }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

  @Override
  public String getUrl() {
    // The endpoint path follows the same branch-model check as the identifier, so both always
    // change together.
    if (SystemModel.systemModel_1st
        .equals(AppState.getInstance()
            .getBranchInfo())) {
      return "/updateCheckVersion";
    }
    return "/versionUpdateCheck";
  }

  @Override
  public String getIdentifier() {
    return getIdentifierCode();
  }

  @Override
  public boolean isSecure() {
    return false;
  }

  @Override
  public boolean isAuthRequired() {
    return false;
  }

  @Override
  public boolean isRetryable() {
    return false;
  }

  @Override
  public boolean isShowLoading() {
    // Unlike the other requests in the flow, this one shows no loading indicator.
    return false;
  }
}
