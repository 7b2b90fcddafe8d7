/*
 * Lets code that accepts a plain Executor run its tasks on an ExecutorService; the wrapper holds
 * nothing but that service.
 */
package app.process;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Hands each task to the wrapped executor service.
 */
public final class ExecutorWrapper implements Executor {
    public final ExecutorService executorService;

    public ExecutorWrapper(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public void execute(Runnable runnable) {
        // Any rejection or error raised by the service reaches the caller unchanged.
        executorService.execute(runnable);
    }
}
