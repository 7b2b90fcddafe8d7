/*
 * A parcelable screen destination bound to ReportResultFragment. The ReportType is its only
 * argument, and @Parcelize writes it into the parcel.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.result.ReportResultFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportResultScreen(
    val type: ReportType,
) : FragmentScreen(ReportResultFragment::class)
