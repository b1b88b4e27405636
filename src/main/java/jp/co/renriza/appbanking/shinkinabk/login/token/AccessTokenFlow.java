/*
 * Runs a chain of requests that brings the session up to a target step, in the order ready,
 * CSRF_TOKEN, EXCHANGE_R1R2, ACCESS_TOKEN. start runs the current step, or skips it when its value
 * is already in SessionState. Each successful response writes into SessionState and calls advance,
 * which either calls the callback or moves to the next step and calls start again. The flow is
 * also the HeaderProvider for its own requests and adds the step-specific headers. setCallback
 * must come before start; after an error advance is not called, so the chain stops.
 */
package jp.co.renriza.appbanking.shinkinabk.login.token;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.network.contract.HeaderProvider;
import jp.co.renriza.appbanking.shinkinabk.network.response.ApiResponseHandler;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.MakeToken;
import jp.co.renriza.appbanking.shinkinabk.auth.entity.UpdateCheckVersion;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.crypto.UrlSafeAesCipher;
import jp.co.renriza.appbanking.shinkinabk.login.callback.AccessTokenCallback;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

/**
 * アクセストークン要求フロー
 */
public class AccessTokenFlow implements HeaderProvider {

  /**
   * Steps are taken in declaration order, and advance's switch hard-codes that order.
   */
  public enum TokenRequester {
    ready, CSRF_TOKEN, EXCHANGE_R1R2, ACCESS_TOKEN
  }

  private UpdateCheckVersionRequest csrfRequest;
  private ExchangeCommonKeyRequest exchangeRequest;
  private MakeAccessTokenRequest accessRequest;
  private BaseActivity activity;
  private TokenRequester target;
  /**
   * The target is compared with this value before each move, so the chain stops as soon as the two
   * are equal.
   */
  private TokenRequester currentStep = TokenRequester.ready;
  private SessionState sessionState = null;
  private AccessTokenCallback callback;

  public AccessTokenFlow(BaseActivity activity, TokenRequester target) {

    this.activity = activity;
    this.target = target;
    this.sessionState = SessionState.getInstance();

    this.currentStep = TokenRequester.ready;
  }

