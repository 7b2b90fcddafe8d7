/*
 * A parcelable screen destination bound to ReportCreationFragment. The ReportType to create is its
 * only argument, and @Parcelize writes it into the parcel.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportCreationScreen(
    val type: ReportType,
) : FragmentScreen(ReportCreationFragment::class)
