package app.callback2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.delegate2.DeferredTask;

public final class PeriodicTaskScheduler implements HashCombiner {
    public Runnable task;
    public ScheduledExecutorService scheduler;
    public final Runnable runner = new Runnable() {
        @Override
        public final void run() {
            if (PeriodicTaskScheduler.this.deadline > 0L && System.currentTimeMillis() > PeriodicTaskScheduler.this.deadline) {
                Runnable timeoutTask = PeriodicTaskScheduler.this.onTimeout;
                if (timeoutTask != null) {
                    timeoutTask.run();
                }

                PeriodicTaskScheduler.this.stop();
            } else {
                Runnable periodicTask = PeriodicTaskScheduler.this.task;
                if (periodicTask != null) {
                    periodicTask.run();
                }
            }

        }
    };
    public Runnable onTimeout;
    public long deadline;

    public final void start(DeferredTask task, long intervalMs, long timeoutMs, androidx.activity.i_2 onTimeout) {
        this.stop();
        this.task = task;
        this.onTimeout = onTimeout;
        if (timeoutMs > 0L) {
            this.deadline = System.currentTimeMillis() + timeoutMs;
        }

        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        Runnable collectTask = this.runner;
        long initialDelay = 0L;
        long period = intervalMs;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        scheduler.scheduleWithFixedDelay(collectTask, initialDelay, period, unit);
    }

    public final synchronized void stop() {
        ScheduledExecutorService scheduler = this.scheduler;
        if (scheduler != null) {
            scheduler.shutdownNow();
            this.scheduler = null;
        }

        this.task = null;
        this.onTimeout = null;
    }
}
