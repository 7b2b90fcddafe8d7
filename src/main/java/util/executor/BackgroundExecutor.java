/*
 * Sends each task to the IO executor of the shared app task executor's delegate.
 */
package util.executor;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        AppTaskExecutor.getInstance().delegate.ioExecutor.execute(runnable);
    }
}
