/*
 * Scheduler that turns each schedule call into a kind-0 SchedulingTask and passes it to the
 * injected executor. That task reads the backend registry, guard and logger held here.
 */
package app.scheduling;

import app.backends.BackendRegistry;

import app.store.EventStore;

import app.upload.Uploader;

import app.guard.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.tasks.TaskCompletion;

import app.transport.SchedulingParams;
import app.transport.SendRequest;
import app.transport.TransportRuntime;

public final class DefaultScheduler implements Scheduler {
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final Uploader uploader;
    public final SynchronizationGuard guard;
    /**
     * Named after TransportRuntime rather than this class, so warnings appear under that logger
     * name.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public DefaultScheduler(Executor executor, BackendRegistry backendRegistry, EventStore eventStore, Uploader uploader, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.uploader = uploader;
        this.guard = guard;
    }

    @Override // app.scheduling.Scheduler
    public final void schedule(TaskCompletion completion, SchedulingParams event, SendRequest request) {
        // Argument order fills SchedulingTask's slots: this as owner, request as context,
        // completion as callback, event as event. Kind 0 selects the scheduling branch.
        executor.execute(new SchedulingTask(this, request, completion, event, 0));
    }
}
