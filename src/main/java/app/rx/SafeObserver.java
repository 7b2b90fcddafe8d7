package app.rx;

import streams.AmountPresenter;

/**
 * Receiving side of a reactive stream.
 */
public interface SafeObserver<T> extends AmountPresenter<T> {
}
