/*
 * Reads and writes a single list under the fixed key SECTORS_KEY of the given cache, ignoring the
 * owner and property arguments that the delegate contract passes in.
 */
package app.ixretra;

import app.cache.TimedCache;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import cachesink.ActionSink;

/** Persists the user-selected sector filter as a delegated property into the feed filters cache. */
public final class SelectedSectorsProperty implements ReadWriteProperty {
    /**
     * Built from a TimedCache but typed as ActionSink, so every read and write goes through that
     * interface.
     */
    public final ActionSink cache;

    public SelectedSectorsProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object getValue(Object thisRef, KProperty property) {
        return cache.getValue(List.class, "SECTORS_KEY");
    }

    @Override
    public final void setValue(Object thisRef, KProperty property, Object value) {
        cache.put("SECTORS_KEY", value);
    }
}
