package app.holder

/**
 * The favourites feature's remote service, which FavoritesFeatureImpl creates through the
 * ApiClient Retrofit and the favourites store (DelegateHolder) holds. No caller asks it for a
 * request yet, so it declares none.
 */
interface HolderDelegate
