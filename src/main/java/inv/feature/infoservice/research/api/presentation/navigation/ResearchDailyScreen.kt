/*
 * Navigation targets for the daily research screens, each naming its fragment class by string.
 * DailyList carries no items, while Review holds the opened entry and an optional newest batch.
 */
package inv.feature.infoservice.research.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import kotlinx.parcelize.Parcelize

sealed class ResearchDailyScreen(
    open val items: List<ResearchDailyViewState>? = null,
    name: String
) : FragmentScreen(name) {

    @Parcelize
    object DailyList : ResearchDailyScreen(
        items = null,
        name = "inv.feature.infoservice.research.impl.view.ResearchDailyListFragment"
    )

    /**
     * Review passes newestPack, not viewState, up as items, so items stays null when no batch is
     * given.
     */
    @Parcelize
    data class Review(
        val viewState: ResearchDailyViewState,
        val newestPack: List<ResearchDailyViewState>?
    ) : ResearchDailyScreen(
        items = newestPack,
        name = "inv.feature.infoservice.research.impl.view.ResearchDailyReviewFragment"
    )
}
