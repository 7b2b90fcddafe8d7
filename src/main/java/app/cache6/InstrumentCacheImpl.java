/*
 * Stores QualeNoInstrument values in a TimedCache named "COLLECTION_INSTRUMENT_CACHE", created
 * from the AccountApi dependencies.
 */
package app.cache6;

import account.AccountApi;
import app.cache.TimedCache;
import app.cachefactory.ListHashHelper;
import app.qualeno.model.QualeNoInstrument;

public final class InstrumentCacheImpl implements InstrumentCache {

    public final TimedCache store;

    public InstrumentCacheImpl(AccountApi dependencies) {
        this.store = ListHashHelper.createCache(dependencies, "COLLECTION_INSTRUMENT_CACHE");
    }

    @Override
    public final QualeNoInstrument getInstrument(String instrumentId) {
        // The instrument id is used as the key exactly as given, without the "place_" or "type_"
        // prefixes that CollectionCacheImpl adds.
        return (QualeNoInstrument) this.store.getValue(QualeNoInstrument.class, instrumentId);
    }

    @Override
    public final void putInstrument(String instrumentId, QualeNoInstrument qualeNoInstrument) {
        this.store.put(instrumentId, qualeNoInstrument);
    }
}
