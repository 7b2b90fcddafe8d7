/*
 * A parcelable dialog destination for ReportsChooseAccountDialogFragment. It carries a title and
 * the DepoAcc list to choose from, and @Parcelize writes both fields into the parcel.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.presentation.creation.chooseaccounts.ReportsChooseAccountDialogFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportsChooseAccountDialog(
    val title: String,
    val brokContractDepoAcc: List<DepoAcc>,
) : FragmentDialog(ReportsChooseAccountDialogFragment::class)
