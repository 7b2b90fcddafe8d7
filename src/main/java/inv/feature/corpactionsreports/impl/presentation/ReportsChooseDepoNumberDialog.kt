/*
 * A parcelable dialog destination for ReportsChooseDepoNumberDialogFragment. It carries a title
 * and the SecInfo list to choose from, and @Parcelize writes both into the parcel.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.ReportsChooseDepoNumberDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportsChooseDepoNumberDialog(
    val title: String,
    val secInfo: List<SecInfo>,
) : FragmentDialog(ReportsChooseDepoNumberDialogFragment::class)
