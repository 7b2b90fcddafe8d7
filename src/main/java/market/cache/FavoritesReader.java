package market.cache;

import market.favorites.FavoriteInstrument;
import market.favorites.FavoritesGroup;

import java.util.List;

public interface FavoritesReader {
    List<FavoriteInstrument> getFavorites(String id);

    void putFavorites(String id, List<? extends FavoriteInstrument> favorites);

    void saveGroups(List<FavoritesGroup> groups);

    List<FavoritesGroup> getGroups();
}
