/*
 * Describes the JSON shape of a main feed response: daily counts per sector plus a list of events,
 * each with nested story data and optional topics. All of it is decoded by Moshi-generated
 * adapters.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO для главной ленты событий.
 */
@JsonClass(generateAdapter = true)
data class MainEventsResponseDto(
    @Json(name = "countingEvents") val countingEvents: List<CountingEventDto>,
    @Json(name = "events") val events: List<EventDto>,
) {
    /**
     * Pairs a sector id, read from the snake_case key sector_id, with a count per day.
     */
    @JsonClass(generateAdapter = true)
    data class CountingEventDto(
        @Json(name = "amountPerDay") val amountPerDay: Int,
        @Json(name = "sector_id") val sectorId: Int,
    )

    /**
     * id, storyData and timeHappened are non-null with no default, so the generated adapter fails
     * if any is missing or null. The three list fields default to null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class EventDto(
        @Json(name = "id") val id: Long,
        @Json(name = "mark") val mark: String?,
        @Json(name = "sector_oid") val sectorOid: List<Int>? = null,
        @Json(name = "company_oid") val companyOid: List<String>? = null,
        @Json(name = "storyData") val storyData: StoryDataDto,
        @Json(name = "time_happened") val timeHappened: Long,
        @Json(name = "topic") val topic: List<TopicDto>? = null,
    ) {
        /**
         * Most fields are required non-null strings, so one missing or null value such as imgUrl
         * makes decoding of the whole response throw.
         */
        @JsonClass(generateAdapter = true)
        data class StoryDataDto(
            @Json(name = "authorName") val authorName: String,
            @Json(name = "ifx_company_ids") val ifxCompanyIds: List<String>? = null,
            @Json(name = "ifx_countries_ids") val ifxCountriesIds: List<String>? = null,
            @Json(name = "ifx_id") val ifxId: String,
            @Json(name = "ifx_rubric_ids") val ifxRubricIds: List<String>? = null,
            @Json(name = "imgUrl") val imgUrl: String,
            @Json(name = "lead") val lead: String,
            @Json(name = "previewImgUrl") val previewImgUrl: String,
            @Json(name = "sourceLink") val sourceLink: String,
            @Json(name = "sourceName") val sourceName: String,
            @Json(name = "storyText") val storyText: String?,
            @Json(name = "title") val title: String,
            @Json(name = "type") val type: String,
        )

        @JsonClass(generateAdapter = true)
        data class TopicDto(
            @Json(name = "id") val id: Int,
            @Json(name = "title") val title: String,
        )
    }
}
