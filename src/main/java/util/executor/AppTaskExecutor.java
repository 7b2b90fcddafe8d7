/*
 * Provides one shared executor, created on the first getInstance call, that checks for and posts
 * to the main thread; its static background executor forwards tasks to the delegate's IO executor.
 */
package util.executor;

import android.os.Looper;

import tasks.TaskRunner;

public final class AppTaskExecutor extends TaskRunner {
    public static volatile AppTaskExecutor instance;
    public static final BackgroundExecutor backgroundExecutor = new BackgroundExecutor();
    public final DefaultTaskRunner delegate = new DefaultTaskRunner();

    public static AppTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the locked recheck stops two threads from each creating one.
        if (instance != null) {
            return instance;
        }
        synchronized (AppTaskExecutor.class) {
            if (instance == null) {
                instance = new AppTaskExecutor();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskRunner runner = delegate;
        // The main-thread handler is created lazily on first use
        if (runner.mainHandler == null) {
            // The handler is rechecked under the delegate's lock, so concurrent first posts create
            // a single handler.
            synchronized (runner.lock) {
                if (runner.mainHandler == null) {
                    runner.mainHandler = DefaultTaskRunner.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        runner.mainHandler.post(runnable);
    }
}
