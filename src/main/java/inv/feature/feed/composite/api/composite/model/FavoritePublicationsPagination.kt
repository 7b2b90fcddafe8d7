package inv.feature.feed.composite.api.composite.model

import pg.g_2
import pg.h_2

/**
 * Пагинация списка избранных публикаций.
 */
@h_2(generateAdapter = true)
data class FavoritePublicationsPagination(
    @g_2(name = "offset") val offset: FavoritePublicationsOffset
)
