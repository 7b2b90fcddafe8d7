/*
 * Keeps a single list under the fixed key UNSAVED_SOURCE_KEY of the shared cache, ignoring the
 * owner and property arguments of each delegated call.
 */
package app.ixretra;

import app.cache.TimedCache;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import cachesink.ActionSink;

/** Stores unsaved source selections in the feed filters cache. */
public final class UnsavedSourcesProperty implements ReadWriteProperty {
    /**
     * Held as ActionSink although constructed from a TimedCache, so reads and writes go through
     * that interface.
     */
    public final ActionSink cache;

    public UnsavedSourcesProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        return cache.getValue(List.class, "UNSAVED_SOURCE_KEY");
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        cache.put("UNSAVED_SOURCE_KEY", value);
    }
}
