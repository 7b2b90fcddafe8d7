/*
 * A parcelable screen destination bound to ReportConfirmationFragment. The chosen ReportType is
 * its only argument, and @Parcelize writes it into the parcel.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.confirmation.ReportConfirmationFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportConfirmationScreen(
    val type: ReportType,
) : FragmentScreen(ReportConfirmationFragment::class)
