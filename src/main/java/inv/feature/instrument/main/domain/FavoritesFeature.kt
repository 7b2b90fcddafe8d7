package inv.feature.instrument.main.domain

/**
 * Answers whether the favourites feature is switched on.
 */
fun interface FavoritesFeature {
    fun isEnabled(): Boolean
}
