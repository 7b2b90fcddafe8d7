/*
 * Kotlin read-write delegate that keeps the currency info list in the given cache under the key
 * "currency_info_key". The owner and property arguments are ignored, and reads are returned
 * untyped for the caller to cast.
 */
package app.portfolio.cache;

import app.cache.TimedCache;

import cachesink.ActionSink;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CurrencyInfoProperty implements ReadWriteProperty {

    public final ActionSink cache;

    public CurrencyInfoProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public Object getValue(Object thisRef, KProperty kProperty) {
        return cache.getValue(List.class, "currency_info_key");
    }

    @Override
    public void setValue(Object thisRef, KProperty kProperty, Object value) {
        cache.put("currency_info_key", value);
    }
}
