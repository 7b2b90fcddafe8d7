/*
 * Reads and writes a single list under the fixed key SOURCE_KEY, ignoring the owner and property
 * arguments that every delegated call passes in.
 */
package app.ixretra;

import app.cache.TimedCache;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import cachesink.ActionSink;

/**
 * Persists selected feed sources filter in the feed filters cache.
 */
public final class SelectedSourcesProperty implements ReadWriteProperty {
    /**
     * Receives a TimedCache but holds it as ActionSink, so both accessors use only that interface.
     */
    public final ActionSink cache;

    public SelectedSourcesProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        return cache.getValue(List.class, "SOURCE_KEY");
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        cache.put("SOURCE_KEY", value);
    }
}
