package favoritesstore

/** HolderApi under the name that the first commit's imports give it. */
typealias FavoritesStore = holderapi.HolderApi
