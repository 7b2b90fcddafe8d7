/*
 * Multiple-choice dialog over string options whose selection state and item callbacks both come
 * from one Koin-provided AccountTitleFilterItem.
 */
package inv.feature.history.impl.filter.presentation.view

import featuredependency.AgreementOption
import app.history.filter3.AccountTitleFilterItem
import inv.feature.filtering.presentation.SelectionViewModel
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.history.filter.base.FilterItem

class AgreementFilterDialog : MultipleSelectionDialog<String>() {

    override val dependencies: List<AgreementOption> = listOf(AgreementOption)
    /**
     * Resolved lazily through Koin the first time it is accessed.
     */
    private val accountViewModel by viewModel<AccountTitleFilterItem>()

    override val viewModel: SelectionViewModel<String, Set<String>> get() = accountViewModel
    /**
     * Returns the same object as viewModel, so item events and the exposed Set<String> selection
     * are handled by one instance.
     */
    override fun getItemListener(): FilterItem<String> = accountViewModel
}
