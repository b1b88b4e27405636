/*
 * Sets up each test's app process from inside Robolectric's sandbox. The constructor passes the
 * test class to Robolectric unchanged, and the only addition is a hook that runs TestBank.open
 * before Robolectric's own per-test setup.
 */
package jp.co.renriza.appbanking.shinkin.android;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test the way the app runs on a device: before Robolectric creates the app's own SBApplication,
 * a fresh stand-in bank is started on loopback, the app's setting `bank.api.base` points at it, and the
 * device's keystore stand-in is in place (TestBank.open).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // TestBank is reached through the sandbox's class loader, not called directly, so the
        // static server and cleared singletons it sets are the copies the sandboxed app code
        // reads. A direct call would change only the runner's own copy of the class.
        sandbox.bootstrappedClass(TestBank.class).getMethod("open").invoke(null);
        // This call comes second, so the server address, the system property and the keystore are
        // all in place before Robolectric's setup runs.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
