package scheduling;

import io.reactivex.Scheduler;

/**
 * The RxJava schedulers that the app's work runs on: blocking I/O, computation and the main
 * thread.
 */
public interface SchedulerSource {

    Scheduler getIoScheduler();

    Scheduler getComputationScheduler();

    Scheduler getMainScheduler();
}
