package inv.feature.feed.core.impl.data.model

import pg.g_2
import pg.h_2

/**
 * When the adapter finds a name absent, that property falls back to an empty list or a limit of
 * 30.
 */
@h_2(generateAdapter = true)
data class MainEventsBodyDto(
    @g_2(name = "companyId") val companyIds: List<String> = emptyList(),
    @g_2(name = "endTime") val endTime: Long? = null,
    @g_2(name = "eventTypes") val eventTypes: List<String> = emptyList(),
    @g_2(name = "exclude") val exclude: List<Long> = emptyList(),
    @g_2(name = "limit") val limit: Int = 30,
    @g_2(name = "mark") val mark: List<String> = emptyList(),
    @g_2(name = "sectorId") val sectorIds: List<Int> = emptyList(),
    @g_2(name = "topic") val topicIds: List<Int> = emptyList(),
)
