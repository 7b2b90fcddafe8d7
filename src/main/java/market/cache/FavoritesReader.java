package market.cache;

import app.instrument5.Favorite;

import java.util.List;

public interface FavoritesReader {
    <T> List<T> getFavorites(String id);

    void putFavorites(String id, List<?> favorites);

    void saveGroups(List<Favorite> groups);

    List<Favorite> getGroups();
}
