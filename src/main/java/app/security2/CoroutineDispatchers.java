/*
 * Holds three stores and hands them out through the three CacheSerializer getters.
 */
package app.security2;

import app.cache.KeyValueStore;

import cache.CacheSerializer;

import store.CacheStore;

public final class CoroutineDispatchers implements CacheSerializer {

    public final CacheStore tertiaryScope;
    public final CacheStore primaryScope;
    public final CacheStore secondaryScope;

    /**
     * By argument position, getPrimaryScope returns the first store, getSecondaryScope the second
     * and getTertiaryScope the third, even though each is kept in a field with a different scope
     * name.
     */
    public CoroutineDispatchers(KeyValueStore tertiaryScope, KeyValueStore primaryScope, KeyValueStore secondaryScope) {
        this.tertiaryScope = tertiaryScope;
        this.primaryScope = primaryScope;
        this.secondaryScope = secondaryScope;
    }

    @Override
    public final CacheStore getTertiaryScope() {
        return secondaryScope;
    }

    @Override
    public final CacheStore getPrimaryScope() {
        return tertiaryScope;
    }

    @Override
    public final CacheStore getSecondaryScope() {
        return primaryScope;
    }
}
