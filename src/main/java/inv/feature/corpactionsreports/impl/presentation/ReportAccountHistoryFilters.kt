/*
 * A parcelable dialog destination bound to ReportAccountFilterDialog through FragmentDialog,
 * carrying no arguments.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportAccountFilterDialog
import kotlinx.parcelize.Parcelize

@Parcelize
object ReportAccountHistoryFilters : FragmentDialog(ReportAccountFilterDialog::class)
