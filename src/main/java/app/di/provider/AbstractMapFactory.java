package app.di.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.inject.Provider2;

/**
 * A base {@link Provider2} implementation holding an unmodifiable map of providers.
 */
public abstract class AbstractMapFactory<K, V, V2> implements Provider2 {
  public final Map<K, Provider2<V>> providers;

  public AbstractMapFactory(LinkedHashMap<K, Provider2<V>> providers) {
    // Read-only view over the given map, so this class cannot change it; iteration keeps the map's
    // insertion order.
    this.providers = Collections.unmodifiableMap(providers);
  }
}
