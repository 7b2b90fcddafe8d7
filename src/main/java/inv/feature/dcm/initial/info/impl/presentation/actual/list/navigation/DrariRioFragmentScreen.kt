/*
 * Parcelable navigation destination that opens DrariRioFragment; as an object, it is one shared
 * instance.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.list.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.list.fragments.DrariRioFragment
import kotlinx.parcelize.Parcelize

@Parcelize
object DrariRioFragmentScreen: FragmentScreen(DrariRioFragment::class)
