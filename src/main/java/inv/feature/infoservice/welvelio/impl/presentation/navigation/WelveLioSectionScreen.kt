/*
 * A parcelable navigation screen that opens WelveLioSectionFragment and carries a single section
 * string for it, so the value survives being saved and restored with the screen.
 */
package inv.feature.infoservice.welvelio.impl.presentation.navigation

import kotlinx.parcelize.Parcelize

import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.welvelio.impl.presentation.fragment.WelveLioSectionFragment

@Parcelize
internal data class WelveLioSectionScreen(
    val section: String
) : FragmentScreen(WelveLioSectionFragment::class)
