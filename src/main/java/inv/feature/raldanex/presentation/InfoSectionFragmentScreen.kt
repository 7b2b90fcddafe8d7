/*
 * Registers InfoSectionFragment as a parcelable navigation screen that needs no arguments.
 */
package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentScreen
import inv.feature.corppayouts.presentation.InfoSectionFragment
import kotlinx.parcelize.Parcelize

@Parcelize
object InfoSectionFragmentScreen : FragmentScreen(InfoSectionFragment::class)
