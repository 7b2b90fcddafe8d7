/*
 * Kotlin read-write delegate that keeps the fund list in the given cache under its fixed key. The
 * owner and property arguments are ignored, so all instances over one cache share the value.
 */
package app.portfolio.cache;

import app.cache.TimedCache;

import cachesink.ActionSink;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class SberFundsProperty implements ReadWriteProperty {

    public final ActionSink cache;

    public SberFundsProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public Object getValue(Object thisRef, KProperty kProperty) {
        return cache.getValue(List.class, "sber_funds_key");
    }

    @Override
    public void setValue(Object thisRef, KProperty kProperty, Object value) {
        cache.put("sber_funds_key", value);
    }

}