  private void requestCsrfToken() {

    csrfRequest = new UpdateCheckVersionRequest(this);

    csrfRequest.execute(activity,
        new ApiResponseHandler<UpdateCheckVersion>(activity) {

          @Override
          public void onError(CheckResult apiError, String message) {
            // An error is shown to the user only for systemModel_1st; under any branch model the
            // chain stops and the callback is never called.
            if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                    .getBranchInfo())) {
              AccessTokenFlow.this.activity.showErrorAndHideProgress(apiError);
            }
          }

          @Override
          public void onSuccess(UpdateCheckVersion result) {
            // The CSRF token, header name and parameter name are saved together; start checks only
            // the token to decide whether this step can be skipped next time.
            sessionState.setCsrfToken(result.getCsrfToken().getToken());
            sessionState.setCsrfHeaderName(result.getCsrfToken().getHeaderName());
            sessionState
                .setCsrfParameterName(result.getCsrfToken().getParameterName());
            if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                    .getBranchInfo())) {
              sessionState.setRegistrationPattern(result.getStatus());
              sessionState.setSenderMailAddress(result.getSenderMail());
            }
            advance();

          }
        });
  }

  private void requestExchangeKey() {

    exchangeRequest = new ExchangeCommonKeyRequest(this);

    exchangeRequest.execute(activity, new ApiResponseHandler<String>(activity) {
          @Override
          public void onError(CheckResult apiError, String message) {
            if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                    .getBranchInfo())) {
              AccessTokenFlow.this.activity.showErrorAndHideProgress(apiError);
            }
          }

          @Override
          public void onSuccess(String response) throws JSONException {
            // The body is parsed as JSON; if commonKeyR2 is missing, getString throws the
            // JSONException this method declares.
            JSONObject object = new JSONObject(response);
            sessionState.setR2Key(object.getString("commonKeyR2"));
            advance();
          }
        });
  }

  private void requestAccessToken() {
    accessRequest = new MakeAccessTokenRequest(this);

    accessRequest.execute(activity,
        new ApiResponseHandler<MakeToken>(activity) {

          @Override
          public void onError(CheckResult apiError, String message) {
            if (SystemModel.systemModel_1st
                .equals(AppState.getInstance()
                    .getBranchInfo())) {
              AccessTokenFlow.this.activity.showErrorAndCloseProgress(apiError);
            }
          }

          @Override
          public void onSuccess(MakeToken result) {
            // A successful access-token response also replaces the CSRF values saved by the
            // earlier step.
            sessionState.setAccessToken(result.getAccessToken());
            sessionState.setCsrfToken(result.getCsrfToken().getToken());
            sessionState.setCsrfHeaderName(result.getCsrfToken()
                .getHeaderName());
            sessionState.setCsrfParameterName(result.getCsrfToken()
                .getParameterName());
            advance();

          }
        });

  }

  private void advance() {
    // Trace for target ACCESS_TOKEN with a CSRF token already saved: ready moves to CSRF_TOKEN,
    // which is skipped; EXCHANGE_R1R2 requests a key; on success ACCESS_TOKEN is requested; its
    // success finds current equal to target and calls onComplete. With target ready, onComplete
    // runs without any request.
    if (currentStep == target) {
      callback.onComplete();
    } else {
      switch (currentStep) {
        case ready:
          currentStep = TokenRequester.CSRF_TOKEN;
          break;
        case CSRF_TOKEN:
          currentStep = TokenRequester.EXCHANGE_R1R2;
          break;
        case EXCHANGE_R1R2:
          currentStep = TokenRequester.ACCESS_TOKEN;
          break;
        default:
          currentStep = TokenRequester.ready;
          break;
      }
      start();
    }
  }

  public void start() {
    switch (currentStep) {
      case ready:
        advance();
        break;
      case CSRF_TOKEN:
        // This step is skipped when a CSRF token is already saved.
        if (InputValidator.hasValue(sessionState.getCsrfToken())) {
          advance();
        } else {
          requestCsrfToken();
        }

        break;
      case EXCHANGE_R1R2:
        // Only the R2 key is checked here; the R1 key is generated when the exchange request
        // builds its headers.
        if (InputValidator.hasValue(sessionState.getR2Key())) {
          advance();
        } else {
          requestExchangeKey();
        }
        break;
      case ACCESS_TOKEN:
        // The access token is always requested, even when one is already stored.
        requestAccessToken();
        break;
    }
  }

  @Override
  public HashMap<String, String> getHeaders(String requestID) {
    HashMap<String, String> headers = new HashMap<>();
    if (ExchangeCommonKeyRequest.getIdentifierCode().equals(
            requestID)) {
      // A new R1 value is generated and saved each time the exchange headers are built, so the
      // session holds the R1 that was actually sent.
      sessionState.setR1Key(UrlSafeAesCipher.getInstance().generateIv());
      headers.put("commonKeyR1", sessionState.getR1Key());
    } else if (MakeAccessTokenRequest.getIdentifierCode().equals(
            requestID)) {
      headers.put("refreshToken",
          sessionState.getRefreshToken());
      // The first system model sends userId with the flag "1"; every other model sends
      // unifiedUserId.
      if (SystemModel.systemModel_1st.equals(AppState.getInstance()
              .getBranchInfo())) {
        headers.put("userId", sessionState.getUserId());
        headers.put("appVersionProcessControlFlg", "1");
      } else {
        headers.put("unifiedUserId",
                sessionState.getUnifiedUserId());
      }
      // authMethod is "1" when the password-input setting is "2", and "0" for any other value,
      // null included.
      headers.put(
              "authMethod",
              "2".equals(sessionState.getPasswordInputOmittedSet()) ? "1"
                      : "0"
      );
    }

    // Any other request ID, such as the version check, gets an empty map.
    return headers;
  }

  public void setCallback(AccessTokenCallback callback) {
    this.callback = callback;
  }
}
