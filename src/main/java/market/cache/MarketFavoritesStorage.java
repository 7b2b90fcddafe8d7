/*
 * Keeps favorites lists under caller-chosen ids used directly as cache keys, and favorite groups
 * under one fixed key.
 */
package market.cache;

import apiclient.ApiClientConfig;
import app.instrument5.Favorite;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MarketFavoritesStorage implements FavoritesReader {
    public final ApiClientConfig<String, Object> cache;
    public final String favoritesDataKey = "MarketCache_favorites_data_key";

    public MarketFavoritesStorage(ApiClientConfig<String, Object> cache) {
        this.cache = cache;
    }

    @Override
    public <T> List<T> getFavorites(String id) {
        // Reads without a contains check and returns null, not an empty list, when the id is
        // missing or holds a non-List value.
        Object objC = this.cache.read(id);
        if (objC instanceof List) {
            return (List) objC;
        }
        return null;
    }

    @Override
    public void putFavorites(String id, List<?> favorites) {
        // An id equal to favoritesDataKey writes over the stored groups.
        this.cache.put(id, favorites);
    }

    @Override
    public void saveGroups(List<Favorite> groups) {
        this.cache.put(this.favoritesDataKey, groups);
    }

    @Override
    public List<Favorite> getGroups() {
        List listEmptyList = CollectionsKt.emptyList();
        return (List) this.cache.readOrDefault(this.favoritesDataKey, listEmptyList);
    }
}
