/*
 * Property delegate that reads and writes one string under a fixed key in a timed cache. It
 * ignores its owner and property arguments, so every property using it shares the same value.
 */
package profile.api;

import app.cache.TimedCache;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CurrentAccountDelegate implements ReadWriteProperty {
    public final TimedCache cache;

    public CurrentAccountDelegate(TimedCache timedCache) {
        this.cache = timedCache;
    }

    @Override
    public final Object getValue(Object obj, KProperty property) {
        return this.cache.getValue(String.class, "PROFILE_ACCOUNTS_CURRENT_ACCOUNT_ID");
    }

    @Override
    public final void setValue(Object obj, KProperty property, Object obj2) {
        this.cache.put("PROFILE_ACCOUNTS_CURRENT_ACCOUNT_ID", obj2);
    }
}
