package app.calsalin

import inv.feature.feed.analytics.api.ScreenType

/**
 * [CompositeScreenInfo] represents the analytics data for a composite screen.
 *
 * @property screenId Identifier of the screen
 * @property type Type of the screen
 * @property screenName Name of the screen
 * @property publicationSource Publication source name
 * @property publicationRubric Publication rubric
 * @property publicationInstruments Instruments linked to the publication
 * @property publicationId Publication identifier
 * @property hasMarketIndicators Indicates if the screen has market indicators
 * @property hasForecastIndicators Indicates if the screen has forecast indicators
 */
data class CompositeScreenInfo(
    @JvmField
    val screenId: Int,
    @JvmField
    val type: ScreenType,
    @JvmField
    val screenName: String? = null,
    @JvmField
    val publicationSource: String? = null,
    @JvmField
    val publicationRubric: String? = null,
    @JvmField
    val publicationInstruments: List<String> = emptyList(),
    @JvmField
    val publicationChips: List<String> = emptyList(),
    @JvmField
    val publicationId: String? = null,
    @JvmField
    val hasMarketIndicators: Boolean = false,
    @JvmField
    val hasForecastIndicators: Boolean = false,
    @JvmField
    val hasInstrumentComments: Boolean = false,
)
