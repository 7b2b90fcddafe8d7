/*
 * Parcelable dialog destination that opens OrderAccountDescriptionFragment and carries the account
 * section's description, so that value can be written to a Parcel along with the navigation state.
 */
package inv.feature.tradeoperations.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection
import inv.feature.tradeoperations.impl.presentation.screens.OrderAccountDescriptionFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class OrderAccountDescriptionFragmentDialog(
    val description: OrderAccountSection.Description
) : FragmentDialog(OrderAccountDescriptionFragment::class) {
}
