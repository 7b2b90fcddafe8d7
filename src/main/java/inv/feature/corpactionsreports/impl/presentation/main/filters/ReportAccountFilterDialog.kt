/*
 * Lets the user pick several brokerage accounts in the shared multiple-selection dialog. One
 * Koin-provided filter object backs both the selection view model and the per-item listener.
 * Closing the dialog posts an empty fragment result so the caller can react.
 */
package inv.feature.corpactionsreports.impl.presentation.main.filters

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts
import inv.feature.filtering.presentation.SelectionViewModel
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feed.actions.AccountFilterItem
import selection.FilterItem

/**
 * Диалог выбора счетов для отчётов
 */
class ReportAccountFilterDialog : MultipleSelectionDialog<ReportBrokerageContracts.ReportAccDetails>() {

    override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)
    /**
     * Resolved through Koin from the VelnoTroReportsDi module listed in dependencies.
     */
    private val filterViewModel: AccountFilterItem by viewModel()
    /**
     * This is a getter rather than a stored value, so the lazy Koin delegate is created on first
     * read.
     */
    override val viewModel: SelectionViewModel<ReportBrokerageContracts.ReportAccDetails, Set<ReportBrokerageContracts.ReportAccDetails>> get() = filterViewModel
    override fun getItemListener(): FilterItem<ReportBrokerageContracts.ReportAccDetails> = filterViewModel

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after super.onDismiss. The bundle is empty and the key is shared with the
        // status and type dialogs, so the result says only that some filter closed.
        setFragmentResult(
            requestKey = "filter_dialog_dismissed_request_key",
            result = bundleOf()
        )
    }
}
