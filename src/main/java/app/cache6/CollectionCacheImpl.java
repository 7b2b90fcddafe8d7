/*
 * Caches QualeNoDomainModel objects in a TimedCache named "COLLECTION_CACHE" so they can be found
 * by either place or type. save files one model under two keys: "place_" plus its place, and
 * "type_" plus its type. find tries the place key before the type key.
 */
package app.cache6;

import account.AccountApi;
import app.cache.TimedCache;
import app.cachefactory.ListHashHelper;
import qualeno.model.QualeNoDomainModel;
import qualeno.model.QualeNoKeysModel;

public final class CollectionCacheImpl implements CollectionCache {

    public final TimedCache store;

    public CollectionCacheImpl(AccountApi dependencies) {
        this.store = ListHashHelper.createCache(dependencies, "COLLECTION_CACHE");
    }

    @Override
    public final void save(QualeNoDomainModel qualeNoDomainModel) {
        store.put("place_" + qualeNoDomainModel.place, qualeNoDomainModel);
        store.put("type_" + qualeNoDomainModel.type, qualeNoDomainModel);
    }

    @Override
    public final QualeNoDomainModel find(QualeNoKeysModel qualeNoKeysModel) {
        // Place wins over type. If one model was saved with place "A" and another with type "B",
        // the key ("A", "B") returns the place match. A null or missed place falls through to the
        // type lookup, and a key with neither field set returns null.
        String str = qualeNoKeysModel.place;
        if (str != null) {
            QualeNoDomainModel qualeNoDomainModel = (QualeNoDomainModel) this.store.getValue(QualeNoDomainModel.class, "place_".concat(str));
            if (qualeNoDomainModel != null) {
                return qualeNoDomainModel;
            }
        }
        String str2 = qualeNoKeysModel.type;
        if (str2 != null) {
            return (QualeNoDomainModel) this.store.getValue(QualeNoDomainModel.class, "type_".concat(str2));
        }
        return null;
    }
}
