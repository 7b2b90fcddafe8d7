/*
 * A parcelable dialog destination bound to ReportStatusFilterDialog through FragmentDialog,
 * carrying no arguments.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportStatusFilterDialog
import kotlinx.parcelize.Parcelize

@Parcelize
object ReportStatusHistoryFilters : FragmentDialog(ReportStatusFilterDialog::class)
