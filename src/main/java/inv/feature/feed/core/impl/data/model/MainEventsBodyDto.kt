/*
 * Holds the eight JSON body fields written and read by MainEventsBodyDtoJsonAdapter; absent keys
 * take the defaults (empty lists, null endTime, limit 30), and companyIds, sectorIds and topicIds
 * use the singular keys companyId, sectorId and topic.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainEventsBodyDto(
    @Json(name = "companyId") val companyIds: List<String> = emptyList(),
    @Json(name = "endTime") val endTime: Long? = null,
    @Json(name = "eventTypes") val eventTypes: List<String> = emptyList(),
    @Json(name = "exclude") val exclude: List<Long> = emptyList(),
    @Json(name = "limit") val limit: Int = 30,
    @Json(name = "mark") val mark: List<String> = emptyList(),
    @Json(name = "sectorId") val sectorIds: List<Int> = emptyList(),
    @Json(name = "topic") val topicIds: List<Int> = emptyList(),
)
