package favoritesrepository

/**
 * The favourites feature's repository, which FavoritesFeatureImpl registers. No caller asks it for
 * anything yet, so it declares no members.
 */
interface FavoritesRepository
