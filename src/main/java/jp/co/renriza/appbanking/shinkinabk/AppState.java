/*
 * Keeps one process-wide instance of shared session and app values, which other code reads and
 * writes through plain getters and setters. Every field starts as null, 0 or false except appId,
 * which starts as an empty string. Only getInstance is synchronized; the accessors have no locking
 * or checks, so any caller can overwrite any value at any time.
 */
package jp.co.renriza.appbanking.shinkinabk;

import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.navigation.Navigator;
import jp.co.renriza.appbanking.shinkinabk.report.Reporter;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionHolder;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.storage.callback.SettingsCallback;

public class AppState {

  /**
   * This is created lazily by getInstance and then lives for the whole process.
   */
  private static AppState instance;
  private SessionHolder authInfo;
  /**
   * MenuNavigator calls createIntent on this value to open the authentication screen, so it must
   * be set before any navigation runs.
   */
  private Navigator serviceInfo;
  private SettingsCallback cardInfo;
  private String sessionId;
  private int resultCode;
  private String title;
  private String loginId;
  private Reporter checkInfo;
  private String requestId;
  /**
   * The request classes and AccessTokenFlow compare this value with SystemModel.systemModel_1st to
   * choose identifiers, URLs, headers and whether errors are shown.
   */
  private SystemModel branchInfo;
  private boolean loggedIn;

  /**
   * Because it starts as an empty string, getAppId returns an empty string rather than null until
   * the setter stores something else.
   */
  private String appId = "";
  private boolean locked;

  private SessionState sessionStore;

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getAppId() {
    return appId;
  }

  /**
   * The constructor is private so that getInstance is the only way to get an instance.
   */
  private AppState() {

  }

  /**
   * The class lock stops two threads from each creating an instance on the first call.
   */
  public static synchronized AppState getInstance() {
    if (instance == null) {
      instance = new AppState();
    }
    return instance;
  }

  public SessionHolder getAuthInfo() {
    return authInfo;
  }

  public Navigator getServiceInfo() {
    return serviceInfo;
  }

  public SessionState getSessionStore() {
    return sessionStore;
  }

  public SettingsCallback getCardInfo() {
    return cardInfo;
  }

  public int getResultCode() {
    return resultCode;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getTitle() {
    return title;
  }

  public Reporter getCheckInfo() {
    return checkInfo;
  }

  public String getLoginId() {
    return loginId;
  }

  public SystemModel getBranchInfo() {
    return branchInfo;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public String getRequestId() {
    return requestId;
  }

  public boolean isLoggedIn() {
    return loggedIn;
  }

  public boolean isLocked() {
    return locked;
  }

public void setServiceInfo(Navigator serviceInfo) {
	this.serviceInfo = serviceInfo;
}

public void setCardInfo(SettingsCallback cardInfo) {
	this.cardInfo = cardInfo;
}

public void setResultCode(int resultCode) {
	this.resultCode = resultCode;
}

public void setSessionId(String sessionId) {
	this.sessionId = sessionId;
}

public void setTitle(String title) {
	this.title = title;
}

public void setCheckInfo(Reporter checkInfo) {
	this.checkInfo = checkInfo;
}

public void setLoggedIn(boolean loggedIn) {
  this.loggedIn = loggedIn;
}

public void setLoginId(String loginId) {
  this.loginId = loginId;
}

public void setLocked(boolean locked) {
  this.locked = locked;
}

public void setSessionStore(SessionState sessionStore) {
  this.sessionStore = sessionStore;
}

public void setBranchInfo(SystemModel branchInfo) {
  this.branchInfo = branchInfo;
}
}
