/*
 * Holds the scheduler that work is forwarded to and a log tag built with WorkManager's Logger
 * prefix helper.
 */
package app.work;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;

/**
 * Hands work to a scheduler once its delay has passed.
 */
public final class WorkScheduler {
    public static final String TAG = Logger.tagWithPrefix("WorkScheduler");
    public final Scheduler scheduler;

    public WorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
