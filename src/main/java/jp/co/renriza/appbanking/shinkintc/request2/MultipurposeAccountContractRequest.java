/*
 * Describes the request for "/getMultipurposeAccountContract" with identifier "TS01_02_03". It is
 * a POST that is flagged secure and auth-required, is not retryable, and shows loading. Acting as
 * its own RequestSpec, it matches the other request classes in this package except for the URL and
 * identifier.
 */
package jp.co.renriza.appbanking.shinkintc.request2;

import jp.co.renriza.appbanking.shinkinabk.base.RequestExecutor;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.contract.RequestSpec;
import jp.co.renriza.appbanking.shinkinabk.network.types.HttpMethod;

public class MultipurposeAccountContractRequest extends RequestExecutor implements RequestSpec {

        public MultipurposeAccountContractRequest(HeaderProvider argBuilder) {
                super();
                // Points the inherited spec field at this object and stores the header provider in
                // requestBuilder.
                requestConfig = this;
                requestBuilder = argBuilder;
        }

        @Override
        public HttpMethod getMethod() {
                return HttpMethod.POST;
        }

        @Override
        public boolean isSecure() {
                return true;
        }

        @Override
        public boolean isAuthRequired() {
                return true;
        }

        @Override
        public boolean isRetryable() {
                return false;
        }

        @Override
        public String getUrl() {
            return "/getMultipurposeAccountContract";
        }

        @Override
        public boolean isShowLoading() {
                return true;
        }

    @Override
        public String getIdentifier() {
                return "TS01_02_03";
        }
 }
