/*
 * Parcelable singleton screen destination with no arguments, resolved to its fragment by
 * class-name string.
 */
package inv.feature.portfolio.pref.api.navigation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
object SettingsScreen : FragmentScreen("inv.feature.portfolio.pref.impl.presentation.SettingsFragment")
