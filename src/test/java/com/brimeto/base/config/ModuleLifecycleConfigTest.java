/*
 * Drives ModuleLifecycleConfig with two recording modules, named by class, the way
 * ApplicationDelegate does: early steps directly, background steps inside a WorkTaskManager task,
 * late steps directly. Each step appends its name and the thread it ran on to one shared list. The
 * test pumps the main looper until both main-thread follow-ups have run, then checks order and
 * threads per step.
 */
package com.brimeto.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.brimeto.base.base.IModuleInit;
import com.brimeto.base.thread.PriorityRunnable;
import com.brimeto.base.thread.WorkTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ModuleLifecycleConfig runs every module's steps as ApplicationDelegate drives it: the early steps
 * on the main thread, the background steps on a WorkTaskManager worker with each result handed to
 * the module's main-thread follow-up, and the late steps on the main thread; within each step the
 * modules keep the order of the module list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleLifecycleConfigTest {
    /**
     * Static because the config gets only class names, so the modules can reach it only through
     * static state. It is synchronized because the worker thread adds to it while the test reads.
     */
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String step) {
        // Tags each entry with " (main)" or " (worker)" so the assertions can check the thread as
        // well as the order.
        calls.add(step + (Looper.myLooper() == Looper.getMainLooper() ? " (main)" : " (worker)"));
    }

    /** Records its steps under its name; the background step's result is "<name>-data". */
    public abstract static class RecordingModuleInit implements IModuleInit<String> {
        private final String name;

        RecordingModuleInit(String name) {
            this.name = name;
        }

        @Override
        public boolean onInitAhead(Application application, boolean isDebug) {
            record(name + " ahead");
            return false;
        }

        @Override
        public String runBackground(Application application, boolean isDebug) {
            record(name + " background");
            // For the first module this returns "first-data", which the test expects to reach that
            // module's main-thread follow-up unchanged.
            return name + "-data";
        }

        @Override
        public void runMainAfterBackground(Application application, boolean isDebug, String data) {
            record(name + " after background with " + data);
        }

        @Override
        public boolean onInitLow(Application application, boolean isDebug) {
            record(name + " low");
            return false;
        }
    }

    /**
     * Public, with a public no-argument constructor, so it can be instantiated from the class name
     * the config is given.
     */
    public static class FirstModuleInit extends RecordingModuleInit {
        public FirstModuleInit() {
            super("first");
        }
    }

    public static class SecondModuleInit extends RecordingModuleInit {
        public SecondModuleInit() {
            super("second");
        }
    }

    private static List<String> callsWith(String part) {
        List<String> found = new ArrayList<>();
        // A synchronized list must be locked by hand while it is iterated, or the worker's add
        // could break the loop.
        synchronized (calls) { // the worker may still be adding
            for (String call : calls) {
                if (call.contains(part)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    @Test
    public void runsEachModulesStepsInTheirOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The order of the names is the module order each step must keep.
        ModuleLifecycleConfig config = new ModuleLifecycleConfig(
                FirstModuleInit.class.getName(), SecondModuleInit.class.getName());

        // as ApplicationDelegate.onCreate calls it
        config.initModuleAhead(app, true);
        WorkTaskManager.getInstance().addWorkEventTask(new PriorityRunnable(0) {
            @Override
            public void run() {
                config.initModuleAsWork(app, true);
            }
        });
        // The late steps are called right after the background task is queued, so they may be
        // recorded before the background ones. The assertions therefore compare order only within
        // each step and between each module's background step and its follow-up.
        config.initModuleLow(app, true);

        // Polls for up to 250 × 20 ms, about 5 s. Each round idles the main looper so follow-ups
        // posted to the main thread get to run.
        for (int i = 0; i < 250 && callsWith("after background").size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The early steps run synchronously before anything else is queued, so they must be the
        // first two entries.
        assertEquals(List.of("first ahead (main)", "second ahead (main)"), calls.subList(0, 2));
        // Matching "background (" keeps the follow-up entries out: in "first after background with
        // first-data (main)" the word is followed by " with", not " (".
        assertEquals(List.of("first background (worker)", "second background (worker)"),
                callsWith("background ("));
        assertEquals(List.of("first after background with first-data (main)",
                "second after background with second-data (main)"), callsWith("after background"));
        assertEquals(List.of("first low (main)", "second low (main)"), callsWith("low"));
        for (String module : List.of("first", "second")) {
            assertTrue(calls.indexOf(module + " background (worker)")
                    < calls.indexOf(module + " after background with " + module + "-data (main)"));
        }
        // Four steps for each of two modules give 8 entries, so no step ran twice.
        assertEquals(8, calls.size());
    }
}
