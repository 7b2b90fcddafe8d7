/*
 * Wraps the given ExecutorService in the ExecutorWrapper that post uses, and also creates a
 * Handler on the main looper and a MainThreadRunner tied to this object.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import app.process.ExecutorWrapper;

import java.util.concurrent.ExecutorService;

public final class MainThreadPosterImpl implements MainThreadPoster {
    public final ExecutorWrapper executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run before the constructor body, so this runner is created while executor
     * is still null.
     */
    public final MainThreadRunner mainRunner = new MainThreadRunner(this);

    public MainThreadPosterImpl(ExecutorService executorService) {
        this.executor = new ExecutorWrapper(executorService);
    }
}
