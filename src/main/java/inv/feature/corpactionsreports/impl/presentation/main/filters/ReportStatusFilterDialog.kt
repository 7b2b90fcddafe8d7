/*
 * Lets the user pick several report statuses in the shared multiple-selection dialog. The dialog
 * wires one Koin-resolved filter object into the base class's view model and listener slots. On
 * close it posts an empty fragment result.
 */
package inv.feature.corpactionsreports.impl.presentation.main.filters

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import inv.feature.corpactionsreports.api.domain.models.ReportStatus
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.filtering.presentation.SelectionViewModel
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feed.actions.StatusFilterItem
import selection.FilterItem

/**
 * Диалог выбора статусов для отчётов
 */
class ReportStatusFilterDialog : MultipleSelectionDialog<ReportStatus>() {

    /**
     * Lists the Koin module that the base dialog relies on, so that the StatusFilterItem
     * resolution below can succeed.
     */
    override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)
    /**
     * Resolved through Koin from VelnoTroReportsDi. The same instance serves as both view model
     * and item listener.
     */
    private val filterViewModel: StatusFilterItem by viewModel()
    override val viewModel: SelectionViewModel<ReportStatus, Set<ReportStatus>> get() = filterViewModel
    override fun getItemListener(): FilterItem<ReportStatus> = filterViewModel

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The key matches the account and type dialogs and carries no data, so a listener cannot
        // tell from the result which filter was dismissed.
        setFragmentResult(
            requestKey = "filter_dialog_dismissed_request_key",
            result = bundleOf()
        )
    }
}
