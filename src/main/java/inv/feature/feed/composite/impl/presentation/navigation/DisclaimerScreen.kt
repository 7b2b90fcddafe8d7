/*
 * Parcelable navigation target that opens DisclaimerFragment, carrying the disclaimer address as
 * its argument.
 */
package inv.feature.feed.composite.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.feed.composite.impl.presentation.DisclaimerFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class DisclaimerScreen(
    val disclaimerUrl: String
) : FragmentScreen(DisclaimerFragment::class)
