/*
 * Parcelable navigation destination that opens IboDetailsFragment and carries the bond identifier
 * the fragment needs to load its details.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsFragment

import kotlinx.parcelize.Parcelize

@Parcelize
class IboDetailsFragmentScreen(
    val bondId: String,
) : FragmentScreen(IboDetailsFragment::class)
