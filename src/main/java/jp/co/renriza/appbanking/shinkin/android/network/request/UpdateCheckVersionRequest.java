/*
 * Configures request "012", a GET to /updateCheckVersion with no authentication, no secure or
 * retry flag, and no loading indicator. It is the only one of these request classes that uses GET
 * or turns loading off.
 */
package jp.co.renriza.appbanking.shinkin.android.network.request;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

//012:アップデートバージョン確認要求
public class UpdateCheckVersionRequest extends RequestExecutor implements RequestSpec {
    /**
     * Sets requestConfig to this object so its getters supply the settings, and keeps the header
     * provider as the inherited requestBuilder.
     */
    public UpdateCheckVersionRequest(HeaderProvider headerProvider){
        requestConfig = this;
        requestBuilder = headerProvider;
    }
    @Override
    public HttpMethod getMethod() { return HttpMethod.GET; }
    @Override
    public boolean isSecure() { return false; }
    @Override
    public boolean isAuthRequired() { return false; }
    @Override
    public boolean isRetryable() { return false; }
    @Override
    public String getUrl() { return "/updateCheckVersion"; }
    @Override
    public boolean isShowLoading() { return false; }
    @Override
    public String getIdentifier() { return "012"; }
}
