/*
 * A parcelable dialog destination bound to ReportTypeFilterDialog through FragmentDialog, with no
 * arguments.
 */
package inv.feature.corpactionsreports.impl.presentation

import inv.convey.screen.FragmentDialog
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportTypeFilterDialog
import kotlinx.parcelize.Parcelize

@Parcelize
object ReportTypeHistoryFilters : FragmentDialog(ReportTypeFilterDialog::class)
