package inv.feature.feed.composite.api.composite.model

import pg.g_2
import pg.h_2

/**
 * Both icon URLs default to empty strings when their keys are missing. isFavorite has no default
 * and is required.
 */
@h_2(generateAdapter = true)
data class Favorite(
    @g_2(name = "isFavorite") val isFavorite: Boolean,
    @g_2(name = "favoriteIconUrl") val favoriteIconUrl: String = "",
    @g_2(name = "nonFavoriteIconUrl") val nonFavoriteIconUrl: String = ""
)
