/*
 * Defines request "014", a POST to /getVersionUpInfo with authentication, secure and retry flags
 * off and loading on. This is the same flag set as the terms-of-use request, with only the path
 * and identifier differing.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

//014:バージョンアップ情報要求
public class GetVersionUpInfoRequest extends RequestExecutor implements RequestSpec {
    /**
     * Assigns this object to the inherited requestConfig and the header provider to
     * requestBuilder. No validation is attached, since responseChecker is left untouched here.
     */
    public GetVersionUpInfoRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override
    public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override
    public boolean isSecure() { return false; }
    @Override
    public boolean isAuthRequired() { return false; }
    @Override
    public boolean isRetryable() { return false; }
    @Override
    public String getUrl() { return "/getVersionUpInfo"; }
    @Override
    public boolean isShowLoading() { return true; }
    @Override
    public String getIdentifier() { return "014"; }
}
