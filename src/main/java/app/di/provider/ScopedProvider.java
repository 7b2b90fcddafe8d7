package app.di.provider;

import java.util.Objects;

import app.inject.Provider2;

/**
 * A {@link Provider2} implementation which calls another provider
 * only once and caches the instance for subsequent calls to {@link #get()}.
 */
public final class ScopedProvider<T> implements Provider2<T> {

  public static final Object UNINITIALIZED = new Object();

  /**
   * Wraps the delegate in a {@link ScopedProvider} unless it already is one.
   */
  public static <P extends Provider2<T>, T> Provider2<T> of(P delegate) {
    Objects.requireNonNull(delegate);
    // Wrapping an already scoped provider again would only add a second cache layer.
    if (delegate instanceof ScopedProvider) {
      return delegate;
    } else {
      return new ScopedProvider<T>(delegate);
    }
  }

  public volatile Provider2<T> delegate;
  /**
   * A sentinel rather than null marks "not created yet", so a delegate that returns null is cached
   * as well.
   */
  public volatile Object instance = UNINITIALIZED;

  /**
   * Constructs a new {@link ScopedProvider} using the given delegate to
   * retrieve the instance to scope.
   */
  public ScopedProvider(Provider2<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns the scoped instance of the current object.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    // A DCL on `instance` is safe as it is marked `volatile`.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // Verify that the delegate didn't recursively call itself.
          Object doubleCheck = instance;
          // A recursive get() from inside the delegate may already have stored an instance. The
          // same object is accepted; a different one fails.
          if (doubleCheck != UNINITIALIZED && doubleCheck != result) {
            throw new IllegalStateException("Scoped provider was "
                + "invoked recursively returning different results: "
                + doubleCheck + " & " + result
                + ". This is likely due to a circular dependency.");
          }
          // The instance is written before the delegate is cleared, so later callers take the fast
          // path and never touch the null delegate.
          instance = result;
          // Clear out the hard reference to the delegate.
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
