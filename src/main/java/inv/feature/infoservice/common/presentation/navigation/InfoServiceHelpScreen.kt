/*
 * Describes a screen destination that shows HintFragment with an optional title and description,
 * both of which are null by default.
 */
package inv.feature.infoservice.common.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.common.presentation.fragment.HintFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoServiceHelpScreen(
    internal val title: String? = null,
    internal val description: String? = null
) : FragmentScreen(HintFragment::class)
