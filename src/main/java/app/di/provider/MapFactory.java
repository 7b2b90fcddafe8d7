/*
 * On every get call, builds a fresh read-only map with the provider map's keys, in its insertion
 * order, and takes each value by calling that key's provider.
 */
package app.di.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.inject.Provider2;
import com.google.common.collect.Maps;

/**
 * A {@link Provider2} implementation that builds an unmodifiable {@link Map} from the values
 * of the given providers.
 */
public final class MapFactory<K, V> extends AbstractMapFactory<K, V, V> {
  public static final int initFlag = 0;

  static{
    if((Map) Collections.emptyMap() == null){
      throw new NullPointerException("instance cannot be null");
    }
  }


  public MapFactory(LinkedHashMap<K, Provider2<V>> providers) {
    super(providers);
  }

  @Override
  public final Object get(){
    int size = providers.size();
    // Sized for the provider count up front, so the map need not grow while it fills.
    Map contributions = Maps.newLinkedHashMapWithExpectedSize(size);
    for (Map.Entry provider : providers.entrySet()) {
      Object key = provider.getKey();
      Object value = ((Provider2)provider.getValue()).get();
      // Every get calls all providers again in key order, and nothing is cached at this level.
      contributions.put(key, value);
    }
    return Collections.unmodifiableMap(contributions);
  }
}
