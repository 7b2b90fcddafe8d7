package market.cache;

import app.instrument5.Favorite;

import java.util.List;

public interface FavoritesReader {
    <T> List<T> getFavorites(String id);

    void putFavorites(String id, List<?> favorites);

    void saveGroups(List<Favorite> groups);

    List<Favorite> getGroups();

    /** The list stored under the id, as getFavorites gives it. */
    default <T> List<T> get(String id) {
        return getFavorites(id);
    }

    /** Stores the list under the id, as putFavorites does. */
    default void put(String id, List<?> favorites) {
        putFavorites(id, favorites);
    }
}
