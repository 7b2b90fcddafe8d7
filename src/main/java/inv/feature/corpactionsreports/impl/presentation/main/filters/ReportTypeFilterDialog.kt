/*
 * Lets the user pick several report types in the shared multiple-selection dialog, backed by one
 * Koin-resolved filter object. Dismissal posts an empty result under a key common to all report
 * filters.
 */
package inv.feature.corpactionsreports.impl.presentation.main.filters

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.impl.di.VelnoTroReportsDi
import inv.feature.filtering.presentation.SelectionViewModel
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feed.actions.TypeFilterItem
import selection.FilterItem

/**
 * Диалог выбора типов отчётов
 */
class ReportTypeFilterDialog : MultipleSelectionDialog<ReportType>() {

    /**
     * Supplies the Koin module that TypeFilterItem must come from. Without it, the first read of
     * filterViewModel would fail.
     */
    override val dependencies = listOf(VelnoTroReportsDi.INSTANCE)
    /**
     * Resolved through Koin from VelnoTroReportsDi. The same instance serves as both view model
     * and item listener.
     */
    private val filterViewModel: TypeFilterItem by viewModel()
    override val viewModel: SelectionViewModel<ReportType, Set<ReportType>> get() = filterViewModel
    override fun getItemListener(): FilterItem<ReportType> = filterViewModel

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The call follows super.onDismiss. The key is shared and the bundle is empty, so this is
        // a bare "closed" signal.
        setFragmentResult(
            requestKey = "filter_dialog_dismissed_request_key",
            result = bundleOf()
        )
    }
}
