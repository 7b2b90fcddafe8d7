/*
 * Data classes for the help configuration JSON: a notification block, a list of stories that each
 * hold slides, and an optional share message. With generateAdapter = true, Moshi pairs each class
 * with a generated adapter in this package. Nullable properties may be null or missing from the
 * JSON. Non-null properties must be present, or parsing fails.
 */
package inv.feature.help.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpConfigDto(
    @Json(name = "helpNotification") val helpNotification: HelpNotificationDto,
    @Json(name = "stories") val stories: List<HelpStoryDto>,
    @Json(name = "shareAppMessage") val shareAppMessage: String?
) {
    @JsonClass(generateAdapter = true)
    data class HelpNotificationDto(
        @Json(name = "headerNotification") val headerNotification: String,
        @Json(name = "textNotification") val textNotification: String,
        @Json(name = "fullHeaderNotification") val fullHeaderNotification: String,
        @Json(name = "fullTextNotification") val fullTextNotification: String
    )

    @JsonClass(generateAdapter = true)
    data class HelpStoryDto(
        @Json(name = "previewStoryText") val previewStoryText: String,
        @Json(name = "iconPreviewStory") val iconPreviewStory: String?,
        @Json(name = "imgStory") val imgStory: String?,
        @Json(name = "sliders") val sliders: List<HelpStorySliderDto>
    ) {
        /**
         * The JSON key for the slide's button is "actionButton", not the property name. Any JSON
         * producer must use that shorter key.
         */
        @JsonClass(generateAdapter = true)
        data class HelpStorySliderDto(
            @Json(name = "slideStoryHeaderText") val slideStoryHeaderText: String,
            @Json(name = "slideStoryMainText") val slideStoryMainText: String,
            @Json(name = "actionButton") val actionButtonUrl: String?
        )
    }
}
