/*
 * A singleton that decides how the current activity gets authorized. If the session already holds
 * an access token, both common keys and a CSRF token, the listener is told at once. Otherwise it
 * either opens the authentication screen through the intent built by AppState's serviceInfo, or,
 * when a refresh token exists, runs AccessTokenFlow and tells the listener once the flow
 * completes. setNavigationListener must be called before navigate, proceed or cancel, because all
 * three use the listener without a null check.
 */
package jp.co.renriza.appbanking.shinkinabk.login.launch;

import android.content.Intent;

import jp.co.renriza.appbanking.shinkinabk.AppState;
import jp.co.renriza.appbanking.shinkinabk.base.BaseActivity;
import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.util.AppLogger;
import jp.co.renriza.appbanking.shinkinabk.common.util.InputValidator;
import jp.co.renriza.appbanking.shinkinabk.login.callback.AccessTokenCallback;
import jp.co.renriza.appbanking.shinkinabk.login.token.AccessTokenFlow;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;

public class MenuNavigator {

  private static MenuNavigator instance;
  private NavigationListener listener;
  private BaseAppActivity activity;
  private SessionState sessionState = null;

  public static MenuNavigator getInstance(BaseAppActivity activity) {
    if (instance == null) {
      instance = new MenuNavigator();

    }
    // The activity is replaced on every call, so navigate always uses the most recent caller's
    // activity.
    instance.activity = activity;
    return instance;
  }

  private AccessTokenFlow accessTokenFlow;

  private MenuNavigator() {
    // The session singleton is captured once, when the single instance is created.
    this.sessionState = SessionState.getInstance();
  }


  public void proceed() {
    this.listener.onAuthorized();
  }

  public void cancel() {
    this.listener.onUnauthorized();
  }

  public void navigate() {
    // All four values must be present; if any one is missing, the code takes one of the paths
    // below.
    if (InputValidator.hasValue(sessionState.getAccessToken())
        && InputValidator.hasValue(sessionState.getR1Key())
        && InputValidator.hasValue(sessionState.getR2Key())
        && InputValidator.hasValue(sessionState.getCsrfToken())) {
      this.listener.onAuthorized();
    } else {
      // A stored setting of "2" opens the authentication screen with startActivity, so no result
      // comes back and the listener is not called from here.
      if ("2".equals(sessionState.getPasswordInputOmittedSet())) {
        Intent intent = AppState.getInstance().getServiceInfo().createIntent(activity);
        intent.putExtra(
            "authorizationFlag", true);
        activity.startActivity(intent);
      } else {
        // A stored refresh token lets the app get a new access token in the background instead of
        // showing the authentication screen.
        if (InputValidator.hasValue(sessionState.getRefreshToken())) {
          activity.showNullMessage();
          startAccessTokenFlow(activity);

        } else {
            // The calling activity's simple class name goes with the intent. Starting it for a
            // result with request code 0 leaves the follow-up to that activity's result handling.
            Intent intent = AppState.getInstance().getServiceInfo().createIntent(activity);
            intent.putExtra("authorizationFlag", true);
            intent.putExtra("activityName",
                    activity.getClass().getSimpleName());
          AppLogger.info(MenuNavigator.class.toString(),
                  "\u30b5\u30fc\u30d0\u8a8d\u8a3c\u753b\u9762\u3078\u9077\u79fb\u3059\u308b\u6642\u3001\u6e21\u3059\u30d1\u30e9\u30e1\u30fc\u30bf: \u300c\u8a8d\u8a3c\u30d5\u30e9\u30b0:true\u300d");
            activity.startActivityForResult(intent, 0);
        }
      }
    }
  }

  public void setNavigationListener(NavigationListener listener) {
    this.listener = listener;
  }

  public interface NavigationListener {

    void onAuthorized();

    void onUnauthorized();
  }

  private void startAccessTokenFlow(final BaseActivity activity) {
    // Targeting ACCESS_TOKEN makes the flow run through the CSRF and key-exchange steps, skipping
    // any whose values are already in the session.
    accessTokenFlow = new AccessTokenFlow(activity, AccessTokenFlow.TokenRequester.ACCESS_TOKEN);
    accessTokenFlow.setCallback(new AccessTokenCallback() {
      @Override
      public void onComplete() {
        // The flow's requests show a loading indicator, so it is hidden here before the listener
        // continues.
        MenuNavigator.this.activity.hideProgress();
        MenuNavigator.this.listener.onAuthorized();

      }
    });
    accessTokenFlow.start();
  }

}
