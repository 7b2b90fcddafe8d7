package inv.feature.feed.core.impl.data.model

import pg.g_2
import pg.h_2

/**
 * DTO для главной ленты событий.
 */
@h_2(generateAdapter = true)
data class MainEventsResponseDto(
    @g_2(name = "countingEvents") val countingEvents: List<CountingEventDto>,
    @g_2(name = "events") val events: List<EventDto>,
) {
    /**
     * Keys here are snake_case ("sector_id"), unlike the request body's "sectorId"; keep the
     * annotated names as they are.
     */
    @h_2(generateAdapter = true)
    data class CountingEventDto(
        @g_2(name = "amountPerDay") val amountPerDay: Int,
        @g_2(name = "sector_id") val sectorId: Int,
    )

    /**
     * Properties without defaults, such as id and storyData, have no fallback; the list properties
     * default to null, not to an empty list.
     */
    @h_2(generateAdapter = true)
    data class EventDto(
        @g_2(name = "id") val id: Long,
        @g_2(name = "mark") val mark: String?,
        @g_2(name = "sector_oid") val sectorOid: List<Int>? = null,
        @g_2(name = "company_oid") val companyOid: List<String>? = null,
        @g_2(name = "storyData") val storyData: StoryDataDto,
        @g_2(name = "time_happened") val timeHappened: Long,
        @g_2(name = "topic") val topic: List<TopicDto>? = null,
    ) {
        /**
         * Only storyText and the three ifx list properties may be null; every other string has no
         * null fallback.
         */
        @h_2(generateAdapter = true)
        data class StoryDataDto(
            @g_2(name = "authorName") val authorName: String,
            @g_2(name = "ifx_company_ids") val ifxCompanyIds: List<String>? = null,
            @g_2(name = "ifx_countries_ids") val ifxCountriesIds: List<String>? = null,
            @g_2(name = "ifx_id") val ifxId: String,
            @g_2(name = "ifx_rubric_ids") val ifxRubricIds: List<String>? = null,
            @g_2(name = "imgUrl") val imgUrl: String,
            @g_2(name = "lead") val lead: String,
            @g_2(name = "previewImgUrl") val previewImgUrl: String,
            @g_2(name = "sourceLink") val sourceLink: String,
            @g_2(name = "sourceName") val sourceName: String,
            @g_2(name = "storyText") val storyText: String?,
            @g_2(name = "title") val title: String,
            @g_2(name = "type") val type: String,
        )

        @h_2(generateAdapter = true)
        data class TopicDto(
            @g_2(name = "id") val id: Int,
            @g_2(name = "title") val title: String,
        )
    }
}
