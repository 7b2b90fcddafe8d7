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
    val screenId: Int,
    val type: ScreenType,
    val screenName: String? = null,
    val publicationSource: String? = null,
    val publicationRubric: String? = null,
    val publicationInstruments: List<String> = emptyList(),
    val publicationChips: List<String> = emptyList(),
    val publicationId: String? = null,
    val hasMarketIndicators: Boolean = false,
    val hasForecastIndicators: Boolean = false,
    val hasInstrumentComments: Boolean = false,
)
