/*
 * Describes the POST to /makeToken, which needs authentication, may be retried and shows a loading
 * indicator. It gets headers from the provider passed in and picks its identifier by branch model.
 */
package jp.co.renriza.appbanking.shinkinabk.login.token;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;

public class MakeTokenRequest extends RequestExecutor implements
    RequestSpec {

  public MakeTokenRequest(HeaderProvider headerProvider) {
    this.requestConfig = this;
    this.requestBuilder = headerProvider;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

  @Override
  public String getIdentifier() {
    // Returns "006" for systemModel_1st and "009" otherwise. There is no static accessor, so a
    // header provider cannot compare against this value as AccessTokenFlow does for the other
    // requests.
    if (SystemModel.systemModel_1st
        .equals(AppState.getInstance()
            .getBranchInfo())) {
      return "006";
    }
    return "009";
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
    return "/makeToken";
  }

  @Override
  public boolean isShowLoading() {
    return true;
  }
}
