package inv.feature.help.impl.data.model

import pg.g_2
import pg.h_2

/**
 * Only shareAppMessage may be null at the top level; helpNotification and stories must be present
 * and non-null, or parsing throws.
 */
@h_2(generateAdapter = true)
data class HelpConfigDto(
    @g_2(name = "helpNotification") val helpNotification: HelpNotificationDto,
    @g_2(name = "stories") val stories: List<HelpStoryDto>,
    @g_2(name = "shareAppMessage") val shareAppMessage: String?
) {
    @h_2(generateAdapter = true)
    data class HelpNotificationDto(
        @g_2(name = "headerNotification") val headerNotification: String,
        @g_2(name = "textNotification") val textNotification: String,
        @g_2(name = "fullHeaderNotification") val fullHeaderNotification: String,
        @g_2(name = "fullTextNotification") val fullTextNotification: String
    )

    /**
     * previewStoryText and sliders are required, while both image fields may be null or absent.
     */
    @h_2(generateAdapter = true)
    data class HelpStoryDto(
        @g_2(name = "previewStoryText") val previewStoryText: String,
        @g_2(name = "iconPreviewStory") val iconPreviewStory: String?,
        @g_2(name = "imgStory") val imgStory: String?,
        @g_2(name = "sliders") val sliders: List<HelpStorySliderDto>
    ) {
        /**
         * The JSON key "actionButton" differs from the property name actionButtonUrl, and the
         * adapter for this class matches on the key.
         */
        @h_2(generateAdapter = true)
        data class HelpStorySliderDto(
            @g_2(name = "slideStoryHeaderText") val slideStoryHeaderText: String,
            @g_2(name = "slideStoryMainText") val slideStoryMainText: String,
            @g_2(name = "actionButton") val actionButtonUrl: String?
        )
    }
}
