/*
 * Parcelable dialog destination that opens OrderBottomsheetDialogFragment with the bottom-sheet
 * section data it shows; two instances are equal when that data is equal.
 */
package inv.feature.tradeoperations.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.tradeoperations.impl.presentation.screens.OrderBottomsheetDialogFragment
import inv.feature.melmero.impl.presentation.sections.ordermargintest.OrderBottomsheetSection
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class OrderBottomsheet(
    val data: OrderBottomsheetSection.Data
) : FragmentDialog(OrderBottomsheetDialogFragment::class)
