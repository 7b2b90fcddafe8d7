package useractions

/** FavoriteRepository under the name that the first commit's imports give it. */
typealias FavoriteRepository = favorites.FavoriteRepository
