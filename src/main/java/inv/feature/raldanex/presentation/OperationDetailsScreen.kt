/*
 * Parcelable navigation target for the operation details fragment, where isin is required and the
 * other three identifiers may be null.
 */
package inv.feature.raldanex.presentation

import inv.convey.screen.FragmentScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class OperationDetailsScreen(
    val reference: String?,
    val couponId: String?,
    val agreement: String?,
    val isin: String,
) : FragmentScreen(OperationDetailsFragment::class)
