/*
 * Wraps the list of daily news items shown as one state value.
 */
package app.daily.state

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo

public data class DailyNewsViewState(
	public val news: List<ResearchDailyNewsInfo>) {
}
