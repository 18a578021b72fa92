/*
 * Runs each dispatcher directly on the test thread with tasks that are already complete, built by
 * Tasks.forResult and Tasks.forException. Each registration's c field collects whatever the
 * dispatcher delivers. The last test gives CallbackDispatcher a FutureTask that is never started,
 * with a zero delay.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/** The dispatchers against the served tasks and billing classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DispatcherTest {
    @Test
    public void successListenerGetsTheTaskResult() {
        List<Object> got = new ArrayList<>();
        h5.g_2 registration = new h5.g_2();
        // The dispatcher delivers through field c, so a collecting method reference there captures
        // what it passes on.
        registration.c = got::add;
        new ListenerDispatcher(registration, 2, Tasks.forResult("done")).run();
        assertEquals(List.of("done"), got);
    }

    @Test
    public void failureListenerGetsTheTaskException() {
        List<Exception> got = new ArrayList<>();
        h5.f_2 registration = new h5.f_2();
        registration.c = got::add;
        IllegalStateException failure = new IllegalStateException("failed");
        new TaskDispatcher(registration, Tasks.forException(failure)).run();
        assertEquals(1, got.size());
        // assertSame shows the task's own exception instance is passed through, not wrapped or
        // copied.
        assertSame(failure, got.get(0));
    }

    @Test
    public void watchdogCancelsARunningTaskAndRunsTheTimeout() {
        FutureTask<Object> running = new FutureTask<>(() -> null);
        boolean[] timedOut = {false};
        // The FutureTask never runs, so with a zero delay it is still pending when the dispatcher
        // cancels it; the timeout runnable must then run as well.
        new CallbackDispatcher(running, 0, (Runnable) () -> timedOut[0] = true).run();
        assertTrue(running.isCancelled());
        assertTrue(timedOut[0]);
    }
}
