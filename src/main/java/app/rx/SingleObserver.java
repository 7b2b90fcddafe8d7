/*
 * Callbacks a Single passes to subscribeActual: subscription, value, completion and error.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onComplete();

    void onError(Throwable e);
}
