/*
 * Kotlin read-write delegate that keeps a Result in the given cache under
 * "portfolio_snapshot_key". Reads ask the cache for the Result class and ignore the owner and
 * property arguments.
 */
package app.portfolio.cache;

import app.cache.TimedCache;

import cachesink.ActionSink;

import kotlin.Result;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SnapshotProperty implements ReadWriteProperty {

    public final ActionSink cache;

    public SnapshotProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public Object getValue(Object thisRef, KProperty kProperty) {
        return this.cache.getValue(Result.class, "portfolio_snapshot_key");
    }

    @Override
    public void setValue(Object thisRef, KProperty kProperty, Object value) {
        this.cache.put("portfolio_snapshot_key", value);
    }
}
