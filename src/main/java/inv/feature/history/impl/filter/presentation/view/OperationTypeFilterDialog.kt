/*
 * Shows a multiple-selection dialog over operation history types, backed by a view model resolved
 * through Koin that also serves as the item listener. Create it through Factory.newInstance so the
 * approve-on-apply flag reaches the view model through the fragment arguments.
 */
package inv.feature.history.impl.filter.presentation.view

import b00.FilterItem
import androidx.core.os.bundleOf
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import inv.network.entity.portfolio.OperationHistoryItem
import app.history.filter3.OperationTypeFilterItem
import o10.AgreementOption
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import f3.BundleBuilder

internal class OperationTypeFilterDialog : MultipleSelectionDialog<OperationHistoryItem.Type>() {

    private val defaultTypes = listOf(
        AgreementOption,
    )

    override val viewModel: OperationTypeFilterItem by viewModel {
        // With no arguments or no such key, the flag falls back to false.
        val approveOnApply = arguments?.getBoolean("APPROVE_ON_APPLY", false) ?: false
        parametersOf(approveOnApply)
    }

    override fun getItemListener(): FilterItem<OperationHistoryItem.Type>
        = viewModel

    override val dependencies: List<AgreementOption>
        get() = defaultTypes

    companion object Factory {

        fun newInstance(
            approveOnApply: Boolean,
        ): OperationTypeFilterDialog {

            return OperationTypeFilterDialog().apply {
                // Keeping the flag in the arguments bundle, not a field, lets it survive fragment
                // recreation by the system.
                arguments = bundleOf(
                    "APPROVE_ON_APPLY" to approveOnApply,
                )
            }
        }
    }
}
