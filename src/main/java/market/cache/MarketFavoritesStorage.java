package market.cache;

import cache.ApiClientConfig;
import market.favorites.FavoriteInstrument;
import market.favorites.FavoritesGroup;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MarketFavoritesStorage implements FavoritesReader {
    public final ApiClientConfig<String, Object> cache;
    /**
     * Key under which saveGroups and getGroups keep the groups list.
     */
    public final String favoritesDataKey = "MarketCache_favorites_data_key";

    public MarketFavoritesStorage(ApiClientConfig<String, Object> cache) {
        this.cache = cache;
    }

    @Override
    public List<FavoriteInstrument> getFavorites(String id) {
        // The id is the raw cache key, with no prefix. An absent or non-list value returns null,
        // whereas getGroups returns an empty list.
        Object objC = this.cache.read(id);
        if (objC instanceof List) {
            return (List) objC;
        }
        return null;
    }

    @Override
    public void putFavorites(String id, List<? extends FavoriteInstrument> favorites) {
        this.cache.put(id, favorites);
    }

    @Override
    public void saveGroups(List<FavoritesGroup> groups) {
        this.cache.put(this.favoritesDataKey, groups);
    }

    @Override
    public List<FavoritesGroup> getGroups() {
        List listEmptyList = CollectionsKt.emptyList();
        // The stored value is cast without a type check.
        return (List) this.cache.readOrDefault(this.favoritesDataKey, listEmptyList);
    }
}
