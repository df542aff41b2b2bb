package com.renvatro.android.smartpanicsNG.host;

import com.renvatro.android.smartpanicsNG.networking.OutsideHosts;
import com.renvatro.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Robolectric with the monitoring center's stub server up: one server for the whole test JVM (its
 * classes stay out of the sandboxes), back on its seed data before each test, and the code's
 * outside hosts pointed at it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // Loaded again inside each sandbox (the host classes are the sandbox's own): start only once.
        if (System.getProperty(OutsideHosts.PROPERTY) == null) {
            startServer();
        }
    }

    private static void startServer() {
        try {
            System.setProperty("stubserver.data", System.getProperty("stubserver.data", "target/stub-server-test-data"));
            StubServer server = StubServer.start();
            System.setProperty(OutsideHosts.PROPERTY, server.base());
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.renvatro.stubserver")
                .build();
    }

    /**
     * Process-long singletons of the app (its preference managers, the event bus) would carry one
     * test's Application and data into the next test of the same sandbox: each test starts them
     * again, as a fresh process would.
     */
    private static final String[][] SINGLETONS = {
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.apppref.AppSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.btbuttonpref.BtButtonSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.configuregrouppref.GroupConfigSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.firstconfigpref.FirstConfigSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.loginpref.LoginSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.modulespref.ModulesSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.parameterspref.ParametersSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.servicepref.ServiceSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.trackingpref.TrackingSharedPreferenceManager", "mSharedPreferencesManager"},
            {"com.renvatro.android.smartpanicsNG.sharedpreferences.videogrouppref.VideogroupSharedPreferenceManager", "mSharedPreferencesManager"},
            // The last dialog shown, which getInstance dismisses first: one left by a test before is in a window that is gone.
            {"com.renvatro.android.smartpanicsNG.features.view.CustomDialog", "instance"},
    };

    /** The JVM's own crash handler: Crashlytics, started by one test's app, wraps it for the whole JVM. */
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        // Each test starts on the server's seed data, whatever the tests before it changed there.
        server().reset();
        for (String[] s : SINGLETONS) {
            ReflectionHelpers.setStaticField(sandbox.getRobolectricClassLoader().loadClass(s[0]), s[1], null);
        }
        // The file provider keeps each authority's folders, which lie in the last test's data dir.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                sandbox.getRobolectricClassLoader().loadClass("androidx.core.content.FileProvider"), "sCache").clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
