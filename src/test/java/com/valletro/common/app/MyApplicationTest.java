/*
 * Checks that the Robolectric application is MyApplication and that CrashHandler is already the
 * default uncaught exception handler at startup. After the handler is re-initialised with a
 * recording handler in place, an exception escaping a worker thread is logged under tag
 * "CrashHandler", with the thread name in the message, and is then passed on to the recorder.
 */
package com.valletro.common.app;

import static org.junit.Assert.*;

import com.valletro.common.util.crash.CrashHandler;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void crashHandlerLogsAndHandsOn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        final List<Throwable> seen = new ArrayList<Throwable>();
        // The recorder has to be installed before init, because init captures the current default
        // handler as the one to forward crashes to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        final RuntimeException boom = new RuntimeException("boom");
        Thread worker = new Thread(() -> {
            throw boom;
        }, "worker");
        worker.start();
        // join waits until the worker has died and the uncaught exception has been handled before
        // the assertions run.
        worker.join();
        assertEquals(Arrays.asList(boom), seen);
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("CrashHandler").get(0);
        assertSame(boom, log.throwable);
        assertTrue(log.msg.contains("worker"));
    }
}
