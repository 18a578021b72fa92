package app.work;

import logging.WorkLogger;

import model.WorkItem;

public final class ScheduleWorkRunnable implements Runnable {
    public final WorkScheduler processor;
    public final WorkItem workSpec;

    public ScheduleWorkRunnable(WorkScheduler processor, WorkItem spec) {
        this.processor = processor;
        this.workSpec = spec;
    }

    @Override
    public void run() {
        // Logs the work id at debug level, then hands workSpec to processor.scheduler on whichever
        // thread runs this.
        WorkLogger.get()
              .debug(
                  WorkScheduler.TAG,
                  String.format("Scheduling work %s", workSpec.id));
        processor.scheduler.schedule(workSpec);
    }
}
