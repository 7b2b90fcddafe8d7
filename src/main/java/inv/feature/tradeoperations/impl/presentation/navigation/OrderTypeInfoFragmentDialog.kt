/*
 * Parcelable dialog destination that opens OrderTypeInfoFragment with one OrderTypeInfo value;
 * data class equality compares that value.
 */
package inv.feature.tradeoperations.impl.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeInfo
import inv.feature.tradeoperations.impl.presentation.screens.OrderTypeInfoFragment
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class OrderTypeInfoFragmentDialog(
    val orderTypeInfo: OrderTypeInfo
) : FragmentDialog(OrderTypeInfoFragment::class)
