package app.di.provider;

import app.inject.Provider2;

/**
 * A {@link Provider2} implementation that always returns the given instance.
 */
public final class InstanceFactory<T> implements Provider2<T> {

  /**
   * Returned as is on every get(), including null if built with null.
   */
  public final T instance;

  public InstanceFactory(T instance) {
    this.instance = instance;
  }

  /** Return the instance. */
  @Override
  public final T get() {
    return instance;
  }
}
