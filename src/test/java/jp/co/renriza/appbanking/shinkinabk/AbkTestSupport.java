/*
 * Prepares the shared app state the base library's tests need, with no host app behind them.
 * configure fills the AppState singleton with fixed values, makes sure a session store exists and
 * returns the SessionState singleton that the tests then fill. stand builds interface proxies that
 * answer only getDescriptions, with the ENCRYPTED list, and null for every other method. Host is a
 * bare activity whose only behaviour is recording each CheckResult it is handed.
 */
package jp.co.renriza.appbanking.shinkinabk;

import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.renriza.appbanking.shinkinabk.base.BaseAppActivity;
import jp.co.renriza.appbanking.shinkinabk.common.constant.SystemModel;
import jp.co.renriza.appbanking.shinkinabk.common.navigation.Navigator;
import jp.co.renriza.appbanking.shinkinabk.data.session.SessionState;
import jp.co.renriza.appbanking.shinkinabk.network.entity.CheckResult;
import jp.co.renriza.appbanking.shinkinabk.report.Reporter;

/**
 * The base library's tests: AppState as SBApplication fills it (1st model), with a Navigator that
 * lists the encrypted names, and a screen that records what reaches handleCheckResult.
 */
public final class AbkTestSupport {

    /** Names the wire cipher covers here (the app lists them in ArrayEntity). */
    public static final List<String> ENCRYPTED = Arrays.asList("accessToken", "mail", "userId");

    /**
     * R1 has 16 characters and R2 has 32; UrlSafeAesCipherTest uses them as the AES IV and key,
     * and RequestExecutorTest stores them in the session as its keys.
     */
    public static final String R1 = "0123456789abcdef";
    public static final String R2 = "0123456789abcdef0123456789ABCDEF";

    private AbkTestSupport() {
    }

    /**
     * Every value is set on the shared singleton, so each call overwrites what an earlier test
     * left; the base URL goes in through setTitle, and RequestExecutorTest's requests reach its
     * listener through it.
     */
    public static SessionState configure(String baseUrl) {
        AppState app = AppState.getInstance();
        app.setBranchInfo(SystemModel.systemModel_1st);
        app.setLocked(true);
        app.setTitle(baseUrl);
        app.setLoginId("www.service.example");
        app.setRequestId("1.4.3");
        app.setSessionId("1552");
        app.setServiceInfo(stand(Navigator.class));
        app.setCheckInfo(stand(Reporter.class));
        // A session store is created only when none is set, so a second configure keeps the first
        // one.
        if (app.getSessionStore() == null) {
            app.setSessionStore(new SessionState());
        }
        return SessionState.getInstance();
    }

    @SuppressWarnings("unchecked")
    private static <T> T stand(Class<T> type) {
        // Every method other than getDescriptions returns null, so only methods returning objects
        // can be called on these proxies.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> "getDescriptions".equals(method.getName()) ? ENCRYPTED : null);
    }

    public static class Host extends BaseAppActivity {
        /**
         * Filled in call order, so tests read the first result at index 0.
         */
        public final List<CheckResult> results = new ArrayList<>();

        @Override
        public void handleCheckResult(CheckResult result) {
            results.add(result);
        }

        /**
         * The screen has nothing to lay out or wire up; only handleCheckResult matters to the
         * tests.
         */
        @Override
        public void initViews() {
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }

        @Override
        public void setupListeners() {
        }

        @Override
        public void setupLayout() {
        }
    }
}
