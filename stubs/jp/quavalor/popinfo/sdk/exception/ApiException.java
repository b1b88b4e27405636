// Stand-in for the push SDK's server error (jp.quavalor.popinfo.sdk, served by no registry): an
// IOException carrying the error code that the SDK's server answered.
package jp.quavalor.popinfo.sdk.exception;

import java.io.IOException;

public class ApiException extends IOException {

    private final String errorCode;

    public ApiException(String errorCode) {
        super("popinfo API error " + errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
