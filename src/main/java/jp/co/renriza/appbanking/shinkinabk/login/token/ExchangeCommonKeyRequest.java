/*
 * Describes the POST to /exchangeCommonKey: no authentication, no retry, with a loading indicator.
 * Its identifier depends on the branch model, and its headers come from the HeaderProvider passed
 * in, which AccessTokenFlow fills with a fresh R1 key.
 */
package jp.co.renriza.appbanking.shinkinabk.login.token;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;
import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;

public class ExchangeCommonKeyRequest extends RequestExecutor implements
    RequestSpec {

  public ExchangeCommonKeyRequest(HeaderProvider headerProvider) {
    // The executor reads the request settings from this object and the headers from the given
    // provider.
    this.requestConfig = this;
    this.requestBuilder = headerProvider;
  }

    /**
     * 識別コード取得
     *
     * @return 識別コード
     */
    public static String getIdentifierCode() {
        // Returns "021" for systemModel_1st and "008" otherwise; AccessTokenFlow.getHeaders
        // compares request IDs with this value.
        if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                        .getBranchInfo())) {
            return "021";
        }
        return "008";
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
    return false;
  }

  @Override
  public boolean isRetryable() {
    return false;
  }

  @Override
  public String getUrl() {
    return "/exchangeCommonKey";
  }

  @Override
  public boolean isShowLoading() {
    return true;
  }


}
