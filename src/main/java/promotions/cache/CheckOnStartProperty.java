/*
 * Kotlin property delegate that stores a Boolean flag in a TimedCache under the fixed key
 * check_on_start_key, ignoring the owner object and the KProperty passed to getValue and setValue.
 */
package promotions.cache;

import app.cache.TimedCache;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import cachesink.ActionSink;

public final class CheckOnStartProperty implements ReadWriteProperty {
    public final ActionSink cache;

    public CheckOnStartProperty(TimedCache timedCache) {
        // The TimedCache is held as an ActionSink, the type whose getValue and put are called.
        this.cache = timedCache;
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        return cache.getValue(Boolean.class, "check_on_start_key");
    }

    @Override
    public void setValue(Object obj, KProperty property, Object t) {
        cache.put("check_on_start_key", t);
    }
}
