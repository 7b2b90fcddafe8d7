/*
 * Kind 0, created by DefaultScheduler, resolves a transport backend, prepares the event, runs an
 * UploadTask under the synchronization guard and reports the outcome to a TaskCompletion. Any
 * other kind forwards stored values to a method on the context slot.
 */
package app.scheduling;

import app.backends.TransportBackend;

import com.google.android.exoplayer2.source.j_2;

import app.media.Callback;
import app.media.Payload;

import java.util.logging.Logger;

import app.tasks.TaskCompletion;

import app.transport.SchedulingParams;
import app.transport.TransportContext;
import app.transport.TransportEvent;

import app.upload.UploadTask;

// Runs one of two queued jobs, chosen by kind.
public final class SchedulingTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object callback;
    public final Object event;

    /**
     * Slots are cast in run according to kind, so the arguments must match the branch, or run
     * throws ClassCastException.
     */
    public SchedulingTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.owner = obj;
        this.context = obj2;
        this.callback = obj3;
        this.event = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                DefaultScheduler scheduler = (DefaultScheduler) owner;
                TransportContext context = (TransportContext) this.context;
                TaskCompletion callback = (TaskCompletion) this.callback;
                TransportEvent event = (TransportEvent) this.event;
                Logger logger = DefaultScheduler.logger;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(context.getBackendName());
                    // An unregistered backend name is handed to the completion as
                    // IllegalArgumentException instead of being thrown, so run returns normally.
                    if (backend == null) {
                        String textMessage = String.format("Transport backend '%s' is not registered", context.getBackendName());
                        logger.warning(textMessage);
                        callback.onComplete(new IllegalArgumentException(textMessage));
                    } else {
                        SchedulingParams params = backend.prepare(event);
                        scheduler.guard.runGuarded(new UploadTask(scheduler, context, params));
                        // Success, signalled with null, is reported after runGuarded returns.
                        callback.onComplete(null);
                    }
                } catch (Exception exception) {
                    logger.warning("Error scheduling event " + exception.getMessage());
                    callback.onComplete(exception);
                }
                return;
            }
            default: {
                // Other kinds read owner, context, callback and event as request, source, payload
                // and listener, and pass two of the request's fields along with them.
                j_2.a_2 request = (j_2.a_2) owner;
                j_2 source = (j_2) context;
                Payload payload = (Payload) callback;
                Callback listener = (Callback) event;
                source.O(request.a, request.b, payload, listener);
                return;
            }
        }
    }
}
