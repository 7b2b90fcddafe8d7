package app.threading;

import java.util.concurrent.Executor;

/**
 * Runs each task on the main thread, through the poster's main handler.
 */
public final class MainThreadRunner implements Executor {
    public final MainThreadPosterImpl poster;

    public MainThreadRunner(MainThreadPosterImpl poster) {
        this.poster = poster;
    }

    @Override
    public void execute(Runnable runnable) {
        poster.mainHandler.post(runnable);
    }
}
