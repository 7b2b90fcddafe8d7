/*
 * Wraps a single research daily view state for the show-all display.
 */
package app.daily.state

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState

public data class DailyShowAllViewState(public val daily: ResearchDailyViewState) {
}
