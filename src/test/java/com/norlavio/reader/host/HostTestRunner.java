package com.norlavio.reader.host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * Test host: Robolectric with the stub server started once on a free port of this machine, and the
 * host setting (the system properties reader.url, theater.url and statistic.url) pointing the app at it.
 */
public class HostTestRunner extends RobolectricTestRunner {
    private static StubServer server;

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String url = "http://127.0.0.1:" + server.port();
            System.setProperty("reader.url", url);
            System.setProperty("theater.url", url + "/");
            System.setProperty("statistic.url", url + "/");
        }
        return server;
    }
}
