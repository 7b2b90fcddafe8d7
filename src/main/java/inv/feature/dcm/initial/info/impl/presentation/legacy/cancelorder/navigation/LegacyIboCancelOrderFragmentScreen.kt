/*
 * Parcelable navigation target that shows IboCancelOrderFragment as a screen rather than a dialog,
 * passing only the order id.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import kotlinx.parcelize.Parcelize

@Parcelize
class LegacyIboCancelOrderFragmentScreen(
    val orderId: String
) : FragmentScreen(
    fragmentClass = IboCancelOrderFragment::class
)
