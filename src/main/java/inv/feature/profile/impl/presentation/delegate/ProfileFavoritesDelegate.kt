/*
 * Builds one profile cell each time the view is created and gives it to the section. A click logs
 * the favorites event and navigates forward, through the router found among the fragment's
 * parents, to the favorite publications screen opened with from set to "profile".
 */
package inv.feature.profile.impl.presentation.delegate

import android.view.View
import app.cells.HeaderedItemList
import app.profile.analytics.ProfileAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositeFavoritePublicationsScreen
import inv.feature.profile.impl.presentation.cell.ProfileCell
import ru.melrano.investor.R
import unnamed.CommonUtils2

/**
 * Fills the profile's favorites section: one cell that opens the favorite publications.
 */
class ProfileFavoritesDelegate<T : BaseScopeFragment>(fragment: T, private val section: HeaderedItemList) : FragmentDelegate<T>(fragment) {

    /**
     * Resolved through the Lazy delegate on first read, so the tracker is fetched at the first
     * click rather than when the delegate is built.
     */
    internal val analyticsTracker: ProfileAnalytics by injectUnsafe()

    override fun onViewCreated(view: View) {
        val cell = ProfileCell(
            title = fragment.resources.getString(R.string.favorite_title),
            subtitle = "",
            iconId = R.drawable.ds_ic_36_star,
            onCellClick = {
                analyticsTracker.trackFavoritesClick()
                CommonUtils2.navigateForward(
                    CommonUtils2.findConveyRouterInParents(fragment),
                    FeedCompositeFavoritePublicationsScreen(from = "profile")
                )
            }
        )
        section.replaceWithDiff(listOf(cell), true)
    }
}
