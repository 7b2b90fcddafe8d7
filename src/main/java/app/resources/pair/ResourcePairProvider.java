/*
 * Supplies two CacheStore instances, read separately through getFirst and getSecond.
 */
package app.resources.pair;

import store.CacheStore;

public interface ResourcePairProvider {
    CacheStore getFirst();

    CacheStore getSecond();
}
