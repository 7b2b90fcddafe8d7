/*
 * A cache store builder with String keys and CacheInstance values whose converter defaults to a
 * new FragmentResults.
 */
package config.builder;

import app.converter.ObjectSerializer;

import app.support.util.FragmentResults;

import cache.CacheInstance;

public class BaseConfigBuilder<T extends BaseConfigBuilder<T>> extends CacheStoreBuilder<String, CacheInstance, T> {
    public ObjectSerializer converter = new FragmentResults();
}
