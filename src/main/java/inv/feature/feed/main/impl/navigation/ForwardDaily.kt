/*
 * Navigation action for a research daily item, carrying optional news info, its view state and the
 * newest list of daily states, all null by default.
 */
package inv.feature.feed.main.impl.navigation

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import app.navstate.NavAction

data class ForwardDaily(
  val info: ResearchDailyNewsInfo? = null,
  val viewState: ResearchDailyViewState? = null,
  val newestPack: List<ResearchDailyViewState>? = null
) : NavAction
