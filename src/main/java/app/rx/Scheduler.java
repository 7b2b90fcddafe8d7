/*
 * Runs a Runnable once on a fresh Worker: scheduleDirect creates a worker, wraps the task in a
 * ScheduledRunnable with zero delay and returns that wrapper as the handle. When the task
 * finishes, the wrapper disposes its worker, so each direct schedule owns exactly one worker.
 */
package app.rx;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import hooks.RxHooks;
import schedulers.ThreadWorker;

/**
 * Represents an object that schedules units of work.
 */
public abstract class Scheduler {
    /**
     * Read once, in the static block, from the rx2.scheduler.use-nanotime system property; it is
     * false unless that property is set to true.
     */
    public static final boolean USE_NANOTIME;

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirectWithUnit(run, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirectWithUnit(Runnable run, TimeUnit unit) {
        Worker w = createWorker();

        RxHooks.onSchedule(run);

        ScheduledRunnable task = new ScheduledRunnable(run, w);

        // The delay is 0 in the given unit, so the unit has no effect on timing.
        w.schedule(task, 0, unit);

        return task;
    }

    public abstract Worker createWorker();

    /**
     * Runs a task once on its worker and disposes the worker afterwards.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {
        public final Runnable action;
        public final Worker worker;

        /**
         * Set to the executing thread only while run is in progress, which lets dispose tell
         * whether it is called from inside the task.
         */
        public Thread runner;

        public ScheduledRunnable(Runnable action, Worker worker) {
            this.action = action;
            this.worker = worker;
        }

        @Override
        public final void run() {
            runner = Thread.currentThread();
            try {
                action.run();
            } finally {
                // The finally block disposes the worker even when the action throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public final boolean isDisposed() {
            return worker.isDisposed();
        }

        @Override
        public final void dispose() {
            // From inside the task on a ThreadWorker, the flag and the executor shutdown are
            // handled directly instead of through worker.dispose().
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                // Disposing from the running task only shuts the executor down once.
                ThreadWorker threadWorker = (ThreadWorker) worker;
                if (!threadWorker.disposed) {
                    threadWorker.disposed = true;
                    threadWorker.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }
    }

    public abstract static class Worker implements Disposable {
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);
    }

    static {
        USE_NANOTIME = Boolean.getBoolean("rx2.scheduler.use-nanotime");

        // Reads the drift tolerance property; the value itself is not kept.
        long tolerance = Long.getLong("rx2.scheduler.drift-tolerance", 15);
        TimeUnit.MINUTES.toNanos(tolerance);
    }

}
