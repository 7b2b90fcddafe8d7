/*
 * subscribeLambda wraps a success listener in a LambdaObserver and routes it through subscribe,
 * which calls subscribeActual and converts failures.
 */
package app.rx;

import androidx.activity.t_2;

import functions.Functions;

import hooks.RxHooks;

import io.reactivex.internal.observers.LambdaObserver;

import listeners.ValueChangeListener;

/**
 * Base class for sources that signal a {@link SingleObserver}.
 *
 * @param <T> the type of the items emitted
 */
public abstract class Single<T> {

    /**
     * Errors go to Functions.ON_ERROR_MISSING because no error callback is supplied; the observer
     * is returned after subscribing, so the caller gets the same instance that was subscribed.
     */
    public final LambdaObserver subscribeLambda(ValueChangeListener onSuccess) {
        Functions.OnErrorMissingConsumer onError = Functions.ON_ERROR_MISSING;

        LambdaObserver ls = new LambdaObserver<>(onSuccess, onError);

        subscribe(ls);

        return ls;
    }

    public abstract void subscribeActual(SingleObserver<? super T> observer);

    public final void subscribe(SingleObserver<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            t_2.a0(ex);
            // Failures other than NullPointerException are passed to t_2.a0 and RxHooks.onError,
            // then rethrown as a NullPointerException with the original as its cause.
            RxHooks.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions " +
                    "due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }
}
