/*
 * Screen for HelpStoryFragment whose only argument, storyPosition, is parcelled with the screen.
 */
package inv.feature.help.impl.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.help.impl.presentation.HelpStoryFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpStoryScreen(
    val storyPosition: Int
) : FragmentScreen(
    HelpStoryFragment::class
)
