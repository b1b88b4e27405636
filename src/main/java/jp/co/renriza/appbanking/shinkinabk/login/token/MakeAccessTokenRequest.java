/*
 * Describes the POST to /makeAccessToken, which needs authentication, may be retried and shows a
 * loading indicator. Its identifier depends on the branch model, and its headers come from the
 * provider passed in.
 */
package jp.co.renriza.appbanking.shinkinabk.login.token;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;

public class MakeAccessTokenRequest extends RequestExecutor implements
    RequestSpec {

  public MakeAccessTokenRequest(HeaderProvider headerProvider) {
    // The executor reads the request settings from this object and takes headers from the given
    // provider, which for AccessTokenFlow supplies the refresh token and user ID.
    this.requestConfig = this;
    this.requestBuilder = headerProvider;
  }

    /**
     * 識別コード取得
     *
     * @return 識別コード
     */
    public static String getIdentifierCode() {
        // Returns "007" for systemModel_1st and "010" otherwise; AccessTokenFlow.getHeaders
        // matches on this to add the refresh-token headers.
        if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                        .getBranchInfo())) {
            return "007";
        }
        return "010";
    }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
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
    return true;
  }

  @Override
  public boolean isRetryable() {
    return true;
  }

  @Override
  public String getUrl() {
    return "/makeAccessToken";
  }

  @Override
  public boolean isShowLoading() {
    return true;
  }
}
