package holderapi

/**
 * The favourites store: DelegateHolder, over the favourites service, is the one FavoritesFeatureImpl
 * registers. No caller reads it yet, so it declares no members.
 */
interface HolderApi
