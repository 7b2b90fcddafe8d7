/*
 * Kotlin read-write delegate that keeps a Portfolio in the given cache under
 * "portfolio_full_state_key" and returns it cast to Portfolio. The owner and property arguments
 * are ignored.
 */
package app.portfolio.cache;

import app.agreement.Portfolio;

import app.cache.TimedCache;

import cachesink.ActionSink;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StateProperty implements ReadWriteProperty {

    public final ActionSink cache;

    public StateProperty(TimedCache cache) {
        this.cache = cache;
    }

    @Override
    public Object getValue(Object thisRef, KProperty kProperty) {
        return (Portfolio) this.cache.getValue(Portfolio.class, "portfolio_full_state_key");
    }

    @Override
    public void setValue(Object thisRef, KProperty kProperty, Object value) {
        this.cache.put("portfolio_full_state_key", value);
    }
}
