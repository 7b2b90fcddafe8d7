package app.rx;

import io.reactivex.disposables.Disposable;

/**
 * Receives the success or error signal emitted by a Maybe.
 *
 * @param <T> the value type of the success signal
 */
public interface MaybeObserver<T> {
    /**
     * Provides the means of disposing the connection.
     */
    void onSubscribe(Disposable d);

    /**
     * Delivers the value of a successful Maybe.
     */
    void onSuccess(T t);

    void onError(Throwable e);
}
