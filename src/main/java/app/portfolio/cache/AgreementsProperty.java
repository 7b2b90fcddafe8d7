/*
 * Kotlin read-write delegate that keeps the agreements list in the given cache under the fixed key
 * "agreements_key". The owner and property arguments are ignored, so all instances over one cache
 * share the value.
 */
package app.portfolio.cache;

import app.cache.TimedCache;

import cachesink.ActionSink;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AgreementsProperty implements ReadWriteProperty {

    public final ActionSink cache;

    public AgreementsProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public Object getValue(Object thisRef, KProperty kProperty) {
        return (List) cache.getValue(List.class, "agreements_key");
    }

    @Override
    public void setValue(Object thisRef, KProperty kProperty, Object value) {
        cache.put("agreements_key", value);
    }
}
