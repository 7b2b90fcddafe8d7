/*
 * Settings storage split across two backends. Enum-keyed settings go to a CacheStore under the
 * enum constant's name(), and plain string settings go to a string sink. Values written through
 * one pair of methods are read back only through the matching pair.
 */
package portfolio.settings;

import portfoliosettings.PortfolioSettings;

import java.io.Serializable;

import portfoliosettings.AccountNameFormatter;
import app.cache.TimedCache;
import cachesink.ActionSink;
import store.CacheStore;

public final class PortfolioSettingsStorage implements AccountNameFormatter {
    public final CacheStore objectStore;
    public final ActionSink<String> stringStore;

    /**
     * The TimedCache argument is held as an ActionSink of String, which is where saveSetting and
     * getString go.
     */
    public PortfolioSettingsStorage(CacheStore objectStore, TimedCache stringStore) {
        this.objectStore = objectStore;
        this.stringStore = stringStore;
    }

    @Override
    public final void saveSetting(String key, String value) {
        this.stringStore.put(key, value);
    }

    @Override
    public final boolean isEnabled(PortfolioSettings key, Serializable value) {
        // Stores value under key.name() in the object store and returns the boolean that put
        // reports.
        return this.objectStore.put(key.name(), value);
    }

    @Override
    public final String getString(String key) {
        return (String) this.stringStore.getValue(String.class, key);
    }

    @Override
    public final <T> T getSetting(PortfolioSettings key, Class<T> type) {
        // The cast to T is unchecked, so a type that differs from the stored value's class can
        // fail later, at the point of use.
        return (T) this.objectStore.get(type, key.name());
    }
}
