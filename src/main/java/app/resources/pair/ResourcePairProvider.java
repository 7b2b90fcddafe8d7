package app.resources.pair;

import app.storage.CacheStore;

/**
 * Exposes two CacheStore values that are told apart only by position.
 */
public interface ResourcePairProvider {
    CacheStore getFirst();

    CacheStore getSecond();
}
