/*
 * Wraps the platform default thread factory so that each thread it creates keeps those defaults
 * but gets a sequential name.
 */
package app.billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final AtomicInteger threadCounter = new AtomicInteger(1);


    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        // getAndIncrement keeps numbers unique across concurrent calls and starts them at 1, so
        // the first two threads are PlayBillingLibrary-1 and PlayBillingLibrary-2.
        thread.setName("PlayBillingLibrary-" + this.threadCounter.getAndIncrement());
        return thread;
    }
}
