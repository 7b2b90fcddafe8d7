/*
 * The default post casts this to MainThreadPosterImpl and runs the task on that object's executor,
 * so any other implementer gets ClassCastException.
 */
package app.threading;

public interface MainThreadPoster {
    default void post(Runnable runnable) {
        MainThreadPosterImpl impl = (MainThreadPosterImpl) this;
        impl.executor.execute(runnable);
    }
}
