package inv.feature.infoservice.sollevel.api.domain.model

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * Объект для кэширования списка подборок
 */
data class SelectionListCacheEntity(
    val updatedAt: ZonedDateTime,
    val isViewed: Boolean
): Serializable
