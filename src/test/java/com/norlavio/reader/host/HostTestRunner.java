package com.norlavio.reader.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubserver.StubServer;

/**
 * Test host: Robolectric with the stub server started once on a free port of this machine, and the
 * host setting (the system properties reader.url, theater.url, statistic.url, bugly.url and wx.url) pointing the app at it.
 */
public class HostTestRunner extends RobolectricTestRunner {
    private static StubServer server;

    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /** The tests reach the one server: this class and the server's stay outside the sandbox's class loader. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(HostTestRunner.class).doNotAcquirePackage("stubserver").build();
    }

    /**
     * Each test has an Application of its own, and ARouter starts once a process: it starts again with each. The
     * default EventBus starts empty too: an earlier test's screens, never destroyed, would still take its events.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        for (String type : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = sandbox.getRobolectricClassLoader().loadClass(type).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Field bus = sandbox.getRobolectricClassLoader().loadClass("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String url = "http://127.0.0.1:" + server.port();
        System.setProperty("reader.url", url);
        System.setProperty("theater.url", url + "/");
        System.setProperty("statistic.url", url + "/");
        System.setProperty("bugly.url", url + "/bugly");
        System.setProperty("wx.url", url + "/");
        return server;
    }
}
