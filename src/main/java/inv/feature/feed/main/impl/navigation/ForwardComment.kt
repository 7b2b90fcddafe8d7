/*
 * Navigation action carrying an optional research comment state and an optional newest list, both
 * null by default.
 */
package inv.feature.feed.main.impl.navigation

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import app.navstate.NavAction

data class ForwardComment(
  val viewState: ResearchCommentViewState? = null,
  val newestPack: List<ResearchCommentViewState>? = null
) : NavAction
