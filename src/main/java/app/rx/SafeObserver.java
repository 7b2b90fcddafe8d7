package app.rx;

import org.reactivestreams.Subscriber;

/**
 * Receiving side of a reactive stream.
 */
public interface SafeObserver<T> extends Subscriber<T> {
}
