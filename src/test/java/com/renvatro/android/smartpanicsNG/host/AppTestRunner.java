package com.renvatro.android.smartpanicsNG.host;

import com.renvatro.android.smartpanicsNG.networking.OutsideHosts;
import com.renvatro.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Robolectric with the monitoring center's stub server up: one server for the whole test JVM (its
 * classes stay out of the sandboxes), started on fresh data, and the code's outside hosts pointed
 * at it.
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
            Path data = new File(System.getProperty("stubserver.data", "target/stub-server-test-data")).toPath();
            if (Files.exists(data)) {
                try (Stream<Path> files = Files.walk(data)) {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
            System.setProperty("stubserver.data", data.toString());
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

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
