package inv.feature.feed.composite.api.composite.model

import pg.g_2
import pg.h_2

/**
 * Смещение для пагинации списка избранных публикаций.
 */
@h_2(generateAdapter = true)
data class FavoritePublicationsOffset(
    @g_2(name = "afterDate") val afterDate: String
)
