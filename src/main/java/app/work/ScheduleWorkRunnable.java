/*
 * Runnable that logs the WorkSpec id under WorkScheduler.TAG and then passes the spec to the
 * processor's scheduler; whoever posts it decides which thread the scheduling runs on.
 */
package app.work;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
    public final WorkScheduler processor;
    public final WorkSpec workSpec;

    public ScheduleWorkRunnable(WorkScheduler processor, WorkSpec spec) {
        this.processor = processor;
        this.workSpec = spec;
    }

    @Override
    public void run() {
        Logger.get()
              .debug(
                  WorkScheduler.TAG,
                  String.format("Scheduling work %s", workSpec.id));
        processor.scheduler.schedule(workSpec);
    }
}
