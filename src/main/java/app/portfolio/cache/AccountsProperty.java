/*
 * Kotlin read-write delegate that keeps the accounts list in the given cache under the fixed key
 * "accounts_key". The owner and property arguments are ignored, so all instances over one cache
 * share the value.
 */
package app.portfolio.cache;

import app.cache.TimedCache;

import cachesink.ActionSink;

import java.util.List;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AccountsProperty implements ReadWriteProperty {

    public final ActionSink cache;

    public AccountsProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public Object getValue(Object thisRef, KProperty kProperty) {
        return (List) cache.getValue(List.class, "accounts_key");
    }

    @Override
    public void setValue(Object thisRef, KProperty kProperty, Object value) {
        cache.put("accounts_key", value);
    }
}
