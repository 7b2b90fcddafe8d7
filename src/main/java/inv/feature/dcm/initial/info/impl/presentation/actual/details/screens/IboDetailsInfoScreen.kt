/*
 * Parcelable destination opening IboDetailsInfoFragment; infoText defaults to null, so the screen
 * can be created without any text.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.screens

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsInfoFragment

import kotlinx.parcelize.Parcelize

@Parcelize
data class IboDetailsInfoScreen(val infoText: String? = null) : FragmentScreen(IboDetailsInfoFragment::class)
